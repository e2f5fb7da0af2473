// Stand-in for com.rengwuxian.materialedittext (MaterialEditText 2.1.4, whose served build lacks what
// com.fensatra.telvirix calls): a check of an edit text's content, written from its callers here.
package com.rengwuxian.materialedittext.validation;

public abstract class METValidator {
    private final String errorMessage;

    protected METValidator(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public abstract boolean isValid(CharSequence text, boolean isEmpty);
}
