// Stand-in for the B4A runtime (anywheresoftware.b4a): written from this project's callers.
package anywheresoftware.b4a.keywords;

import android.content.res.Configuration;
import android.util.DisplayMetrics;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.util.LinkedHashMap;

/** Helpers of the designer scripts (designerscripts.LS_<layout>.LS_general), run by ActivityWrapper.LoadLayout. */
public class LayoutBuilder {
    private static double scaleRate;

    /** A view of the loaded layout, as the designer script sees it. */
    public static class ViewWrapperAndAnchor {
        public final ViewWrapper<?> vw;

        public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
            this.vw = vw;
        }
    }

    /** Diagonal of the screen in inches. */
    public static double getScreenSize() {
        DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
        return Math.hypot(dm.widthPixels / dm.xdpi, dm.heightPixels / dm.ydpi);
    }

    public static boolean isPortrait() {
        return BA.applicationContext.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    /**
     * Scales position and size of every view by 1 + rate * (size factor - 1), where the size factor
     * compares the screen (width + height, in dip) with a 320 x 480 dip reference screen.
     */
    public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
        DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
        double scale = 1 + scaleRate * ((dm.widthPixels + dm.heightPixels) / dm.density / (320 + 480) - 1);
        for (ViewWrapperAndAnchor v : views.values()) {
            ViewWrapper<?> w = v.vw;
            w.setLeft((int) (w.getLeft() * scale));
            w.setTop((int) (w.getTop() * scale));
            if (w.getWidth() > 0)
                w.setWidth((int) (w.getWidth() * scale));
            if (w.getHeight() > 0)
                w.setHeight((int) (w.getHeight() * scale));
        }
    }
}
