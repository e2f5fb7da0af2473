/*
 * Builds and drives a right-side navigation drawer for an Android app's activities, using the B4A
 * class runtime. _initialize must run first: it creates the runtime context and the globals, binds
 * the drawer to the event prefix "menu" and calls _setupdrawer. _setupdrawer reads the
 * unread-message count from a local SQLite file and the login flag from shared preferences, then
 * adds items and profiles. Later clicks come back through the menu_ handlers, which route by
 * numeric identifier to activities, preference writes, share or email intents, or a three-store
 * chooser dialog whose picks reach _list_select. The logout case ends in the logout_ callbacks,
 * which clear the stored login.
 */
package com.cylavik.stickers;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * One drawer instance per host screen; every field is filled by _class_globals or by _setupdrawer,
 * so no member may be used before _initialize.
 */
public class materialdrawer extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so it is shared by every instance; the method table is loaded once per class, and
     * later instances reuse it when they build their own BA.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates this instance's BA only while ba is null, so a second call keeps the existing
     * context but still reruns the class globals, which replaces every global object.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.cylavik.stickers.materialdrawer");
            // The first instance in the process loads the method table by reflection and publishes
            // it in the static field; later instances skip the reflection step.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals are run by reflective lookup; otherwise they are raised as the
        // "class_globals" event through the runtime.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.cylavik.stickers.materialdrawer.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * The drawer itself; _initialize binds it to the "menu" event prefix, and every open, close and
 * build call goes through it.
 */
public com.mikepenz.materialdrawer.telvirix _drawer = null;
/**
 * Shared by the store-link cases of _list_select, each of which reinitializes it before starting
 * it.
 */
public anywheresoftware.b4a.objects.IntentWrapper _intent = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _textfont = null;
public ir.telvirix.sharedpreference.wrapper _preferences = null;
/**
 * Display names for the store chooser; kept index-aligned with _imagelist, and that shared order
 * is what _list_select positions 0 to 2 refer to.
 */
public anywheresoftware.b4a.objects.collections.List _storenames = null;
public anywheresoftware.b4a.objects.collections.List _imagelist = null;
public aria.gp.listview.array.adapter.AriaGridViewWrapper _gridview = null;
public aria.gp.listview.array.adapter.AriaAdapter _adapter = null;
public anywheresoftware.b4a.object.XmlLayoutBuilder _layoutbuilder = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _iconfont = null;
public com.telvirix.fontdrwable.wrapper _icondrawable = null;
public com.cylavik.stickers.main _mainactivity = null;
public com.cylavik.stickers.category _categoryactivity = null;
public com.cylavik.stickers.stickerlist _stickerlistactivity = null;
public com.cylavik.stickers.profile _profileactivity = null;
public com.cylavik.stickers.favorite _favoriteactivity = null;
public com.cylavik.stickers.search _searchactivity = null;
public com.cylavik.stickers.addstickers _addstickersactivity = null;
public com.cylavik.stickers.db _db = null;
public com.cylavik.stickers.st _st = null;
public com.cylavik.stickers.stickercreate _stickercreateactivity = null;
public com.cylavik.stickers.about _aboutactivity = null;
public com.cylavik.stickers.addstickers2 _addstickers2activity = null;
public com.cylavik.stickers.amozesh _amozeshactivity = null;
public com.cylavik.stickers.buystickerlist _buystickerlistactivity = null;
public com.cylavik.stickers.comments _commentsactivity = null;
public com.cylavik.stickers.forgetpass _forgetpassactivity = null;
public com.cylavik.stickers.login _loginactivity = null;
public com.cylavik.stickers.messagesbox _messagesactivity = null;
public com.cylavik.stickers.notificationbox _notificationactivity = null;
public com.cylavik.stickers.register _registeractivity = null;
public com.cylavik.stickers.sendsticker _sendstickeractivity = null;
public com.cylavik.stickers.starter _starteractivity = null;
public com.cylavik.stickers.stickercreateview _stickercreateviewactivity = null;
public com.cylavik.stickers.timewrong _timewrongactivity = null;
public com.cylavik.stickers.transactions _transactionsactivity = null;
/**
 * Runs once per _initialize through innerInitialize; it creates fresh wrapper objects and loads
 * the text and icon typefaces from assets, so every drawer item built later shares these two
 * fonts.
 */
public String  _class_globals() throws Exception{
_drawer = new com.mikepenz.materialdrawer.telvirix();
_intent = new anywheresoftware.b4a.objects.IntentWrapper();
_textfont = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_textfont.setObject(__c.Typeface.LoadFromAssets("fonts/yekta_light.ttf"));
_preferences = new ir.telvirix.sharedpreference.wrapper();
_storenames = new anywheresoftware.b4a.objects.collections.List();
_imagelist = new anywheresoftware.b4a.objects.collections.List();
_gridview = new aria.gp.listview.array.adapter.AriaGridViewWrapper();
_adapter = new aria.gp.listview.array.adapter.AriaAdapter();
_layoutbuilder = new anywheresoftware.b4a.object.XmlLayoutBuilder();
_iconfont = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_iconfont.setObject(__c.Typeface.LoadFromAssets("fonts/icofont.ttf"));
_icondrawable = new com.telvirix.fontdrwable.wrapper();
return "";
}
/**
 * Requires a completed _initialize, because _drawer is only created in _class_globals.
 */
public String  _closedrawer() throws Exception{
_drawer.CloseDrawer();
return "";
}
/**
 * Order matters here: items are added first, then the account header and its profiles, then
 * Headerbuild before Build. The store lists are filled last, so _showstorechooser only works after
 * this method has returned.
 */
public String  _setupdrawer(com.telvirix.appcompat.wrapper.ToolBarWrapper _toolbar) throws Exception{
anywheresoftware.b4a.sql.SQL _sql = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
_sql = new anywheresoftware.b4a.sql.SQL();
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// A newly created SQL object is not initialized, so on each call this opens the database file
// afresh and closes it again further down.
if (_sql.IsInitialized()==__c.False) {
// The last argument is false, so the file is not created; if it is missing in the internal
// directory, Initialize throws and the drawer is not built.
_sql.Initialize(__c.File.getDirInternal(),"mb.jpg",__c.False);
 };
 // unread messages; their count becomes the badge of the messages item
_cursor.setObject(_sql.ExecQuery("SELECT id FROM data WHERE checked = 0"));
// The drawer opens from the right edge and is 275 dp wide; passing the toolbar lets the library
// attach its toggle to it.
_drawer.withDrawerGravity(__c.Gravity.RIGHT);
_drawer.withDrawerWidthDp((int) (275));
_drawer.withToolbar(_toolbar.getObject());
// Each icon is one character of the icon font, drawn 20 units in size in the given colour. The
// identifier set here is the id that _menu_onitemclick receives.
_drawer.PrimaryDrawerItem().Identifier((long) (0)).Name("خانه").TextColor(__c.Colors.Gray).Typeface(_textfont.getObject()).IconDrawable(_icondrawable.GetDrawable(ba,__c.Chr((int) (60731)),(int) (20),__c.Colors.RGB((int) (102),(int) (153),(int) (255)),_iconfont.getObject())).Add();
_drawer.addDividerDrawerItem(__c.Colors.LightGray);
// Identifier 1 is a non-selectable expandable header. The sub-items 2 to 13 that follow appear
// under it, and id 1 itself has no entry in the _menu_onitemclick switch, so tapping it only
// expands the list.
_drawer.ExpandableDrawerItem().Identifier((long) (1)).Name("دسته بندی").TextColor(__c.Colors.Black).Typeface(_textfont.getObject()).IconDrawable(_icondrawable.GetDrawable(ba,__c.Chr((int) (61105)),(int) (20),__c.Colors.RGB((int) (0),(int) (153),(int) (0)),_iconfont.getObject())).Selectable(__c.False).Add();
_drawer.SubExpandableDrawerItem().Identifier((long) (2)).Name("نام ها").TextColor(__c.Colors.Black).Typeface(_textfont.getObject()).IconDrawable(_icondrawable.GetDrawable(ba,__c.Chr((int) (61493)),(int) (20),__c.Colors.RGB((int) (255),(int) (102),(int) (102)),_iconfont.getObject())).Add();
_drawer.SubExpandableDrawerItem().Identifier((long) (3)).Name("مختلف").TextColor(__c.Colors.Black).Typeface(_textfont.getObject()).IconDrawable(_icondrawable.GetDrawable(ba,__c.Chr((int) (59654)),(int) (20),__c.Colors.RGB((int) (0),(int) (204),(int) (153)),_iconfont.getObject())).Add();
_drawer.SubExpandableDrawerItem().Identifier((long) (4)).Name("مذهبی").TextColor(__c.Colors.Black).Typeface(_textfont.getObject()).IconDrawable(_icondrawable.GetDrawable(ba,__c.Chr((int) (60593)),(int) (20),__c.Colors.RGB((int) (0),(int) (153),(int) (0)),_iconfont.getObject())).Add();
_drawer.SubExpandableDrawerItem().Identifier((long) (5)).Name("قومیتی ایرانی").TextColor(__c.Colors.Black).Typeface(_textfont.getObject()).IconDrawable(_icondrawable.GetDrawable(ba,__c.Chr((int) (60312)),(int) (20),__c.Colors.RGB((int) (51),(int) (51),(int) (153)),_iconfont.getObject())).Add();
_drawer.SubExpandableDrawerItem().Identifier((long) (6)).Name("مناسبتی").TextColor(__c.Colors.Black).Typeface(_textfont.getObject()).IconDrawable(_icondrawable.GetDrawable(ba,__c.Chr((int) (61345)),(int) (20),__c.Colors.RGB((int) (255),(int) (153),(int) (0)),_iconfont.getObject())).Add();
_drawer.SubExpandableDrawerItem().Identifier((long) (7)).Name("کارتونی").TextColor(__c.Colors.Black).Typeface(_textfont.getObject()).IconDrawable(_icondrawable.GetDrawable(ba,__c.Chr((int) (60967)),(int) (20),__c.Colors.Gray,_iconfont.getObject())).Add();
_drawer.SubExpandableDrawerItem().Identifier((long) (8)).Name("متن نوشته").TextColor(__c.Colors.Black).Typeface(_textfont.getObject()).IconDrawable(_icondrawable.GetDrawable(ba,__c.Chr((int) (60772)),(int) (20),__c.Colors.RGB((int) (0),(int) (255),(int) (153)),_iconfont.getObject())).Add();
_drawer.SubExpandableDrawerItem().Identifier((long) (9)).Name("گیم").TextColor(__c.Colors.Black).Typeface(_textfont.getObject()).IconDrawable(_icondrawable.GetDrawable(ba,__c.Chr((int) (61452)),(int) (20),__c.Colors.RGB((int) (255),(int) (0),(int) (0)),_iconfont.getObject())).Add();
_drawer.SubExpandableDrawerItem().Identifier((long) (10)).Name("ورزشی").TextColor(__c.Colors.Black).Typeface(_textfont.getObject()).IconDrawable(_icondrawable.GetDrawable(ba,__c.Chr((int) (61450)),(int) (20),__c.Colors.Black,_iconfont.getObject())).Add();
_drawer.SubExpandableDrawerItem().Identifier((long) (11)).Name("حیوانات").TextColor(__c.Colors.Black).Typeface(_textfont.getObject()).IconDrawable(_icondrawable.GetDrawable(ba,__c.Chr((int) (59758)),(int) (20),__c.Colors.RGB((int) (153),(int) (51),(int) (51)),_iconfont.getObject())).Add();
_drawer.SubExpandableDrawerItem().Identifier((long) (12)).Name("فیلم و سریال").TextColor(__c.Colors.Black).Typeface(_textfont.getObject()).IconDrawable(_icondrawable.GetDrawable(ba,__c.Chr((int) (60810)),(int) (20),__c.Colors.RGB((int) (204),(int) (0),(int) (153)),_iconfont.getObject())).Add();
_drawer.SubExpandableDrawerItem().Identifier((long) (13)).Name("ماه تولد").TextColor(__c.Colors.Black).Typeface(_textfont.getObject()).IconDrawable(_icondrawable.GetDrawable(ba,__c.Chr((int) (60464)),(int) (20),__c.Colors.RGB((int) (255),(int) (102),(int) (153)),_iconfont.getObject())).Add();
_drawer.addDividerDrawerItem(__c.Colors.LightGray);
// Identifiers do not follow the visual order: after 14 come 21 and 22, and later 24, 15, 16, 23,
// then 17 to 20. Routing relies only on the ids.
_drawer.PrimaryDrawerItem().Identifier((long) (14)).Name("نشان شده").Typeface(_textfont.getObject()).TextColor(__c.Colors.Black).IconDrawable(_icondrawable.GetDrawable(ba,__c.Chr((int) (60739)),(int) (20),__c.Colors.RGB((int) (204),(int) (0),(int) (0)),_iconfont.getObject())).Add();
_drawer.PrimaryDrawerItem().Identifier((long) (21)).Name("سفارش استیکر").Typeface(_textfont.getObject()).TextColor(__c.Colors.Black).IconDrawable(_icondrawable.GetDrawable(ba,__c.Chr((int) (60016)),(int) (20),__c.Colors.Black,_iconfont.getObject())).Add();
_drawer.PrimaryDrawerItem().Identifier((long) (22)).Name("ارسال استیکر به ما").Typeface(_textfont.getObject()).TextColor(__c.Colors.Black).IconDrawable(_icondrawable.GetDrawable(ba,__c.Chr((int) (61631)),(int) (20),__c.Colors.RGB((int) (93),(int) (3),(int) (91)),_iconfont.getObject())).Add();
_drawer.addDividerDrawerItem(__c.Colors.LightGray);
// With three unchecked rows, the item gets a red badge reading "3" in white. With zero rows, the
// same item is added without a badge, so its id stays 24 either way.
if (_cursor.getRowCount()>0) {
_drawer.PrimaryDrawerItem().Identifier((long) (24)).Name("پیام ها").Typeface(_textfont.getObject()).TextColor(__c.Colors.Black).IconDrawable(_icondrawable.GetDrawable(ba,__c.Chr((int) (60801)),(int) (20),__c.Colors.RGB((int) (255),(int) (153),(int) (0)),_iconfont.getObject())).Badge(BA.NumberToString(_cursor.getRowCount()),__c.Colors.White,__c.Colors.Red).Add();
 }else {
_drawer.PrimaryDrawerItem().Identifier((long) (24)).Name("پیام ها").Typeface(_textfont.getObject()).TextColor(__c.Colors.Black).IconDrawable(_icondrawable.GetDrawable(ba,__c.Chr((int) (60801)),(int) (20),__c.Colors.RGB((int) (255),(int) (153),(int) (0)),_iconfont.getObject())).Add();
 };
// The cursor and database are closed here because the row count has already been read; nothing
// later in this method queries them.
_cursor.Close();
_sql.Close();
_drawer.PrimaryDrawerItem().Identifier((long) (15)).Name("راهنما").Typeface(_textfont.getObject()).TextColor(__c.Colors.Black).IconDrawable(_icondrawable.GetDrawable(ba,__c.Chr((int) (61616)),(int) (20),__c.Colors.RGB((int) (153),(int) (102),(int) (0)),_iconfont.getObject())).Add();
_drawer.PrimaryDrawerItem().Identifier((long) (16)).Name("کانال تلگرام").Typeface(_textfont.getObject()).TextColor(__c.Colors.Black).IconDrawable(_icondrawable.GetDrawable(ba,__c.Chr((int) (60977)),(int) (20),__c.Colors.RGB((int) (0),(int) (102),(int) (153)),_iconfont.getObject())).Add();
_drawer.PrimaryDrawerItem().Identifier((long) (23)).Name("معرفی به دوستان").Typeface(_textfont.getObject()).TextColor(__c.Colors.Black).IconDrawable(_icondrawable.GetDrawable(ba,__c.Chr((int) (61642)),(int) (20),__c.Colors.RGB((int) (0),(int) (128),(int) (128)),_iconfont.getObject())).Add();
_drawer.addDividerDrawerItem(__c.Colors.LightGray);
_drawer.PrimaryDrawerItem().Identifier((long) (17)).Name("دیگر برنامه ها").Typeface(_textfont.getObject()).TextColor(__c.Colors.Black).IconDrawable(_icondrawable.GetDrawable(ba,__c.Chr((int) (61583)),(int) (20),__c.Colors.RGB((int) (255),(int) (51),(int) (153)),_iconfont.getObject())).Add();
_drawer.PrimaryDrawerItem().Identifier((long) (18)).Name("امتیاز به برنامه").Typeface(_textfont.getObject()).TextColor(__c.Colors.Black).IconDrawable(_icondrawable.GetDrawable(ba,__c.Chr((int) (61670)),(int) (20),__c.Colors.RGB((int) (255),(int) (204),(int) (0)),_iconfont.getObject())).Add();
_drawer.PrimaryDrawerItem().Identifier((long) (19)).Name("ارتباط با ما").Typeface(_textfont.getObject()).TextColor(__c.Colors.Black).IconDrawable(_icondrawable.GetDrawable(ba,__c.Chr((int) (61412)),(int) (20),__c.Colors.RGB((int) (0),(int) (204),(int) (255)),_iconfont.getObject())).Add();
// Unlike the others, this item's icon is the "icon" drawable from the app's resources, not a font
// glyph.
_drawer.PrimaryDrawerItem().Identifier((long) (20)).Name("استیکر تلگرام").Typeface(_textfont.getObject()).TextColor(__c.Colors.Black).IconDrawable(_layoutbuilder.GetDrawable("icon")).Add();
// The header is configured after AddAccountHeader and before Headerbuild; its typeface, white text
// and "header" background apply to the profile rows added below.
_drawer.AddAccountHeader();
_drawer.withTypefaceAccountHeader(_textfont.getObject());
_drawer.withTextColor(__c.Colors.White);
_drawer.withHeaderBackground(_layoutbuilder.GetDrawable("header"));
_drawer.withActionBarDrawerToggleAnimated(__c.True);
_drawer.withTranslucentStatusBar(__c.False);
_drawer.withStatusBarPadding(__c.True);
_drawer.withCompactStyleAccountHeader(__c.True);
 // "T6W8F23" holds the logged-in state
if (_preferences.GetBoolean("T6W8F23",__c.False)==__c.False) {
_drawer.addProfiles((long) (100),"کاربر مهمان","ورود / ثبت نام",_layoutbuilder.GetDrawable("avatar"));
_drawer.addProfilesSetting((long) (101),"ثبت نام",__c.Colors.Black,"ایجاد حساب کاربری",__c.Colors.Black,_icondrawable.GetDrawable(ba,__c.Chr((int) (60780)),(int) (20),__c.Colors.Gray,_iconfont.getObject()),_textfont.getObject());
_drawer.addProfilesSetting((long) (102),"ورود",__c.Colors.Black,"ورود به حساب کاربری",__c.Colors.Black,_icondrawable.GetDrawable(ba,__c.Chr((int) (61523)),(int) (20),__c.Colors.Gray,_iconfont.getObject()),_textfont.getObject());
 }else {
// This branch is only reached when the flag is not false, so this inner test always holds here.
if (_preferences.GetBoolean("T6W8F23",__c.False)==__c.True) {
// A saved avatar file takes priority and is passed through st._prepareavatar before being
// converted to a drawable. Without the file, the bundled "avatar" drawable is used; missing name
// or username preferences fall back to a fixed placeholder string.
if (__c.File.Exists(__c.File.getDirInternal(),"avatar.png")==__c.True) {
_drawer.addProfiles((long) (100),_preferences.GetString("namefamily","نامشخص"),_preferences.GetString("username","نامشخص"),st._bitmaptodrawable(ba,st._prepareavatar(ba,__c.LoadBitmap(__c.File.getDirInternal(),"avatar.png"))).getObject());
 }else {
_drawer.addProfiles((long) (100),_preferences.GetString("namefamily","نامشخص"),_preferences.GetString("username","نامشخص"),_layoutbuilder.GetDrawable("avatar"));
 };
// Setting ids 104 and 105 exist only for a logged-in user, and 101 and 102 only for a guest;
// _menu_onprofilesettingclick maps all four.
_drawer.addProfilesSetting((long) (104),"پروفایل",__c.Colors.Black,"پروفایل کاربری",__c.Colors.Black,_icondrawable.GetDrawable(ba,__c.Chr((int) (60780)),(int) (20),__c.Colors.Gray,_iconfont.getObject()),_textfont.getObject());
_drawer.addProfilesSetting((long) (105),"خروج",__c.Colors.Black,"خروج از حساب کاربری",__c.Colors.Black,_icondrawable.GetDrawable(ba,__c.Chr((int) (61524)),(int) (20),__c.Colors.Gray,_iconfont.getObject()),_textfont.getObject());
 };
 };
_drawer.Headerbuild();
_drawer.Build();
 // store logos and names shown by the store chooser
_imagelist.Initialize();
_imagelist.AddAll(__c.ArrayToList(new String[]{db._getbaseurl(ba)+db._getassetspath(ba)+"images/market/fc5cd1651d952.png",db._getbaseurl(ba)+db._getassetspath(ba)+"images/market/f11ef8ce41af3.png",db._getbaseurl(ba)+db._getassetspath(ba)+"images/market/6a9f1a5c6ba51.png"}));
_storenames.Initialize();
_storenames.AddAll(__c.ArrayToList(new String[]{"ایران اپس","مایکت","بازار"}));
return "";
}
/**
 * Entry point; the steps must run in this order. innerInitialize creates ba and the globals, and
 * the drawer needs ba plus the "menu" prefix, which names the callbacks below. _setupdrawer then
 * reads preferences, so they must already be initialized.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,com.telvirix.appcompat.wrapper.ToolBarWrapper _toolbar) throws Exception{
innerInitialize(_ba);
_drawer.Initialize(ba,"menu");
_preferences.Initialize();
_setupdrawer(_toolbar);
return "";
}
/**
 * Lets a host screen ask whether the drawer is showing, for example before deciding how to handle
 * the back key.
 */
public boolean  _isdraweropen() throws Exception{
return _drawer.IsDrawerOpen();
}
/**
 * The tag is the name that _showstorechooser gave the grid view, and the position indexes the
 * store lists built in _setupdrawer. A tag other than the two handled ones, or a position outside
 * 0 to 2, does nothing.
 */
public String  _list_select(String _tag,int _position) throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneIntents _pi = null;
_pi = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
 // open the store app; fall back to the store's web page
if ((_tag).equals("Comment")) {
switch (_position) {
case 0: {
try {
// StartActivity throws when no installed app handles this URI, so the catch block is the normal
// path on devices without that store.
_intent.Initialize("android.intent.action.VIEW","iranapps://app/com.cylavik.stickers?a=comment&r=5");
__c.StartActivity(ba,_intent.getObject());
 } 
       catch (Exception e4) {
			// The exception is recorded with the runtime rather than rethrown, so the browser
			// fallback runs instead of an error surfacing.
			ba.setLastException(e4);
__c.StartActivity(ba,_pi.OpenBrowser("https://iranapps.ir/app/com.cylavik.stickers?a=comment&r=5"));
 }
;
 break; }
case 1: {
try {
_intent.Initialize("android.intent.action.VIEW","myket://comment?id=com.cylavik.stickers");
__c.StartActivity(ba,_intent.getObject());
 } 
       catch (Exception e8) {
			ba.setLastException(e8);
__c.StartActivity(ba,_pi.OpenBrowser("https://myket.ir/DeveloperApps.aspx?Packagename=com.cylavik.stickers"));
 }
;
 break; }
case 2: {
try {
// This one store's comment case uses the EDIT action rather than VIEW, with a details URI.
_intent.Initialize("android.intent.action.EDIT","bazaar://details?id=com.cylavik.stickers");
__c.StartActivity(ba,_intent.getObject());
 } 
       catch (Exception e12) {
			ba.setLastException(e12);
__c.StartActivity(ba,_pi.OpenBrowser("https://cafebazaar.ir/app/com.cylavik.stickers/?l=fa"));
 }
;
 break; }
}
;
 };
// Checked independently of the "Comment" branch; only one tag can match, so at most one switch
// runs.
if ((_tag).equals("OtherApp")) {
switch (_position) {
case 0: {
try {
_intent.Initialize("android.intent.action.VIEW","iranapps://user/sampledev");
__c.StartActivity(ba,_intent.getObject());
 } 
       catch (Exception e20) {
			ba.setLastException(e20);
__c.StartActivity(ba,_pi.OpenBrowser("https://iranapps.ir/user/sampledev"));
 }
;
 break; }
case 1: {
try {
_intent.Initialize("android.intent.action.VIEW","myket://developer/com.cylavik.stickers");
__c.StartActivity(ba,_intent.getObject());
 } 
       catch (Exception e24) {
			ba.setLastException(e24);
__c.StartActivity(ba,_pi.OpenBrowser("https://myket.ir/developer/dev-00000/apps"));
 }
;
 break; }
case 2: {
try {
_intent.Initialize("android.intent.action.VIEW","bazaar://collection?slug=by_author&aid=sampledev");
__c.StartActivity(ba,_intent.getObject());
 } 
       catch (Exception e28) {
			ba.setLastException(e28);
__c.StartActivity(ba,_pi.OpenBrowser("https://cafebazaar.ir/developer/sampledev/?l=fa"));
 }
;
 break; }
}
;
 };
return "";
}
/**
 * Hides the non-cancelable wait dialog shown by the logout case, then hands the "logout" tag to
 * st's connection-error display.
 */
public String  _logout_onerrorresponse(ir.telvirix.volleyplus.JK_VolleyError _error,String _tag) throws Exception{
__c.ProgressDialogHide();
st._showconnectionerror(ba,"logout");
return "";
}
/**
 * Repeats the same db._logout request as the profile-setting logout case, but without showing the
 * wait dialog; the response handlers still call ProgressDialogHide.
 */
public String  _logout_onpositiveclick() throws Exception{
db._logout(ba);
return "";
}
/**
 * Any reply hides the progress dialog. The reply must be a JSON object, or NextObject throws. Only
 * a "message" of "Logged" clears the login flag and the stored credentials, shows the toast and
 * opens the login screen.
 */
public String  _logout_onresponse(String _response,String _tag) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _response_map = null;
__c.ProgressDialogHide();
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_response_map = new anywheresoftware.b4a.objects.collections.Map();
_parser.Initialize(_response);
_response_map = _parser.NextObject();
// A missing "message" key gives a string other than "Logged", so nothing is cleared.
if (BA.ObjectToString(_response_map.Get((Object)("message"))).equals("Logged")) {
// Once this flag is false, _menu_onprofileimageclick routes to login. The drawer itself is not
// rebuilt here, so its profile rows change only on the next _setupdrawer.
_preferences.SaveBoolean("T6W8F23",__c.False);
_preferences.SaveString("username","");
_preferences.SaveString("password","");
new com.valdesekamdem.library.mdtoast.MaterialToast().Initialize(ba,"با موفقیت خارج شدید !",com.valdesekamdem.library.mdtoast.MaterialToast.LENGTH_SHORT,(int) (1),_textfont.getObject());
__c.StartActivity(ba,_loginactivity.getObject());
 };
return "";
}
/**
 * Requires _setupdrawer to have filled _storenames and _imagelist. The name becomes the grid
 * view's event name, and _list_select compares its tag against "OtherApp" and "Comment".
 */
public String  _showstorechooser(String _name) throws Exception{
com.telvirix.appcompat.wrapper.AlertDialogWrapper _dialog = null;
anywheresoftware.b4a.objects.CSBuilder _sb = null;
_dialog = new com.telvirix.appcompat.wrapper.AlertDialogWrapper();
_gridview.Initialize(ba,_name);
// Three columns, matching the three stores, so all of them sit in one row.
_gridview.SetColumnCount((int) (3));
_adapter.Layouts();
// Names fill the first text slot, the second list is null, and the images come from the URL list;
// entries pair up by index.
_adapter.Initialize(ba,"layout_image_center",(java.util.List)(_storenames.getObject()),(java.util.List)(__c.Null),(java.util.List)(_imagelist.getObject())).ToGridView(_gridview.getObject());
_adapter.SetFont1(_textfont.getObject());
_sb = new anywheresoftware.b4a.objects.CSBuilder();
_sb.Initialize().Size(__c.DipToCurrent((int) (7))).Typeface(_textfont.getObject()).Append(BA.ObjectToCharSequence("مارکت مورد نظرتان را انتخاب کنید :")).Pop();
_dialog.Initialize(ba,"");
_dialog.setTitle(BA.ObjectToCharSequence(_sb.getObject()));
// The grid is the dialog's whole content, set with zero padding on all four sides.
_dialog.setView2(_gridview.getObject(),(int) (0),(int) (0),(int) (0),(int) (0));
_dialog.create();
_dialog.show();
return "";
}
/**
 * switchObjectToInt returns the index of _id in the list that follows, not the id itself. For
 * example id 14 sits at index 13 (favorites), and id 24 at index 23 (messages). Id 1, the category
 * header, is absent, so it matches no case.
 */
public String  _menu_onitemclick(long _id,int _position) throws Exception{
anywheresoftware.b4a.phone.Phone.Email _msgintent = null;
String _sharetext = "";
anywheresoftware.b4a.objects.IntentWrapper _shareintent = null;
switch (BA.switchObjectToInt(_id,(long) (0),(long) (2),(long) (3),(long) (4),(long) (5),(long) (6),(long) (7),(long) (8),(long) (9),(long) (10),(long) (11),(long) (12),(long) (13),(long) (14),(long) (15),(long) (16),(long) (17),(long) (18),(long) (19),(long) (20),(long) (21),(long) (22),(long) (23),(long) (24))) {
case 0: {
__c.StartActivity(ba,_mainactivity.getObject());
 break; }
case 1: {
// Each category case passes its choice to the sticker list only through the CatName and CatTitle
// preference keys, then starts that screen; no intent extras are set. For example, id 5 reaches
// index 4 and stores "nationality".
_preferences.SaveString("CatName","names");
_preferences.SaveString("CatTitle","نام ها");
__c.StartActivity(ba,_stickerlistactivity.getObject());
 break; }
case 2: {
_preferences.SaveString("CatName","different");
_preferences.SaveString("CatTitle","مختلف");
__c.StartActivity(ba,_stickerlistactivity.getObject());
 break; }
case 3: {
_preferences.SaveString("CatName","religious");
_preferences.SaveString("CatTitle","مذهبی");
__c.StartActivity(ba,_stickerlistactivity.getObject());
 break; }
case 4: {
_preferences.SaveString("CatName","nationality");
_preferences.SaveString("CatTitle","قومیتی ایرانی");
__c.StartActivity(ba,_stickerlistactivity.getObject());
 break; }
case 5: {
_preferences.SaveString("CatName","relation");
_preferences.SaveString("CatTitle","مناسبتی");
__c.StartActivity(ba,_stickerlistactivity.getObject());
 break; }
case 6: {
_preferences.SaveString("CatName","cartoon");
_preferences.SaveString("CatTitle","کارتونی");
__c.StartActivity(ba,_stickerlistactivity.getObject());
 break; }
case 7: {
_preferences.SaveString("CatName","text");
_preferences.SaveString("CatTitle","متن نوشته");
__c.StartActivity(ba,_stickerlistactivity.getObject());
 break; }
case 8: {
_preferences.SaveString("CatName","game");
_preferences.SaveString("CatTitle","گیم");
__c.StartActivity(ba,_stickerlistactivity.getObject());
 break; }
case 9: {
_preferences.SaveString("CatName","sports");
_preferences.SaveString("CatTitle","ورزشی");
__c.StartActivity(ba,_stickerlistactivity.getObject());
 break; }
case 10: {
_preferences.SaveString("CatName","animals");
_preferences.SaveString("CatTitle","حیوانات");
__c.StartActivity(ba,_stickerlistactivity.getObject());
 break; }
case 11: {
_preferences.SaveString("CatName","movies");
_preferences.SaveString("CatTitle","فیلم و سریال");
__c.StartActivity(ba,_stickerlistactivity.getObject());
 break; }
case 12: {
_preferences.SaveString("CatName","birth-month");
_preferences.SaveString("CatTitle","ماه تولد");
__c.StartActivity(ba,_stickerlistactivity.getObject());
 break; }
case 13: {
__c.StartActivity(ba,_favoriteactivity.getObject());
 break; }
case 14: {
__c.StartActivity(ba,_amozeshactivity.getObject());
 break; }
// Index 15 is id 16; the channel link is opened by st, not here.
case 15: {
st._opentelegramchannel(ba);
 break; }
// Id 17 opens the chooser in "OtherApp" mode, and id 18 (index 17) in "Comment" mode.
case 16: {
_showstorechooser("OtherApp");
 break; }
case 17: {
_showstorechooser("Comment");
 break; }
// Id 19 builds an email intent with a single recipient and no subject or body.
case 18: {
_msgintent = new anywheresoftware.b4a.phone.Phone.Email();
_msgintent.To.Add("developer@mail.example");
__c.StartActivity(ba,_msgintent.GetIntent());
 break; }
case 19: {
__c.StartActivity(ba,_aboutactivity.getObject());
 break; }
// Id 21 starts the sticker-create screen, and id 22 (index 21) the send-sticker screen.
case 20: {
__c.StartActivity(ba,_stickercreateactivity.getObject());
 break; }
case 21: {
__c.StartActivity(ba,_sendstickeractivity.getObject());
 break; }
case 22: {
// The message is plain text with CRLF line breaks: a greeting, then a label and a link for each of
// three stores.
_sharetext = "سلام ، خوبی ؟"+__c.CRLF+__c.CRLF+"برنامه استیکر تلگرام را دانلود کن:"+__c.CRLF+__c.CRLF+"کافه بازار :"+__c.CRLF+"https://cafebazaar.ir/app/com.cylavik.stickers/?l=fa"+__c.CRLF+__c.CRLF+"مایکت :"+__c.CRLF+"https://myket.ir/app/com.cylavik.stickers"+__c.CRLF+__c.CRLF+"ایران اپس :"+__c.CRLF+"https://iranapps.ir/app/com.cylavik.stickers";
_shareintent = new anywheresoftware.b4a.objects.IntentWrapper();
// A SEND intent with an empty URI and a text/plain type carries the message in EXTRA_TEXT.
// Wrapping it as a chooser makes Android list the apps that can share it, under the given title.
_shareintent.Initialize("android.intent.action.SEND","");
_shareintent.SetType("text/plain");
_shareintent.PutExtra("android.intent.extra.TEXT",_sharetext);
_shareintent.WrapAsIntentChooser("معرفی به دوستان");
__c.StartActivity(ba,_shareintent.getObject());
 break; }
case 23: {
__c.StartActivity(ba,_messagesactivity.getObject());
 break; }
}
;
return "";
}
/**
 * The id is ignored; only the login flag decides between the login and profile screens.
 */
public String  _menu_onprofileimageclick(long _id) throws Exception{
if (_preferences.GetBoolean("T6W8F23",__c.False)==__c.False) {
__c.StartActivity(ba,_loginactivity.getObject());
 }else {
__c.StartActivity(ba,_profileactivity.getObject());
 };
return "";
}
public String  _menu_onprofilesettingclick(long _id) throws Exception{
anywheresoftware.b4a.objects.CSBuilder _msg = null;
// The ids map to indexes 0 to 3 in listed order, so 101 registers, 102 logs in, 104 opens the
// profile and 105 logs out. Any other id does nothing.
switch (BA.switchObjectToInt(_id,(long) (101),(long) (102),(long) (104),(long) (105))) {
case 0: {
__c.StartActivity(ba,_registeractivity.getObject());
 break; }
case 1: {
__c.StartActivity(ba,_loginactivity.getObject());
 break; }
case 2: {
__c.StartActivity(ba,_profileactivity.getObject());
 break; }
case 3: {
 // log out: show a wait dialog until the server answers
_drawer.OpenDrawer();
_msg = new anywheresoftware.b4a.objects.CSBuilder();
_msg.Initialize().Typeface(_textfont.getObject()).Append(BA.ObjectToCharSequence("لطفا صبر کنید ...")).Pop();
// The wait dialog is not cancelable. It is hidden when the reply or the error arrives.
__c.ProgressDialogShow2(ba,BA.ObjectToCharSequence(_msg.getObject()),__c.False);
// The request goes out only after the dialog is showing. Its outcome arrives in _logout_onresponse
// or _logout_onerrorresponse, and both hide the dialog.
db._logout(ba);
 break; }
}
;
return "";
}
/**
 * Like _closedrawer, this is only valid after _initialize has built the drawer.
 */
public String  _opendrawer() throws Exception{
_drawer.OpenDrawer();
return "";
}
/**
 * Routes a named sub through this class. It records the sender in BA.senderHolder, then returns
 * SubNotFound for every name, so no call is resolved here.
 */
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
