/*
 * Represents one calendar month as a Calendar set to its first day. The constructor computes the
 * year, zero-based month, week length, day count and start instant once. Factories build a month
 * from milliseconds, from a year and month, or from the current time. plusMonths and the per-day
 * helpers work from CalendarUtils.copy of the stored calendar. Equality, hashing and parceling use
 * only year and month.
 */
package obrenor;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;

import static java.util.Calendar.DAY_OF_MONTH;
import static java.util.Calendar.DAY_OF_WEEK;
import static java.util.Calendar.MONTH;
import static java.util.Calendar.YEAR;

public final class CalendarMonth
        implements Comparable<CalendarMonth>, Parcelable
{
    // 月份在年内的索引（0~11）
    public final int month;

    // 年份（如 2024）
    public final int year;

    // 每周天数
    public final int daysPerWeek;

    // 当月总天数
    public final int daysInMonth;

    // 基于 Calendar 计算的时间戳（毫秒，月初时间）
    public final long timeMillis;

    // 内部持有的 Calendar（月初时间，用于派发日期、生成时间戳等）
    @NonNull
    public final Calendar calendar;

    @Nullable
    public String cachedLabel;

    /**
     * 根据 Calendar 创建 CalendarMonth（会拷贝并规范到当月第 1 天）
     */
    public CalendarMonth(@NonNull Calendar calendar) {
        // The day is set on the argument before copying, so a caller's Calendar is moved to day 1
        // as well. The time of day is kept, so timeMillis is day 1 at that time, not necessarily
        // midnight.
        calendar.set(DAY_OF_MONTH, 1);
        this.calendar     = CalendarUtils.copy(calendar);
        this.month        = this.calendar.get(MONTH);
        this.year         = this.calendar.get(YEAR);
        this.daysPerWeek  = this.calendar.getMaximum(DAY_OF_WEEK);
        // This is the actual maximum for this month and year: February 2024 gives 29 and February
        // 2023 gives 28.
        this.daysInMonth  = this.calendar.getActualMaximum(DAY_OF_MONTH);
        this.timeMillis   = this.calendar.getTimeInMillis();
    }

    /**
     * 根据时间戳（毫秒）创建 CalendarMonth
     */
    public static @NonNull CalendarMonth fromMillis(long millis) {
        Calendar c = CalendarUtils.instance();
        c.setTimeInMillis(millis);
        return new CalendarMonth(c);
    }

    /**
     * 根据 年 + 月索引（0~11）创建 CalendarMonth
     */
    public static @NonNull CalendarMonth ofYearMonth(int year, int monthZeroBased) {
        Calendar c = CalendarUtils.instance();
        c.set(YEAR, year);
        c.set(MONTH, monthZeroBased);
        return new CalendarMonth(c); // 构造函数里会把日期设为 1 号并复制
    }

    /**
     * 创建当前月的 CalendarMonth
     */
    public static @NonNull CalendarMonth now() {
        return new CalendarMonth(CalendarUtils.now());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof CalendarMonth)) {
            return false;
        }

        final CalendarMonth other = (CalendarMonth) obj;

        // Only year and month are compared, and the calendars' time of day and zone are ignored.
        // This matches hashCode, which hashes the same two fields.
        return month == other.month
                && year  == other.year;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{month, year});
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // 只写入 年、 月即可（Calendar 可通过 ofYearMonth 还原）
        dest.writeInt(year);
        dest.writeInt(month);
    }

    public int dayOfMonthAt(long timeInMillis) {
        Calendar c = CalendarUtils.copy(calendar); // 复制当前月份（月初）
        c.setTimeInMillis(timeInMillis);           // 设置为传入时间戳
        return c.get(DAY_OF_MONTH);                // 返回该时间戳在月内的第几天（1~31）
    }

    @Override
    public int compareTo(@NonNull CalendarMonth other) {
        // Orders by the stored instants, so two months that are equal by year and month can still
        // compare nonzero when their times of day differ.
        return this.calendar.compareTo(other.calendar);
    }

    /**
     * Counts the blank cells before day 1 in a week row that starts on getFirstDayOfWeek. Example:
     * with weeks starting Monday (2) and day 1 on a Sunday (1), 1 - 2 = -1, plus 7 gives 6. With
     * day 1 on a Wednesday (4), the result is 2.
     */
    public int firstDayOffset() {
        int difference = calendar.get(DAY_OF_WEEK) - calendar.getFirstDayOfWeek();
        return (difference < 0) ? difference + daysPerWeek : difference;
    }

    public long timeMillisOfDay(int dayOfMonth) {
        Calendar c = CalendarUtils.copy(calendar);
        c.set(DAY_OF_MONTH, dayOfMonth);
        return c.getTimeInMillis();
    }

    @NonNull
    public CalendarMonth plusMonths(int monthsToAdd) {
        Calendar c = CalendarUtils.copy(calendar);
        // add carries into the year, so January 2024 plus 13 gives February 2025, and negative
        // counts go back in time.
        c.add(MONTH, monthsToAdd);
        return new CalendarMonth(c);
    }

    @NonNull
    public String getLabel(Context context) {
        // The label is formatted once with the first Context given and then reused, so later calls
        // ignore their context argument.
        if (cachedLabel == null) {
            cachedLabel = MonthLabelFormatter.formatMonth(context, this.calendar.getTimeInMillis());
        }

        return cachedLabel;
    }

    public long getTimeMillis() {
        return calendar.getTimeInMillis();
    }

    public int monthsUntil(@NonNull CalendarMonth last) {
        if (!(this.calendar instanceof GregorianCalendar)) {
            throw new IllegalArgumentException("Only Gregorian calendars are supported.");
        }

        // Plain year and month arithmetic: November 2023 to February 2024 gives 1 * 12 + (1 - 10)
        // = 3. A last month earlier than this one gives a negative count.
        return (last.year - year) * 12 + (last.month - month);
    }

    public static final Creator<CalendarMonth> CREATOR = new Creator<CalendarMonth>()
    {
        @Override
        public @NonNull CalendarMonth createFromParcel(@NonNull Parcel source) {
            // Java evaluates arguments left to right, so the first int read is the year and the
            // second is the month, in the order writeToParcel wrote them.
            return CalendarMonth.ofYearMonth(source.readInt(), source.readInt());
        }

        @Override
        public @NonNull CalendarMonth[] newArray(int size) {
            return new CalendarMonth[size];
        }
    };
}
