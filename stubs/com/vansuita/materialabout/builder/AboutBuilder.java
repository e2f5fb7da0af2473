// Stand-in for the material-about page builder (com.vansuita.materialabout) in the form the B4A
// JK_JalbeVik wrapper calls, with its Bazaar, Myket, IranApps, Aparat and Telegram items; written
// from that wrapper, since no registry serves the library in that form. Store and social items open
// their web pages.
package com.vansuita.materialabout.builder;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.vansuita.materialabout.views.AboutView;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects a person's or app's profile, actions (a grid of larger items) and links (a grid of
 * smaller ones), then builds the page. A click on an item runs its listener or starts its intent.
 */
public class AboutBuilder {
    private static final String PLAY = "https://play.google.com/store/apps/";
    private final Activity activity;
    private String name, subTitle, brief, appName, appTitle;
    private Bitmap photo, cover, appIcon;
    private int nameColor = Color.BLACK, subTitleColor = Color.GRAY, briefColor = Color.DKGRAY;
    private int dividerColor = Color.LTGRAY, iconColor, backgroundColor = Color.WHITE;
    private Typeface font;
    private boolean showAsCard = true, showDivider = true, wrapScrollView, linksAnimated;
    private int dividerHeight, dividerDashWidth, dividerDashGap;
    private int linksColumnsCount = 4, actionsColumnsCount = 2;
    private final List<Item> actions = new ArrayList<>(), links = new ArrayList<>();

    private static class Item {
        Bitmap icon;
        String label;
        View.OnClickListener listener;
    }

    public AboutBuilder(Activity activity) {
        this.activity = activity;
        dividerHeight = dp(1);
    }

    private int dp(int value) {
        return (int) (value * activity.getResources().getDisplayMetrics().density);
    }

    /** target: a click listener, an Intent, a Uri or a URL string. */
    private Item item(Object icon, String label, Object target) {
        Item item = new Item();
        item.icon = icon instanceof Drawable ? bitmap((Drawable) icon) : (Bitmap) icon;
        item.label = label;
        final Intent intent = target instanceof Intent ? (Intent) target
                : target instanceof Uri ? new Intent(Intent.ACTION_VIEW, (Uri) target)
                : target instanceof String ? new Intent(Intent.ACTION_VIEW, Uri.parse((String) target)) : null;
        item.listener = intent == null ? (View.OnClickListener) target : v -> activity.startActivity(intent);
        return item;
    }

    private static Bitmap bitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable)
            return ((BitmapDrawable) drawable).getBitmap();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Every action and link from the named add methods gets the same icon: the app's own
     * about_action or about_link drawable. The library instead gives each item its own icon, such
     * as a store or network logo.
     */
    private Bitmap placeholder(String name) {
        return BitmapFactory.decodeResource(activity.getResources(),
                activity.getResources().getIdentifier(name, "drawable", activity.getPackageName()));
    }

    /**
     * Labels are fixed English strings such as "Rate" or "Feedback", where the library takes its
     * labels from its own string resources.
     */
    private void action(String label, Object target) {
        actions.add(item(placeholder("about_action"), label, target));
    }

    private void link(String label, Object target) {
        links.add(item(placeholder("about_link"), label, target));
    }

    private static Intent mail(String email, String subject, String body) {
        return new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + (email == null ? "" : email)))
                .putExtra(Intent.EXTRA_SUBJECT, subject).putExtra(Intent.EXTRA_TEXT, body);
    }

    public void addAction(Bitmap icon, String text, View.OnClickListener listener) { actions.add(item(icon, text, listener)); }
    public void addAction(Bitmap icon, String text, Intent intent) { actions.add(item(icon, text, intent)); }
    public void addAction(Bitmap icon, String text, Uri uri) { actions.add(item(icon, text, uri)); }
    public void addAction(Bitmap icon, String text, String uri) { actions.add(item(icon, text, uri)); }
    public void addAction(Drawable icon, String text, View.OnClickListener listener) { actions.add(item(icon, text, listener)); }
    public void addAction(Drawable icon, String text, Intent intent) { actions.add(item(icon, text, intent)); }
    public void addAction(Drawable icon, String text, Uri uri) { actions.add(item(icon, text, uri)); }
    public void addAction(Drawable icon, String text, String uri) { actions.add(item(icon, text, uri)); }

    public void addLink(Bitmap icon, String text, View.OnClickListener listener) { links.add(item(icon, text, listener)); }
    public void addLink(Bitmap icon, String text, Intent intent) { links.add(item(icon, text, intent)); }
    public void addLink(Bitmap icon, String text, Uri uri) { links.add(item(icon, text, uri)); }
    public void addLink(Bitmap icon, String text, String uri) { links.add(item(icon, text, uri)); }
    public void addLink(Drawable icon, String text, View.OnClickListener listener) { links.add(item(icon, text, listener)); }
    public void addLink(Drawable icon, String text, Intent intent) { links.add(item(icon, text, intent)); }
    public void addLink(Drawable icon, String text, Uri uri) { links.add(item(icon, text, uri)); }
    public void addLink(Drawable icon, String text, String uri) { links.add(item(icon, text, uri)); }

    public void addFiveStarsActionGooglePlay(String packageName) { action("Rate", PLAY + "details?id=" + packageName); }
    public void addUpdateAction(String packageName) { action("Update", PLAY + "details?id=" + packageName); }
    public void addMoreFromMeActionGooglePlay(String developer) { action("More apps", PLAY + "developer?id=" + developer); }
    public void addMoreFromMeActionBazaar(String developer) { action("More apps", "https://cafebazaar.ir/developer/" + developer); }
    public void addMoreFromMeActionMyket(String developer) { action("More apps", "https://myket.ir/developer/" + developer); }
    public void addMoreFromMeActionIranApps(String developer) { action("More apps", "https://iranapps.ir/user/" + developer); }
    public void addFiveStarsActionBazaar(String packageName) { action("Rate", "https://cafebazaar.ir/app/" + packageName); }
    public void addFiveStarsActionMyket(String packageName) { action("Rate", "https://myket.ir/app/" + packageName); }
    public void addFiveStarsActionIranApps(String packageName) { action("Rate", "https://iranapps.ir/app/" + packageName); }

    public void addShareAction(String title, String text) {
        action("Share", Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, text), title));
    }

    public void addShareAction(String appName) {
        addShareAction(appName, appName + " " + PLAY + "details?id=" + activity.getPackageName());
    }

    public void addFeedbackAction(String email, String title, String text) { action("Feedback", mail(email, title, text)); }
    public void addFeedbackAction(String title, String text) { action("Feedback", mail(null, title, text)); }
    public void addFeedbackAction(String email) { action("Feedback", mail(email, null, null)); }
    public void addIntroduceAction(View.OnClickListener listener) { action("Introduce", listener); }
    public void addIntroduceAction(Intent intent) { action("Introduce", intent); }
    public void addHelpAction(View.OnClickListener listener) { action("Help", listener); }
    public void addHelpAction(Intent intent) { action("Help", intent); }
    public void addChangeLogAction(View.OnClickListener listener) { action("Changelog", listener); }
    public void addChangeLogAction(Intent intent) { action("Changelog", intent); }
    public void addRemoveAdsAction(View.OnClickListener listener) { action("Remove ads", listener); }
    public void addRemoveAdsAction(Intent intent) { action("Remove ads", intent); }
    public void addDonateAction(View.OnClickListener listener) { action("Donate", listener); }
    public void addDonateAction(Intent intent) { action("Donate", intent); }

    public void addBazaarAppPage(String packageName) { link("Bazaar", "https://cafebazaar.ir/app/" + packageName); }
    public void addMyketAppPage(String packageName) { link("Myket", "https://myket.ir/app/" + packageName); }
    public void addIranAppsAppPage(String packageName) { link("IranApps", "https://iranapps.ir/app/" + packageName); }
    public void addBazaarAppsList(String developer) { link("Bazaar", "https://cafebazaar.ir/developer/" + developer); }
    public void addMyketAppsList(String developer) { link("Myket", "https://myket.ir/developer/" + developer); }
    public void addIranAppsAppsList(String developer) { link("IranApps", "https://iranapps.ir/user/" + developer); }
    public void addGoogleGamesLink(String developer) { link("Google Games", PLAY + "developer?id=" + developer); }
    public void addGooglePlayStoreLink(String developer) { link("Google Play", PLAY + "developer?id=" + developer); }
    public void addAndroidLink(String developer) { link("Android", PLAY + "developer?id=" + developer); }
    public void addTelegram(String id) { link("Telegram", "https://t.me/" + id); }
    public void addYoutubeChannelLink(String channelId) { link("YouTube", "https://www.youtube.com/channel/" + channelId); }
    public void addAparatChannelLink(String channelId) { link("Aparat", "https://www.aparat.com/" + channelId); }
    public void addLinkedInLink(String profile) { link("LinkedIn", "https://www.linkedin.com/in/" + profile); }
    public void addSkypeLink(String phoneNumber) { link("Skype", "skype:" + phoneNumber + "?call"); }
    public void addWhatsappLink(String name, String number) { link(name, "https://wa.me/" + number); }
    public void addDribbbleLink(String user) { link("Dribbble", "https://dribbble.com/" + user); }
    public void addWebsiteLink(String url) { link("Website", url); }
    public void addEmailLink(String email, String subject, String body) { link("Email", mail(email, subject, body)); }
    public void addEmailLink(String email) { link("Email", mail(email, null, null)); }
    public void addGitHubLink(String user) { link("GitHub", "https://github.com/" + user); }
    public void addBitbucketLink(String user) { link("Bitbucket", "https://bitbucket.org/" + user); }
    public void addFacebookLink(String user) { link("Facebook", "https://www.facebook.com/" + user); }
    public void addInstagramLink(String user) { link("Instagram", "https://www.instagram.com/" + user); }
    public void addTwitterLink(String user) { link("Twitter", "https://twitter.com/" + user); }
    public void addGoogleLink(String user) { link("Google", "https://www.google.com/search?q=" + Uri.encode(user)); }
    public void addGooglePlusLink(String user) { link("Google+", "https://plus.google.com/" + user); }

    /**
     * These setters return nothing, unlike the library's, which return the builder so that calls
     * can be chained.
     */
    public void setName(String value) { name = value; }
    public void setSubTitle(String value) { subTitle = value; }
    public void setBrief(String value) { brief = value; }
    public void setAppName(String value) { appName = value; }
    public void setAppTitle(String value) { appTitle = value; }
    public void setShowAsCard(boolean value) { showAsCard = value; }
    public void setShowDivider(boolean value) { showDivider = value; }
    public void setDividerHeight(int value) { dividerHeight = value; }
    public void setDividerDashWidth(int value) { dividerDashWidth = value; }
    public void setDividerDashGap(int value) { dividerDashGap = value; }
    public void setPhoto(Bitmap value) { photo = value; }
    public void setPhoto(Drawable value) { photo = bitmap(value); }
    public void setCover(Bitmap value) { cover = value; }
    public void setCover(Drawable value) { cover = bitmap(value); }
    public void setAppIcon(Bitmap value) { appIcon = value; }
    public void setAppIcon(Drawable value) { appIcon = bitmap(value); }
    public void setNameColor(int value) { nameColor = value; }
    public void setSubTitleColor(int value) { subTitleColor = value; }
    public void setBriefColor(int value) { briefColor = value; }
    public void setDividerColor(int value) { dividerColor = value; }
    /** Tints the item icons; 0 leaves them as they are. */
    public void setIconColor(int value) { iconColor = value; }
    public void setFont(Typeface value) { font = value; }
    public void setBackgroundColor(int value) { backgroundColor = value; }
    public void setWrapScrollView(boolean value) { wrapScrollView = value; }
    public void setLinksAnimated(boolean value) { linksAnimated = value; }
    public void setActionsColumnsCount(int value) { actionsColumnsCount = value; }
    public void setLinksColumnsCount(int value) { linksColumnsCount = value; }

    /** The app's version name becomes the app title. */
    public void setVersionNameAsAppSubTitle() {
        try {
            appTitle = "Version " + activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    public boolean isShowAsCard() { return showAsCard; }
    public String getName() { return name; }
    public String getSubTitle() { return subTitle; }
    public String getBrief() { return brief; }
    public String getAppName() { return appName; }
    public String getAppTitle() { return appTitle; }
    public Bitmap getPhoto() { return photo; }
    public Bitmap getCover() { return cover; }
    public Bitmap getAppIcon() { return appIcon; }
    public int getNameColor() { return nameColor; }
    public int getSubTitleColor() { return subTitleColor; }
    public int getBriefColor() { return briefColor; }
    public int getDividerColor() { return dividerColor; }
    public int getIconColor() { return iconColor; }
    public int getBackgroundColor() { return backgroundColor; }
    public int getLinksColumnsCount() { return linksColumnsCount; }
    public int getActionsColumnsCount() { return actionsColumnsCount; }
    public boolean isShowDivider() { return showDivider; }
    public boolean isWrapScrollView() { return wrapScrollView; }
    public boolean isLinksAnimated() { return linksAnimated; }
    public int getDividerHeight() { return dividerHeight; }
    public int getDividerDashWidth() { return dividerDashWidth; }
    public int getDividerDashGap() { return dividerDashGap; }

    private void text(LinearLayout parent, String text, int color, int size) {
        if (text == null)
            return;
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(size);
        view.setGravity(Gravity.CENTER_HORIZONTAL);
        if (font != null)
            view.setTypeface(font);
        parent.addView(view);
    }

    private void image(LinearLayout parent, Bitmap bitmap, int height) {
        if (bitmap == null)
            return;
        ImageView view = new ImageView(activity);
        view.setImageBitmap(bitmap);
        parent.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(height)));
    }

    private void divider(LinearLayout parent) {
        if (!showDivider)
            return;
        GradientDrawable line = new GradientDrawable();
        line.setShape(GradientDrawable.LINE);
        line.setStroke(dividerHeight, dividerColor, dividerDashWidth, dividerDashGap);
        View view = new View(activity);
        view.setBackground(line);
        parent.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dividerHeight + dp(16)));
    }

    private void grid(LinearLayout parent, List<Item> items, int columns, int iconSize, boolean animated) {
        GridLayout grid = new GridLayout(activity);
        grid.setColumnCount(columns);
        for (int i = 0; i < items.size(); i++) {
            Item item = items.get(i);
            LinearLayout cell = new LinearLayout(activity);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            cell.setOnClickListener(item.listener);
            ImageView icon = new ImageView(activity);
            icon.setImageBitmap(item.icon);
            if (iconColor != 0)
                icon.setColorFilter(iconColor);
            cell.addView(icon, new LinearLayout.LayoutParams(dp(iconSize), dp(iconSize)));
            text(cell, item.label, subTitleColor, 12);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED),
                    GridLayout.spec(GridLayout.UNDEFINED, 1f));
            params.width = 0;
            grid.addView(cell, params);
            if (animated) {
                cell.setAlpha(0);
                cell.animate().alpha(1).setStartDelay(60L * i);
            }
        }
        parent.addView(grid);
    }

    public AboutView build() {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(backgroundColor);
        image(content, cover, 120);
        image(content, photo, 72);
        text(content, name, nameColor, 20);
        text(content, subTitle, subTitleColor, 14);
        text(content, brief, briefColor, 14);
        image(content, appIcon, 48);
        text(content, appName, nameColor, 16);
        text(content, appTitle, subTitleColor, 14);
        divider(content);
        grid(content, actions, actionsColumnsCount, 32, false);
        divider(content);
        grid(content, links, linksColumnsCount, 24, linksAnimated);
        View page = content;
        if (showAsCard) {
            CardView card = new CardView(activity);
            card.addView(page);
            page = card;
        }
        if (wrapScrollView) {
            ScrollView scroll = new ScrollView(activity);
            scroll.addView(page);
            page = scroll;
        }
        AboutView view = new AboutView(activity);
        view.addView(page);
        return view;
    }
}
