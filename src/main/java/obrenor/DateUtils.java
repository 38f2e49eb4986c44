/*
 * Formats epoch-millisecond timestamps as dotted year-month-day strings, with or without hour and
 * minute, and checks whether a timestamp is more than 50 calendar years after the current one, all
 * through the shared Formatter instance. Each call builds its own SimpleDateFormat or Calendar in
 * the default time zone and locale, so calls share no mutable state.
 */
package obrenor;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class DateUtils {
    public static final Formatter INSTANCE = new Formatter(null);

    public static final class Formatter {
        public Formatter() {
        }

        public Formatter(DefaultConstructorMarker secondaryParams) {
            this();
        }

        @SuppressLint({"SimpleDateFormat"})
        public final String formatDateTime(long j) {
            String format = new SimpleDateFormat("yyyy.MM.dd HH:mm").format(new Date(j));
            return format;
        }

        @SuppressLint({"SimpleDateFormat"})
        public final String formatDate(long j) {
            String format = new SimpleDateFormat("yyyy.MM.dd").format(new Date(j));
            return format;
        }

        // Compares calendar years only.
        public final boolean isMoreThan50YearsAhead(long j) {
            Date date = new Date(System.currentTimeMillis());
            Date date2 = new Date(j);
            Calendar instance = Calendar.getInstance();
            Calendar instance2 = Calendar.getInstance();
            instance.setTime(date);
            instance2.setTime(date2);
            // Field 1 is Calendar.YEAR, so only the year difference counts: a difference of 51
            // returns true and exactly 50 returns false, however far into the year either date
            // falls.
            return instance2.get(1) - instance.get(1) > 50;
        }
    }
}
