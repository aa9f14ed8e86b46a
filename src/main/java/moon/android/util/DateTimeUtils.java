/*
 * Formats the current time with SimpleDateFormat in the default locale and time zone. It also
 * gives whole seconds or whole days since the Unix epoch.
 */
package moon.android.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DateTimeUtils {
	private static final String kDateFormat = "yyyy-MM-dd HH:mm:ss";
	private static final String kTimestamp = "yyyyMMddHHmmss";

	public static String getTimestamp() {
		return get(kTimestamp);
	}

	public static String getTimeString(){
		return DateTimeUtils.get(kDateFormat);
	}

	public static String get(String dateFormat){
		Date date = new Date();
		// Creating a formatter on each call keeps these static methods free of shared
		// SimpleDateFormat state.
		DateFormat df = new SimpleDateFormat(dateFormat, Locale.getDefault());
		return df.format(date);
	}

	public static long getCurrentSeconds(){
		return System.currentTimeMillis()/1000;
	}

	public static long getCurrentDays(){
		// Truncates, so 90000 seconds gives 1 day.
		return TimeUnit.SECONDS.toDays(getCurrentSeconds());
	}
}
