package br.com.peldera.materialsearchview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The search bar as search.java uses it: its subs here get the events of "MSView1". */
@RunWith(RobolectricTestRunner.class)
public class SearchwTest {
    static final List<String> events = new ArrayList<>();

    public static String _msview1_onquerytextsubmit(String query) {
        events.add("submit " + query);
        return "";
    }

    public static String _msview1_onsearchviewopened() {
        events.add("opened");
        return "";
    }

    public static String _msview1_onsearchviewclosed() {
        events.add("closed");
        return "";
    }

    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v))
            return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null)
                return found;
        }
        return null;
    }

    private Searchw open(Activity activity, BA ba) {
        BALayout root = new BALayout(activity);
        activity.setContentView(root);
        Searchw search = new Searchw();
        search.Initialize(ba, "MSView1");
        search.AddToParent(root, 0, 0, 400, 600);
        search.SetShouldKeepHistory(true);
        search.OpenSearch();
        return search;
    }

    @Test
    public void openSubmitCloseRaiseTheEventsAndKeepTheQueryInHistory() {
        events.clear();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BA ba = new BA(activity, null, null, null, "test");
        ba.loadHtSubs(SearchwTest.class);
        Searchw search = open(activity, ba);
        EditText query = find(search.getObject(), EditText.class);
        query.setText("cats");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(search.IsOpen());
        search.CloseSearch();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(search.IsOpen());
        assertEquals(List.of("opened", "submit cats", "closed"), events);

        // A new search view (another visit to the screen) offers the kept query for what is typed.
        Searchw again = open(activity, ba);
        EditText typed = find(again.getObject(), EditText.class);
        typed.setText("ca");
        ListView list = find(again.getObject(), ListView.class);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("cats", list.getAdapter().getItem(0));
        typed.setText("dog");
        assertEquals(0, list.getAdapter().getCount());
        again.ClearHistory();
        typed.setText("ca");
        assertEquals(0, list.getAdapter().getCount());
    }
}
