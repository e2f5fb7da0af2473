/*
 * Callback contract that reports an item moving between two positions.
 */
package ir.telvirix.recyclerview.view.expandable;

public interface CallbackItemTouch {
    void itemTouchOnMove(int oldPosition, int newPosition);

}
