/*
 * Runs Searchw under Robolectric. open builds a fresh view in the host activity with history kept
 * and opens it. The test types into its EditText, submits through the editor action and closes it.
 * The static subs append each event to Device.log, so comparing the log checks both the events and
 * their order.
 */
package br.com.peldera.materialsearchview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

import com.cylavik.stickers.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The search bar as search.java uses it: its subs here get the events of "MSView1". */
@RunWith(RobolectricTestRunner.class)
public class SearchwTest {
    public static String _msview1_onquerytextsubmit(String query) {
        Device.log.add("submit " + query);
        // Each sub returns an empty string as its result.
        return "";
    }

    public static String _msview1_onsearchviewopened() {
        Device.log.add("opened");
        return "";
    }

    public static String _msview1_onsearchviewclosed() {
        Device.log.add("closed");
        return "";
    }

    private Searchw open(BA ba) {
        BALayout root = new BALayout(ba.activity);
        ba.activity.setContentView(root);
        Searchw search = new Searchw();
        search.Initialize(ba, "MSView1");
        search.AddToParent(root, 0, 0, 400, 600);
        // History must be on for the submitted query to be kept for the next view.
        search.SetShouldKeepHistory(true);
        search.OpenSearch();
        return search;
    }

    @Test
    public void l7OpenSubmitCloseRaiseTheEventsAndKeepTheQueryInHistory() {
        BA ba = Device.host(SearchwTest.class);
        Searchw search = open(ba);
        EditText query = Device.find(search.getObject(), EditText.class);
        query.setText("cats");
        // The IME search action submits the query, and the view stays open afterwards.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(search.IsOpen());
        search.CloseSearch();
        // IsOpen and the log are checked only after Device.idle(0).
        Device.idle(0);
        assertFalse(search.IsOpen());
        assertEquals(List.of("opened", "submit cats", "closed"), Device.log);

        // A new search view (another visit to the screen) offers the kept query for what is typed.
        Searchw again = open(ba);
        // A second view on the same host reads the history that the first one kept.
        EditText typed = Device.find(again.getObject(), EditText.class);
        typed.setText("ca");
        ListView list = Device.find(again.getObject(), ListView.class);
        // The typed prefix matches the kept query, so exactly one suggestion is listed.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("cats", list.getAdapter().getItem(0));
        typed.setText("dog");
        // Text that matches no kept query empties the list.
        assertEquals(0, list.getAdapter().getCount());
        again.ClearHistory();
        typed.setText("ca");
        // After ClearHistory, even the prefix that matched before lists nothing.
        assertEquals(0, list.getAdapter().getCount());
    }
}
