/*
 * Checks that a string is non-null and has exactly the given length.
 */
package moon.android.util;

public class ArgumentChecker {
	public static boolean isExpectedLength(String data, int expectedLength) {
		return data != null && data.length() == expectedLength;
	}
}
