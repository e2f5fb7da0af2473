/*
 * Loads an XML layout into a caller's panel, then finds views in it by id to hand out, resize or
 * restyle them. _initialize must run first. It builds the BA, runs _class_globals to create the
 * layout builder, the panels and the font, inflates "mylayout" into the given panel, and places a
 * new panel inside the "rlviewpager" view. Each getter and setter looks its view up again by id on
 * every call. The one exception is _getviewpagerpanel, which returns the panel made in
 * _initialize.
 */
package com.cylavik.stickers;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class collapsing extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so it is shared by every instance. The first instance fills it from this class's
     * methods, and later instances pass it to their BA instead of scanning again.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA is built once per instance. On later calls only the globals step below runs
        // again.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.cylavik.stickers.collapsing");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Both branches run _class_globals, either by reflection in shell mode or as the
        // "class_globals" event. So each call to _initialize recreates the layout builder, the
        // panels and the font.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", collapsing.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.object.XmlLayoutBuilder _layoutbuilder = null;
public anywheresoftware.b4j.object.JavaObject _viewpagerobject = null;
public anywheresoftware.b4a.objects.PanelWrapper _viewpagerpanel = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _yektatypeface = null;
public com.cylavik.stickers.main _mainmodule = null;
public com.cylavik.stickers.category _categorymodule = null;
public com.cylavik.stickers.stickerlist _stickerlistmodule = null;
public com.cylavik.stickers.profile _profilemodule = null;
public com.cylavik.stickers.favorite _favoritemodule = null;
public com.cylavik.stickers.search _searchmodule = null;
public com.cylavik.stickers.addstickers _addstickersmodule = null;
public com.cylavik.stickers.db _databasemodule = null;
public com.cylavik.stickers.st _stmodule = null;
public com.cylavik.stickers.stickercreate _stickercreatemodule = null;
public com.cylavik.stickers.about _aboutmodule = null;
public com.cylavik.stickers.addstickers2 _addstickers2module = null;
public com.cylavik.stickers.amozesh _amozeshmodule = null;
public com.cylavik.stickers.buystickerlist _buystickerlistmodule = null;
public com.cylavik.stickers.comments _commentsmodule = null;
public com.cylavik.stickers.forgetpass _forgetpassmodule = null;
public com.cylavik.stickers.login _loginmodule = null;
public com.cylavik.stickers.messagesbox _messagesboxmodule = null;
public com.cylavik.stickers.notificationbox _notificationboxmodule = null;
public com.cylavik.stickers.register _registermodule = null;
public com.cylavik.stickers.sendsticker _sendstickermodule = null;
public com.cylavik.stickers.starter _startermodule = null;
public com.cylavik.stickers.stickercreateview _stickercreateviewmodule = null;
public com.cylavik.stickers.timewrong _timewrongmodule = null;
public com.cylavik.stickers.transactions _transactionsmodule = null;
public String  _class_globals() throws Exception{
_layoutbuilder = new anywheresoftware.b4a.object.XmlLayoutBuilder();
_viewpagerobject = new anywheresoftware.b4j.object.JavaObject();
_viewpagerpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_yektatypeface = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
// The font is loaded once per globals run and reused by every _setstickertitle call.
_yektatypeface.setObject((android.graphics.Typeface)(__c.Typeface.LoadFromAssets("fonts/yekta_light.ttf")));
return "";
}
public anywheresoftware.b4a.objects.ButtonWrapper  _getstickerbutton() throws Exception{
// GetView only finds "getsticker" after _initialize has loaded "mylayout". The id string must
// match an id in that layout.
return (anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(_layoutbuilder.GetView(ba,"getsticker")));
}
public anywheresoftware.b4a.objects.drawable.BitmapDrawable  _loaddrawable(String _file) throws Exception{
// _file is passed straight to the layout builder's drawable lookup. This is the only lookup here
// that does not go through ba.
return (anywheresoftware.b4a.objects.drawable.BitmapDrawable) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.BitmapDrawable(), (android.graphics.drawable.BitmapDrawable)(_layoutbuilder.GetDrawable(_file)));
}
public anywheresoftware.b4a.objects.ImageViewWrapper  _getstickericon() throws Exception{
return (anywheresoftware.b4a.objects.ImageViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_layoutbuilder.GetView(ba,"StickerIcon")));
}
public anywheresoftware.b4a.objects.PanelWrapper  _gettabpanel() throws Exception{
return (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_layoutbuilder.GetView(ba,"rltab")));
}
public anywheresoftware.b4a.objects.PanelWrapper  _gettoppanel() throws Exception{
return (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_layoutbuilder.GetView(ba,"rltop")));
}
public anywheresoftware.b4a.objects.PanelWrapper  _getviewpagerpanel() throws Exception{
// No lookup happens here. The result is the same PanelWrapper that _initialize placed in
// "rlviewpager".
return _viewpagerpanel;
}
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _p) throws Exception{
innerInitialize(_ba);
// _p must already wrap a ViewGroup. The layout is inflated into it, and every later GetView call
// searches this layout.
_layoutbuilder.LoadXmlLayout(ba,(android.view.ViewGroup)(_p.getObject()),"mylayout");
_viewpagerobject.setObject((android.view.View)(_layoutbuilder.GetView(ba,"rlviewpager")));
// A new, empty panel is made here with an empty event name. Callers add their content to it
// through _getviewpagerpanel.
_viewpagerpanel.Initialize(ba,"");
// Host the panel inside the layout's view pager container
_viewpagerobject.RunMethod("addView",new Object[]{(Object)(_viewpagerpanel.getObject())});
return "";
}
public String  _setappbarheight(int _height) throws Exception{
anywheresoftware.b4j.object.JavaObject _p = null;
_p = new anywheresoftware.b4j.object.JavaObject();
_p.setObject((android.view.View)(_layoutbuilder.GetView(ba,"materialup_appbar")));
// Only the height field of the view's existing LayoutParams is changed; the code does not request
// a new layout itself. The value is stored as given, so passing 300 sets height to 300 with no
// unit conversion.
_p.RunMethodJO("getLayoutParams",(Object[])(__c.Null)).SetField("height",(Object)(_height));
return "";
}
public String  _setcollapsingheight(int _height) throws Exception{
anywheresoftware.b4j.object.JavaObject _p = null;
_p = new anywheresoftware.b4j.object.JavaObject();
_p.setObject((android.view.View)(_layoutbuilder.GetView(ba,"main_collapsing")));
// This works the same way as _setappbarheight but targets "main_collapsing". Both rely on the view
// already having LayoutParams, which it gets from the inflated layout.
_p.RunMethodJO("getLayoutParams",(Object[])(__c.Null)).SetField("height",(Object)(_height));
return "";
}
public String  _setstickertitle(String _txt) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _b = null;
_b = new anywheresoftware.b4a.objects.LabelWrapper();
_b.setObject((android.widget.TextView)(_layoutbuilder.GetView(ba,"StickerTitle")));
// Every call sets the text together with a fixed style: the Yekta typeface, white text and size
// 15. Any earlier styling of this label is overwritten.
_b.setText(BA.ObjectToCharSequence(_txt));
_b.setTypeface((android.graphics.Typeface)(_yektatypeface.getObject()));
_b.setTextColor(__c.Colors.White);
_b.setTextSize((float) (15));
return "";
}
// No subs are dispatched dynamically; only the sender is recorded
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
// The sender is stored first so that the running sub can read it. Returning SubNotFound for every
// name leaves the lookup of the sub to the BA.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
