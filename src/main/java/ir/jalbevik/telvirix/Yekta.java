/*
 * Collects about-page settings from a B4A module into one AboutBuilder and then shows the result
 * on the calling activity. Initialize has to run first, because it stores the BA and creates the
 * builder that every other member dereferences; any call before it throws NullPointerException.
 * The usual order is Initialize, optionally SetTheme, then any number of add and set calls, then
 * build. Listeners created for event-based entries call back into the B4A module through the
 * stored BA, so that module must define subs named from the EventName plus a fixed lowercase
 * suffix.
 */
package ir.jalbevik.telvirix;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

import com.vansuita.materialabout.R;
import com.vansuita.materialabout.builder.AboutBuilder;
import com.vansuita.materialabout.views.AboutView;

/**
 * Exposes AboutBuilder to B4A as JK_JalbeVik. Most members forward one call to the
 * builder. The EventName overloads wrap a B4A event in a click listener.
 */
@BA.Author("Sample Author")
@BA.ActivityObject
@BA.ShortName("JK_JalbeVik")
@BA.Version(1)
public class Yekta {
    /**
     * Style resource ids from the about library's R class, meant to be passed to SetTheme.
     */
    public static int ThemeDark = R.style.AppThemeDark;
    public static int ThemeLight = R.style.AppThemeLight;
    public static int ThemeCustom = R.style.AppThemeCustom;

    /**
     * The BA given to Initialize. Its activity hosts the builder and the final view, and its
     * subExists and raiseEventFromDifferentThread route clicks back to B4A subs.
     */
    private BA mBa;
    /**
     * The one builder that gathers every add and set call for this object. Initialize creates it,
     * and build and every getter read it.
     */
    private AboutBuilder builder;
    /**
     * Holds only the most recently created event listener. Each EventName method hands the new
     * listener object to the builder before the next call overwrites this field, so earlier
     * entries keep their own listener. Nothing else reads the field.
     */
    private View.OnClickListener listener;

    /**
     * Must be the first call. Calling it again creates a fresh builder from ba.activity, and
     * everything added to the previous builder is no longer reachable from this object.
     */
    public void Initialize(BA ba) {
        mBa = ba;
        builder = new AboutBuilder(mBa.activity);
    }

    //Build.
    public void build() {
        // Only build reads the builder to produce a view, so all add and set calls meant to appear
        // belong before this call.
        AboutView view = builder.build();
        // With MATCH_PARENT width and height the about view fills the
        // activity from its top-left corner. addContentView adds it over whatever content the
        // activity already has, and every call adds one more view.
        mBa.activity.addContentView(view, new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Event variant with a Bitmap icon. With EventName "about", a tap calls the B4A sub
     * about_onactionclick. addAction5 raises the same sub name, so two actions sharing an
     * EventName reach one handler that cannot tell them apart. Give each action its own EventName.
     */
    public void addAction1(final String EventName, Bitmap icon, String text) {
        // Each call builds a new listener that captures its own final EventName, so every action
        // keeps the name it was added with.
        listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sub is looked up at click time, not when the action is added, so a missing
                // sub only shows up when the user taps.
                if (mBa.subExists(EventName + "_onactionclick")) {
                    BA.Log("lib:Raising.. " + EventName + "_onactionclick()");
                    // The sender is this, which here is the anonymous listener and not the Yekta
                    // object. params is null, so the handler sub takes no parameters.
                    mBa.raiseEventFromDifferentThread(this, null, 0, EventName + "_onactionclick", true, null);
                } else {
                    // A missing handler is only logged, and the tap does nothing else.
                    BA.Log("lib: NOTFOUND '" + EventName + "_onactionclick");
                }
            }
        };
        builder.addAction(icon, text, listener);
    }

    /**
     * Across addAction1 to addAction8, numbers 1 to 4 take a Bitmap icon and 5 to 8 a Drawable.
     * Within each group the target is, in order, a B4A event, an Intent, a Uri or a String uri.
     * The non-event variants hand the target to the builder and raise no event.
     */
    public void addAction2(Bitmap icon, String text, Intent intent) {
        builder.addAction(icon, text, intent);
    }

    public void addAction3(Bitmap icon, String text, Uri uri) {
        builder.addAction(icon, text, uri);
    }

    public void addAction4(Bitmap icon, String text, String uri) {
        builder.addAction(icon, text, uri);
    }

    /**
     * Same as addAction1 but with a Drawable icon. It raises the same EventName_onactionclick sub.
     */
    public void addAction5(final String EventName, Drawable icon, String text) {
        listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBa.subExists(EventName + "_onactionclick")) {
                    BA.Log("lib:Raising.. " + EventName + "_onactionclick()");
                    mBa.raiseEventFromDifferentThread(this, null, 0, EventName + "_onactionclick", true, null);
                } else {
                    BA.Log("lib: NOTFOUND '" + EventName + "_onactionclick");
                }
            }
        };
        builder.addAction(icon, text, listener);
    }

    public void addAction6(Drawable icon, String text, Intent intent) {
        builder.addAction(icon, text, intent);
    }

    public void addAction7(Drawable icon, String text, Uri uri) {
        builder.addAction(icon, text, uri);
    }

    public void addAction8(Drawable icon, String text, String uri) {
        builder.addAction(icon, text, uri);
    }

    /**
     * Store-related methods from here on pass a package name or developer id to the builder as
     * given. Nothing in this class checks the string.
     */
    public void addFiveStarsActionGooglePlay(String packageName) {
        builder.addFiveStarsActionGooglePlay(packageName);
    }

    public void addUpdateAction(String packageName) {
        builder.addUpdateAction(packageName);
    }

    public void addMoreFromMeActionGooglePlay(String developerName) {
        builder.addMoreFromMeActionGooglePlay(developerName);
    }

    public void addMoreFromMeActionBazaar(String developerBazaar) {
        builder.addMoreFromMeActionBazaar(developerBazaar);
    }

    public void addMoreFromMeActionMyket(String developerMyket) {
        builder.addMoreFromMeActionMyket(developerMyket);
    }

    public void addMoreFromMeActionIranApps(String developer) {
        builder.addMoreFromMeActionIranApps(developer);
    }

    /**
     * addShareAction1 passes a title and text, and addShareAction2 passes only the app name. Each
     * goes to the matching builder overload.
     */
    public void addShareAction1(String title, String text) {
        builder.addShareAction(title, text);
    }

    public void addShareAction2(String appName) {
        builder.addShareAction(appName);
    }

    /**
     * The three feedback variants match the builder overloads by their arguments: email with title
     * and text, title and text alone, or email alone.
     */
    public void addFeedbackAction1(String email, String title, String text) {
        builder.addFeedbackAction(email, title, text);
    }

    public void addFeedbackAction2(String title, String text) {
        builder.addFeedbackAction(title, text);
    }

    public void addFeedbackAction3(String email) {
        builder.addFeedbackAction(email);
    }

    /**
     * A tap raises EventName_onintroduceactionclick. Because introduce, help, change log, remove
     * ads and donate each use their own suffix, one EventName can serve all of them and still
     * reach separate subs.
     */
    public void addIntroduceAction1(final String EventName) {
        listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBa.subExists(EventName + "_onintroduceactionclick")) {
                    BA.Log("lib:Raising.. " + EventName + "_onintroduceactionclick()");
                    mBa.raiseEventFromDifferentThread(this, null, 0, EventName + "_onintroduceactionclick", true, null);
                } else {
                    BA.Log("lib: NOTFOUND '" + EventName + "_onintroduceactionclick");
                }
            }
        };
        builder.addIntroduceAction(listener);
    }

    /**
     * The Intent variants of introduce, help, change log, remove ads and donate pass the intent to
     * the builder and raise no B4A event.
     */
    public void addIntroduceAction2(Intent intent) {
        builder.addIntroduceAction(intent);
    }

    /**
     * With EventName "info", a tap raises info_onhelpactionclick. The sub takes no parameters.
     */
    public void addHelpAction1(final String EventName) {
        listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBa.subExists(EventName + "_onhelpactionclick")) {
                    BA.Log("lib:Raising.. " + EventName + "_onhelpactionclick()");
                    mBa.raiseEventFromDifferentThread(this, null, 0, EventName + "_onhelpactionclick", true, null);
                } else {
                    BA.Log("lib: NOTFOUND '" + EventName + "_onhelpactionclick");
                }
            }
        };
        builder.addHelpAction(listener);
    }

    public void addHelpAction2(Intent intent) {
        builder.addHelpAction(intent);
    }

    /**
     * Raises EventName_onchangelogactionclick through the same exists-check-then-raise sequence as
     * the other event variants.
     */
    public void addChangeLogAction1(final String EventName) {
        listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBa.subExists(EventName + "_onchangelogactionclick")) {
                    BA.Log("lib:Raising.. " + EventName + "_onchangelogactionclick()");
                    mBa.raiseEventFromDifferentThread(this, null, 0, EventName + "_onchangelogactionclick", true, null);
                } else {
                    BA.Log("lib: NOTFOUND '" + EventName + "_onchangelogactionclick");
                }
            }
        };
        builder.addChangeLogAction(listener);
    }

    public void addChangeLogAction2(Intent intent) {
        builder.addChangeLogAction(intent);
    }

    /**
     * Raises EventName_onremoveadsactionclick. If that sub is missing, the tap is only logged.
     */
    public void addRemoveAdsAction1(final String EventName) {
        listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBa.subExists(EventName + "_onremoveadsactionclick")) {
                    BA.Log("lib:Raising.. " + EventName + "_onremoveadsactionclick()");
                    mBa.raiseEventFromDifferentThread(this, null, 0, EventName + "_onremoveadsactionclick", true, null);
                } else {
                    BA.Log("lib: NOTFOUND '" + EventName + "_onremoveadsactionclick");
                }
            }
        };
        builder.addRemoveAdsAction(listener);
    }

    public void addRemoveAdsAction2(Intent intent) {
        builder.addRemoveAdsAction(intent);
    }

    /**
     * Raises EventName_ondonateactionclick with no arguments, sending the listener as the sender.
     */
    public void addDonateAction1(final String EventName) {
        listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBa.subExists(EventName + "_ondonateactionclick")) {
                    BA.Log("lib:Raising.. " + EventName + "_ondonateactionclick()");
                    mBa.raiseEventFromDifferentThread(this, null, 0, EventName + "_ondonateactionclick", true, null);
                } else {
                    BA.Log("lib: NOTFOUND '" + EventName + "_ondonateactionclick");
                }
            }
        };
        builder.addDonateAction(listener);
    }

    public void addDonateAction2(Intent intent) {
        builder.addDonateAction(intent);
    }

    /**
     * The app-page and five-star methods below all take a package name. The app-list methods take
     * a developer id.
     */
    public void addBazaarAppPage(String packageName) {
        builder.addBazaarAppPage(packageName);
    }

    public void addFiveStarsActionBazaar(String packageName) {
        builder.addFiveStarsActionBazaar(packageName);
    }

    public void addMyketAppPage(String packageName) {
        builder.addMyketAppPage(packageName);
    }

    public void addFiveStarsActionMyket(String packageName) {
        builder.addFiveStarsActionMyket(packageName);
    }

    public void addIranAppsAppPage(String packageName) {
        builder.addIranAppsAppPage(packageName);
    }

    public void addFiveStarsActionIranApps(String packageName) {
        builder.addFiveStarsActionIranApps(packageName);
    }

    public void addGoogleGamesLink(String developer) {
        builder.addGoogleGamesLink(developer);
    }

    public void addBazaarAppsList(String developer) {
        builder.addBazaarAppsList(developer);
    }

    public void addMyketAppsList(String developer) {
        builder.addMyketAppsList(developer);
    }

    public void addIranAppsAppsList(String developer) {
        builder.addIranAppsAppsList(developer);
    }

    /**
     * Forwards to the builder's addTelegram. Only the exposed name differs.
     */
    public void addTelegramLink(String telegramId) {
        builder.addTelegram(telegramId);
    }

    public void addYoutubeChannelLink(String channelId) {
        builder.addYoutubeChannelLink(channelId);
    }

    public void addAparatChannelLink(String channelId) {
        builder.addAparatChannelLink(channelId);
    }

    public void addLinkedInLink(String profile) {
        builder.addLinkedInLink(profile);
    }

    public void addSkypeLink(String phoneNumber) {
        builder.addSkypeLink(phoneNumber);
    }

    /**
     * Passes a display name and a number, both unchanged.
     */
    public void addWhatsappLink(String name, String number) {
        builder.addWhatsappLink(name, number);
    }

    public void addAndroidLink(String developerName) {
        builder.addAndroidLink(developerName);
    }

    public void addDribbbleLink(String developerName) {
        builder.addDribbbleLink(developerName);
    }

    public void addWebsiteLink(String url) {
        builder.addWebsiteLink(url);
    }

    /**
     * addEmailLink1 passes a subject and body along with the address. addEmailLink2 passes the
     * address alone.
     */
    public void addEmailLink1(String email, String subject, String body) {
        builder.addEmailLink(email, subject, body);
    }

    public void addEmailLink2(String email) {
        builder.addEmailLink(email);
    }

    /**
     * Link counterpart of addAction1, with a Bitmap icon, raising EventName_onlinkclick. addLink5
     * raises the same sub, so distinct EventNames are needed to tell links apart. An action and a
     * link may share an EventName, because their suffixes differ.
     */
    public void addLink1(final String EventName, Bitmap icon, String text) {
        listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBa.subExists(EventName + "_onlinkclick")) {
                    BA.Log("lib:Raising.. " + EventName + "_onlinkclick()");
                    mBa.raiseEventFromDifferentThread(this, null, 0, EventName + "_onlinkclick", true, null);
                } else {
                    BA.Log("lib: NOTFOUND '" + EventName + "_onlinkclick");
                }
            }
        };
        builder.addLink(icon, text, listener);
    }

    /**
     * addLink2 to addLink4 and addLink6 to addLink8 follow the same numbering as the actions:
     * Intent, Uri or String uri, with Bitmap icons first and Drawable icons second. None of them
     * raises a B4A event.
     */
    public void addLink2(Bitmap icon, String text, Intent intent) {
        builder.addLink(icon, text, intent);
    }

    public void addLink3(Bitmap icon, String text, Uri uri) {
        builder.addLink(icon, text, uri);
    }

    public void addLink4(Bitmap icon, String text, String uri) {
        builder.addLink(icon, text, uri);
    }

    /**
     * Drawable version of addLink1. It raises the same EventName_onlinkclick sub.
     */
    public void addLink5(final String EventName, Drawable icon, String text) {
        listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBa.subExists(EventName + "_onlinkclick")) {
                    BA.Log("lib:Raising.. " + EventName + "_onlinkclick()");
                    mBa.raiseEventFromDifferentThread(this, null, 0, EventName + "_onlinkclick", true, null);
                } else {
                    BA.Log("lib: NOTFOUND '" + EventName + "_onlinkclick");
                }
            }
        };
        builder.addLink(icon, text, listener);
    }

    public void addLink6(Drawable icon, String text, Intent intent) {
        builder.addLink(icon, text, intent);
    }

    public void addLink7(Drawable icon, String text, Uri uri) {
        builder.addLink(icon, text, uri);
    }

    public void addLink8(Drawable icon, String text, String uri) {
        builder.addLink(icon, text, uri);
    }

    /**
     * The remaining link helpers each pass one profile or developer id to the builder unchanged.
     */
    public void addGitHubLink(String developerHub) {
        builder.addGitHubLink(developerHub);
    }

    public void addBitbucketLink(String developerHub) {
        builder.addBitbucketLink(developerHub);
    }

    public void addFacebookLink(String developerHub) {
        builder.addFacebookLink(developerHub);
    }

    public void addInstagramLink(String developerHub) {
        builder.addInstagramLink(developerHub);
    }

    public void addTwitterLink(String developerHub) {
        builder.addTwitterLink(developerHub);
    }

    public void addGoogleLink(String developerName) {
        builder.addGoogleLink(developerName);
    }

    public void addGooglePlusLink(String developerName) {
        builder.addGooglePlusLink(developerName);
    }

    public void addGooglePlayStoreLink(String developerName) {
        builder.addGooglePlayStoreLink(developerName);
    }

    //Set Theme.
    public void SetTheme(int Theme) {
        // Calls setTheme on the activity itself, not on the builder, so the style applies to the
        // whole activity. Android applies a theme only to views created after the call, so this
        // belongs before build. ThemeDark, ThemeLight and ThemeCustom are the intended values.
        mBa.activity.setTheme(Theme);
    }

    /**
     * The text setters from here on pass each value unchanged to the builder. Nothing in this
     * class checks for null or empty strings.
     */
    public void setName(String value) {
        builder.setName(value);
    }

    public void setSubTitle(String value) {
        builder.setSubTitle(value);
    }

    public void setBrief(String value) {
        builder.setBrief(value);
    }

    public void setAppName(String value) {
        builder.setAppName(value);
    }

    public void setAppTitle(String value) {
        builder.setAppTitle(value);
    }

    /**
     * The boolean layout switches are forwarded as given. Passing false sends false to the builder
     * rather than being skipped.
     */
    public void setShowAsCard(boolean value) {
        builder.setShowAsCard(value);
    }

    public void setShowDivider(boolean value) {
        builder.setShowDivider(value);
    }

    /**
     * Divider height, dash width and dash gap are plain ints passed as given, with no unit
     * conversion in this class.
     */
    public void setDividerHeight(final int value) {
        builder.setDividerHeight(value);
    }

    public void setDividerDashWidth(final int value) {
        builder.setDividerDashWidth(value);
    }

    public void setDividerDashGap(final int value) {
        builder.setDividerDashGap(value);
    }

    /**
     * Only true has an effect, calling setVersionNameAsAppSubTitle. false does nothing, so it
     * cannot undo an earlier true or bring back a subtitle set before.
     */
    public void setShowVersionNameAsAppSubTitle(boolean value) {
        if (value)
            builder.setVersionNameAsAppSubTitle();
    }

    /**
     * Photo, cover and app icon each have a Bitmap setter and a Drawable setter, which forward to
     * the builder overload of the same name.
     */
    public void setPhotoBitmap(Bitmap value) {
        builder.setPhoto(value);
    }

    public void setPhotoDrawable(Drawable value) {
        builder.setPhoto(value);
    }

    public void setCoverBitmap(Bitmap value) {
        builder.setCover(value);
    }

    public void setCoverDrawable(Drawable value) {
        builder.setCover(value);
    }

    public void setAppIconBitmap(Bitmap value) {
        builder.setAppIcon(value);
    }

    public void setAppIconDrawable(Drawable value) {
        builder.setAppIcon(value);
    }

    /**
     * The color setters pass the int unchanged. Nothing here converts or range-checks the value.
     */
    public void setNameColor(int value) {
        builder.setNameColor(value);
    }

    public void setSubTitleColor(int value) {
        builder.setSubTitleColor(value);
    }

    public void setBriefColor(int value) {
        builder.setBriefColor(value);
    }

    public void setDividerColor(int value) {
        builder.setDividerColor(value);
    }

    public void setIconColor(int value) {
        builder.setIconColor(value);
    }

    /**
     * The Typeface goes straight to the builder. A null value is not handled here.
     */
    public void setFont(Typeface value) {
        builder.setFont(value);
    }

    public void setBackgroundColor(int value) {
        builder.setBackgroundColor(value);
    }

    /**
     * Both flags are forwarded as given. Their effect on the view depends only on the builder.
     */
    public void setWrapScrollView(boolean wrap) {
        builder.setWrapScrollView(wrap);
    }

    public void setLinksAnimated(boolean animate) {
        builder.setLinksAnimated(animate);
    }

    /**
     * Column counts for actions and links are passed as given. Zero or negative values are not
     * rejected here.
     */
    public void setActionsColumnsCount(final int columns) {
        builder.setActionsColumnsCount(columns);
    }

    public void setLinksColumnsCount(final int columns) {
        builder.setLinksColumnsCount(columns);
    }

    /**
     * The getters below read the builder directly and keep no copy in this class. Before
     * Initialize they throw NullPointerException.
     */
    public boolean isShowAsCard() {
        return builder.isShowAsCard();
    }

    public String getName() {
        return builder.getName();
    }

    public String getSubTitle() {
        return builder.getSubTitle();
    }

    public String getBrief() {
        return builder.getBrief();
    }

    public String getAppName() {
        return builder.getAppName();
    }

    public String getAppTitle() {
        return builder.getAppTitle();
    }

    /**
     * getPhoto, getCover and getAppIcon return a Bitmap whichever setter form was used. Any
     * Drawable handling stays inside the builder.
     */
    public Bitmap getPhoto() {
        return builder.getPhoto();
    }

    public Bitmap getCover() {
        return builder.getCover();
    }

    public Bitmap getAppIcon() {
        return builder.getAppIcon();
    }

    /**
     * The color getters return the int held by the builder, the same form the color setters
     * accept.
     */
    public int getNameColor() {
        return builder.getNameColor();
    }

    public int getSubTitleColor() {
        return builder.getSubTitleColor();
    }

    public int getBriefColor() {
        return builder.getBriefColor();
    }

    public int getDividerColor() {
        return builder.getDividerColor();
    }

    public int getIconColor() {
        return builder.getIconColor();
    }

    public int getBackgroundColor() {
        return builder.getBackgroundColor();
    }

    public int getLinksColumnsCount() {
        return builder.getLinksColumnsCount();
    }

    public int getActionsColumnsCount() {
        return builder.getActionsColumnsCount();
    }

    public boolean isShowDivider() {
        return builder.isShowDivider();
    }

    public boolean isWrapScrollView() {
        return builder.isWrapScrollView();
    }

    public boolean isLinksAnimated() {
        return builder.isLinksAnimated();
    }

    /**
     * The divider dimensions come back exactly as the builder holds them, so they pair with the
     * matching setters above.
     */
    public int getDividerHeight() {
        return builder.getDividerHeight();
    }

    public int getDividerDashWidth() {
        return builder.getDividerDashWidth();
    }

    public int getDividerDashGap() {
        return builder.getDividerDashGap();
    }

}
