package com.example.lf.applibrary.view.personalutil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text for the pickers' results.
 */
public final class PersonalTools {

    private PersonalTools() {
    }

    /**
     * The day of the date, e.g. "2019-03-28".
     */
    public static String getTime(Date date) {
        // A new formatter on each call, because SimpleDateFormat is not thread-safe and a shared
        // one could garble concurrent results.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
