package com.github.javiersantos.materialstyleddialogs.enums;

/** Whether the dialog's header shows the icon, or the title over the header image. */
public enum Style {
    HEADER_WITH_ICON, HEADER_WITH_TITLE
}
