/*
 * Writes log lines to a dated file in one directory. It rolls over when the record's date is no
 * longer in the file name or the file grows past a byte limit. Rolling renames the old file with a
 * ".bak" suffix and keeps at most a set number of archives, deleting the oldest first. The first
 * append scans the directory: stale ".log" files are archived, one matching the record's date is
 * reused, and the archive list is rebuilt from disk.
 */
package moon.android.util.logging;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Collections;
import java.util.LinkedList;

public class AutoBackupFileAppender extends FileAppender {

	private static final String DEFAULT_LOG_FILE_SUFFIX = "vsgoster";
	private static final long DEFAULT_LOG_FILE_BYTES = 5*1024*1024;
	private static final int DEFAULT_LOG_FILE_ARCHIVE_COUNT = 7;
	
	
	private final String SUFFIX_LOG_FILE = ".log";
	private final String SUFFIX_ARCHIVE_FILE = ".bak";
	
	private final File mLogDirectory;
	private final String mLogFilePrefix;
	private final long mMaxLogFileBytes;
	private final int mMaxArchiveCount;
	
	/**
	 * Archive paths, oldest first, so pollFirst yields the next one to delete.
	 */
	private final LinkedList<String> mArchiveFiles = new LinkedList<String>();
	private File mLoggingFile;
	private boolean mIsLoaded = false;
	
	
	public AutoBackupFileAppender(File logDir) {
		this(logDir, DEFAULT_LOG_FILE_SUFFIX, DEFAULT_LOG_FILE_BYTES, DEFAULT_LOG_FILE_ARCHIVE_COUNT);
	}
	
	public AutoBackupFileAppender(File logDir, String logFilePrefix) {
		this(logDir, logFilePrefix, DEFAULT_LOG_FILE_BYTES, DEFAULT_LOG_FILE_ARCHIVE_COUNT);
	}
	
	public AutoBackupFileAppender(File logDir, String logFilePrefix, long logFileMaxBytes) {
		this(logDir, logFilePrefix, logFileMaxBytes, DEFAULT_LOG_FILE_ARCHIVE_COUNT);
	}
	
	public AutoBackupFileAppender(File logDir, String logFilePrefix, long logFileMaxBytes, int maxArchiveount) {
		mLogDirectory = logDir;
		mLogFilePrefix = logFilePrefix;
		mMaxLogFileBytes = logFileMaxBytes;
		mMaxArchiveCount = maxArchiveount;
	}
	
	
	@Override
	public void append(LogRecord record) {
		// Drops records below the appender's level, e.g. the default INFO (500) drops DEBUG (300).
		if (record == null || mLevel.getValue() > record.level.getValue())
			return;
		
		String date = getDate(record);
		
		// The directory scan waits for the first record. setLogFile is needed here because a file
		// reused from the scan was never passed to the base class.
		if (! mIsLoaded) {
			init(date);
			mIsLoaded = true;
			super.setLogFile(mLoggingFile);
		}
		
		rolling(date);
		
		String logMessage = getFormatter().format(record);
		super.writeLine(logMessage);
	}
	
	
	/**
	 * A 19-character dateTime shaped as yyyy-MM-dd HH:mm:ss becomes yyyyMMdd; anything else falls
	 * back to the clock's date.
	 */
	private String getDate(LogRecord record) {
		String dateTime = record.dateTime;
		
		if (dateTime == null || dateTime.length() != 19)
			return LoggerTool.get("yyyyMMdd");
		
		String date = dateTime.substring(0, 10);
		return date.replace("-", "");
	}
	
	private void rolling(String date) {
		if (! mLoggingFile.getName().contains(date)) {
			super.close();
			archiveLogFile(mLoggingFile);
			generateLogFile();
			return;
		}
		
		// The size check runs before the write, so a file can pass the limit by one line. The
		// length is current because LoggingPolicy flushes the file appender after each record.
		long lastLength = mLoggingFile.length();
		if (lastLength > mMaxLogFileBytes) {
			super.close();
			archiveLogFile(mLoggingFile);
			generateLogFile();
		}
	}
	
	private void init(String date) {
		File[] logFiles = mLogDirectory.listFiles(new FilenameFilter() {
			
			@Override
			public boolean accept(File dir, String name) {
				return name.endsWith(SUFFIX_LOG_FILE);
			}
		});
		
		// If several ".log" files hold the date, the last one listed becomes current and the
		// others are left as they are.
		for (int i = 0; logFiles != null && i < logFiles.length; i ++) {
			if (! logFiles[i].getName().contains(date)) {
				archiveLogFile(logFiles[i]);
			} else {
				mLoggingFile = logFiles[i];
			}
		}
		
		// Archives made above skip the cap because the list is still empty; initArchiveFiles
		// applies the cap afterwards.
		initArchiveFiles();
		if (mLoggingFile == null) {
			generateLogFile();
		}
	}
	
	private void initArchiveFiles() {
		mArchiveFiles.clear(); // the listing also holds the archives init has just made
		mLogDirectory.listFiles(new FilenameFilter() {
			
			@Override
			public boolean accept(File dir, String name) {
				boolean result = false;
				if (name.endsWith(SUFFIX_ARCHIVE_FILE)) {
					mArchiveFiles.offerLast(dir.getAbsolutePath() + File.separator + name);
					result = true;
				}
				return result;
			}
		});
		
		// Sorting by path puts archives in time order when they share a prefix, since
		// generateLogFile puts yyyyMMdd_HHmmss right after it.
		Collections.sort(mArchiveFiles);
		while (mArchiveFiles.size() > mMaxArchiveCount) {
			String oldAechiveFilepath = mArchiveFiles.pollFirst();
			File f = new File(oldAechiveFilepath);
			f.delete();
		}
	}
	
	private void generateLogFile() {
		String dateTime = LoggerTool.getTimestamp();
		
		// The 14-character timestamp splits into yyyyMMdd and HHmmss, giving names like
		// prefix_yyyyMMdd_HHmmss.log.
		String date = dateTime.substring(0, 8);
		String time = dateTime.substring(8, 14);
		
		StringBuilder builder = new StringBuilder();
		builder.append(mLogFilePrefix).append("_");
		builder.append(date).append("_").append(time).append(SUFFIX_LOG_FILE);
		
		mLoggingFile = new File(mLogDirectory, builder.toString());
		super.setLogFile(mLoggingFile);
	}
	
	private void archiveLogFile(File logFile) {
		if (! logFile.exists())
			return;
		
		System.out.println("archiveLogFile file:" + logFile.getName());
		
		// At the cap the oldest archive is deleted first, so the count stays at most
		// mMaxArchiveCount once this one is added.
		if (mArchiveFiles.size() >= mMaxArchiveCount) {
			String oldAechiveFilepath = mArchiveFiles.pollFirst();
			File f = new File(oldAechiveFilepath);
			f.delete();
		}
		
		File archiveFile = new File(logFile.getAbsolutePath() + SUFFIX_ARCHIVE_FILE);
		logFile.renameTo(archiveFile);
		mArchiveFiles.offerLast(archiveFile.getAbsolutePath());
	}
}
