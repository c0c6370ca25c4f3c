/*
 * Turns a timestamp string into a Chinese relative-time label. toRelativeTime first converts
 * strings with "T" and ending in "Z" through parseIsoDate and formatDate into the "yyyy-MM-dd
 * HH:mm:ss" form. It then parses that form with parseDateTime, reads it as GMT+08 wall-clock time,
 * and sorts the result into minute, hour, day or month buckets, falling back to a plain date. The
 * per-thread formatters let threads share these fields, since a SimpleDateFormat instance is not
 * thread-safe.
 */
package app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {

    public static final ThreadLocal<SimpleDateFormat> dateTimeFormat = new ThreadLocal() {
        @Override
        public Object initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
    };

    public static final ThreadLocal<SimpleDateFormat> dateOnlyFormat = new ThreadLocal() {
        @Override
        public Object initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };

    /**
     * Returns "Unknown" when the string cannot be parsed.
     */
    public static String toRelativeTime(String dateTimeStr) {
        String tempStrGMT = dateTimeStr;
        if (dateTimeStr.contains("T") && dateTimeStr.endsWith("Z")) {
            //强制转为东八区时间
            Date isoDate = parseIsoDate(dateTimeStr);
            if (isoDate == null) {
                return "Unknown";
            }
            tempStrGMT = formatDate(isoDate, "yyyy-MM-dd HH:mm:ss");
        }

        Date dateTimeGMT8;
        if (TimeZone.getDefault() == TimeZone.getTimeZone("GMT+08")) {
            dateTimeGMT8 = parseDateTime(tempStrGMT);
        } else {
            Date doubaiDate = parseDateTime(tempStrGMT);
            TimeZone shanghaiTimeZone = TimeZone.getTimeZone("GMT+08");
            TimeZone currentTimeZone = TimeZone.getDefault();
            if (doubaiDate != null) {
                // Example: in a GMT+00 default zone, the offset difference is 8h - 0 = 8h.
                // "2020-01-01 12:00:00" parses to 12:00 UTC, and subtracting 8h gives 04:00 UTC,
                // which is 12:00 in GMT+08.
                int changeOffset = shanghaiTimeZone.getOffset(doubaiDate.getTime())
                        - currentTimeZone.getOffset(doubaiDate.getTime());
                dateTimeGMT8 = new Date(doubaiDate.getTime() - changeOffset);
            } else {
                dateTimeGMT8 = null;
            }
        }
        if (dateTimeGMT8 == null) {
            return "Unknown";
        }
        String result = "";
        Calendar now = Calendar.getInstance();

        //近两天特殊对待
        if (dateOnlyFormat.get().format(now.getTime()).equals(dateOnlyFormat.get().format(dateTimeGMT8))) {
            // Truncating integer division: 90 minutes ago gives 1, so the result is "1小时前".
            int distanceOfHour = (int) ((now.getTimeInMillis() - dateTimeGMT8.getTime()) / (1000 * 60 * 60));
            if (distanceOfHour == 0) {
                // Under one hour, the minute count is floored at 1. For example, 30 seconds ago
                // gives max(0, 1) = 1, so the result is "1分钟前".
                return Math.max((now.getTimeInMillis() - dateTimeGMT8.getTime()) / (1000 * 60), 1) + "分钟前";
            }
            result = distanceOfHour + "小时前";
            //近两天
        } else {
            // Days are counted across local midnights: the zone offset is added before dividing.
            long gmtTime = (dateTimeGMT8.getTime() + now.getTimeZone().getOffset(dateTimeGMT8.getTime())) / (1000 * 60 * 60 * 24);
            long nowGmtTime = (now.getTimeInMillis() + now.getTimeZone().getOffset(now.getTimeInMillis())) / (1000 * 60 * 60 * 24);

            // Because whole local days are counted, 23:00 yesterday compared with 01:00 today
            // gives 1, so the result is "昨天" although only two hours have passed.
            int distanceOfDay = (int) (nowGmtTime - gmtTime);
            if (distanceOfDay == 0) {
                int distanceOfHour = (int) ((now.getTimeInMillis() - dateTimeGMT8.getTime()) / (1000 * 60 * 60));
                if (distanceOfHour == 0) {
                    return Math.max((now.getTimeInMillis() - dateTimeGMT8.getTime()) / (1000 * 60), 1) + "分钟前";
                }
                result = distanceOfHour + "小时前";
            } else if (distanceOfDay == 1) {
                return "昨天";
            } else if (distanceOfDay == 2) {
                return "前天 ";
            } else {
                // Example: 45 days falls in 31..62 and gives "一个月前". 130 days, or a negative count
                // for a future date, falls through to the plain date.
                if (distanceOfDay > 2 && distanceOfDay < 31) {
                    return distanceOfDay + "天前";
                } else if (distanceOfDay >= 31 && distanceOfDay <= 62) {
                    return "一个月前";
                } else if (distanceOfDay > 62 && distanceOfDay <= 93) {
                    return "2个月前";
                } else if (distanceOfDay > 93 && distanceOfDay <= 124) {
                    return "3个月前";
                } else {
                    result = dateOnlyFormat.get().format(dateTimeGMT8);
                }
            }
        }
        return result;
    }

    /**
     * Uses this thread's shared formatter and returns null on a ParseException.
     */
    public static Date parseDateTime(String datetime) {
        SimpleDateFormat sdf = dateTimeFormat.get();
        try {
            return sdf.parse(datetime);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String formatDate(Date date, String pattern) {
        // A new formatter is built on every call, so any pattern works and no state is shared.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(date);
    }

    // Parses an ISO-like date and shifts it by 8 hours; null if it can't be parsed
    public static Date parseIsoDate(String dStr) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Calendar calendar = null;
        try {
            Date d = sdf.parse(dStr);
            calendar = Calendar.getInstance();
            calendar.setTime(d);
            // Adds 8 to the Calendar.HOUR field; the lenient calendar carries any overflow into
            // the next half-day or day.
            calendar.set(Calendar.HOUR, calendar.get(Calendar.HOUR) + 8);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar != null ? calendar.getTime() : null;
    }

    public static String currentDateTime() {
        // Uses the same pattern as dateTimeFormat, in the default time zone.
        SimpleDateFormat dateFmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFmt.format(new Date());
    }
}
