/*
 * Runs one or more command lines by starting a single "sh" or "su" process, writing each line to
 * its stdin, then collecting its stdout and stderr into a ShellResult kept as the last result.
 * Most setters return the manager for chaining and are only read when execute is called. In async
 * mode the work is posted to a ShellExecutor and the listener gets the result afterwards. In sync
 * mode the caller blocks and reads getLastResult once execute returns. mLastResult is replaced on
 * every run and is shared between the caller and the background task.
 */
package moon.android.util.shell;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import moon.android.io.IoUtils;
import moon.android.util.logging.Logger;

/**
 * 执行Shell命令
 */
public class ShellManager {
	private static final String LOG_TAG = "ShellExecutor";

	private File mWorkDirectory;
	private boolean mNeedRoot;
	private boolean mAsync;
	private ShellExecutor mShellExecutor;
	private OnShellExecuteListener mListener;
	private ShellResult mLastResult;

	public ShellManager() {
		// Async is the default, and reset restores it.
		mAsync = true;
	}

	public ShellManager directory(File directory) {
		mWorkDirectory = directory;
		return this;
	}

	public ShellManager setRoot(boolean flag) {
		mNeedRoot = flag;
		return this;
	}

	/** 此参数的设置，适用于execute*()方法 */
	public ShellManager setAsync(boolean flag) {
		mAsync = flag;
		return this;
	}

	/** 注释：execute(List<String>)方法使用本监听器 */
	public ShellManager setOnShellExecuteListener(OnShellExecuteListener listener) {
		mListener = listener;
		return this;
	}

	/** 获取root权限 */
	public void root() {
		mNeedRoot = true;
		// The process started is "su" and the text "su" is also written to its stdin; with the
		// default async setting this runs in the background.
		execute("su");
	}

	/** reset cancel root, async, executeCallback, workDirectory */
	public ShellManager reset() {
		// mShellExecutor and mLastResult are left as they are.
		mWorkDirectory = null;
		mNeedRoot = false;
		mAsync = true;
		mListener = null;
		return this;
	}

	public ShellResult getLastResult() {
		return mLastResult;
	}

	/**
	 * @return true only means call execute successfully
	 */
	public boolean execute(final String command) {
		if (TextUtils.isEmpty(command)) {
			Logger.warn(LOG_TAG, "Command should not been empty.");
			return false;
		}
		List<String> commands = new ArrayList<String>();
		commands.add(command);
		return execute(commands);
	}

	/**
	 * @return true only means call execute successfully
	 */
	public boolean execute(final List<String> commands) {
		if (commands == null || commands.isEmpty()) {
			Logger.warn(LOG_TAG, "Commands should not been empty.");
			return false;
		}

		if (mAsync) {
			if (mShellExecutor == null) {
				// The executor is fetched lazily once and reused by later async calls on this
				// manager.
				mShellExecutor = ShellExecutor.getInstance();
			}
			mShellExecutor.execute(new Runnable() {
				@Override
				public void run() {
					// The listener is called after executeShell finishes even when it failed,
					// since mLastResult then holds the exception text.
					executeShell(commands);
					if (mListener != null) {
						mListener.onCompleted(mLastResult);
					}
				}
			});
			// True here only means the task was handed off, not that the commands ran.
			return true;
		} else {
			return executeShell(commands);
		}
	}

	/**
	 * @return true only means call execute successfully
	 */
	private boolean executeShell(final List<String> commands) {
		boolean result = true;

		Process process = null;
		BufferedReader successResult = null;
		BufferedReader errorResult = null;
		OutputStream outputStream = null;
		ProcessBuilder processBuilder = new ProcessBuilder();
		if (mWorkDirectory != null) {
			processBuilder.directory(mWorkDirectory);
		}
		// The result is created before the try block so the catch block can always append the
		// exception to it.
		mLastResult = new ShellResult();
		try {
			if (mNeedRoot) {
				// All commands go through the stdin of this one shell, so they run in order within
				// the same shell session.
				processBuilder.command("su");
			} else {
				processBuilder.command("sh");
			}

			process = processBuilder.start();

			if (commands != null) {
				outputStream = process.getOutputStream();
				for (String cmd : commands) {
					// Parentheses are escaped, and a newline is appended so each entry is run as
					// its own line; for example "ls" becomes "ls\n".
					cmd = formatCmd(cmd);
					if (!cmd.endsWith("\n")) {
						cmd = cmd + "\n";
					}
					Logger.debug(LOG_TAG, "cmd:" + cmd);
					outputStream.write(cmd.getBytes());
				}
				outputStream.flush();
				// Closing stdin gives the shell end of input so it exits after the last command;
				// otherwise reading stdout below would never reach its end.
				outputStream.close();
			}

			successResult = new BufferedReader(new InputStreamReader(process.getInputStream()));
			errorResult = new BufferedReader(new InputStreamReader(process.getErrorStream()));
			// stderr is drained on its own thread so a full stderr pipe cannot stall stdout.
			final BufferedReader errorReader = errorResult;
			final ShellResult lastResult = mLastResult;
			Thread errorThread = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						String line;
						while ((line = errorReader.readLine()) != null) {
							lastResult.addError(line);
						}
					} catch (Exception e) {
						lastResult.addError(e.toString());
					}
				}
			});
			errorThread.start();

			String temp;
			while ((temp = successResult.readLine()) != null) {
				mLastResult.addInfo(temp);
			}
			// Waiting for the stderr thread makes sure every error line is in the result before
			// the exit code is set.
			errorThread.join();

			process.waitFor();
			// If an exception occurs before this point, exitCode keeps its initial -1.
			mLastResult.exitCode = process.exitValue();
			Logger.debug(LOG_TAG, "exit code:" + mLastResult.exitCode);
			if (!mLastResult.isSuccess()) {
				Logger.debug(LOG_TAG, "error:" + mLastResult.getError());
			}
		} catch (Exception e) {
			// False is returned only on an exception; a nonzero exit code still yields true.
			result = false;
			e.printStackTrace();
			Logger.warn(LOG_TAG, "execute exception:" + e.toString());
			mLastResult.addError(e.toString());
		} finally {
			IoUtils.closeSilently(successResult);
			IoUtils.closeSilently(errorResult);
			IoUtils.closeSilently(outputStream);

			if (process != null) {
				process.destroy();
			}
		}
		return result;
	}

	private static String formatCmd(String cmd) {
		// For example "echo (a)" becomes "echo \(a\)".
		cmd = cmd.replace("(", "\\(").replace(")", "\\)");
		return cmd;
	}

	public static interface OnShellExecuteListener {
		void onCompleted(ShellResult result);
	}
}
