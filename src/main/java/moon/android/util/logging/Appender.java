/*
 * Base class for log sinks: subclasses implement append, filter on mLevel and format through
 * getFormatter, which defaults to SimpleFormatter. close and flush do nothing here.
 */
package moon.android.util.logging;

public abstract class Appender {
	
	protected Level mLevel = Level.ALL;
	private Formatter mFormatter = new SimpleFormatter();
	
	
	public abstract void append(LogRecord log);
	
	public final void setFormatter(Formatter formatter) {
		mFormatter = formatter;
	}
	
	public final Formatter getFormatter() {
		return mFormatter;
	}
	
	public final void setLevel(Level level) {
		mLevel = level;
	}
	
	public final Level getLevel() {
		return mLevel;
	}
	
	public void close() {}
	
	public void flush() {}
}
