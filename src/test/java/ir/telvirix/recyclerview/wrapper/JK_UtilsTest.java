/*
 * Tests helpers of JK_Utils: label text height by line count, finding a child view by tag,
 * byte-size formatting, Persian and Latin digit conversion, and filtering a B4A List of objects on
 * a named field.
 */
package ir.telvirix.recyclerview.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;

import com.cylavik.stickers.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JK_UtilsTest {
    /** A B4A type, as a caller fills the list that FilterSearchList searches. */
    public static class Sticker {
        public String Name;

        Sticker(String name) {
            Name = name;
        }
    }

    private final JK_Utils utils = new JK_Utils();

    @Test
    public void textHeightFollowsTheLines() {
        LabelWrapper label = new LabelWrapper();
        label.Initialize(Device.host(JK_UtilsTest.class), "");
        label.setWidth(100);
        label.setText("one");
        float one = utils.GetTextHeight(label);
        label.setText("one\ntwo\nthree");
        // At the same width of 100, three lines are expected to measure more than twice the height
        // of one.
        assertTrue(one > 0 && utils.GetTextHeight(label) > 2 * one);
    }

    @Test
    public void viewByTagPassesUntaggedViews() {
        BA ba = Device.host(JK_UtilsTest.class);
        PanelWrapper panel = new PanelWrapper();
        panel.Initialize(ba, "");
        LabelWrapper untagged = new LabelWrapper(), tagged = new LabelWrapper();
        untagged.Initialize(ba, "");
        tagged.Initialize(ba, "");
        tagged.getObject().setTag("price");
        // The untagged label comes first, so the search has to pass over a view with no tag before
        // reaching the tagged one.
        panel.AddView(untagged.getObject(), 0, 0, 10, 10);
        panel.AddView(tagged.getObject(), 0, 10, 10, 10);
        assertEquals(tagged.getObject(), utils.GetViewByTag(panel, "price").getObject());
    }

    @Test
    public void l6ConvertsAndFilters() throws Exception {
        // 1536 is 1.5 × 1024 and comes out as 1.5 KiB; 999 is under 1024 and stays in bytes.
        assertEquals("1.5 KiB", utils.LongConvertor(1536, false));
        assertEquals("999 B", utils.LongConvertor(999, true));
        // Each ASCII digit maps to the Extended Arabic-Indic digit at U+06F0 plus its value, and
        // FaToEn maps back.
        assertEquals("\u06f1\u06f2\u06f0", utils.EnToFa("120"));
        assertEquals("120", utils.FaToEn("\u06f1\u06f2\u06f0"));
        List items = new List();
        items.Initialize();
        for (String n : new String[]{"Cat", "Dog", "Catfish"}) items.Add(new Sticker(n));
        // Items are matched on their Name field; StartsWith ignores case, so cat finds Cat and
        // Catfish.
        JK_Utils.JK_SearchType search = utils.FilterSearchList("Name", items);
        assertEquals(2, search.StartsWith("cat").getSize());
        assertEquals(1, search.Equals("Dog").getSize());
        // An empty Contains query matches all three items.
        assertEquals(3, search.Contains("").getSize());
    }
}
