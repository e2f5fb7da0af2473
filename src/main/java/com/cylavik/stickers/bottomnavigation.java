/*
 * Builds a five-tab bottom navigation bar for the sticker app's activities and turns tab taps into
 * activity switches. _initialize sets up the BA context, stores the host activity and its page
 * name, and initializes the jokar view under the event prefix "BV". It then calls _inittabs, which
 * adds the tabs and preselects the tab for that page. Taps arrive in _bv_ontabselected, which
 * starts the matching activity and finishes the host activity unless the host is Main. The hide
 * and restore methods keep _navigationhidden in step with the bar, and _getview exposes the bar
 * for placing in a layout.
 */
package com.cylavik.stickers;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;

import com.aurelhubert.ahbottomnavigation.jokar;
import com.telvirix.fontdrwable.wrapper;

public class bottomnavigation extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static cache of this class's sub methods, shared by every instance; it is filled when the
     * first instance initializes and reused after that.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA only once per instance, then always runs class_globals, so the view, fonts
     * and preferences objects exist before _initialize touches them.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.cylavik.stickers.bottomnavigation");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode class_globals is called by reflection; otherwise it is raised through BA
        // as an event.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", bottomnavigation.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
 public anywheresoftware.b4a.keywords.Common __c = null;
public com.aurelhubert.ahbottomnavigation.jokar _bottomnavigation = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _titlefont = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _iconfont = null;
public com.telvirix.fontdrwable.wrapper _fontdrawable = null;
/**
 * Only the hide and restore methods change this flag; it is not read back from the view.
 */
public boolean _navigationhidden = false;
public anywheresoftware.b4a.objects.ActivityWrapper _activity = null;
/**
 * Must be one of Main, StickerList, Category, Search or Favorite. Any other value leaves no tab
 * preselected, and taps then only run the tab 3 preference writes.
 */
public String _currentpage = "";
public ir.telvirix.sharedpreference.wrapper _preferences = null;
public com.cylavik.stickers.main _mainpage = null;
public com.cylavik.stickers.category _categorypage = null;
public com.cylavik.stickers.stickerlist _stickerlistpage = null;
public com.cylavik.stickers.profile _profilepage = null;
public com.cylavik.stickers.favorite _favoritepage = null;
public com.cylavik.stickers.search _searchpage = null;
public com.cylavik.stickers.addstickers _addstickerspage = null;
public com.cylavik.stickers.db _dbmodule = null;
public com.cylavik.stickers.st _stmodule = null;
public com.cylavik.stickers.stickercreate _stickercreatepage = null;
public com.cylavik.stickers.about _aboutpage = null;
public com.cylavik.stickers.addstickers2 _addstickers2page = null;
public com.cylavik.stickers.amozesh _educationpage = null;
public com.cylavik.stickers.buystickerlist _buystickerlistpage = null;
public com.cylavik.stickers.comments _commentspage = null;
public com.cylavik.stickers.forgetpass _forgetpasspage = null;
public com.cylavik.stickers.login _loginpage = null;
public com.cylavik.stickers.messagesbox _messagespage = null;
public com.cylavik.stickers.notificationbox _notificationspage = null;
public com.cylavik.stickers.register _registerpage = null;
public com.cylavik.stickers.sendsticker _sendstickerpage = null;
public com.cylavik.stickers.starter _starterpage = null;
public com.cylavik.stickers.stickercreateview _stickercreateviewpage = null;
public com.cylavik.stickers.timewrong _timewrongpage = null;
public com.cylavik.stickers.transactions _transactionspage = null;
/**
 * Creates the fresh objects each instance needs and loads both fonts from assets. The page and
 * module fields below are not assigned here, so they stay null.
 */
public String  _class_globals() throws Exception{
_bottomnavigation = new jokar();
_titlefont = new TypefaceWrapper();
_titlefont.setObject(TypefaceWrapper.LoadFromAssets("fonts/yekta_light.ttf"));
_iconfont = new TypefaceWrapper();
_iconfont.setObject(TypefaceWrapper.LoadFromAssets("fonts/icofont.ttf"));
_fontdrawable = new wrapper();
_navigationhidden = Common.False;
_activity = new ActivityWrapper();
_currentpage = "";
_preferences = new ir.telvirix.sharedpreference.wrapper();
return "";
}
public String  _inittabs() throws Exception{
// Tabs are added in order 0 = bookmarked, 1 = search, 2 = categories, 3 = best, 4 = home
_bottomnavigation.Item("نشان شده ها", _fontdrawable.GetDrawable(ba, Common.Chr(0xef8e), 20, Colors.Gray, _iconfont.getObject()));
_bottomnavigation.Item("جستجو", _fontdrawable.GetDrawable(ba, Common.Chr(0xedef), 20, Colors.Gray, _iconfont.getObject()));
_bottomnavigation.Item("دسته ها", _fontdrawable.GetDrawable(ba, Common.Chr(0xeeb1), 20, Colors.Gray, _iconfont.getObject()));
_bottomnavigation.Item("برترین ها", _fontdrawable.GetDrawable(ba, Common.Chr(0xea86), 20, Colors.Gray, _iconfont.getObject()));
_bottomnavigation.Item("صفحه اصلی", _fontdrawable.GetDrawable(ba, Common.Chr(0xed3b), 20, Colors.Gray, _iconfont.getObject()));
_bottomnavigation.SetDefaultBackgroundColor(Colors.White);
_bottomnavigation.SetForceTint(Common.True);
_bottomnavigation.SetUseElevation(Common.True, -1.0F);
_bottomnavigation.SetTitleState("ALWAYS_SHOW");
_bottomnavigation.SetTitleTypeface(_titlefont.getObject());
_bottomnavigation.SetAccentColor(Colors.RGB(99, 137, 168));
_bottomnavigation.SetTitleTextSize(20.0F, 20.0F);
// Highlight the tab that belongs to the current page
switch (BA.switchObjectToInt(_currentpage,"Main","StickerList","Category","Search","Favorite")) {
case 0:
_bottomnavigation.SetCurrentItem(4, Common.False);
 break;
case 1:
_bottomnavigation.SetCurrentItem(3, Common.False);
 break;
case 2:
_bottomnavigation.SetCurrentItem(2, Common.False);
 break;
case 3:
_bottomnavigation.SetCurrentItem(1, Common.False);
 break;
case 4:
_bottomnavigation.SetCurrentItem(0, Common.False);
 break;
}
;
return "";
}
/**
 * Sets the flag first, so _isnavigationhidden reports hidden even while the bar is still animating
 * away.
 */
public String  _hidebottomnavigation() throws Exception{
_navigationhidden = Common.True;
_bottomnavigation.hideBottomNavigation(Common.True);
return "";
}
/**
 * Order matters: innerInitialize creates _bottomnavigation, and _inittabs reads _currentpage, so
 * both must come before _inittabs.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _activitya,String _currentpagea) throws Exception{
innerInitialize(_ba);
_activity = _activitya;
_currentpage = _currentpagea;
_bottomnavigation.Initialize(ba,"BV");
_preferences.Initialize();
_inittabs();
return "";
}
public boolean  _isnavigationhidden() throws Exception{
return _navigationhidden;
}
/**
 * Positions follow the order in which _inittabs added the tabs. Tab 3 writes the two category
 * preferences before any activity is started, even when the host is StickerList and nothing is
 * started.
 */
public String  _bv_ontabselected(int _position) throws Exception{
if (_position==3) { 
_preferences.SaveString("CatName","best");
_preferences.SaveString("CatTitle","استیکر ها برتر");
 };
switch (BA.switchObjectToInt(_currentpage,"Main","StickerList","Category","Search","Favorite")) {
case 0:
// The main page stays open underneath
switch (BA.switchObjectToInt(_position,(int) (0),(int) (1),(int) (2),(int) (3))) {
case 0:
Common.StartActivity(ba, favorite.getObject());
 break;
case 1:
Common.StartActivity(ba, search.getObject());
 break;
case 2:
Common.StartActivity(ba, category.getObject());
 break;
case 3:
Common.StartActivity(ba, stickerlist.getObject());
 break;
}
;
 break;
case 1:
// Positions are matched to case indexes by their place in the list: position 4 gives case 3, which
// only finishes StickerList. Its own tab, 3, is absent, so tapping it has no effect.
switch (BA.switchObjectToInt(_position,(int) (0),(int) (1),(int) (2),(int) (4))) {
case 0:
Common.StartActivity(ba, favorite.getObject());
_activity.Finish();
 break;
case 1:
Common.StartActivity(ba, search.getObject());
_activity.Finish();
 break;
case 2:
Common.StartActivity(ba, category.getObject());
_activity.Finish();
 break;
case 3:
_activity.Finish();
 break;
}
;
 break;
case 2:
// Category omits its own tab, 2. Position 3 starts StickerList, and position 4 only finishes
// Category.
switch (BA.switchObjectToInt(_position,(int) (0),(int) (1),(int) (3),(int) (4))) {
case 0:
Common.StartActivity(ba, favorite.getObject());
_activity.Finish();
 break;
case 1:
Common.StartActivity(ba, search.getObject());
_activity.Finish();
 break;
case 2:
Common.StartActivity(ba, stickerlist.getObject());
_activity.Finish();
 break;
case 3:
_activity.Finish();
 break;
}
;
 break;
case 3:
// Search omits its own tab, 1, so position 2 lands in case 1 and starts Category.
switch (BA.switchObjectToInt(_position,(int) (0),(int) (2),(int) (3),(int) (4))) {
case 0:
Common.StartActivity(ba, favorite.getObject());
_activity.Finish();
 break;
case 1:
Common.StartActivity(ba, category.getObject());
_activity.Finish();
 break;
case 2:
Common.StartActivity(ba, stickerlist.getObject());
_activity.Finish();
 break;
case 3:
_activity.Finish();
 break;
}
;
 break;
case 4:
// Favorite omits its own tab, 0, so every case index is one below its position.
switch (BA.switchObjectToInt(_position,(int) (1),(int) (2),(int) (3),(int) (4))) {
case 0:
Common.StartActivity(ba, search.getObject());
_activity.Finish();
 break;
case 1:
Common.StartActivity(ba, category.getObject());
_activity.Finish();
 break;
case 2:
Common.StartActivity(ba, stickerlist.getObject());
_activity.Finish();
 break;
case 3:
_activity.Finish();
 break;
}
;
 break;
}
;
return "";
}
/**
 * Clears the flag and asks the view to bring the bar back.
 */
public String  _restorebottomnavigation() throws Exception{
_navigationhidden = Common.False;
_bottomnavigation.restoreBottomNavigation(Common.True);
return "";
}
/**
 * Wraps the underlying view so a caller can add the bar to a layout.
 */
public ConcreteViewWrapper  _getview() throws Exception{
return (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _bottomnavigation.getObject());
}
  /**
   * Stores the sender and returns SubNotFound for every name, so no sub is handled here.
   */
  public Object callSub(String sub, Object sender, Object[] args) throws Exception {
 BA.senderHolder.set(sender);
 return BA.SubDelegator.SubNotFound;
}
}
