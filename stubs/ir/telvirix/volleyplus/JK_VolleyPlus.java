// Stand-in for the B4A library JK_VolleyPlus (ir.telvirix.volleyplus), written from its callers in
// this project (db.java): string, download and multipart requests handed on to Volley.
package ir.telvirix.volleyplus;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/**
 * Each request keeps the BA and event name given to the last Initialize before it was made, so one
 * shared instance can serve many callers. Replies raise {@code <event>_onresponse(body, tag)} or
 * {@code <event>_onerrorresponse(JK_VolleyError, tag)}; the tag is the request's URL unless set.
 */
@BA.ShortName("JK_VolleyPlus")
public class JK_VolleyPlus {
    public static final int GET = Request.Method.GET, POST = Request.Method.POST;
    private static RequestQueue queue;
    private static Context queueContext;
    private BA ba;
    private String eventName;

    public void Initialize(BA ba, String EventName) {
        this.ba = ba;
        this.eventName = EventName.toLowerCase(BA.cul);
    }

    public JK_Request StringRequest(int Method, String Url) {
        return (JK_Request) AbsObjectWrapper.ConvertToWrapper(new JK_Request(), new VolleyRequest(Method, Url, ba, eventName));
    }

    /** The reply body is written to File; the event gets the file's path as its body. */
    public JK_Request DownloadRequest(String Url, String File) {
        VolleyRequest r = new VolleyRequest(GET, Url, ba, eventName);
        r.file = File;
        return (JK_Request) AbsObjectWrapper.ConvertToWrapper(new JK_Request(), r);
    }

    public JK_MultiPartRequest MultiPartRequest(int Method, String Url) {
        VolleyRequest r = new VolleyRequest(Method, Url, ba, eventName);
        r.files = new java.util.LinkedHashMap<>();
        return (JK_MultiPartRequest) AbsObjectWrapper.ConvertToWrapper(new JK_MultiPartRequest(), r);
    }

    /** One queue per process, made again when the application context changes. */
    public void RequestQueue(JK_Request Request) {
        Context app = ba.context.getApplicationContext();
        if (queue == null || queueContext != app) {
            if (queue != null) queue.stop();
            queue = Volley.newRequestQueue(app);
            queueContext = app;
        }
        queue.add(Request.getObject());
    }
}
