/*
 * Tests the B4A wrappers in this package. The tracker raises its ID event through the caller's sub
 * on each initialisation, keeps one ID, records exceptions with their title, and adds and removes
 * tags. The ads, with no fill, answer through the failed-to-load subs and report not loaded, and
 * the remote-config getters return the defaults passed to them.
 */
package me.garrevo.b4a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cylavik.stickers.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import me.garrevo.android.sdk.core.Garrevo;

@RunWith(RobolectricTestRunner.class)
public class GarrevoWrappersTest {
    private BA ba;

    // The B4A caller's event subs.
    public static String _chk_oncheshmakidreceived() {
        Device.log.add("id");
        return "";
    }

    public static String _banner1_onadfailedtoload() {
        Device.log.add("banner failed");
        return "";
    }

    public static String _reward_onrewardedvideoadfailedtoload() {
        Device.log.add("rewarded failed");
        return "";
    }

    @Before
    public void setUp() {
        // Device.host is given this test class, so its static subs above act as the caller's subs
        // for Chk, Banner1 and Reward.
        ba = Device.host(GarrevoWrappersTest.class);
    }

    @Test
    public void l24TrackerInitTwiceKeepsOneIdAndTracksExceptionsAndTags() {
        GarrevoWrapper tracker = new GarrevoWrapper();
        tracker.initTracker(ba, "Chk", "YOUR_GARREVO_APP_KEY");
        String id = tracker.getGarrevoID(ba);
        // As in the app's catch blocks: a new wrapper, initialised again, then the exception.
        GarrevoWrapper again = new GarrevoWrapper();
        again.initTracker(ba, "Chk", "YOUR_GARREVO_APP_KEY");
        again.trackExceptionWithTitle("GetIndex", new RuntimeException("no index"));
        // Device.idle(0) is called before the assertions, so the posted ID events and the tracked
        // exception are in place when they are read.
        Device.idle(0);

        // Two initialisations give two ID events, but the ID itself stays the same.
        assertEquals(Arrays.asList("id", "id"), Device.log);
        assertEquals(id, again.getGarrevoID(ba));
        // A tracked entry reads as the title, a colon, then the exception's toString.
        assertTrue(Garrevo.trackedExceptions.contains("GetIndex: java.lang.RuntimeException: no index"));

        List tags = new List();
        tags.Initialize();
        tags.Add("sticker");
        tags.Add("member");
        tracker.sendTags(tags);
        // Deleting one tag leaves the other sent tag in place.
        tracker.deleteTag("sticker");
        assertTrue(Garrevo.tags.contains("member"));
        assertFalse(Garrevo.tags.contains("sticker"));
    }

    @Test
    public void l24AdsAnswerNoFillThroughTheCallersSubsAndConfigGivesDefaults() {
        new GarrevoBannerAdWrapper().Initialize(ba, "Banner1");
        GarrevoRewardedAdWrapper rewarded = new GarrevoRewardedAdWrapper();
        rewarded.Initialize(ba, "Reward");
        GarrevoInterstitialAdWrapper interstitial = new GarrevoInterstitialAdWrapper();
        interstitial.Initialize(ba);
        Device.idle(0);

        // The interstitial has no event name, so only the banner and rewarded failures reach the
        // log.
        assertEquals(Arrays.asList("banner failed", "rewarded failed"), Device.log);
        assertFalse(rewarded.isLoaded());
        assertFalse(interstitial.isLoaded());

        // With nothing fetched, each remote-config getter returns the default passed to it.
        assertEquals(Boolean.TRUE, GarrevoRemoteConfigWrapper.getBoolean("show_ads", true));
        assertEquals(7, GarrevoRemoteConfigWrapper.getInt("index_rows", 7));
        assertEquals(9L, GarrevoRemoteConfigWrapper.getLong("interval", 9L));
        assertEquals("fa", GarrevoRemoteConfigWrapper.getString("lang", "fa"));
        assertEquals(Double.valueOf(1.5), GarrevoRemoteConfigWrapper.getDouble("ratio", 1.5));
    }
}
