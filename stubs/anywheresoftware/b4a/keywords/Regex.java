// Stand-in for the B4A runtime (anywheresoftware.b4a): written from this project's callers.
package anywheresoftware.b4a.keywords;

import java.util.regex.Pattern;

public class Regex {
    public static boolean IsMatch(String pattern, String text) {
        return Pattern.matches(pattern, text);
    }

    public static boolean IsMatch2(String pattern, int options, String text) {
        return Pattern.compile(pattern, options).matcher(text).matches();
    }

    public static MatcherWrapper Matcher(String pattern, String text) {
        MatcherWrapper m = new MatcherWrapper();
        m.matcher = Pattern.compile(pattern).matcher(text);
        return m;
    }

    /**
     * Only Find is offered here, unlike the B4A matcher, which also gives Group, GetStart and
     * GetEnd.
     */
    public static class MatcherWrapper {
        java.util.regex.Matcher matcher;

        public boolean Find() {
            return matcher.find();
        }
    }
}
