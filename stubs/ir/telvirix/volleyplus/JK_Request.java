// Stand-in for the B4A library JK_VolleyPlus (ir.telvirix.volleyplus): the request wrapper, written
// from its callers in this project (db.java); hands on to com.android.volley.Request.
package ir.telvirix.volleyplus;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

@BA.ShortName("JK_Request")
public class JK_Request extends AbsObjectWrapper<Request> {
    /** Form parameters of a POST; values are sent as their text. */
    public void SetParams(Map Params) {
        Params.getObject().forEach((k, v) -> ((VolleyRequest) getObject()).params.put(String.valueOf(k), BA.ObjectToString(v)));
    }

    public void SetShouldCache(boolean ShouldCache) {
        getObject().setShouldCache(ShouldCache);
    }

    public void SetRetryPolicy(int TimeoutMs, int MaxRetries, float BackoffMultiplier) {
        getObject().setRetryPolicy(new DefaultRetryPolicy(TimeoutMs, MaxRetries, BackoffMultiplier));
    }

    public void SetTag(String Tag) {
        getObject().setTag(Tag);
    }
}
