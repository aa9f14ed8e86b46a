/*
 * Base class that turns one LogRecord into the text of a log line.
 */
package moon.android.util.logging;

public abstract class Formatter {

	public abstract String format(LogRecord record);
}
