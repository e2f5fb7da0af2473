/*
 * Lays out the search screen: all views are scaled, then the toolbar is sized like the main action
 * bar and spans the full width, msview1 takes the top 12% of the height, and pcontent fills what
 * lies under the toolbar.
 */
package com.cylavik.stickers.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_search{

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> v, int width, int height, float  scale) {
LayoutBuilder.setScaleRate(0.3);
// scaleAll runs first, so the explicit sizes set below override its results.
LayoutBuilder.scaleAll(v);
	
if(LayoutBuilder.getScreenSize() > 6.5){
 v.get("toolbar").vw.setHeight((int)(64.0 * scale));
}else if(BA.ObjectToBoolean(String.valueOf(LayoutBuilder.isPortrait()))){
 v.get("toolbar").vw.setHeight((int)(56.0 * scale));
}else{
 v.get("toolbar").vw.setHeight((int)(48.0 * scale));
}
 v.get("toolbar").vw.setWidth((int)(1  * width - 0 * width));
 v.get("toolbar").vw.setLeft((int)(0 * width));
 v.get("msview1").vw.setLeft((int)(0 * width));
 v.get("msview1").vw.setWidth((int)(1  * width - 0 * width));
 v.get("msview1").vw.setTop((int)(0 * height));
 // With a height of 1000 this gives 120 px.
 v.get("msview1").vw.setHeight((int)(0.12  * height - 0 * height));
//pcontent fills the space below the toolbar
 v.get("pcontent").vw.setTop((int)(v.get("toolbar").vw.getTop() + v.get("toolbar").vw.getHeight()));
 v.get("pcontent").vw.setHeight((int)(1  * height -  (v.get("toolbar").vw.getTop() + v.get("toolbar").vw.getHeight())));
}
}
