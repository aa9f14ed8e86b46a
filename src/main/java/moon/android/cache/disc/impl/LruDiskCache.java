/*
 * Adapts LruDiskCacheHelper to the DiscCache interface by passing each caller key through a
 * FileNameGenerator and handing the resulting file name to the helper. Directory, count and size
 * come straight from the helper's counters, and close does nothing. get, save and remove only see
 * names the helper has in its map, so its init must have run for files from earlier runs to be
 * found.
 */
package moon.android.cache.disc.impl;

import java.io.File;

import moon.android.cache.disc.DiscCache;
import moon.android.cache.disc.naming.FileNameGenerator;
import moon.android.io.FileManager;

public class LruDiskCache implements DiscCache {
	private final LruDiskCacheHelper mCacheHelper;
	private final FileNameGenerator mFileNameGenerator;
	
	public LruDiskCache(FileNameGenerator fileNameGenerator, LruDiskCacheHelper heler) {
		mFileNameGenerator = fileNameGenerator;
		mCacheHelper = heler;
	}

	@Override
	public File getDirectory() {
		return mCacheHelper.getDirectory();
	}

	@Override
	public File get(String key) {
		// The generator must map a key to the same name on every call, or get and remove miss what
		// save stored.
		return mCacheHelper.get(mFileNameGenerator.generate(key));
	}

	@Override
	public boolean save(String key, String value) {
		return mCacheHelper.save(mFileNameGenerator.generate(key), value);
	}

	@Override
	public boolean remove(String key) {
		return mCacheHelper.remove(mFileNameGenerator.generate(key));
	}

	@Override
	public long cacheTime(String key) {
		return mCacheHelper.cacheTime(mFileNameGenerator.generate(key));
	}

	@Override
	public long count() {
		return mCacheHelper.fileCount();
	}

	@Override
	public long size() {
		return mCacheHelper.cacheSize();
	}

	@Override
	public void close() {
		// do nothing
	}

	@Override
	public void clear() {
		// Removes each file through the helper so its entry map and counters stay in step, then
		// empties whatever is left in the directory.
		File[] files = getDirectory().listFiles();
		if (files != null) {
			for (File file : files) {
				mCacheHelper.remove(file.getName());
			}
		}
		FileManager.clearDirectory(getDirectory());
	}

}
