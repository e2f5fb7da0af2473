package ir.telvirix.recyclerview.view.expandable;

import android.content.Context;

/**
 * androidx's divider between the rows of a vertical list, drawn with the theme's listDivider.
 */
public class DividerItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration {
    public DividerItemDecoration(Context context) {
        super(context, VERTICAL);
    }
}
