package ir.telvirix.recyclerview.view.expandable;

/**
 * Hears an expandable layout begin to open or close. Both do nothing until overridden.
 */
public class ExpandableLayoutListenerAdapter {
    public void onPreOpen() {
    }

    public void onPreClose() {
    }
}
