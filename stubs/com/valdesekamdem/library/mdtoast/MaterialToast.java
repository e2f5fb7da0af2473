// Stand-in for the B4A wrapper of MDToast (com.valdesekamdem.library.mdtoast), written from its callers
// in this project: a toast coloured by its type, handed on to android.widget.Toast.
package com.valdesekamdem.library.mdtoast;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;
import android.widget.Toast;

import anywheresoftware.b4a.BA;

@BA.ShortName("MaterialToast")
public class MaterialToast {
    public static final int LENGTH_SHORT = Toast.LENGTH_SHORT, LENGTH_LONG = Toast.LENGTH_LONG;
    /** Backgrounds of the types 0 info, 1 success, 2 warning, 3 error. */
    private static final int[] COLORS = {0xFF455A64, 0xFF388E3C, 0xFFF57C00, 0xFFD32F2F};

    /** Shows Message at once. */
    public void Initialize(BA ba, CharSequence Message, int Duration, int Type, Typeface Typeface) {
        Toast toast = Toast.makeText(ba.context, Message, Duration);
        TextView view = new TextView(ba.context);
        int pad = (int) (12 * ba.context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setText(Message);
        view.setTypeface(Typeface);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(COLORS[Type]);
        toast.setView(view);
        toast.show();
    }
}
