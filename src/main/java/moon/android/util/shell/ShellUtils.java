package moon.android.util.shell;

import android.text.TextUtils;

import java.util.List;

/**
 * Shell utilities.
 */
public class ShellUtils {

	/**
	 * 警告<ul>
	 * <li>该方法有阻塞的危险，请使用 ShellManager 在子线程中操作
	 * <li>shellResult != null 不代表 shellResult.isSuccess()
	 */
	public static ShellResult execute(String command) {
		return execute(command, false);
	}

	/**
	 * 警告<ul>
	 * <li>该方法有阻塞的危险，请使用 ShellManager 在子线程中操作
	 * <li>shellResult != null 不代表 shellResult.isSuccess()
	 */
	public static ShellResult execute(String command, boolean needroot) {
		// Null when the command is empty or the process could not be run. A non-null result may
		// still carry a nonzero exit code.
		ShellResult shellResult = null;
		if (!TextUtils.isEmpty(command)) {
			ShellManager manager = getShellManager(needroot);
			if (manager.execute(command)) {
				shellResult = manager.getLastResult();
			}
		}
		return shellResult;
	}

	/**
	 * 警告<ul>
	 * <li>该方法有阻塞的危险，请使用 ShellManager 在子线程中操作
	 * <li>shellResult != null 不代表 shellResult.isSuccess()
	 */
	public static ShellResult execute(List<String> commands) {
		return execute(commands, false);
	}

	/**
	 * 警告<ul>
	 * <li>该方法有阻塞的危险，请使用 ShellManager 在子线程中操作
	 * <li>shellResult != null 不代表 shellResult.isSuccess()
	 */
	public static ShellResult execute(List<String> commands, boolean needroot) {
		ShellResult shellResult = null;
		if (commands != null && !commands.isEmpty()) {
			ShellManager manager = getShellManager(needroot);
			if (manager.execute(commands)) {
				shellResult = manager.getLastResult();
			}
		}
		return shellResult;
	}

	public static void root(ShellManager.OnShellExecuteListener listener) {
		ShellManager manager = new ShellManager();
		// With a null listener su runs on the calling thread and blocks it. Otherwise it runs on
		// the executor and the listener gets the result.
		manager.setAsync(listener != null);
		manager.setOnShellExecuteListener(listener);
		manager.root();
	}

	private static ShellManager getShellManager(boolean needroot) {
		ShellManager manager = new ShellManager();
		// Always synchronous, so getLastResult right after execute belongs to that same call.
		manager.setAsync(false);
		manager.setRoot(needroot);
		return manager;
	}
}
