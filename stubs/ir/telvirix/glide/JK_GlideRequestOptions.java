// Stand-in for the B4A library JK_Glide (ir.telvirix.glide): request options, written from their
// callers in this project; hands on to Glide's RequestOptions.
package ir.telvirix.glide;

import com.bumptech.glide.request.RequestOptions;

import anywheresoftware.b4a.BA;

/** Each call adds to the options and returns them, for Apply. */
@BA.ShortName("JK_GlideRequestOptions")
public class JK_GlideRequestOptions {
    RequestOptions options = new RequestOptions();

    public JK_GlideRequestOptions CenterCrop() {
        options = options.centerCrop();
        return this;
    }

    public JK_GlideRequestOptions CircleCrop() {
        options = options.circleCrop();
        return this;
    }

    public JK_GlideRequestOptions Transform(JK_GlideTransformation Transformation) {
        options = options.transform(Transformation.list.toArray(new com.bumptech.glide.load.Transformation[0]));
        return this;
    }
}
