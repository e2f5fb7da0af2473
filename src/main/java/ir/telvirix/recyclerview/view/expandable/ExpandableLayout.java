package ir.telvirix.recyclerview.view.expandable;

/**
 * A layout that opens and closes its content.
 */
public interface ExpandableLayout {
    void toggle();
}
