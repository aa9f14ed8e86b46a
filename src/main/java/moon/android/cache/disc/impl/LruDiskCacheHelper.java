/*
 * Keeps an LRU-ordered set of files in one directory, mirrored in a plain-text manager file that
 * records the entry count, total bytes and file names so the order survives restarts. init loads
 * that file and deletes unlisted files, or wipes the directory and writes a fresh header. Until
 * init runs, the map is empty. save, get and remove change the in-memory map and the two counters,
 * then rewrite the whole manager file. Each public method is synchronized on the instance, so
 * calls share the map and counters one at a time.
 */
package moon.android.cache.disc.impl;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import moon.android.io.FileManager;
import moon.android.io.IoUtils;
import moon.android.util.logging.Logger;

public class LruDiskCacheHelper {
	private final String LOG_TAG = "LruDiskCacheHelper";
	private final String ERROR_CACHE_DIR_NOT_EXIST = "Disc cache directory does not exist!";
	private final String CACHE_NAME = "cache_dir_";
	private final String CACHE_TITLE = "libcore.io.DiskCacheDir";

	/**
	 * Access order is on, so get and put move a key to the end and iteration starts at the least
	 * recently used entry; checkCache evicts from the head, and updateCacheManagerFile writes
	 * names in this order.
	 */
	private final LinkedHashMap<String, File> mLruEntries = new LinkedHashMap<String, File>(
			0, 0.75f, true);
	private final File mCacheDir;
	/**
	 * The name depends on both versions, e.g. appVersion 3 and cacheVersion 1 give
	 * cache_dir_3_1.dir; with a different pair init finds no manager file and wipes the directory.
	 */
	private final File mCacheManagerFile;

	private final FileFilter mFileFilter;
	private final int mAppVersion;
	private final int mCacheVersion;
	private final long mMaxCacheSize;
	private final long mMaxFileCount;
	/**
	 * Both counters cover only entries in mLruEntries and are loaded from the manager file header,
	 * not recomputed from disk.
	 */
	private long mCacheSize;
	private long mFileCount;

	public LruDiskCacheHelper(File cacheDirectory, FileFilter fileFilter,
			int appVersion, int cacheVersion, long maxCacheSize, long maxFileCount) {
		this.mCacheDir = cacheDirectory;
		this.mFileFilter = fileFilter;
		this.mAppVersion = appVersion;
		this.mCacheVersion = cacheVersion;
		this.mMaxCacheSize = maxCacheSize;
		this.mMaxFileCount = maxFileCount;
		// Must follow the two version assignments, because getCacheManagerFile reads those fields
		// and would otherwise see 0.
		this.mCacheManagerFile = getCacheManagerFile(cacheDirectory);

		// 初始化缓存文件夹
		if (!mCacheDir.exists()) {
			if ((mCacheDir.mkdirs()) == false) { // 创建文件夹失败
				throw new IllegalArgumentException(ERROR_CACHE_DIR_NOT_EXIST);
			}
		}
	}

	/**
	 * 获取缓存文件夹
	 * 
	 * @return
	 */
	public synchronized File getDirectory() {
		return mCacheDir;
	}

	/**
	 * 保存缓存文件
	 * 
	 * @param filename
	 * @param value
	 * @return
	 */
	public synchronized boolean save(String filename, String value) {
		boolean bRet = false;

		// 如果未参与LRU管理，直接保存
		if (!mLruEntries.containsKey(filename)) {
			bRet = true;
		}
		// 如果参与了LRU管理，先移除然后再保存
		else {
			// Removing the old entry first subtracts its bytes and count, so overwriting does not
			// double count: saving 10 bytes, then 20 bytes under one name leaves count 1 and size
			// 20.
			bRet = removeCache(filename);
		}

		// 保存失败
		if (!bRet) {
			return false;
		}

		File cacheFile = createCacheFile(filename);
		if (!writeCacheFile(cacheFile, value)) {
			// The old entry has already left the map, so the manager file is rewritten to drop it
			// even though the new write failed.
			updateCacheManagerFile();
			return false;
		}

		// 更新管理属性
		mFileCount++;
		// Uses the byte length on disk after writing, not the string length.
		mCacheSize += cacheFile.length();
		// After a removal above, the key is absent, so put runs and the entry lands at the most
		// recently used end.
		if (!mLruEntries.containsKey(filename)) {
			mLruEntries.put(filename, cacheFile);
		}

		// 检查缓存空间
		checkCache();

		// 保存缓存管理文件
		return updateCacheManagerFile();
	}

	/**
	 * 获取缓存文件
	 * 
	 * @param filename
	 * @return
	 */
	public synchronized File get(String filename) {
		if (!mLruEntries.containsKey(filename)) {
			Logger.warn(LOG_TAG, "Disk cache does not have file[%s]", filename);
			return null; // 参数错误
		}

		// get on the access-ordered map marks the entry most recently used; the rewrite persists
		// that order, and a failed write returns null even though the entry exists.
		File cacheFile = mLruEntries.get(filename);
		return updateCacheManagerFile() ? cacheFile : null;
	}

	/**
	 * 缓存时间
	 * 
	 * @param filename
	 * @return
	 */
	public synchronized long cacheTime(String filename) {
		// containsKey leaves the LRU order alone, so asking for the time does not refresh an
		// entry; 0 means an untracked name or a missing file.
		long cacheTime = 0;
		if (!mLruEntries.containsKey(filename)) {
			Logger.warn(LOG_TAG, "Does not has cache[%s]", filename);
		} else {
			File file = createCacheFile(filename);
			if (!file.exists()) {
				Logger.error(LOG_TAG, "Filename[%s] does not exist!", filename);
			} else {
				cacheTime = file.lastModified();
			}
		}

		return cacheTime;
	}

	/**
	 * 移除缓存文件
	 * 
	 * @param filename
	 * @return
	 */
	public synchronized boolean remove(String filename) {
		// The manager file is left untouched when the name is not tracked or its file could not be
		// deleted.
		boolean bRet = removeCache(filename);
		if (!bRet) {
			return false;
		}

		// 更新缓存管理文件
		return updateCacheManagerFile();
	}

	/**
	 * 初始化，完成工作：
	 * 1.读取缓存管理文件，添加到Lru中
	 * 2.遍历缓存文件，删除没有缓存管理文件管理的缓存文件；
	 * <p>
	 * mFileCount和mCacheSize均是用来管理的added entry，即被Lru管理的文件，不被Lru管理的文件
	 * 不会影响mFileCount和mCacheSize的大小。
	 * <p>
	 * 读取缓存管理文件失败时，缓存文件夹将被清空并重新初始化。
	 * 
	 * @return
	 */
	public synchronized boolean init() {
		// A missing manager file and a failed read both end in initCacheDirectory, so a mismatched
		// title or a bad number loses every cached file.
		boolean bRet = true;

		// 缓存管理文件不存在，认为是第一次初始化
		if (!mCacheManagerFile.exists()) {
			bRet = initCacheDirectory();
		}

		else {
			// 读取缓存文件夹记录
			bRet = readCacheDir();
			if (bRet) {
				// 删除没有缓存管理文件管理的缓存文件
				processCacheFile();
			} else {
				Logger.warn(LOG_TAG,
						"Read cache directory failed, initialize again, this will lost all cache files existed.");
				bRet = initCacheDirectory();
			}
		}

		return bRet;
	}

	/**
	 * 获取缓存空间大小
	 * 
	 * @return
	 */
	public synchronized long cacheSize() {
		return mCacheSize;
	}

	/**
	 * 获取缓存文件数
	 * 
	 * @return
	 */
	public synchronized long fileCount() {
		return mFileCount;
	}

	/***************************************************/

	/**
	 * 初始化缓存文件夹
	 * 
	 * @return
	 */
	private boolean initCacheDirectory() {
		// 清空缓存文件夹
		FileManager.clearDirectory(mCacheDir);

		// 创建缓存管理文件
		return buildCacheManagerFile();
	}

	/**
	 * 检查缓存空间满否
	 */
	private void checkCache() {
		// Evicts until mCacheSize <= mMaxCacheSize and mFileCount <= mMaxFileCount. Example: max
		// 100 bytes, a 50-byte entry, then a 120-byte save: 170 evicts the 50-byte entry, 120
		// still exceeds, so the new entry goes too.
		while (needRemoveSomeCaches() && !mLruEntries.isEmpty()) {
			// 取最早被访问的文件
			Map.Entry<String, File> next = mLruEntries.entrySet().iterator()
					.next();
			String filename = next.getKey();

			// 移除缓存文件
			if (!removeCache(filename)) {
				// A failed delete leaves the same head entry in place, so breaking stops the loop
				// from retrying it forever.
				break;
			}
		}
	}

	/**
	 * 是否需要移除一些缓存
	 * 
	 * @return
	 */
	private boolean needRemoveSomeCaches() {
		if (mCacheSize > mMaxCacheSize || mFileCount > mMaxFileCount) {
			return true;
		}

		return false;
	}

	/**
	 * 移除某个缓存，但不更新cachemanagerfile
	 * 
	 * @param filename
	 * @return
	 */
	private boolean removeCache(String filename) {
		boolean bRet;
		if (!mLruEntries.containsKey(filename)) { // Lru中不存在该文件
			Logger.warn(LOG_TAG, "filename[%s] does not exist!", filename);
			bRet = false;
		}

		else {
			// 删除文件
			File removeFile = createCacheFile(filename);
			// Length is read before deleting, because File.length returns 0 once the file is gone.
			long fileSize = removeFile.length();
			// A failed delete still counts as success when the file no longer exists, so an entry
			// whose file vanished is dropped from the map and counters.
			if (!removeFile.delete() && removeFile.exists()) {
				Logger.error(LOG_TAG, "Remove file[%s] failed!", filename);
				bRet = false;
			}

			else {
				// 删除Lru中数据
				mLruEntries.remove(filename);
				mFileCount--;
				mCacheSize -= fileSize;
				bRet = true;
			}
		}

		return bRet;
	}

	/**
	 * 删除没有缓存管理文件管理的缓存文件；
	 */
	private void processCacheFile() {
		// Only files accepted by mFileFilter are checked; counters stay unchanged because unlisted
		// files were never counted.
		File[] files = mCacheDir.listFiles(mFileFilter);
		for (File file : files) {
			if (mLruEntries.containsKey(file.getName())) {
				continue;
			}

			file.delete();
		}
	}

	/**
	 * 读取缓存文件夹管理文件
	 * 
	 * @return
	 */
	private boolean readCacheDir() {
		BufferedReader r = null;
		boolean bRet = false;

		try {
			// Expects the layout getManagerFileHeader writes plus one name per line; any
			// exception, such as a non-numeric count, is caught and reported as false.
			r = new BufferedReader(new FileReader(mCacheManagerFile));

			// 读取缓存标题
			String cacheTitle = r.readLine();
			if (!CACHE_TITLE.equals(cacheTitle)) { // 缓存标题不匹配
				Logger.warn(LOG_TAG, "Invalid cache title[%s] should be[%s].",
						cacheTitle, CACHE_TITLE);
				return false;
			}

			// 读取缓存文件数
			String cacheCount = r.readLine();
			mFileCount = Long.parseLong(cacheCount);

			// 读取缓存空间大小
			String cacheSize = r.readLine();
			mCacheSize = Long.parseLong(cacheSize);

			// 读取空行
			String bankLine = r.readLine();
			if ("\n".equals(bankLine)) { // 未读取空行
				Logger.warn(LOG_TAG, "Can not read blank line.");
				return false;
			}

			// 读取文件列表
			while (true) {
				String line = r.readLine();
				if (line == null) {
					break;
				}

				// Names are put in file order, least recently used first, which restores the
				// access order from the last rewrite.
				mLruEntries.put(line, createCacheFile(line));
			}

			return true;
		} catch (Exception e) {
			Logger.warn(LOG_TAG, "Exception:" + e.toString());
			bRet = false;
		} finally {
			IoUtils.closeSilently(r);
		}

		return bRet;
	}

	/**
	 * 构建缓存管理文件
	 * 
	 * @return
	 */
	private boolean buildCacheManagerFile() {
		boolean bRet = FileManager.writeToFile(mCacheManagerFile,
				getManagerFileHeader());
		if (!bRet) {
			Logger.warn(LOG_TAG, "Build cache manager file failed!");
			return false;
		}

		return true;
	}

	/**
	 * 更新缓存管理文件
	 * <p>
	 * 该操作每次都将重写整个缓存管理文件
	 */
	private boolean updateCacheManagerFile() {
		// Rebuilds the full text on every call, so the cost grows with the number of entries.
		String cacheContent = ""; // 更新的内容
		Iterator<Map.Entry<String, File>> iter = mLruEntries.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String, File> entry = iter.next();
			cacheContent += entry.getKey() + "\n";
		}

		String fileContent = getManagerFileHeader() + cacheContent;

		// 写入文件
		boolean bRet = FileManager.writeToFile(mCacheManagerFile, fileContent);
		if (!bRet) {
			Logger.warn(LOG_TAG, "Update cache manager file failed!");
			return false;
		}

		return true;
	}

	/**
	 * 获取缓存文件头部信息
	 * <p>
	 * 包括：
	 * DiskCache标题
	 * 缓存文件数
	 * 缓存空间大小
	 * 
	 * @return
	 */
	private String getManagerFileHeader() {
		// Example: two entries totalling 300 bytes give the lines libcore.io.DiskCacheDir, 2, 300
		// and an empty line.
		String headerContent = CACHE_TITLE + "\n";
		headerContent += mFileCount + "\n";
		headerContent += mCacheSize + "\n";
		headerContent += "\n";

		return headerContent;
	}

	/**
	 * 创建缓存文件
	 * 
	 * @param filename
	 * @return
	 */
	private File createCacheFile(String filename) {
		return new File(mCacheDir, filename);
	}

	/**
	 * 写缓存文件
	 * 
	 * @param file
	 * @param fileContent
	 * @return
	 */
	private boolean writeCacheFile(File file, String fileContent) {
		// On success the file's modification time is set to now, which cacheTime later reports.
		if (!FileManager.writeToFile(file, fileContent)) {
			Logger.warn(LOG_TAG, "Write to file[%s] failed, fileContent[%s]",
					file.getName(), fileContent);
			return false;
		}

		// 修改文件最后访问时间
		file.setLastModified(System.currentTimeMillis());

		return true;
	}

	/**
	 * 获取缓存管理文件.
	 * <p>
	 * 缓存文件名为：cache_dir_应用版本号_缓存版本号.dir
	 * 
	 * @param dir
	 * @return
	 */
	private File getCacheManagerFile(File dir) {
		StringBuilder builder = new StringBuilder();
		builder.append(CACHE_NAME);
		builder.append(mAppVersion).append("_");
		builder.append(mCacheVersion).append(".dir");

		return new File(dir, builder.toString());
	}
}
