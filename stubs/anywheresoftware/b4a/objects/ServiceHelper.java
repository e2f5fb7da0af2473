// Stand-in for the B4A runtime (anywheresoftware.b4a): written from this project's callers.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
    public static class StarterHelper {
        private static boolean starterStarted;

        /**
         * Starts the app's starter service (<package>.starter, when the app has one) once per
         * process, before the first activity. Returns true: the activity then waits for its layout.
         */
        public static boolean startFromActivity(Activity activity, BA processBA, Runnable waitForLayout, boolean isService) {
            if (!starterStarted) {
                starterStarted = true;
                try {
                    Class<?> starter = Class.forName(BA.packageName + ".starter");
                    if (Service.class.isAssignableFrom(starter))
                        activity.startService(new Intent(activity, starter));
                } catch (ClassNotFoundException e) {
                    // no starter service in this app
                }
            }
            return true;
        }
    }
}
