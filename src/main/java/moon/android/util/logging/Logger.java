/*
 * Static entry point for logging. Each call checks the global level, formats the message, records
 * the calling class, method and line, and hands the record to the shared logging policy. If no
 * policy is set, the first record installs a synchronous console-only one. Level and policy are
 * static fields shared by every caller.
 */
package moon.android.util.logging;

import java.util.Locale;

public class Logger {
	
	private static final String kPrefix = "VS";
	private static Level level = Level.ALL;
	private static LoggingPolicy loggingPolicy;
	
	public static LoggingPolicy getLoggingPolicy() {
		return loggingPolicy;
	}
	
	public static void setLoggingPolicy(LoggingPolicy loggingPolicy) {
		Logger.loggingPolicy = loggingPolicy;
	}
	
	public static Level getLevel() {
		return level;
	}
	
	public static void setLevel(Level level) {
		Logger.level = level;
	}
	
	/**
	 * With only a message argument this overload is chosen, so a '%' in the message is not read as
	 * a format.
	 */
	public static void trace(String tag, String message) {
		append(tag, Level.TRACE, message);
	}
	
	public static void trace(String tag, String format, Object... args) {
		append(tag, Level.TRACE, format, args);
	}
	
	public static void debug(String tag, String message) {
		append(tag, Level.DEBUG, message);
	}
	
	public static void debug(String tag, String format, Object... args) {
		append(tag, Level.DEBUG, format, args);
	}
	
	public static void info(String tag, String message) {
		append(tag, Level.INFO, message);
	}
	
	public static void info(String tag, String format, Object... args) {
		append(tag, Level.INFO, format, args);
	}
	
	public static void warn(String tag, String message) {
		append(tag, Level.WARN, message);
	}
	
	public static void warn(String tag, String format, Object... args) {
		append(tag, Level.WARN, format, args);
	}
	
	public static void error(String tag, String message) {
		append(tag, Level.ERROR, message);
	}
	
	public static void error(String tag, String format, Object... args) {
		append(tag, Level.ERROR, format, args);
	}
	
	public static void fatal(String tag, String message) {
		append(tag, Level.FATAL, message);
	}
	
	public static void fatal(String tag, String format, Object... args) {
		append(tag, Level.FATAL, format, args);
	}
	
	private static final void append(String loggerName, Level logLevel, String message) {
		if (level.getValue() > logLevel.getValue())
			return;
		
		LogRecord record = buildLogRecord(loggerName, logLevel, message);
		append(record);
	}
	
	/**
	 * The level check comes before String.format, so filtered calls skip formatting. A malformed
	 * format throws here, on the caller's thread.
	 */
	private static final void append(String loggerName, Level logLevel, String format, Object... args) {
		if (level.getValue() > logLevel.getValue())
			return;
		
		String message = String.format(Locale.getDefault(), format, args);
		
		LogRecord record = buildLogRecord(loggerName, logLevel, message);
		append(record);
	}
	
	private static final void append(LogRecord record) {
		// Created on the first record; a later setLoggingPolicy call replaces it.
		if (loggingPolicy == null)
			loggingPolicy = new SyncLoggingPolicy(new ConsoleAppender(), null);
		
		loggingPolicy.logging(record);
	}
	
	private static LogRecord buildLogRecord(String loggerName, Level logLevel, String message) {
		String sourceClassName = "unknown";
		String sourceMethodName = "unknown";
		String sourceLineNumber = "unknown";
		
		// Frame 0 is this method and frame 1 an append overload, so the scan starts at 2. It skips
		// further Logger frames, such as the public level methods, and the first other frame is
		// the caller.
		StackTraceElement[] trace = new Throwable().fillInStackTrace().getStackTrace();
		for (int i = 2; i < trace.length; i ++) {
			if (trace[i].getClassName().equals("moon.android.util.logging.Logger"))
				continue;
			
			sourceClassName = trace[i].getClassName();
			// "a.b.Outer$Inner" becomes "Inner": the package is cut off, then the outer class.
			sourceClassName = sourceClassName.substring(sourceClassName.lastIndexOf('.') + 1);
			sourceClassName = sourceClassName.substring(sourceClassName.lastIndexOf('$') + 1);
			sourceMethodName = trace[i].getMethodName();
			sourceLineNumber = "" + trace[i].getLineNumber();
			
			break;
		}
		
		LogRecord record = new LogRecord(logLevel);
		// Every tag gets the "VS" prefix, e.g. tag "Net" becomes "VSNet".
		record.loggerName = kPrefix + loggerName;
		record.message = message;
		record.sourceMethodName = sourceMethodName;
		record.sourceClassName = sourceClassName;
		record.sourceLineNumber = sourceLineNumber;
		
		return record;
	}
}
