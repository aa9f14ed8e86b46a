package moon.android.io;

import java.io.Closeable;
import java.io.IOException;

public class IoUtils {

	/**
	 * Closes without throwing; a null is ignored.
	 */
	public static void closeSilently(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				// ignore
			}
		}
	}
}
