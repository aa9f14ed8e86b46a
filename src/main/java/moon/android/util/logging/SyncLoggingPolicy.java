/*
 * Appends each record on the calling thread, so logging returns only after console and file
 * output.
 */
package moon.android.util.logging;

public class SyncLoggingPolicy extends LoggingPolicy {

	public SyncLoggingPolicy(Appender consoleAppender, Appender fileAppender) {
		super(consoleAppender, fileAppender);
	}
	
	
	@Override
	public void logging(LogRecord logRecord) {
		super.append(logRecord);
	}
	
}
