/*
 * Drives the custom-tabs wrapper through Initialize, toolbar colour, title and Build, opens one
 * address, then reads the launched Intent to confirm the view action, the address and the toolbar
 * colour extra.
 */
package ir.telvirix.customtabsbrowser;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.browser.customtabs.CustomTabsIntent;

import com.cylavik.stickers.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The bank page of profile's credit purchase opens in a custom tab with the app's colour. */
@RunWith(RobolectricTestRunner.class)
public class wrapperTest {
    @Test
    public void l22OpensTheUrlInACustomTab() {
        wrapper tabs = new wrapper();
        tabs.Initialize(Device.host(getClass()));
        tabs.setToolbarColor(0xff4e708d);
        tabs.setShowTitle(true);
        tabs.Build();
        tabs.CreateNewTab("https://bank.example/pay");

        // The test takes Device.next as the Intent that CreateNewTab started; the colour extra is
        // compared as the same ARGB int that was set, with 0 as the absent value.
        Intent started = Device.next();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://bank.example/pay", started.getDataString());
        assertEquals(0xff4e708d, started.getIntExtra(CustomTabsIntent.EXTRA_TOOLBAR_COLOR, 0));
    }
}
