// Stand-in for the B4A runtime (anywheresoftware.b4a): written from this project's callers.
package anywheresoftware.b4a.objects;

import android.content.pm.PackageManager;
import android.os.Build;

import anywheresoftware.b4a.BA;

/** Dangerous permissions; the result arrives as activity_permissionresult(permission, granted). */
public class RuntimePermissions {
    public boolean Check(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Raises the result at once when granted, else asks the user (the activity's onRequestPermissionsResult raises it). */
    public void CheckAndRequest(BA ba, String permission) {
        if (Check(permission))
            ba.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, new Object[] {permission, true});
        else
            // a process BA asks through its current activity
            ba.currentActivity().requestPermissions(new String[] {permission}, 1);
    }
}
