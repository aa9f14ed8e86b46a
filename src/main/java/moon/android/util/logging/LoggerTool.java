/*
 * Formats the current time with a given pattern in the default locale. A new SimpleDateFormat is
 * built per call, so threads share no formatter.
 */
package moon.android.util.logging;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class LoggerTool {

    private static final String kTimestamp = "yyyyMMddHHmmss";
    private static final String kDateFormat = "yyyy-MM-dd HH:mm:ss";

    public static String getTimestamp () {
    	return get(kTimestamp);
    }
    
    public static String getTimeString() {
    	return get(kDateFormat);
    }
    
    public static String get(String dateFormat) {
    	Date date = new Date();
    	DateFormat format = new SimpleDateFormat(dateFormat, Locale.getDefault());
    	
    	return format.format(date);
    }
}
