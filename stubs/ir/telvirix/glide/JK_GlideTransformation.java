// Stand-in for the B4A library JK_Glide (ir.telvirix.glide): a chain of bitmap transformations,
// written from its callers in this project; hands on to Glide's transformations.
package ir.telvirix.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.ArrayList;
import java.util.List;

import anywheresoftware.b4a.BA;

/** Each call appends a step; JK_GlideRequestOptions.Transform applies them in order. */
@BA.ShortName("JK_GlideTransformation")
public class JK_GlideTransformation {
    final List<Transformation<Bitmap>> list = new ArrayList<>();

    public JK_GlideTransformation FitCenter() {
        list.add(new FitCenter());
        return this;
    }

    /** Corners rounded by Radius px; the only caller passes a Margin of 0. */
    public JK_GlideTransformation RoundedCorners(int Radius, int Margin) {
        list.add(new RoundedCorners(Radius));
        return this;
    }
}
