/*
 * Formats the current time to the minute, in the same pattern that CustomDatePicker parses and
 * returns.
 */
package com.example.lnx.mingpin.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringUtil {

    /**
     * 当前时间，精确到分钟，如 "2018-05-20 13:14"
     */
    public static String getDatatimeMin() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }
}
