/*
 * Provides small helpers: toasts that reuse one static Toast so that a new message replaces the
 * one on screen, phone-number checks that expect exactly 11 digits, and conversions between dates,
 * seconds and timestamps in the default time zone except where one is set explicitly.
 */
package com.dranenix.libbase.utils;

import android.content.Context;
import android.widget.Toast;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public final class GUtils {

    private static Toast sToast;
    private static final String MOBILE_NUMBER = "\\d{11}";

    public static void showToast(Context context, final int strId, final int duration) {
        if (sToast == null) {
            // The toast is built from the application context, so the static field does not hold
            // on to the calling Activity.
            sToast = Toast.makeText(context.getApplicationContext(), strId, duration);
        } else {
            sToast.setText(strId);
            sToast.setDuration(duration);
        }
        sToast.show();
    }

    public static void showToast(Context context, final String text, final int duration) {
        if (sToast == null) {
            sToast = Toast.makeText(context.getApplicationContext(), text, duration);
        } else {
            sToast.setText(text);
            sToast.setDuration(duration);
        }
        sToast.show();
    }

    public static boolean isNone(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static String trimCN(String sdn) {
        final String CN = "+86";

        // The length test means "+86" alone is returned unchanged, while "+86123" gives "123".
        if (sdn != null && sdn.length() > 3 && sdn.startsWith(CN)) {
            return sdn.substring(CN.length());
        }

        return sdn;
    }

    public static boolean int2bool(int bool) {
        return bool != 0;
    }
    
    public static int bool2int(boolean bool) {
        return bool ? 1 : 0;
    }

    public static int dayDiff(String startDateStr, String endDateStr) {
        int diffDay = 0;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            // Read in UTC, where every day has 24 hours, so a daylight-saving change in between
            // does not cost a day.
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date startDate = format.parse(startDateStr);
            Date endDate = format.parse(endDateStr);
            // The result is whole days from start to end, negative when end comes first. A parse
            // failure leaves the result at 0.
            long day=(endDate.getTime()-startDate.getTime())/(24*60*60*1000);
            diffDay = new Long(day).intValue();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return diffDay;
    }

    /**
     * 秒转日期(yyyy-MM-dd)
     * @param second 秒
     * @return 日期
     */
    public static String sec2day(int second) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Multiplying by 1000L keeps the product in long; an int product would overflow for values
        // above 2147483 seconds.
        long timeStamp = second * 1000L;
        String date = format.format(new Date(timeStamp));
        return date;
    }
    public static String sec2dayNum(int second) {
        // Whole days are truncated: 90000 seconds gives "1".
        return Integer.valueOf(second/60/60/24).toString();
    }

    /**
     * 时间戳转换为时间（MM-dd）
     * @param timestamp 时间戳
     * @return 时间
     */
    public static String timestamp2day(String timestamp) {
        // Timestamp.valueOf requires the "yyyy-[m]m-[d]d hh:mm:ss[.f...]" form and throws
        // IllegalArgumentException for anything else.
        Timestamp date = Timestamp.valueOf(timestamp);

        SimpleDateFormat format = new SimpleDateFormat("MM-dd");
        String day = format.format(date);
        return day;
    }

    /**
     * 时间戳转换为时间（yyyy-MM-dd HH:mm）
     * @param timestamp 时间戳
     * @return 时间
     */
    public static String timestamp2day(long timestamp) {
        Timestamp date = new Timestamp(timestamp);

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String day = format.format(date);
        return day;
    }
    
    /**
     * * 验证手机号是否合法
     *
     * @param mdn 手机号
     * @return 手机号是否合法
     */
    public static boolean validMdn(String mdn) {
        // matches must cover the whole string, so the number needs exactly 11 digits with no other
        // characters.
        return mdn != null ? mdn.matches(MOBILE_NUMBER) : false;
    }

    /**
     * * 判断手机号是否非空
     *
     * @param phoneNum 手机号
     * @return 手机号是否非空
     */
    public static boolean matchPhoneNum(String phoneNum) {
        return phoneNum != null && phoneNum.length() != 0;
    }

    /**
     * * 判断输入是不是手机号
     *
     * @param key 手机号
     * @return 手机号是否合法
     */
    public static boolean isMobileNumber(String key) {
        boolean validMobileNumber;
        if (isNone(key)) {
            validMobileNumber = false;
        } else {
            // All spaces and every "+86" are removed before the check, so "+86 123 4567 8901"
            // becomes "12345678901" and passes.
            key = key.replace(" ", "");
            key = key.replace("+86", "");
            validMobileNumber = validMdn(key);
        }
        return validMobileNumber;
    }

}
