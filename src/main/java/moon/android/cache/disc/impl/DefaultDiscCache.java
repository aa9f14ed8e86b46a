/*
 * Implements DiscCache without storing anything: getDirectory and get return null, save and remove
 * report false, cacheTime, count and size report 0, and close and clear have no effect.
 */
package moon.android.cache.disc.impl;

import java.io.File;

import moon.android.cache.disc.DiscCache;

public class DefaultDiscCache implements DiscCache {

	@Override
	public File getDirectory() {
		return null;
	}

	@Override
	public File get(String key) {
		return null;
	}

	@Override
	public boolean save(String key, String value) {
		return false;
	}

	@Override
	public boolean remove(String key) {
		return false;
	}

	@Override
	public long cacheTime(String key) {
		return 0;
	}

	@Override
	public long count() {
		return 0;
	}

	@Override
	public long size() {
		return 0;
	}

	@Override
	public void close() {
		
	}

	@Override
	public void clear() {

	}

}
