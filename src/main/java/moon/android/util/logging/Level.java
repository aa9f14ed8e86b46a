/*
 * Named severity with an integer value. Appenders and Logger drop a record when their threshold's
 * value exceeds the record's. So ALL, the minimum int, passes every record, and OFF, the maximum
 * int, blocks all six named levels.
 */
package moon.android.util.logging;

public class Level {
	
	public static final Level ALL = new Level("ALL", Integer.MIN_VALUE);
	public static final Level TRACE = new Level("TRACE", 200);
	public static final Level DEBUG = new Level("DEBUG", 300);
	public static final Level INFO = new Level("INFO", 500);
	public static final Level WARN = new Level("WARN", 700);
	public static final Level ERROR = new Level("ERROR", 800);
	public static final Level FATAL = new Level("FATAL", 1000);
	public static final Level OFF = new Level("OFF", Integer.MAX_VALUE);

	/**
	 * Any name not among the six, null included, yields ALL, which filters nothing.
	 */
	public static Level valueOf(String name) {
		if (TRACE.getName().equals(name))
			return TRACE;
		else if (DEBUG.getName().equals(name))
			return DEBUG;
		else if (INFO.getName().equals(name))
			return INFO;
		else if (WARN.getName().equals(name))
			return WARN;
		else if (ERROR.getName().equals(name))
			return ERROR;
		else if (FATAL.getName().equals(name))
			return FATAL;
		
		return ALL;
	}
	
	
	private final String mName;
	private final int mValue;
	
	public Level(String name, int value) {
		mName = name;
		mValue = value;
	}
	
	public final String getName() {
		return mName;
	}
	
	public final int getValue() {
		return mValue;
	}
	
	/**
	 * Equality and hash use only the value, so a new Level with value 500 equals INFO whatever its
	 * name.
	 */
	@Override
	public int hashCode() {
		return mValue;
	}

	@Override
	public boolean equals(Object obj) {
		boolean result = true;
		
		if (this != obj) {
			if (! (obj instanceof Level))
				result = false;
			else if (((Level) obj).getValue() != mValue)
				result = false;
		}
			
		return result;
	}
	
	@Override
	public String toString() {
		return mName;
	}
}
