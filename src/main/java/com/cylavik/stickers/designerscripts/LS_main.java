/*
 * Lays out the main screen: the action bar height follows screen size and orientation, pcontent
 * fills the space below it, and webview1 is moved off screen.
 */
package com.cylavik.stickers.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_main{

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> v, int width, int height, float  scale) {
LayoutBuilder.setScaleRate(0.3);
	
if(LayoutBuilder.getScreenSize() > 6.5){
 v.get("actionbar").vw.setHeight((int)(64.0 * scale));
}else if(BA.ObjectToBoolean(String.valueOf(LayoutBuilder.isPortrait()))){
 v.get("actionbar").vw.setHeight((int)(56.0 * scale));
}else{
 v.get("actionbar").vw.setHeight((int)(48.0 * scale));
}
 // Depends on the bar height set just above. For example, a height of 1280 with a 112 px bar puts
 // pcontent at 112 and makes it 1168 tall.
 v.get("pcontent").vw.setTop((int)(v.get("actionbar").vw.getHeight()));
 v.get("pcontent").vw.setHeight((int)(1  * height - v.get("actionbar").vw.getHeight()));
//the web view is placed far outside the visible area
 v.get("webview1").vw.setLeft((int)(-999));
 v.get("webview1").vw.setWidth((int)(0 - 99.99  * width - -999));
 v.get("webview1").vw.setTop((int)(0 - 9.99 * height));
 v.get("webview1").vw.setHeight((int)(0 - 9.9 * height - (0 - 9.99 * height)));
}
}
