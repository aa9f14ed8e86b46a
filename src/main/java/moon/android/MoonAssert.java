package moon.android;

/**
 * Fails fast on a broken assumption: a false condition throws IllegalStateException.
 */
public class MoonAssert {

	public static void assertTrue(boolean condition) {
		assertTrue(condition, "assertion failed");
	}

	public static void assertTrue(boolean condition, String message) {
		if (!condition) {
			throw new IllegalStateException(message);
		}
	}
}
