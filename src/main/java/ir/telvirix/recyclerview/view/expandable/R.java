package ir.telvirix.recyclerview.view.expandable;

import anywheresoftware.b4a.BA;

public class R {


    public static final class styleable {

        public static int expandableLayout_ael_duration= 0;
        public static int expandableLayout_ael_expanded=1;
        public static  int expandableLayout_ael_defaultChildIndex=2;
        public static  int expandableLayout_ael_defaultPosition=3;
        public static  int expandableLayout_ael_interpolator=4;
        public static  int expandableLayout_ael_orientation=5;



        public static int[] expandableLayout = {
                BA.applicationContext.getResources().getIdentifier("ael_duration","attr",BA.packageName),
                BA.applicationContext.getResources().getIdentifier("ael_expanded","attr",BA.packageName),
                BA.applicationContext.getResources().getIdentifier("ael_defaultChildIndex","attr",BA.packageName),
                BA.applicationContext.getResources().getIdentifier("ael_defaultPosition","attr",BA.packageName),
                BA.applicationContext.getResources().getIdentifier("ael_interpolator","attr",BA.packageName),
                BA.applicationContext.getResources().getIdentifier("ael_orientation","attr",BA.packageName)
        };
    }
}
