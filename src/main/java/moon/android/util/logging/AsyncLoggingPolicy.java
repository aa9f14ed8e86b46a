/*
 * Hands each record to an executor so appending runs off the caller's thread. The worker task
 * calls LoggingPolicy.append, which sends the record to the console appender, then the file
 * appender.
 */
package moon.android.util.logging;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AsyncLoggingPolicy extends LoggingPolicy {

	private ExecutorService mExecutor;
	
	
	public AsyncLoggingPolicy(Appender consoleAppender, Appender fileAppender) {
		this(consoleAppender, fileAppender, getLoggingExecutor());
	}
	
	public AsyncLoggingPolicy(Appender consoleAppender, Appender fileAppender, ExecutorService executor) {
		super(consoleAppender, fileAppender);
		
		mExecutor = executor;
	}
	
	@Override
	public void logging(LogRecord logRecord) {
		mExecutor.submit(new LoggingTask(logRecord));
	}
	
	
	/**
	 * One thread with an unbounded queue, so records are appended one at a time in submission
	 * order and a burst never has a task rejected. The thread may exit after 120 idle seconds and
	 * is started again on the next submit.
	 */
	private static ExecutorService getLoggingExecutor() {
		int corePoolSize = 1;
		int maximumPoolSize = 1;
		long keepAliveTime = 120;
		TimeUnit timeUnit = TimeUnit.SECONDS;
		BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>();
		
		ThreadPoolExecutor executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, timeUnit, workQueue);
		executor.allowCoreThreadTimeOut(true);
		
		return executor;
	}
	
	private class LoggingTask implements Runnable {

		private final LogRecord mLogRecord;
		
		public LoggingTask(LogRecord logRecord) {
			mLogRecord = logRecord;
		}
		
		@Override
		public void run() {
			AsyncLoggingPolicy.super.append(mLogRecord);
		}
	}
}
