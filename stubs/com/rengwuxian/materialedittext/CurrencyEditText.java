// Stand-in for com.rengwuxian.materialedittext.CurrencyEditText, which the served 2.1.4 lacks and
// com.fensatra.telvirix.currencyjk wraps. Written from that caller: a number field that groups the
// digits in thousands as they are typed.
package com.rengwuxian.materialedittext;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;

import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class CurrencyEditText extends MaterialEditText {
    private final DecimalFormat format = new DecimalFormat("#,###", DecimalFormatSymbols.getInstance(Locale.US));

    public CurrencyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setKeyListener(DigitsKeyListener.getInstance("0123456789,"));
        addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                String digits = s.toString().replaceAll("[^0-9]", "");
                String grouped = digits.isEmpty() ? "" : format.format(new BigInteger(digits));
                if (!grouped.equals(s.toString()))
                    s.replace(0, s.length(), grouped);
            }
        });
    }
}
