/*
 * Base for appenders that write lines to one file. A subclass sets the file, then writeLine opens
 * a FileWriter in append mode on first use and writes each message followed by a newline.
 */
package moon.android.util.logging;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public abstract class FileAppender extends Appender {

	private File mLogFile;
	private FileWriter mFileWriter;
	
	public FileAppender() {
		setLevel(Level.INFO);
	}
	
	
	/**
	 * Drops the writer without closing it, so close it first when switching files. The next
	 * writeLine opens the new file.
	 */
	protected void setLogFile(File logFile) {
		mLogFile = logFile;
		mFileWriter = null;
	}
	
	protected final void writeLine(String msg) {
		if (mFileWriter == null)
			init();
		// If opening failed, this line is lost and the open is tried again on the next call.
		if (mFileWriter == null)
			return;
		
		try {
			mFileWriter.write(msg + "\n");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	private void init() {
		if (mLogFile == null)
			throw new IllegalStateException("Please set log file at first");
		
		try {
			mFileWriter = new FileWriter(mLogFile, true);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void close() {
		if (mFileWriter != null) {
			try {
				mFileWriter.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mFileWriter = null;
		}
	}
	
	@Override
	public void flush() {
		if (mFileWriter != null) {
			try {
				mFileWriter.flush();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
