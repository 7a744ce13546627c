/*
 * Formats and parses date strings with SimpleDateFormat in the device's default time zone,
 * creating a new formatter on each call so that no formatter state is shared. The relative-time
 * methods parse a "yyyy-MM-dd HH:mm:ss" string through date2mi, subtract it from the current time
 * and map the difference onto text for just now, minutes, hours or days ago, or onto a plain date.
 * Other methods compute day offsets, week positions and whether times fall on the same minute or
 * day.
 */
package com.dranenix.libbase.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 时间日期工具类
 * 
 */
public class DateUtil {
   private static final long ONE_M = 60*1000;//一分钟
   private static final long HALF_HOUR = 1000*60*30;//半小时
   private static final long ONE_HOUR = 1000*60*60;//一小时
	private static final long ONE_DAY = 1000*60*60*24;//一天

	/**
	 * 取得当前时间
	 * 
	 * @return
	 */
	public static String getNowDate() {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return df.format(new Date());
	}
	/**
	 * 取得当前日期
	 * 
	 * @return
	 */
	public static String getNowRiqi() {
		
		// getNowDate yields "yyyy-MM-dd HH:mm:ss", so splitting at the single space gives the date
		// at index 0, and getNowTime takes the time at index 1.
		return getNowDate().split(" ")[0];
	}
	/**
	 * 取得当前时间
	 * 
	 * @return
	 */
	public static String getNowTime() {
		
		return getNowDate().split(" ")[1];
	}
	
	private static final long MILLIS_IN_DAY = 86400000L;// 1天的毫秒数
	private static final int SECONDS_IN_DAY = 86400;
	
	/**
	 * 获取前几天的时间戳，以及时间
	 * 
	 * @return
	 */
	public static long getMiBefDay(int beforeDays) {
		// The method counts whole UTC days since the epoch, subtracts beforeDays, and adds one day
		// when the local hour is below 8. It then turns the day count back into milliseconds and
		// subtracts 8 hours. Example: at 100 days plus 2 hours UTC, with a local hour of 10 and
		// beforeDays 30, s becomes 70 and the result is 70 days minus 8 hours.
		long mi = System.currentTimeMillis();
		// 当天毫秒转时间
		Date date = new Date(mi);

		// 当前时间的时间戳毫秒除以1000,
		long s = mi / 1000;
		// 时间戳变天对应的天数
		s = s / 60 / 60 / 24;

		s = s - beforeDays;

		// 第一次比较
		if (date.getHours() < 8) {
			s += 1;
		}
		s = s * 24 * 3600 * 1000;
		// 天数对应的时间戳转前一天
		date = new Date(s);

		return date.getTime() - 1000 * 60 * 60 * 8;
	}
	/**
	 * 取30天前的日期
	 * @return
	 */
	public static String getBef30(){
		// The result of getMiBefDay is shown as a yyyy-MM-dd date in the default zone.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		long date = getMiBefDay(30);
		return df.format(new Date(date));
	}
	public static String[] weekArr = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五",
			"星期六" };

	/**
	 * 获取历史一周
	 * 
	 * @return
	 */
	public static String[] getHisOneWeek() {

		String[] strings = new String[7];
		Calendar cal = Calendar.getInstance();
    
		cal.setTime(new Date(System.currentTimeMillis()));
		// 获取当前是星期几
		int weekNum = cal.get(Calendar.DAY_OF_WEEK);
		for (int i = 0; i < strings.length; i++) {
    
			// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so index 0 holds today's name
			// and the next six follow in order. On a Wednesday, weekNum is 4, which gives the
			// indices 3,4,5,6,0,1,2.
			strings[i] = weekArr[(i + weekNum - 1) % 7];
		}
		return strings;
	}
	/**
     * 获取循环进行到哪周
     *
     * @param cycleDay     循环的总天数
     * @param surplusDay   剩余的天数
     * @return
     */
    public static int getWhichWeek(long cycleDay, long surplusDay) {

        // Elapsed days minus one are divided by 7, which gives a week number that counts from
        // zero. For cycle 28 with 21 days left, this is 6/7, week 0; with 20 days left it is 7/7,
        // week 1.
        return Math.abs(((int) (cycleDay - surplusDay - 1)) / 7);

    }

	/**
	 * 毫秒转时间
	 * 
	 * @param mi
	 * @return
	 */
	public static String mi2date(long mi) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(new Date(mi));
	}
	/**
	 * 毫秒转时间 (精确到分)
	 * 
	 * @param mi
	 * @return
	 */
	public static String mi2datemm(long mi) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		return sdf.format(new Date(mi));
	}
	    /**
     * 毫秒转时间 (精确到分)
     *
     * @param time
     * @return
     */
    public static String longToMMDDHHMM(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        return sdf.format(new Date(time));
	}

    /**
     * 毫秒转时间 (精确到分)
     *
     * @param mi
     * @return
     */
    public static String[] mi2dateNoYear(long mi) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        String mi2datemm = sdf.format(new Date(mi));
        return mi2datemm.split(" ");
    }
    /**
     * 毫秒转日期
     * 
     * @param mi
     * @return
     */
    public static String mi2riqi(long mi) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date(mi));
    }


	/**
	 * 毫秒转时间，不要年月日
	 * 
	 * @param mi
	 * @return
	 */
	public static String mi2shijian(long mi) {
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		return sdf.format(new Date(mi));
	}

	/**
	 * 毫秒转时间，分钟
	 * 
	 * @param mi
	 * @return
	 */
	public static String mi2fenzhong(long mi) {
		// The minutes are the literal "00", so 14:37 is shown as "14:00".
		SimpleDateFormat sdf = new SimpleDateFormat("HH:00");
		return sdf.format(new Date(mi));
	}

	/**
	 * 时间转毫秒
	 * 
	 * @param date
	 * @return
	 */
	public static long date2mi(String date) {
		// A null date gives the current time. Text that does not parse prints a stack trace and
		// returns -1.
		if (date == null)
			return System.currentTimeMillis();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date parse;
		long mi=-1;
		try {
			parse = sdf.parse(date);
			mi = parse.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
			
		}
		return mi;
	}

	public static long riqi2mi(String date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date parse;
		long mi=-1;
		try {
			parse = sdf.parse(date);
			mi = parse.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
			
		}
		return mi;
	}
	
	/**
	 * 判断两个 Millis 对应的时间是否为同一分钟
	 * 
	 * @param ms1
	 * @param ms2
	 * @return
	 */
	public static boolean isSameMinOfMillis(long ms1, long ms2) {

		final SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd HH:mm");
		final String dateStr1 = sdf.format(new Date(ms1));
		final String dateStr2 = sdf.format(new Date(ms2));
		return dateStr1.equals(dateStr2);
	}
	/**
	 * 判断两个 Millis 对应的时间是否为同一天
	 * 
	 * @param ms1
	 * @param ms2
	 * @return 两个Millis对应的时间是否为同一天
	 */
	public static boolean isSameDayOfMillis(long ms1, long ms2) {
		long interval = ms1 - ms2;
		// The interval test rejects pairs a full day or more apart before the time-zone lookup.
		// toDay then adds the local offset to each value, so both are bucketed by local calendar
		// day.
		return interval < MILLIS_IN_DAY && interval > -1L * MILLIS_IN_DAY
				&& toDay(ms1) == toDay(ms2);
	}

	public static long toDay(long millis) {
		return (millis + TimeZone.getDefault().getOffset(millis))
				/ MILLIS_IN_DAY;
	}
	/**
	 * 高
	 * @param big
	 * @param small
	 * @return
	 */
	public static boolean isBigger (String big, String small) {
		
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		boolean after = false;
		try {
			// The comparison is strict, so equal times give false, and a parse failure also gives
			// false.
			after = sdf.parse(big).after(sdf.parse(small));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		return after;
		        
		    }
	/**
	 * 在其中
	 * @param small
	 * @param value
	 * @param big
	 * @return
	 */
	public static boolean isMiddle (String small,String value, String big) {
		boolean result = false;
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		try {
			// Both bounds count as inside, so a value equal to small or to big gives true. Because
			// the times are compared within one day, small must not be later than big for any
			// value to match.
			if (!sdf.parse(value).after(sdf.parse(big))&&!sdf.parse(value).before(sdf.parse(small))) {
				result = true;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		return result;
		        
		    }
	public static Date getDate(String data, int beforeDays) throws ParseException {
    	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    	Date date = dateFormat.parse(data);
    	
    	Calendar cal = Calendar.getInstance();
    	cal.setTime(date);
    	int dayOfYear = cal.get(Calendar.DAY_OF_YEAR);
    	// Calendar is lenient by default, so a day-of-year of zero or below rolls back into the
    	// previous year instead of throwing.
    	cal.set(Calendar.DAY_OF_YEAR, dayOfYear-beforeDays);
    	return cal.getTime();
    }
	/**
	 * 获取多久完成，返回String字符串
	 * @param date
	 * @return
	 */
	public static String getHasfinishTime(String date) {
		
		String string = "未知";
		if (TextUtils.isEmpty(date)) {
			
		}else{
		long currentTimeMillis = System.currentTimeMillis();
    	long cha = currentTimeMillis-date2mi(date);
    	// A time in the future gives a negative difference, which lands in the "just now" branch.
    	// Minutes, hours and days are truncated: 150000 ms gives 2 minutes.
    	if (cha<=ONE_M) {
			string = "刚刚";
		}else if(ONE_M<cha&&cha<=ONE_HOUR){
			string = (cha/1000/60)+"分钟前";
		}else if(ONE_HOUR<cha&&cha<=ONE_DAY){
			string = (cha/1000/60/60)+"小时前";
		}else if(ONE_DAY<cha&&cha<=ONE_DAY*3){
			string = (cha/1000/24/60/60)+"天前";
		}else {
			// This branch also catches text that does not parse, since date2mi returns -1 and the
			// difference is then huge.
			string = longToMMDDHHMM(date2mi(date));
		}
		}
		return string;
	}
	/**
	 * 是否是3分钟外
	 * @param date
	 * @return
	 */
	public static boolean is3fenzhongwai(String date) {
		boolean result = false;
		if (TextUtils.isEmpty(date)) {
			
		}else{
		long currentTimeMillis = System.currentTimeMillis();
    	long cha = currentTimeMillis-DateUtil.date2mi(date);
    	
    	// The result is true only when strictly more than 180000 ms have passed. An empty string
    	// gives false.
    	if (cha>ONE_M*3) {
			result = true;
		}
		}
		return result;
	}
	/**
	 * 返回刚刚，多久前
	 * time 传进来 yyyy-mm-dd hh:mm:ss的时间，转成如 刚刚，1分钟前 ，1小时前...
	 * @return
	 */
	public static String getStrByDate(String time) {
		
		String result = "未知";
		if (TextUtils.isEmpty(time)) {
			
		}else{
			//传进来过的时间毫秒
			long longTime = date2mi(time);
			// 转化当前时间，毫秒
			long nowTime = System.currentTimeMillis();
			long currTime = nowTime - longTime ;
			// Unlike getHasfinishTime, this stays in the minutes branch only below one full hour,
			// so exactly one hour gives "1小时前".
			if (currTime <= ONE_M)
				result = "刚刚";
			else if (ONE_M<currTime && currTime<ONE_HOUR) {
					// Only a difference of exactly 1800000 ms gives the half-hour text; 1800001 ms
					// gives "30分钟前".
					if (currTime==HALF_HOUR) {
						result="半小时前";
					}else{
			result = (currTime / ONE_M) + "分钟前";
					}
			}
			else if (currTime >= ONE_HOUR && currTime < ONE_DAY)
				
				result = currTime / ONE_HOUR + "小时前";
			else if (currTime >= ONE_DAY
					&& currTime <= ONE_DAY * 3) {
				// Any difference from one day up to two days is shown as one day, which matches
				// what the integer division gives.
				if ((int) (currTime / ONE_DAY) <= 1) {
					result = 1 + "天前";
				} else {
					result = currTime / ONE_DAY + "天前";
				}
			}else if(currTime > ONE_DAY * 3){
				result = mi2riqi(longTime);
			}
		}
		return result;
	}

}
