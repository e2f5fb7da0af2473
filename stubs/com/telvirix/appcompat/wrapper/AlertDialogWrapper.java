// Stand-in for the B4A AppCompat library's AlertDialog (com.telvirix.appcompat.wrapper), written from
// its callers in this project; hands on to androidx.appcompat.app.AlertDialog.
package com.telvirix.appcompat.wrapper;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import anywheresoftware.b4a.BA;

@BA.ShortName("AlertDialog")
public class AlertDialogWrapper {
    private AlertDialog.Builder builder;
    private AlertDialog dialog;
    private View view;
    private int[] padding;

    public void Initialize(BA ba, String EventName) {
        builder = new AlertDialog.Builder(ba.context);
    }

    public void setTitle(CharSequence Title) {
        builder.setTitle(Title);
    }

    /** The dialog's content view, with the given padding (left, top, right, bottom). */
    public void setView2(View View, int Left, int Top, int Right, int Bottom) {
        view = View;
        padding = new int[]{Left, Top, Right, Bottom};
    }

    public void create() {
        dialog = builder.create();
        if (view != null) dialog.setView(view, padding[0], padding[1], padding[2], padding[3]);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
