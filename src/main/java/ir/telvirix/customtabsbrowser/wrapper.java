/*
 * Lets a B4A app open web pages in a Chrome Custom Tab. Initialize asks Android to bind the Chrome
 * package's custom tabs service and creates the intent builder. The styling methods change that
 * builder, Build turns it into an intent, and CreateNewTab launches the intent from the current
 * activity. Calls must come in that order, because each step uses a field set by the one before
 * it.
 */
package ir.telvirix.customtabsbrowser;

import android.content.ComponentName;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;

import anywheresoftware.b4a.BA;

@BA.ShortName("JK_CustomTabsBrowser")
@BA.Version(1.0f)
@BA.ActivityObject
@BA.Author("Example Author")
public class wrapper {
    private BA mBa;

    CustomTabsServiceConnection mCustomTabsServiceConnection;
    CustomTabsClient mCustomTabsClient;
    CustomTabsSession mCustomTabsSession;
    CustomTabsIntent.Builder builder;
    CustomTabsIntent mCustomTabsIntent;

    public void Initialize(BA ba) {
        mBa = ba;

        mCustomTabsServiceConnection = new CustomTabsServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                // Only the client is cleared on disconnect; the session field keeps its last
                // value.
                mCustomTabsClient = null;
            }

            @Override
            public void onCustomTabsServiceConnected(ComponentName componentName, CustomTabsClient customTabsClient) {
                // Runs when the service connects: warmup with flags 0 preloads the browser, and
                // newSession with a null callback opens a session without navigation events.
                mCustomTabsClient = customTabsClient;
                mCustomTabsClient.warmup(0L);
                mCustomTabsSession = mCustomTabsClient.newSession(null);
            }
        };

        CustomTabsClient.bindCustomTabsService(ba.context, "com.android.chrome", mCustomTabsServiceConnection);
        builder = new CustomTabsIntent.Builder(mCustomTabsSession);
    }

    public void setToolbarColor(int color) {
        builder.setToolbarColor(color);
    }

    public void enableUrlBarHiding() {
        builder.enableUrlBarHiding();
    }

    public void setCloseButtonIcon(Bitmap icon) {
        builder.setCloseButtonIcon(icon);
    }

    public void setShowTitle(boolean onOff) {
        builder.setShowTitle(onOff);
    }

    public void addDefaultShareMenuItem() {
        builder.addDefaultShareMenuItem();
    }

    public void setSecondaryToolbarColor(int color) {
        builder.setSecondaryToolbarColor(color);
    }

    public void Build() {
        // The intent is a snapshot, so styling calls made after Build only take effect after Build
        // is called again.
        mCustomTabsIntent = builder.build();
    }

    public void CreateNewTab(String URL) {
        // mCustomTabsIntent is null until Build has run.
        mCustomTabsIntent.launchUrl(mBa.activity, Uri.parse(URL));
    }
}
