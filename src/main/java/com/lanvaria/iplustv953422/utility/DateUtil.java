package com.lanvaria.iplustv953422.utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the app sends and shows them.
 */
public class DateUtil {

    /** Today as yyyy-MM-dd, the form the quiz screens compare with the question's date. */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /** Now as yyyy-MM-dd HH:mm:ss, the form the live quiz's times have. */
    public static String getCurrentDateForQuiz() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /** The date the winner lists are asked for, yyyy-MM-dd. */
    public static String getDatetime() {
        return getCurrentDate();
    }

    /**
     * The milliseconds of the current second (0-999): the live quiz adds them to an answer time
     * it reckons in whole seconds from yyyy-MM-dd HH:mm:ss strings.
     */
    public static long getCurrentMilliseconds() {
        return System.currentTimeMillis() % 1000;
    }

    /** A yyyy-MM-dd date as a user reads it (17 Dec 2026); other text is kept as it is. */
    public static String userDate(String date) {
        try {
            Date parsed = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date);
            return new SimpleDateFormat("dd MMM yyyy", Locale.US).format(parsed);
        } catch (ParseException | NullPointerException e) {
            return date;
        }
    }
}
