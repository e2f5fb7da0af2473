package com.github.javiersantos.materialstyleddialogs.enums;

/** How long the dialog's entrance animation runs. */
public enum Duration {
    FAST(300), NORMAL(500), SLOW(800);

    public final int millis;

    Duration(int millis) {
        this.millis = millis;
    }
}
