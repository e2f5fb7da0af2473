/*
 * Robolectric tests drive a Yekta text field and a currencyjk field through a host BA from Device.
 * Each text change ends in the static sub below, which appends an "old>now" pair to the shared
 * Device.log. The tests also check character limits, error messages, regex checks and comma
 * grouping.
 */
package com.fensatra.telvirix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import anywheresoftware.b4a.BA;

import com.cylavik.stickers.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The text fields as the screens use them, with _name_ontextchanged here. */
@RunWith(RobolectricTestRunner.class)
public class YektaTest {
    private BA ba;

    /**
     * The first setText("ab") is logged as ">ab", because the old text is empty. Each later change
     * logs its previous and new text.
     */
    public static String _name_ontextchanged(String old, String now) {
        Device.log.add(old + ">" + now);
        return "";
    }

    @Before
    public void setUp() {
        // Every test gets its own host BA for this class, so events from any field built on it are
        // dispatched to the static subs here.
        ba = Device.host(YektaTest.class);
    }

    @Test
    public void l10TextChangesReachTheSubAndLimitsAndErrorsWork() {
        Yekta name = new Yekta();
        name.Initialize(ba, "Name");
        name.setMinCharacters(6);
        name.setMaxCharacters(15);
        name.setText("ab");
        name.setText("abc");
        // Two setText calls give exactly two log entries, in call order.
        assertEquals(List.of(">ab", "ab>abc"), Device.log);
        assertEquals("abc", name.getText());
        assertEquals(6, name.GetMinCharacters());
        assertEquals(15, name.GetMaxCharacters());
        // forgetpass: a short entry gets an error under the line; typing again removes it.
        name.setError("short");
        // setError puts the message on the underlying view's error, so it can be read back through
        // getObject().
        assertEquals("short", name.getObject().getError().toString());
        // Setting new text removes the error shown before it.
        name.setText("abcdef");
        assertNull(name.getObject().getError());
    }

    @Test
    public void validatorsAndRegexChecksReportTheResult() {
        Yekta code = new Yekta();
        code.Initialize(ba, "Code");
        code.setText("12a45");
        assertFalse(code.isValid("[0-9]{5}"));
        code.validate("[0-9]{5}", "digits only");
        assertEquals("digits only", code.getObject().getError().toString());
        // addValidator takes the message first and the regex second, the reverse of
        // validate(regex, message).
        code.addValidator("five digits", "[0-9]{5}");
        // The no-argument validate runs the added validators and shows the failing one's message
        // as the error.
        assertFalse(code.validate());
        assertEquals("five digits", code.getObject().getError().toString());
        code.setText("12345");
        assertTrue(code.isValid("[0-9]{5}"));
        assertTrue(code.validate());
        assertNull(code.getObject().getError());
        // With the validators cleared, the no-argument validate returns true even for "x".
        code.clearValidators();
        code.setText("x");
        assertTrue(code.validate());
    }

    @Test
    public void currencyFieldGroupsTheDigits() {
        currencyjk price = new currencyjk();
        price.Initialize(ba, "Price");
        // Digits are grouped in threes with commas, so 1234567 becomes "1,234,567". A comma typed
        // in "12,34" is dropped, and the 1234 that remains is grouped as "1,234".
        price.setText("1234567");
        assertEquals("1,234,567", price.getText());
        price.setText("12,34");
        assertEquals("1,234", price.getText());
    }
}
