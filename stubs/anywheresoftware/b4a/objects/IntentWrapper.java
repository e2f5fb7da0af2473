// Stand-in for the B4A runtime (anywheresoftware.b4a): written from this project's callers.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;

import anywheresoftware.b4a.AbsObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
    /** An Intent with the action and data URI ("" for none). */
    public void Initialize(String action, String uri) {
        setObject(new Intent(action, uri.length() == 0 ? null : Uri.parse(uri)));
    }

    public String GetData() {
        return getObject().getDataString();
    }

    public boolean HasExtra(String name) {
        return getObject().hasExtra(name);
    }

    public void PutExtra(String name, String value) {
        getObject().putExtra(name, value);
    }

    /** Sets the MIME type, keeping the data URI. */
    public void SetType(String type) {
        getObject().setDataAndType(getObject().getData(), type);
    }

    public void WrapAsIntentChooser(String title) {
        setObject(Intent.createChooser(getObject(), title));
    }
}
