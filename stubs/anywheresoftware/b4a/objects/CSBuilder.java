// Stand-in for the B4A runtime (anywheresoftware.b4a): written from this project's callers.
package anywheresoftware.b4a.objects;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.MetricAffectingSpan;

import java.util.ArrayList;

/** Builds a styled CharSequence: each Typeface/Size opens a span that Pop (or PopAll) closes at the current end. */
public class CSBuilder {
    private SpannableStringBuilder text;
    private final ArrayList<Object> spans = new ArrayList<Object>();
    private final ArrayList<Integer> starts = new ArrayList<Integer>();

    public CSBuilder Initialize() {
        text = new SpannableStringBuilder();
        spans.clear();
        starts.clear();
        return this;
    }

    public CSBuilder Append(CharSequence s) {
        text.append(s);
        return this;
    }

    private CSBuilder open(Object span) {
        spans.add(span);
        starts.add(text.length());
        return this;
    }

    /**
     * B4A's CSBuilder also has Color, Bold, Underline and other styles; this stub offers only
     * Typeface and Size.
     */
    public CSBuilder Typeface(final Typeface typeface) {
        return open(new MetricAffectingSpan() {
            public void updateMeasureState(TextPaint p) {
                p.setTypeface(typeface);
            }

            public void updateDrawState(TextPaint p) {
                p.setTypeface(typeface);
            }
        });
    }

    /** Text size in dip. */
    public CSBuilder Size(int size) {
        return open(new AbsoluteSizeSpan(size, true));
    }

    public CSBuilder Pop() {
        int last = spans.size() - 1;
        int start = starts.remove(last);
        text.setSpan(spans.remove(last), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public CSBuilder PopAll() {
        while (!spans.isEmpty())
            Pop();
        return this;
    }

    public Object getObject() {
        return text;
    }
}
