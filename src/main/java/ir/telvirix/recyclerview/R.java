package ir.telvirix.recyclerview;

import anywheresoftware.b4a.BA;

public class R{
public static final class id{
public static int recyclerview = BA.applicationContext.getResources().getIdentifier("recyclerview", "id", BA.packageName);
public static int refresh = BA.applicationContext.getResources().getIdentifier("refresh", "id", BA.packageName);

public static int expandableLayout = BA.applicationContext.getResources().getIdentifier("expandableLayout", "id", BA.packageName);
public static int button = BA.applicationContext.getResources().getIdentifier("button", "id", BA.packageName);
public static int textView = BA.applicationContext.getResources().getIdentifier("textView", "id", BA.packageName);
public static int textView2 = BA.applicationContext.getResources().getIdentifier("textView2", "id", BA.packageName);
}
public static final class layout{
public static int recycler = BA.applicationContext.getResources().getIdentifier("recycler", "layout", BA.packageName);
public static int recycler_refreshlayout = BA.applicationContext.getResources().getIdentifier("recycler_refreshlayout", "layout", BA.packageName);
public static int recycler_expandable = BA.applicationContext.getResources().getIdentifier("recycler_expandable", "layout", BA.packageName);}
public static final class styleable{
public static int SwipyRefreshLayout_srl_direction = 0;

public static int[] SwipyRefreshLayout = {BA.applicationContext.getResources().getIdentifier("srl_direction", "attr", BA.packageName)};}
}
