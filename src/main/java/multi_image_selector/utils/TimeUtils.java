/*
 * Date and time helpers. They format millisecond timestamps or file modification times, build a
 * dash-separated timestamp in getCurrentMinute, and use intervalSec to compute the seconds between
 * two such strings, with computingMonth giving each month's length. They also render durations as
 * zero-padded clock text. intervalSec expects exactly the six-field yyyy-MM-dd-HH-mm-ss layout
 * that getCurrentMinute produces.
 */
package multi_image_selector.utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 描述：时间工具类
 */
public class TimeUtils {

    /**
     * @param millis 时间戳
     * @param format 格式化的格式
     * @return 格式化好的时间
     */
    public static String timeFormat(long millis, String format) {
        // A new formatter is built on each call; Locale.CHINA fixes the locale, while the time
        // zone stays the device default.
        SimpleDateFormat sb = new SimpleDateFormat(format, Locale.CHINA);
        return sb.format(new Date(millis));
    }
    //毫秒时间戳
    public static String formatPhotoDate(long time) {
        return timeFormat(time, "yyyy-MM-dd");
    }
    //文件最后修改日期
    public static String formatPhotoDate(String path) {
        File file = new File(path);
        if (file.exists()) {
            long time = file.lastModified();
            return formatPhotoDate(time);
        }
        // A missing file yields a fixed epoch date string rather than null.
        return "1970-01-01";
    }


    public static String getCurrentMinute() {
        return timeFormat(System.currentTimeMillis(), "yyyy-MM-dd-HH-mm-ss");
    }

    /**
     * 计算相隔时间多少秒
     * @param startTimeString 2018-08-29-17-49-56
     * @param endTimeString 2018-08-29-17-50-09
     * @return 相隔秒数
     */
    public static int intervalSec(String startTimeString, String endTimeString) {
        // Empty input or a field count other than six returns 0; a non-numeric field throws
        // NumberFormatException from parseInt.
        int sec = 0;
        if ("".equals(startTimeString)) {
            return sec;
        }
        if ("".equals(endTimeString)) {
            return sec;
        }
        String[] s_s = startTimeString.split("-");
        String[] e_s = endTimeString.split("-");
        if (s_s.length != 6 || e_s.length != 6) {
            return sec;
        }

        // Month lengths come from the year each month falls in.
        int startYear = Integer.parseInt(s_s[0]);
        int startMonth = Integer.parseInt(s_s[1]);
        int startDay = Integer.parseInt(s_s[2]);
        int startHour = Integer.parseInt(s_s[3]);
        int startMinute = Integer.parseInt(s_s[4]);
        int startSeconds = Integer.parseInt(s_s[5]);

        int endYear = Integer.parseInt(e_s[0]);
        int endMonth = Integer.parseInt(e_s[1]);
        int endDay = Integer.parseInt(e_s[2]);
        int endHour = Integer.parseInt(e_s[3]);
        int endMinute = Integer.parseInt(e_s[4]);
        int endSeconds = Integer.parseInt(e_s[5]);

        int day = 0;

        // Comparing y*12+i as one month count adds the length of each whole month from the start
        // month up to, but not including, the end month. For 2018-01-31 to 2018-03-01 it adds
        // 31+28=59, and the next line gives 59+1-31=29 days.
        for (int y = startYear, i = startMonth; y * 12 + i < endYear * 12 + endMonth; ) {
            day += computingMonth(y, i);
            if (++i > 12) {
                i = 1;
                y++;
            }
        }

        day = day + endDay - startDay;

        // Works in minutes first, then seconds, so negative field differences cancel correctly.
        // For 17-49-56 to 17-50-09 on the same day, 1 minute gives 60 seconds, then 60+9-56=13.
        sec = day * 24 * 60;
        sec = sec + (endHour - startHour) * 60;
        sec = sec + (endMinute - startMinute);
        sec = sec * 60;
        sec = sec + endSeconds - startSeconds;

        return sec;
    }


    public static int computingMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        // Clearing drops today's date first. Otherwise a leftover day such as 31 would roll
        // February over into March under lenient Calendar, returning March's length. With the
        // clear, computingMonth(2020, 2) is 29.
        c.clear();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month - 1);

        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static String formattedTime(long second) {

        long theTime = second;
        // Hours are not capped at 24, so 3725 seconds gives 1 hour, 125 seconds left, and then
        // "01:02:05".
        String hh = theTime / 3600 < 10 ? "0" + theTime / 3600 : theTime / 3600 + "";
        theTime %= 3600;
        String mm = theTime / 60 < 10 ? "0" + theTime / 60 : theTime / 60 + "";
        String ss = theTime % 60 < 10 ? "0" + theTime % 60 : theTime % 60 + "";
        return hh + ":" + mm + ":" + ss;
    }

    public static String duration(long durationMs) {

        // Drops the sub-second remainder and shows hours only when non-zero: 65000 ms gives
        // "01:05" and 3725000 ms gives "01:02:05".
        long duration = durationMs / 1000;
        long h = duration / 3600;

        long m = (duration - h * 3600) / 60;

        long s = duration - (h * 3600 + m * 60);

        String durationValue;

        if (h == 0) durationValue = asTwoDigit(m) + ":" + asTwoDigit(s);

        else durationValue = asTwoDigit(h) + ":" + asTwoDigit(m) + ":" + asTwoDigit(s);

        return durationValue;
    }
    public static String asTwoDigit(long digit) {

        return (digit < 10 ? "0" : "") + String.valueOf(digit);
    }
}
