package ir.telvirix.recyclerview.view.viewpager;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.BA;

/**
 * Draws one short line per page, centred along the pager's bottom edge: the page in view in white,
 * the others in a translucent white, over the pages.
 */
public class LinePagerIndicatorDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp;

    public LinePagerIndicatorDecoration(BA ba) {
        dp = ba.context.getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(2 * dp);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        float length = 16 * dp, gap = 4 * dp, y = parent.getHeight() - 8 * dp;
        float x = (parent.getWidth() - count * length - Math.max(0, count - 1) * gap) / 2;
        int active = ((RecyclerViewPager) parent).getCurrentPosition();
        for (int i = 0; i < count; i++, x += length + gap) {
            paint.setColor(i == active ? Color.WHITE : 0x66FFFFFF);
            c.drawLine(x, y, x + length, y, paint);
        }
    }
}
