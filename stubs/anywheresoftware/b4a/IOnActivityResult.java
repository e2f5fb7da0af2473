// Stand-in for the B4A runtime (anywheresoftware.b4a): written from this project's callers.
package anywheresoftware.b4a;

import android.content.Intent;

/** Callback of BA.startActivityForResult (built as a proxy by JavaObject.CreateEvent). */
public interface IOnActivityResult {
    void ResultArrived(int resultCode, Intent data);
}
