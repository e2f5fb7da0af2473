// Stand-in for the B4A runtime (anywheresoftware.b4a): written from this project's callers.
package anywheresoftware.b4a;

import anywheresoftware.b4a.keywords.Common;

/** Lifecycle bookkeeping of the modal dialogs the runtime shows (the progress dialog). */
public class Msgbox {
    public static boolean isDismissing;

    /** Closes the open dialog, if any. */
    public static void dismiss(boolean onlyIfActivityFinishing) {
        Common.ProgressDialogHide();
    }
}
