// Stand-in for the material-about library's page view (com.vansuita.materialabout), written from the
// B4A JK_JalbeVik wrapper: the view AboutBuilder.build fills.
package com.vansuita.materialabout.views;

import android.content.Context;
import android.widget.FrameLayout;

public class AboutView extends FrameLayout {
    public AboutView(Context context) {
        super(context);
    }
}
