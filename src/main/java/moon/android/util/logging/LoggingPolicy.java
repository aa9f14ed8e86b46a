/*
 * Holds a console and a file appender, either of which may be null. Subclasses decide where
 * logging runs and call append, which sends each record to the console first, then the file.
 */
package moon.android.util.logging;

public abstract class LoggingPolicy {
	
	private final Appender mConsoleAppender;
	private final Appender mFileAppender;
	
	public LoggingPolicy(Appender consoleAppender, Appender fileAppender) {
		mConsoleAppender = consoleAppender;
		mFileAppender = fileAppender;
	}
	
	/**
	 * The subclass need call {@link LoggingPolicy#append(LogRecord)} to append log record
	 */
	public abstract void logging(LogRecord logRecord);
	
	
	protected final void append(LogRecord log) {
		if (log == null)
			return;
		
		if (mConsoleAppender != null)
			mConsoleAppender.append(log);
		
		if (mFileAppender != null) {
			mFileAppender.append(log);
			// Flushing after every record keeps the file's size on disk current for size-based
			// rolling.
			mFileAppender.flush();
		}
	}
}
