// Stand-in for the B4A runtime (anywheresoftware.b4a): written from this project's callers.
package anywheresoftware.b4a.objects;

import android.webkit.WebView;

import anywheresoftware.b4a.BA;

public class WebViewWrapper extends ViewWrapper<WebView> {
    @Override
    public void Initialize(BA ba, String eventName) {
        setObject(new WebView(ba.context));
        super.Initialize(ba, eventName);
    }
}
