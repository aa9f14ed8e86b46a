/*
 * Formats one line per record: time, thread id right-aligned in 5 columns, level name in 5,
 * message, then Class:method(line). A null record yields null.
 */
package moon.android.util.logging;

import java.util.Locale;

public class SimpleFormatter extends Formatter {

	@Override
	public String format(LogRecord record) {
		if (record == null)
			return null;
		
		return String.format(
				Locale.getDefault(),
				"%s  %5d  %5s  %s - %s:%s(%s)", 
				record.dateTime,
				record.threadId,
				record.level.getName(),
				record.message,
				record.sourceClassName,
				record.sourceMethodName,
				record.sourceLineNumber);
	}
}
