package ir.telvirix.recyclerview.view.expandable;

import anywheresoftware.b4a.BA;

public class R {


    public static final class styleable {

        public static int expandableLayout_ael_duration= BA.applicationContext.getResources().getIdentifier("expandableLayout_ael_duration","styleable",BA.packageName);
        public static int expandableLayout_ael_expanded=BA.applicationContext.getResources().getIdentifier("expandableLayout_ael_expanded","styleable",BA.packageName);
        public static  int expandableLayout_ael_defaultChildIndex=BA.applicationContext.getResources().getIdentifier("expandableLayout_ael_defaultChildIndex","styleable",BA.packageName);
        public static  int expandableLayout_ael_defaultPosition=BA.applicationContext.getResources().getIdentifier("expandableLayout_ael_defaultPosition","styleable",BA.packageName);
        public static  int expandableLayout_ael_interpolator=BA.applicationContext.getResources().getIdentifier("expandableLayout_ael_interpolator","styleable",BA.packageName);
        public static  int expandableLayout_ael_orientation=BA.applicationContext.getResources().getIdentifier("expandableLayout_ael_orientation","styleable",BA.packageName);



        public static int[] expandableLayout = {
                expandableLayout_ael_duration,
                expandableLayout_ael_expanded,
                expandableLayout_ael_defaultChildIndex,
                expandableLayout_ael_defaultPosition,
                expandableLayout_ael_interpolator,
                expandableLayout_ael_orientation
        };
    }
}
