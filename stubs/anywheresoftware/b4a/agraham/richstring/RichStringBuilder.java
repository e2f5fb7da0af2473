// Stand-in for the B4A runtime (anywheresoftware.b4a): written from this project's callers.
package anywheresoftware.b4a.agraham.richstring;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public class RichStringBuilder {
    /** Styled text; Color2 colours the text between pairs of a marker and drops the markers. */
    public static class RichString {
        private SpannableStringBuilder text;

        public void Initialize(CharSequence s) {
            text = new SpannableStringBuilder(s);
        }

        public void Color2(int color, String marker) {
            int from = 0;
            while (true) {
                int start = text.toString().indexOf(marker, from);
                int end = start < 0 ? -1 : text.toString().indexOf(marker, start + marker.length());
                if (end < 0)
                    return;
                text.delete(end, end + marker.length());
                text.delete(start, start + marker.length());
                end -= marker.length();
                text.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                from = end;
            }
        }

        public CharSequence getObject() {
            return text;
        }
    }
}
