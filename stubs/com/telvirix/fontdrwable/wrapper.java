// Stand-in for the B4A library com.telvirix.fontdrwable (one glyph of an icon font as a bitmap or
// a drawable), written from its callers in this project; it draws with android.graphics.
package com.telvirix.fontdrwable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.BA;

@BA.ShortName("FontDrawable")
public class wrapper {
    /** A square bitmap of Size dip with the glyph centred in it, drawn in Color. */
    public Bitmap GetBitmap(BA ba, char Glyph, int Size, int Color, Typeface Font) {
        int px = Math.max(1, Math.round(Size * ba.context.getResources().getDisplayMetrics().density));
        Bitmap bitmap = Bitmap.createBitmap(px, px, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(Font);
        paint.setColor(Color);
        paint.setTextSize(px);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        new Canvas(bitmap).drawText(String.valueOf(Glyph), px / 2f, (px - metrics.ascent - metrics.descent) / 2f, paint);
        return bitmap;
    }

    public Drawable GetDrawable(BA ba, char Glyph, int Size, int Color, Typeface Font) {
        return new BitmapDrawable(ba.context.getResources(), GetBitmap(ba, Glyph, Size, Color, Font));
    }
}
