package com.comm.lib.utils;

import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats a refresh time as MM-dd HH:mm into a pattern such as "更新于 %s".
 */
public final class RefreshTimeFormat extends SimpleDateFormat {
    private final String pattern;

    public RefreshTimeFormat(String pattern) {
        super("MM-dd HH:mm", Locale.getDefault());
        this.pattern = pattern;
    }

    @Override
    public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) {
        return toAppendTo.append(String.format(pattern, super.format(date, new StringBuffer(), pos)));
    }
}
