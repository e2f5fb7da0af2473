// Stand-in for com.rengwuxian.materialedittext (MaterialEditText 2.1.4, whose served build lacks what
// com.fensatra.telvirix calls): a validator that the whole text must match, written from its callers here.
package com.rengwuxian.materialedittext.validation;

import java.util.regex.Pattern;

public class RegexpValidator extends METValidator {
    private final Pattern pattern;

    public RegexpValidator(String errorMessage, String regex) {
        super(errorMessage);
        pattern = Pattern.compile(regex);
    }

    @Override
    public boolean isValid(CharSequence text, boolean isEmpty) {
        return pattern.matcher(text).matches();
    }
}
