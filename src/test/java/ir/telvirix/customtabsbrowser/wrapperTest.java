package ir.telvirix.customtabsbrowser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;

import anywheresoftware.b4a.BA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The bank page of profile's credit purchase opens in a custom tab with the app's colour. */
@RunWith(RobolectricTestRunner.class)
public class wrapperTest {
    @Test
    public void opensTheUrlInACustomTab() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        wrapper tabs = new wrapper();
        tabs.Initialize(new BA(activity, null, null, "", getClass().getName()));
        tabs.setToolbarColor(0xff4e708d);
        tabs.setShowTitle(true);
        tabs.Build();
        tabs.CreateNewTab("https://bank.example/pay");

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://bank.example/pay", started.getDataString());
        assertEquals(0xff4e708d, started.getIntExtra(CustomTabsIntent.EXTRA_TOOLBAR_COLOR, 0));
    }
}
