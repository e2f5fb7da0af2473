// Stand-in for the B4A library JK_VolleyPlus (ir.telvirix.volleyplus): the error passed to
// <event>_onerrorresponse, written from its callers in this project; wraps com.android.volley.VolleyError.
package ir.telvirix.volleyplus;

import com.android.volley.VolleyError;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

@BA.ShortName("JK_VolleyError")
public class JK_VolleyError extends AbsObjectWrapper<VolleyError> {
}
