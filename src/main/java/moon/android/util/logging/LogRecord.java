package moon.android.util.logging;

/**
 * One log line; the level, time and thread are taken when it is built, the rest is set by Logger.
 */
public class LogRecord {
	public final Level level;
	public final String dateTime = LoggerTool.getTimeString();
	public final long threadId = Thread.currentThread().getId();
	public String loggerName;
	public String message;
	public String sourceClassName;
	public String sourceMethodName;
	public String sourceLineNumber;

	public LogRecord(Level level) {
		this.level = level;
	}
}
