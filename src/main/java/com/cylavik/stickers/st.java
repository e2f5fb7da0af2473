/*
 * Static helpers shared by the app's screens: bitmap and drawable conversion, clipboard, opening
 * and sharing links, input text normalisation, view and list styling, a connection-error retry
 * dialog and an error toast. Nothing here keeps state between calls. _prepareinput is the common
 * normaliser: register uses it before validating and sending input, and _convertdate simply
 * delegates to it. _showconnectionerror takes the caller's event name, so the retry button reaches
 * a sub in the calling screen.
 */
package com.cylavik.stickers;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.object.XmlLayoutBuilder;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.phone.Phone;

import com.github.javiersantos.materialstyleddialogs.MaterialStyledD;
import com.valdesekamdem.library.mdtoast.MaterialToast;

public class st{

    public static Object getObject(){
        // A code module has no class object to hand out.
        throw new RuntimeException("Code module does not support this method.");
    }
public static BitmapDrawable  _bitmaptodrawable(BA _ba,CanvasWrapper.BitmapWrapper _bmp) throws Exception{
BitmapDrawable _bd = new BitmapDrawable();
// Wraps the bitmap with the context's resources, so the drawable takes the display density from
// them.
_bd.setObject(new android.graphics.drawable.BitmapDrawable(_ba.context.getResources(),_bmp.getObject()));
return _bd;
}
public static String  _convertdate(BA _ba,String _date) throws Exception{
// the token carries the date in ASCII digits, whatever digits the device's locale writes
return _prepareinput(_ba,_date);
}
public static String  _copylink(BA _ba,String _link) throws Exception{
android.content.ClipboardManager _cm = (android.content.ClipboardManager) _ba.context.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
// Replaces the current clipboard content with a plain-text clip labelled "link".
_cm.setPrimaryClip(android.content.ClipData.newPlainText("link",_link));
return "";
}
public static boolean  _isvalidstickerurl(BA _ba,String _url) throws Exception{
// a Telegram sticker set link: http(s)://t.me/addstickers/<name> or telegram.me
return Common.Regex.IsMatch("(?i)https?://(t|telegram)\\.me/addstickers/\\w+",_url);
}
public static String  _openlink(BA _ba,String _url) throws Exception{
Common.StartActivity(_ba,Phone.PhoneIntents.OpenBrowser(_url));
return "";
}
public static String  _opentelegramchannel(BA _ba) throws Exception{
IntentWrapper _intent = new IntentWrapper();
_intent.Initialize("android.intent.action.VIEW","tg://resolve?domain=YOUR_TELEGRAM_CHANNEL");
Common.StartActivity(_ba,_intent.getObject());
return "";
}
public static CanvasWrapper.BitmapWrapper  _prepareavatar(BA _ba,CanvasWrapper.BitmapWrapper _bmp) throws Exception{
// crops the avatar to a circle
android.graphics.Bitmap _src = _bmp.getObject();
// The output is a square whose side is the shorter edge. A 200x100 bitmap gives 100, and
// drawBitmap then offsets it by (100-200)/2 = -50 on x, so the middle of the image is kept.
int _size = Math.min(_src.getWidth(),_src.getHeight());
android.graphics.Bitmap _out = android.graphics.Bitmap.createBitmap(_size,_size,android.graphics.Bitmap.Config.ARGB_8888);
android.graphics.Canvas _cv = new android.graphics.Canvas(_out);
android.graphics.Paint _paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
_cv.drawCircle(_size/2f,_size/2f,_size/2f,_paint);
// SRC_IN keeps the source pixels only where the circle was drawn, which gives the circular crop.
_paint.setXfermode(new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN));
_cv.drawBitmap(_src,(_size-_src.getWidth())/2f,(_size-_src.getHeight())/2f,_paint);
CanvasWrapper.BitmapWrapper _res = new CanvasWrapper.BitmapWrapper();
_res.setObject(_out);
return _res;
}
public static String  _prepareinput(BA _ba,String _text) throws Exception{
// trims and turns Persian and Arabic digits into ASCII ones
StringBuilder _sb = new StringBuilder(_text.trim());
for (int _i = 0; _i < _sb.length(); _i++) {
char _c = _sb.charAt(_i);
// Each digit is shifted by its range base: "۰۹۱۲" in Persian digits becomes "0912", and
// Arabic-Indic digits map the same way.
if (_c >= '\u06f0' && _c <= '\u06f9') _sb.setCharAt(_i,(char) ('0' + _c - '\u06f0'));
else if (_c >= '\u0660' && _c <= '\u0669') _sb.setCharAt(_i,(char) ('0' + _c - '\u0660'));
}
return _sb.toString();
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _setcornerradii(BA _ba,ConcreteViewWrapper _view,float _tl1,float _tl2,float _tr1,float _tr2,float _br1,float _br2,float _bl1,float _bl2) throws Exception{
// the view's background is the GradientDrawable of a ColorDrawable.Initialize2
((android.graphics.drawable.GradientDrawable) _view.getObject().getBackground()).setCornerRadii(new float[]{_tl1,_tl2,_tr1,_tr2,_br1,_br2,_bl1,_bl2});
return "";
}
public static String  _setdialogstyle(BA _ba,ListViewWrapper _list,int _color,int _height) throws Exception{
// Sets the divider colour and gives it a height of _height pixels.
_list.getObject().setDivider(new android.graphics.drawable.ColorDrawable(_color));
_list.getObject().setDividerHeight(_height);
return "";
}
public static String  _sharelink(BA _ba,String _link) throws Exception{
IntentWrapper _share = new IntentWrapper();
// A plain-text share of the link, shown in a chooser with a title.
_share.Initialize("android.intent.action.SEND","");
_share.SetType("text/plain");
_share.PutExtra("android.intent.extra.TEXT",_link);
_share.WrapAsIntentChooser("اشتراک گذاری");
Common.StartActivity(_ba,_share.getObject());
return "";
}
public static String  _showconnectionerror(BA _ba,String _eventname) throws Exception{
// the positive button raises <eventname>_onpositiveclick, where each caller sends its request again
MaterialStyledD _dialog = new MaterialStyledD();
TypefaceWrapper _font = new TypefaceWrapper();
_font.setObject(TypefaceWrapper.LoadFromAssets("fonts/yekta_light.ttf"));
// The caller's event name goes to the dialog, so its button clicks raise subs in the calling
// module.
_dialog.Initialize(_ba,_eventname,_dialog.Theme_LIGHT);
_dialog.SetTitle(BA.ObjectToCharSequence("خطا در اتصال"),Colors.Yellow,_font.getObject(),Gravity.RIGHT);
_dialog.SetDescription(BA.ObjectToCharSequence("ارتباط با سرور برقرار نشد . لطفا اتصال اینترنت خود را بررسی کنید ."),Colors.DarkGray,_font.getObject(),Gravity.RIGHT);
_dialog.SetPositiveText(BA.ObjectToCharSequence("تلاش مجدد"));
_dialog.SetNegativeText(BA.ObjectToCharSequence("انصراف"));
_dialog.SetStyle(_dialog.HEADER_WITH_TITLE);
_dialog.SetHeaderDrawable(new XmlLayoutBuilder().GetDrawable("header2"));
_dialog.WithOverlay(true,Colors.RGB(123,123,123));
_dialog.SetButtonsTypeface(_font.getObject(),Colors.DarkGray);
// The user can dismiss the dialog without choosing either button.
_dialog.SetCancelable(true);
_dialog.Show();
return "";
}
public static String  _showerrormessage(BA _ba) throws Exception{
TypefaceWrapper _font = new TypefaceWrapper();
_font.setObject(TypefaceWrapper.LoadFromAssets("fonts/yekta_light.ttf"));
new MaterialToast().Initialize(_ba,"مرورگر و یا تلگرام روی دستگاه شما نصب نیست",MaterialToast.LENGTH_LONG,3,_font.getObject());
return "";
}
}
