/*
 * Sends records at or above its level to Android's Log, with the logger name as the tag, and picks
 * the Log call by level. The level defaults to ALL.
 */
package moon.android.util.logging;

import android.util.Log;

public class ConsoleAppender extends Appender {

	public ConsoleAppender() {
		setLevel(Level.ALL);
	}
	
	@Override
	public void append(LogRecord record) {
		if (record == null || getLevel().getValue() > record.level.getValue())
			return;
		
		// Levels are matched by value. FATAL goes to Log.wtf, and ALL, OFF or any other value
		// prints nothing.
		int levelValue = record.level.getValue();
		
		if (levelValue == Level.TRACE.getValue()) {
			Log.v(record.loggerName, record.message);
		} else if (levelValue == Level.DEBUG.getValue()) {
			Log.d(record.loggerName, record.message);
		} else if (levelValue == Level.INFO.getValue()) {
			Log.i(record.loggerName, record.message);
		} else if (levelValue == Level.WARN.getValue()) {
			Log.w(record.loggerName, record.message);
		} else if (levelValue == Level.ERROR.getValue()) {
			Log.e(record.loggerName, record.message);
		} else if (levelValue == Level.FATAL.getValue()) {
			Log.wtf(record.loggerName, record.message);
		}
	}
}
