// Stand-in for the material-about library's resource ids (com.vansuita.materialabout), written from
// the B4A JK_JalbeVik wrapper: the themes it offers, defined in the app's res/values/materialabout.xml.
package com.vansuita.materialabout;

import anywheresoftware.b4a.BA;

public class R {
    public static class style {
        public static int AppThemeDark = BA.applicationContext.getResources().getIdentifier("AppThemeDark", "style", BA.packageName);
        public static int AppThemeLight = BA.applicationContext.getResources().getIdentifier("AppThemeLight", "style", BA.packageName);
        public static int AppThemeCustom = BA.applicationContext.getResources().getIdentifier("AppThemeCustom", "style", BA.packageName);
    }
}
