package ir.telvirix.recyclerview.view.flexibledivider;

import android.content.Context;

/**
 * The same divider drawn to the right of every item but the last, down the item less the top and
 * bottom margins; for the columns of a horizontal list.
 */
public class VerticalDividerItemDecoration extends HorizontalDividerItemDecoration {
    VerticalDividerItemDecoration() {
        super(true);
    }

    public static class Builder extends HorizontalDividerItemDecoration.Builder {
        public Builder(Context context) {
            super(new VerticalDividerItemDecoration());
        }
    }
}
