/*
 * Contract for a disk cache that maps string keys to files, with cache-time, count, size and
 * cleanup operations.
 */
package moon.android.cache.disc;

import java.io.File;

public interface DiscCache {
	File getDirectory();

	File get(String key);

	boolean save(String key, String value);

	boolean remove(String key);

	long cacheTime(String key);

	long count();

	long size();

	void close();

	void clear();
}
