/*
 * Maps stored integers to swipe directions for the refresh layout.
 */
package ir.telvirix.recyclerview.view.refresh;

/**
 * Internal enum class that represent the swipe direction
 */
public enum SwipyRefreshLayoutDirection {

    TOP(0),
    BOTTOM(1),
    BOTH(2);

    private int mValue;

    SwipyRefreshLayoutDirection(int value){
        mValue = value;
    }

    public static SwipyRefreshLayoutDirection getFromInt(int value){
        for (SwipyRefreshLayoutDirection direction :values()){
            if(direction.mValue == value){
                return direction;
            }
        }
        // Any unmatched value, such as 5 or -1, falls back to BOTH.
        return BOTH;
    }

}
