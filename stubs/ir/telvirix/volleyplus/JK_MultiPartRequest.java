// Stand-in for the B4A library JK_VolleyPlus (ir.telvirix.volleyplus): a multipart/form-data request,
// written from its callers in this project (db.java); hands on to com.android.volley.Request.
package ir.telvirix.volleyplus;

import anywheresoftware.b4a.BA;

@BA.ShortName("JK_MultiPartRequest")
public class JK_MultiPartRequest extends JK_Request {
    /** Sends the file at Path as the part Name. */
    public void AddFile(String Name, String Path) {
        ((VolleyRequest) getObject()).files.put(Name, Path);
    }

    public void AddStringParam(String Name, String Value) {
        ((VolleyRequest) getObject()).params.put(Name, Value);
    }
}
