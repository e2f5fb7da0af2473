/*
 * Builds and queues the app's HTTP calls to one server through a single shared Volley wrapper,
 * with one static method per server action. Each method re-initializes the shared wrapper under
 * its own name and forms the URL by joining the decrypted base address with a second decrypted
 * string. Most methods then attach a form map of parameters, usually including a token from
 * _gettoken, set whether the response may be cached, and hand the request to the queue. Every
 * method returns at once with an empty string, and no response is read here. _process_globals must
 * run first, because it creates the wrapper and cipher that the other methods use.
 */
package com.cylavik.stickers;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import ir.telvirix.crypt.ClassB4A;
import ir.telvirix.volleyplus.JK_MultiPartRequest;
import ir.telvirix.volleyplus.JK_Request;
import ir.telvirix.volleyplus.JK_VolleyPlus;

/**
 * Used as a code module: all behaviour is in static members, and the single instance in
 * mostCurrent exists only to reach the module reference fields below.
 */
public class db{

    /**
     * Shared by every request method and created in _process_globals; each call resets it with
     * Initialize before building its own request.
     */
    public static JK_VolleyPlus volley=null;
    /**
     * Cipher used only by _decrypturl; it is re-initialized with the same arguments before every
     * decryption.
     */
    public static ClassB4A crypt=null;
    /**
     * The module cannot be handed out as an object, so this always throws instead of returning
     * one.
     */
    public static Object getObject(){
        throw new RuntimeException("Code module does not support this method.");
    }
    /**
     * Static instance whose only use in this file is to reach the _st field from _gettoken.
     */
    private static db mostCurrent = new db();
    /**
     * Each of these fields is typed by another module of the app and starts null; of them, only
     * _st is read in this file.
     */
    public Common __c = null;
    public main _main = null;
    public category _category = null;
    public stickerlist _stickerlist = null;
    public profile _profile = null;
    public favorite _favorite = null;
    public search _search = null;
    public addstickers _addstickers = null;
    public st _st = null;
    public stickercreate _stickercreate = null;
    public about _about = null;
    public addstickers2 _addstickers2 = null;
    public amozesh _amozesh = null;
    public buystickerlist _buystickerlist = null;
    public comments _comments = null;
    public forgetpass _forgetpass = null;
    public login _login = null;
    public messagesbox _messagesbox = null;
    public notificationbox _notificationbox = null;
    public register _register = null;
    public sendsticker _sendsticker = null;
    public starter _starter = null;
    public stickercreateview _stickercreateview = null;
    public timewrong _timewrong = null;
    public transactions _transactions = null;
/**
 * Posts a rating and a comment for one sticker, together with the user's credentials and the
 * token, with caching off.
 */
public static String  _addcommentandrating(BA _ba,int _sticker_id,int _rate,String _comment,String _username,String _password) throws Exception{
JK_Request _postvalue = null;
// The context passed on is the process-level one when _ba has it, otherwise _ba itself; every
// method here makes the same choice.
volley.Initialize((_ba.processBA == null ? _ba : _ba.processBA),"AddCommentANDRating");
_postvalue = new JK_Request();
// The URL is the base from _getbaseurl followed directly by a second decrypted string, with no
// separator added here; this call decrypts twice, and _gettoken decrypts once more.
_postvalue = volley.StringRequest(volley.POST,_getbaseurl(_ba)+_decrypturl(_ba,""));
// createMap takes alternating keys and values, so this builds six pairs: username, password,
// token, sticker_id, rate and comment, with the int arguments boxed.
_postvalue.SetParams(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("username"),(Object)(_username),(Object)("password"),(Object)(_password),(Object)("token"),(Object)(_gettoken(_ba)),(Object)("sticker_id"),(Object)(_sticker_id),(Object)("rate"),(Object)(_rate),(Object)("comment"),(Object)(_comment)}));
_postvalue.SetShouldCache(anywheresoftware.b4a.keywords.Common.False);
// Queuing returns at once and the reply comes back later through the wrapper, so the empty string
// returned below carries no result.
volley.RequestQueue(_postvalue);
return "";
}
/**
 * Sends the mark number with the credentials and token; the map holds no sticker id, only the
 * mark.
 */
public static String  _addmarksticker(BA _ba,int _mark,String _username,String _password) throws Exception{
JK_Request _postvalue = null;
volley.Initialize((_ba.processBA == null ? _ba : _ba.processBA),"AddMarkSticker");
_postvalue = new JK_Request();
_postvalue = volley.StringRequest(volley.POST,_getbaseurl(_ba)+_decrypturl(_ba,""));
_postvalue.SetParams(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("username"),(Object)(_username),(Object)("password"),(Object)(_password),(Object)("token"),(Object)(_gettoken(_ba)),(Object)("mark"),(Object)(_mark)}));
_postvalue.SetShouldCache(anywheresoftware.b4a.keywords.Common.False);
volley.RequestQueue(_postvalue);
return "";
}
/**
 * Fetches the category list with the token as its only parameter and allows a cached response.
 */
public static String  _categorylist(BA _ba) throws Exception{
JK_Request _postvalue = null;
volley.Initialize((_ba.processBA == null ? _ba : _ba.processBA),"CategoryList");
_postvalue = new JK_Request();
_postvalue = volley.StringRequest(volley.POST,_getbaseurl(_ba)+_decrypturl(_ba,""));
_postvalue.SetParams(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("token"),(Object)(_gettoken(_ba))}));
_postvalue.SetShouldCache(anywheresoftware.b4a.keywords.Common.True);
// In Volley's retry terms this is a 15000 ms timeout, 0 retries and a backoff multiplier of 1, so
// a slow reply fails after one attempt instead of being resent; only this method and _getindex set
// it.
_postvalue.SetRetryPolicy((int) (15000),(int) (0),(float) (1));
// A tag lets queued requests be cancelled as a group; CategoryList, StickerList and GetIndex are
// the only tagged requests here.
_postvalue.SetTag("CategoryList");
volley.RequestQueue(_postvalue);
return "";
}
/**
 * Requests one page of stickers for a category. _offset is sent as a form field, while
 * _category_id is appended to the URL text as given, so for id "12" the URL ends in 12 with no
 * slash inserted by this code.
 */
public static String  _stickerlist(BA _ba,String _category_id,int _offset) throws Exception{
JK_Request _postvalue = null;
volley.Initialize((_ba.processBA == null ? _ba : _ba.processBA),"StickerList");
_postvalue = new JK_Request();
_postvalue = volley.StringRequest(volley.POST,_getbaseurl(_ba)+_decrypturl(_ba,"")+_category_id);
_postvalue.SetParams(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("token"),(Object)(_gettoken(_ba)),(Object)("offset"),(Object)(_offset)}));
_postvalue.SetShouldCache(anywheresoftware.b4a.keywords.Common.True);
_postvalue.SetTag("StickerList");
volley.RequestQueue(_postvalue);
return "";
}
/**
 * Sends the current credentials plus the new password; whether the change succeeds is decided by
 * the reply, which this code does not read.
 */
public static String  _changepass(BA _ba,String _username,String _password,String _newpassword) throws Exception{
JK_Request _postvalue = null;
volley.Initialize((_ba.processBA == null ? _ba : _ba.processBA),"ChangePass");
_postvalue = new JK_Request();
_postvalue = volley.StringRequest(volley.POST,_getbaseurl(_ba)+_decrypturl(_ba,""));
_postvalue.SetParams(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("username"),(Object)(_username),(Object)("password"),(Object)(_password),(Object)("token"),(Object)(_gettoken(_ba)),(Object)("newpassword"),(Object)(_newpassword)}));
_postvalue.SetShouldCache(anywheresoftware.b4a.keywords.Common.False);
volley.RequestQueue(_postvalue);
return "";
}
/**
 * One of three email-based recovery calls, with _confirmrecoverycode and _requestrecoverycode,
 * that send no username or password, only the email, the token and, here, the new password.
 */
public static String  _changepassonrecovery(BA _ba,String _email,String _newpass) throws Exception{
JK_Request _postvalue = null;
volley.Initialize((_ba.processBA == null ? _ba : _ba.processBA),"ChangePassOnRecovery");
_postvalue = new JK_Request();
_postvalue = volley.StringRequest(volley.POST,_getbaseurl(_ba)+_decrypturl(_ba,""));
_postvalue.SetParams(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("email"),(Object)(_email),(Object)("newpass"),(Object)(_newpass),(Object)("token"),(Object)(_gettoken(_ba))}));
_postvalue.SetShouldCache(anywheresoftware.b4a.keywords.Common.False);
volley.RequestQueue(_postvalue);
return "";
}
/**
 * Sends the email and the recovery code together with the token, with caching off.
 */
public static String  _confirmrecoverycode(BA _ba,String _email,String _code) throws Exception{
JK_Request _postvalue = null;
volley.Initialize((_ba.processBA == null ? _ba : _ba.processBA),"ConfirmRecoveryCode");
_postvalue = new JK_Request();
_postvalue = volley.StringRequest(volley.POST,_getbaseurl(_ba)+_decrypturl(_ba,""));
_postvalue.SetParams(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("email"),(Object)(_email),(Object)("code"),(Object)(_code),(Object)("token"),(Object)(_gettoken(_ba))}));
_postvalue.SetShouldCache(anywheresoftware.b4a.keywords.Common.False);
volley.RequestQueue(_postvalue);
return "";
}
/**
 * Returns the decrypted text of _encrypttext. All URLs and the key given to the token wrapper pass
 * through here, so each request runs several Initialize and decrypt steps.
 */
public static String  _decrypturl(BA _ba,String _encrypttext) throws Exception{
// The cipher is keyed with the app's signatures
crypt.Initialize("",192,crypt.getSignatures((_ba.processBA != null ? _ba.processBA : _ba)));
return crypt.decrypt(_encrypttext);
}
/**
 * Sends only the credentials and the token, with no mark value, unlike _delmarksticker.
 */
public static String  _delallmarksticker(BA _ba,String _username,String _password) throws Exception{
JK_Request _postvalue = null;
volley.Initialize((_ba.processBA == null ? _ba : _ba.processBA),"DelALLMarkSticker");
_postvalue = new JK_Request();
_postvalue = volley.StringRequest(volley.POST,_getbaseurl(_ba)+_decrypturl(_ba,""));
_postvalue.SetParams(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("username"),(Object)(_username),(Object)("password"),(Object)(_password),(Object)("token"),(Object)(_gettoken(_ba))}));
_postvalue.SetShouldCache(anywheresoftware.b4a.keywords.Common.False);
volley.RequestQueue(_postvalue);
return "";
}
/**
 * Sends the credentials and token under its own name; the local avatar.png written by _getavatar
 * is not touched here.
 */
public static String  _deleteavatar(BA _ba,String _username,String _password) throws Exception{
JK_Request _postvalue = null;
volley.Initialize((_ba.processBA == null ? _ba : _ba.processBA),"DeleteAvatar");
_postvalue = new JK_Request();
_postvalue = volley.StringRequest(volley.POST,_getbaseurl(_ba)+_decrypturl(_ba,""));
_postvalue.SetParams(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("username"),(Object)(_username),(Object)("password"),(Object)(_password),(Object)("token"),(Object)(_gettoken(_ba))}));
_postvalue.SetShouldCache(anywheresoftware.b4a.keywords.Common.False);
volley.RequestQueue(_postvalue);
return "";
}
/**
 * Sends the same fields as _addmarksticker, the credentials, token and mark, under its own name
 * and URL.
 */
public static String  _delmarksticker(BA _ba,int _mark,String _username,String _password) throws Exception{
JK_Request _postvalue = null;
volley.Initialize((_ba.processBA == null ? _ba : _ba.processBA),"DelMarkSticker");
_postvalue = new JK_Request();
_postvalue = volley.StringRequest(volley.POST,_getbaseurl(_ba)+_decrypturl(_ba,""));
_postvalue.SetParams(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("username"),(Object)(_username),(Object)("password"),(Object)(_password),(Object)("token"),(Object)(_gettoken(_ba)),(Object)("mark"),(Object)(_mark)}));
_postvalue.SetShouldCache(anywheresoftware.b4a.keywords.Common.False);
volley.RequestQueue(_postvalue);
return "";
}
/**
 * Pages through comments by offset; unlike _addcommentandrating, sticker_id is taken as a String
 * here, and cached replies are allowed.
 */
public static String  _getallcomments(BA _ba,String _sticker_id,int _offset) throws Exception{
JK_Request _postvalue = null;
volley.Initialize((_ba.processBA == null ? _ba : _ba.processBA),"GetAllComments");
_postvalue = new JK_Request();
_postvalue = volley.StringRequest(volley.POST,_getbaseurl(_ba)+_decrypturl(_ba,""));
_postvalue.SetParams(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("token"),(Object)(_gettoken(_ba)),(Object)("sticker_id"),(Object)(_sticker_id),(Object)("offset"),(Object)(_offset)}));
_postvalue.SetShouldCache(anywheresoftware.b4a.keywords.Common.True);
volley.RequestQueue(_postvalue);
return "";
}
/**
 * Sends only the token, with caching off, unlike the other token-only calls _categorylist,
 * _getcategories and _getindex.
 */
public static String  _getallstickercreate(BA _ba) throws Exception{
JK_Request _postvalue = null;
volley.Initialize((_ba.processBA == null ? _ba : _ba.processBA),"GetAllStickerCreate");
_postvalue = new JK_Request();
_postvalue = volley.StringRequest(volley.POST,_getbaseurl(_ba)+_decrypturl(_ba,""));
_postvalue.SetParams(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("token"),(Object)(_gettoken(_ba))}));
_postvalue.SetShouldCache(anywheresoftware.b4a.keywords.Common.False);
volley.RequestQueue(_postvalue);
return "";
}
/**
 * Same as _getallstickercreate, plus a cat_id field.
 */
public static String  _getallstickercreateid(BA _ba,int _cat_id) throws Exception{
JK_Request _postvalue = null;
volley.Initialize((_ba.processBA == null ? _ba : _ba.processBA),"GetAllStickerCreateID");
_postvalue = new JK_Request();
_postvalue = volley.StringRequest(volley.POST,_getbaseurl(_ba)+_decrypturl(_ba,""));
_postvalue.SetParams(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("token"),(Object)(_gettoken(_ba)),(Object)("cat_id"),(Object)(_cat_id)}));
_postvalue.SetShouldCache(anywheresoftware.b4a.keywords.Common.False);
volley.RequestQueue(_postvalue);
return "";
}
/**
 * Sends the credentials and token, with caching off.
 */
public static String  _getallstickerrequested(BA _ba,String _username,String _password) throws Exception{
JK_Request _postvalue = null;
volley.Initialize((_ba.processBA == null ? _ba : _ba.processBA),"GetAllStickerRequested");
_postvalue = new JK_Request();
_postvalue = volley.StringRequest(volley.POST,_getbaseurl(_ba)+_decrypturl(_ba,""));
_postvalue.SetParams(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("username"),(Object)(_username),(Object)("password"),(Object)(_password),(Object)("token"),(Object)(_gettoken(_ba))}));
_postvalue.SetShouldCache(anywheresoftware.b4a.keywords.Common.False);
volley.RequestQueue(_postvalue);
return "";
}
/**
 * Returns a fixed relative path without any network call; it ends in a slash, so a file name can
 * be appended directly.
 */
public static String  _getassetspath(BA _ba) throws Exception{
return "system/templates/default/Assets/";
}
/**
 * Downloads from the base URL plus _path into avatar.png in the app's internal folder, so every
 * call targets the same local file; _path is appended without a separator.
 */
public static String  _getavatar(BA _ba,String _path) throws Exception{
JK_Request _postvalue = null;
volley.Initialize((_ba.processBA == null ? _ba : _ba.processBA),"GetAvatar");
_postvalue = new JK_Request();
// DownloadRequest takes a source URL and a destination path instead of a method and a form map, so
// no token or credentials are sent.
_postvalue = volley.DownloadRequest(_getbaseurl(_ba)+_path,anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"avatar.png"));
_postvalue.SetShouldCache(anywheresoftware.b4a.keywords.Common.False);
volley.RequestQueue(_postvalue);
return "";
}
/**
 * Every request URL starts with this value, followed by a second decrypted string or, for
 * _getavatar, the caller's path.
 */
public static String  _getbaseurl(BA _ba) throws Exception{
return _decrypturl(_ba,"");
}
/**
 * Token-only fetch with caching on, like _categorylist but without the retry policy or the tag.
 */
public static String  _getcategories(BA _ba) throws Exception{
JK_Request _postvalue = null;
volley.Initialize((_ba.processBA == null ? _ba : _ba.processBA),"GetCategorys");
_postvalue = new JK_Request();
_postvalue = volley.StringRequest(volley.POST,_getbaseurl(_ba)+_decrypturl(_ba,""));
_postvalue.SetParams(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("token"),(Object)(_gettoken(_ba))}));
_postvalue.SetShouldCache(anywheresoftware.b4a.keywords.Common.True);
volley.RequestQueue(_postvalue);
return "";
}
/**
 * Uses the same settings as _categorylist: caching on, a 15 second timeout with no retries, and a
 * tag.
 */
public static String  _getindex(BA _ba) throws Exception{
JK_Request _postvalue = null;
volley.Initialize((_ba.processBA == null ? _ba : _ba.processBA),"GetIndex");
_postvalue = new JK_Request();
_postvalue = volley.StringRequest(volley.POST,_getbaseurl(_ba)+_decrypturl(_ba,""));
_postvalue.SetParams(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("token"),(Object)(_gettoken(_ba))}));
_postvalue.SetShouldCache(anywheresoftware.b4a.keywords.Common.True);
_postvalue.SetRetryPolicy((int) (15000),(int) (0),(float) (1));
_postvalue.SetTag("GetIndex");
volley.RequestQueue(_postvalue);
return "";
}
/**
 * Sends the credentials and token, with caching off.
 */
public static String  _getprofileme(BA _ba,String _username,String _password) throws Exception{
JK_Request _postvalue = null;
volley.Initialize((_ba.processBA == null ? _ba : _ba.processBA),"GetProfileMe");
_postvalue = new JK_Request();
_postvalue = volley.StringRequest(volley.POST,_getbaseurl(_ba)+_decrypturl(_ba,""));
_postvalue.SetParams(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("username"),(Object)(_username),(Object)("password"),(Object)(_password),(Object)("token"),(Object)(_gettoken(_ba))}));
_postvalue.SetShouldCache(anywheresoftware.b4a.keywords.Common.False);
volley.RequestQueue(_postvalue);
return "";
}
/**
 * Sends the credentials and token, with caching off.
 */
public static String  _gettransactionslist(BA _ba,String _username,String _password) throws Exception{
JK_Request _postvalue = null;
volley.Initialize((_ba.processBA == null ? _ba : _ba.processBA),"GetTransactionsList");
_postvalue = new JK_Request();
_postvalue = volley.StringRequest(volley.POST,_getbaseurl(_ba)+_decrypturl(_ba,""));
_postvalue.SetParams(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("username"),(Object)(_username),(Object)("password"),(Object)(_password),(Object)("token"),(Object)(_gettoken(_ba))}));
_postvalue.SetShouldCache(anywheresoftware.b4a.keywords.Common.False);
volley.RequestQueue(_postvalue);
return "";
}
/**
 * Builds the token sent by every request method except _logout and _getavatar. The value is
 * computed fresh on each call: the date text goes through _st._convertdate, and the result is
 * encrypted by a wrapper keyed from _decrypturl.
 */
public static String  _gettoken(BA _ba) throws Exception{
ir.telvirix.encryption.Wrapper _wr = null;
String _converter = "";
// The token is today's date, converted and then encrypted
_wr = new ir.telvirix.encryption.Wrapper();
// The wrapper is created and keyed again on every call, so no wrapper state is kept between
// tokens.
_wr.Initialize((_ba.processBA == null ? _ba : _ba.processBA),_decrypturl(_ba,""));
// DateTime.DateFormat is global in B4A, so setting it here also changes how any later
// DateTime.Date call in the app formats dates, until something sets it again.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
// With this pattern the text is ten characters long: four for the year, two each for the month and
// day, and two hyphens. It follows the device clock, so the token input changes only when the date
// changes.
_converter = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
return _wr.encrypt(mostCurrent._st._convertdate(_ba,_converter));
}
/**
 * Must run before any other method here that uses the shared fields; until it runs, volley and
 * crypt are null, and each request method would throw a NullPointerException at volley.Initialize.
 */
public static String  _process_globals() throws Exception{
volley = new JK_VolleyPlus();
crypt = new ClassB4A();
return "";
}
/**
 * The only GET here, and no parameter map or token is attached.
 */
public static String  _logout(BA _ba) throws Exception{
JK_Request _postvalue = null;
volley.Initialize((_ba.processBA == null ? _ba : _ba.processBA),"Logout");
_postvalue = new JK_Request();
_postvalue = volley.StringRequest(volley.GET,_getbaseurl(_ba)+_decrypturl(_ba,""));
_postvalue.SetShouldCache(anywheresoftware.b4a.keywords.Common.False);
volley.RequestQueue(_postvalue);
return "";
}
/**
 * Sends the username, password and token; the reply arrives later through the wrapper initialized
 * under LoginUser.
 */
public static String  _loginuser(BA _ba,String _username,String _password) throws Exception{
JK_Request _postvalue = null;
volley.Initialize((_ba.processBA == null ? _ba : _ba.processBA),"LoginUser");
_postvalue = new JK_Request();
_postvalue = volley.StringRequest(volley.POST,_getbaseurl(_ba)+_decrypturl(_ba,""));
_postvalue.SetParams(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("username"),(Object)(_username),(Object)("password"),(Object)(_password),(Object)("token"),(Object)(_gettoken(_ba))}));
_postvalue.SetShouldCache(anywheresoftware.b4a.keywords.Common.False);
volley.RequestQueue(_postvalue);
return "";
}
/**
 * Sends only the credentials and token, with no mark value, unlike _addmarksticker.
 */
public static String  _marksticker(BA _ba,String _username,String _password) throws Exception{
JK_Request _postvalue = null;
volley.Initialize((_ba.processBA == null ? _ba : _ba.processBA),"MarkSticker");
_postvalue = new JK_Request();
_postvalue = volley.StringRequest(volley.POST,_getbaseurl(_ba)+_decrypturl(_ba,""));
_postvalue.SetParams(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("username"),(Object)(_username),(Object)("password"),(Object)(_password),(Object)("token"),(Object)(_gettoken(_ba))}));
_postvalue.SetShouldCache(anywheresoftware.b4a.keywords.Common.False);
volley.RequestQueue(_postvalue);
return "";
}
/**
 * Sends the amount as text, together with the credentials and token.
 */
public static String  _paymentrequest(BA _ba,String _amount,String _username,String _password) throws Exception{
JK_Request _postvalue = null;
volley.Initialize((_ba.processBA == null ? _ba : _ba.processBA),"PaymentRequest");
_postvalue = new JK_Request();
_postvalue = volley.StringRequest(volley.POST,_getbaseurl(_ba)+_decrypturl(_ba,""));
_postvalue.SetParams(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("username"),(Object)(_username),(Object)("password"),(Object)(_password),(Object)("token"),(Object)(_gettoken(_ba)),(Object)("amount"),(Object)(_amount)}));
_postvalue.SetShouldCache(anywheresoftware.b4a.keywords.Common.False);
volley.RequestQueue(_postvalue);
return "";
}
/**
 * Sends the transaction value, together with the credentials and token.
 */
public static String  _paymentverify(BA _ba,String _transaction,String _username,String _password) throws Exception{
JK_Request _postvalue = null;
volley.Initialize((_ba.processBA == null ? _ba : _ba.processBA),"PaymentVerify");
_postvalue = new JK_Request();
_postvalue = volley.StringRequest(volley.POST,_getbaseurl(_ba)+_decrypturl(_ba,""));
_postvalue.SetParams(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("username"),(Object)(_username),(Object)("password"),(Object)(_password),(Object)("token"),(Object)(_gettoken(_ba)),(Object)("transaction"),(Object)(_transaction)}));
_postvalue.SetShouldCache(anywheresoftware.b4a.keywords.Common.False);
volley.RequestQueue(_postvalue);
return "";
}
/**
 * Sends seven fields; password and password_confirmation are both forwarded as given, and this
 * code does not compare them.
 */
public static String  _registeruser(BA _ba,String _name,String _username,String _password,String _password_confirmation,String _email,String _mobile) throws Exception{
JK_Request _postvalue = null;
// The name given to the wrapper is Registeration, which differs from the method's name.
volley.Initialize((_ba.processBA == null ? _ba : _ba.processBA),"Registeration");
_postvalue = new JK_Request();
_postvalue = volley.StringRequest(volley.POST,_getbaseurl(_ba)+_decrypturl(_ba,""));
_postvalue.SetParams(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("username"),(Object)(_username),(Object)("password"),(Object)(_password),(Object)("token"),(Object)(_gettoken(_ba)),(Object)("password_confirmation"),(Object)(_password_confirmation),(Object)("name"),(Object)(_name),(Object)("email"),(Object)(_email),(Object)("mobile"),(Object)(_mobile)}));
_postvalue.SetShouldCache(anywheresoftware.b4a.keywords.Common.False);
volley.RequestQueue(_postvalue);
return "";
}
/**
 * Sends report_id and sticker_id as ints, together with the credentials and token.
 */
public static String  _reportsticker(BA _ba,int _sticker_id,int _report_id,String _username,String _password) throws Exception{
JK_Request _postvalue = null;
volley.Initialize((_ba.processBA == null ? _ba : _ba.processBA),"ReportSticker");
_postvalue = new JK_Request();
_postvalue = volley.StringRequest(volley.POST,_getbaseurl(_ba)+_decrypturl(_ba,""));
_postvalue.SetParams(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("username"),(Object)(_username),(Object)("password"),(Object)(_password),(Object)("token"),(Object)(_gettoken(_ba)),(Object)("report_id"),(Object)(_report_id),(Object)("sticker_id"),(Object)(_sticker_id)}));
_postvalue.SetShouldCache(anywheresoftware.b4a.keywords.Common.False);
volley.RequestQueue(_postvalue);
return "";
}
/**
 * Sends only the email and the token.
 */
public static String  _requestrecoverycode(BA _ba,String _email) throws Exception{
JK_Request _postvalue = null;
volley.Initialize((_ba.processBA == null ? _ba : _ba.processBA),"RequestRecoveryCode");
_postvalue = new JK_Request();
_postvalue = volley.StringRequest(volley.POST,_getbaseurl(_ba)+_decrypturl(_ba,""));
_postvalue.SetParams(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("email"),(Object)(_email),(Object)("token"),(Object)(_gettoken(_ba))}));
_postvalue.SetShouldCache(anywheresoftware.b4a.keywords.Common.False);
volley.RequestQueue(_postvalue);
return "";
}
/**
 * Searches by title with a paging offset, and cached replies are allowed.
 */
public static String  _searchstickers(BA _ba,String _title,int _offset) throws Exception{
JK_Request _postvalue = null;
volley.Initialize((_ba.processBA == null ? _ba : _ba.processBA),"SearchStickers");
_postvalue = new JK_Request();
_postvalue = volley.StringRequest(volley.POST,_getbaseurl(_ba)+_decrypturl(_ba,""));
_postvalue.SetParams(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("title"),(Object)(_title),(Object)("token"),(Object)(_gettoken(_ba)),(Object)("offset"),(Object)(_offset)}));
_postvalue.SetShouldCache(anywheresoftware.b4a.keywords.Common.True);
volley.RequestQueue(_postvalue);
return "";
}
/**
 * Sends a name and a category id, together with the credentials and token.
 */
public static String  _sendstickercreate(BA _ba,String _name,int _cat_id,String _username,String _password) throws Exception{
JK_Request _postvalue = null;
volley.Initialize((_ba.processBA == null ? _ba : _ba.processBA),"SendStickerCreate");
_postvalue = new JK_Request();
_postvalue = volley.StringRequest(volley.POST,_getbaseurl(_ba)+_decrypturl(_ba,""));
_postvalue.SetParams(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("username"),(Object)(_username),(Object)("password"),(Object)(_password),(Object)("token"),(Object)(_gettoken(_ba)),(Object)("name"),(Object)(_name),(Object)("cat_id"),(Object)(_cat_id)}));
_postvalue.SetShouldCache(anywheresoftware.b4a.keywords.Common.False);
volley.RequestQueue(_postvalue);
return "";
}
/**
 * Sends the sticker name, its URL and a category id, together with the credentials and token; the
 * name given to the wrapper is SendStickerUs.
 */
public static String  _sendstickerurl(BA _ba,String _sticker_name,String _sticker_url,int _cat_id,String _username,String _password) throws Exception{
JK_Request _postvalue = null;
volley.Initialize((_ba.processBA == null ? _ba : _ba.processBA),"SendStickerUs");
_postvalue = new JK_Request();
_postvalue = volley.StringRequest(volley.POST,_getbaseurl(_ba)+_decrypturl(_ba,""));
_postvalue.SetParams(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("username"),(Object)(_username),(Object)("password"),(Object)(_password),(Object)("token"),(Object)(_gettoken(_ba)),(Object)("sticker_name"),(Object)(_sticker_name),(Object)("sticker_url"),(Object)(_sticker_url),(Object)("cat_id"),(Object)(_cat_id)}));
_postvalue.SetShouldCache(anywheresoftware.b4a.keywords.Common.False);
volley.RequestQueue(_postvalue);
return "";
}
/**
 * Uploads the file at _path as the multipart part "avatar", with username, password and token as
 * text parts; no caching setting is made on this request.
 */
public static String  _setavatar(BA _ba,String _username,String _password,String _path) throws Exception{
JK_MultiPartRequest _postvalue = null;
volley.Initialize((_ba.processBA == null ? _ba : _ba.processBA),"SetAvatar");
_postvalue = new JK_MultiPartRequest();
_postvalue = volley.MultiPartRequest(volley.POST,_getbaseurl(_ba)+_decrypturl(_ba,""));
_postvalue.AddFile("avatar",_path);
_postvalue.AddStringParam("username",_username);
_postvalue.AddStringParam("password",_password);
_postvalue.AddStringParam("token",_gettoken(_ba));
// RequestQueue takes a JK_Request, so the underlying Volley request of the multipart wrapper is
// rewrapped as a JK_Request before it is queued.
volley.RequestQueue((JK_Request)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new JK_Request(), (com.android.volley.Request)(_postvalue.getObject()))));
return "";
}
/**
 * Posts to the base URL plus a decrypted path plus _link, sending the credentials and token, with
 * caching allowed.
 */
public static String  _stickerdata(BA _ba,String _link,String _username,String _password) throws Exception{
JK_Request _postvalue = null;
volley.Initialize((_ba.processBA == null ? _ba : _ba.processBA),"StickerData");
_postvalue = new JK_Request();
_postvalue = volley.StringRequest(volley.POST,_getbaseurl(_ba)+_decrypturl(_ba,"")+_link);
_postvalue.SetParams(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("username"),(Object)(_username),(Object)("password"),(Object)(_password),(Object)("token"),(Object)(_gettoken(_ba))}));
_postvalue.SetShouldCache(anywheresoftware.b4a.keywords.Common.True);
volley.RequestQueue(_postvalue);
return "";
}
/**
 * Sends the credentials, the token and the new name, with caching off.
 */
public static String  _updatename(BA _ba,String _username,String _password,String _name) throws Exception{
JK_Request _postvalue = null;
volley.Initialize((_ba.processBA == null ? _ba : _ba.processBA),"UpdateName");
_postvalue = new JK_Request();
_postvalue = volley.StringRequest(volley.POST,_getbaseurl(_ba)+_decrypturl(_ba,""));
_postvalue.SetParams(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("username"),(Object)(_username),(Object)("password"),(Object)(_password),(Object)("token"),(Object)(_gettoken(_ba)),(Object)("name"),(Object)(_name)}));
_postvalue.SetShouldCache(anywheresoftware.b4a.keywords.Common.False);
volley.RequestQueue(_postvalue);
return "";
}
}
