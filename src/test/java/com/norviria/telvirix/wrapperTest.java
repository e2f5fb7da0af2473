/*
 * A test builds the category spinner through wrapper with a hint and two items. The adapter keeps
 * the hint at position 0 and the items after it, while getSelectedItemPosition counts the items
 * from 0. It returns -1 while only the hint is shown. Typefaces set before or after Initialize
 * must reach the item views, and the generated styleable must match its attribute names.
 */
package com.norviria.telvirix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Typeface;
import android.widget.FrameLayout;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

import com.cylavik.stickers.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The category spinner as sendsticker uses it: no choice reads -1, the first category 0. */
@RunWith(RobolectricTestRunner.class)
public class wrapperTest {
    @Test
    public void l11TheHintIsPositionZeroSoNoChoiceReadsMinusOne() {
        BA ba = Device.host(getClass());
        wrapper spinner = new wrapper();
        // The typeface is set before Initialize and still reaches the items, as the check on
        // "emoji" shows.
        spinner.setTypeface(Typeface.SERIF);
        spinner.Initialize(ba);
        spinner.setHint("pick one");
        spinner.isRtl();
        // The result stays -1 after the items are added, because adding does not select one.
        assertEquals(-1, spinner.getSelectedItemPosition());
        spinner.Add("stickers");
        spinner.Add("emoji");
        assertEquals(-1, spinner.getSelectedItemPosition());
        FrameLayout parent = new FrameLayout(ba.activity);
        // Adapter position 0 is the hint, so "emoji", the second item added, sits at position 2.
        TextView shown = (TextView) spinner.getObject().getAdapter().getView(0, null, parent);
        assertEquals("pick one", shown.getText().toString());
        TextView item = (TextView) spinner.getObject().getAdapter().getView(2, null, parent);
        assertEquals("emoji", item.getText().toString());
        assertEquals(Typeface.SERIF, item.getTypeface());
        // A typeface set after Initialize, as on a designer-made spinner, reaches the choices too.
        spinner.setTypeface(Typeface.MONOSPACE);
        assertEquals(Typeface.MONOSPACE, ((TextView) spinner.getObject().getAdapter().getView(2, null, parent)).getTypeface());
        // Adapter position 1 is "stickers", which reads as 0 after the hint's place is taken off
        // (1 - 1 = 0).
        spinner.setSelection(1);
        assertEquals(0, spinner.getSelectedItemPosition());
        // The styleable array has every attribute at its index.
        assertEquals(19, R.styleable.RtlMaterialSpinner.length);
        for (int id : R.styleable.RtlMaterialSpinner)
            assertNotEquals(0, id);
        // The index constants must line up with the attributes of the same names.
        assertEquals(BA.applicationContext.getResources().getIdentifier("ms_alwaysShowFloatingLabel", "attr", BA.packageName),
                R.styleable.RtlMaterialSpinner[R.styleable.RtlMaterialSpinner_ms_alwaysShowFloatingLabel]);
        assertEquals(BA.applicationContext.getResources().getIdentifier("ms_enableFloatingLabel", "attr", BA.packageName),
                R.styleable.RtlMaterialSpinner[R.styleable.RtlMaterialSpinner_ms_enableFloatingLabel]);
    }
}
