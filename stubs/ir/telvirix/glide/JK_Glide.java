// Stand-in for the B4A library JK_Glide (ir.telvirix.glide), written from its callers in this project:
// image loading handed on to Glide, with Glide's Volley integration as the network stack.
package ir.telvirix.glide;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.integration.volley.VolleyUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.RequestOptions;

import java.io.InputStream;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ImageViewWrapper;

@BA.ShortName("JK_Glide")
public class JK_Glide {
    public IntegrationWrapper Integration() {
        return new IntegrationWrapper();
    }

    public RequestBuilderWrapper Load(String Url) {
        return new RequestBuilderWrapper(Url);
    }

    /** A request with no source yet; LoadAssets gives it one. */
    public RequestBuilderWrapper With() {
        return new RequestBuilderWrapper(null);
    }

    @BA.ShortName("JK_GlideIntegration")
    public static class IntegrationWrapper {
        /** Glide fetches URLs through Volley from now on. */
        public void Volley() {
            Glide.get(BA.applicationContext).getRegistry().replace(GlideUrl.class, InputStream.class,
                    new VolleyUrlLoader.Factory(BA.applicationContext));
        }
    }

    /** The source, thumbnail and options of one load; Into starts it. */
    @BA.ShortName("JK_GlideRequestBuilder")
    public static class RequestBuilderWrapper {
        private Object model;
        private RequestBuilderWrapper thumbnail;
        private RequestOptions options = new RequestOptions();

        RequestBuilderWrapper(Object model) {
            this.model = model;
        }

        public RequestBuilderWrapper LoadAssets(String FileName) {
            model = "file:///android_asset/" + FileName;
            return this;
        }

        public RequestBuilderWrapper Thumbnail(RequestBuilderWrapper Thumbnail) {
            thumbnail = Thumbnail;
            return this;
        }

        public RequestBuilderWrapper Apply(JK_GlideRequestOptions Options) {
            options = options.apply(Options.options);
            return this;
        }

        public void Into(ImageViewWrapper ImageView) {
            build(ImageView.getObject()).into(ImageView.getObject());
        }

        private RequestBuilder<android.graphics.drawable.Drawable> build(android.widget.ImageView view) {
            RequestBuilder<android.graphics.drawable.Drawable> b = Glide.with(view).load(model).apply(options);
            return thumbnail == null ? b : b.thumbnail(thumbnail.build(view));
        }
    }
}
