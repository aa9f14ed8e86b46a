/*
 * Accumulates the stdout and stderr lines of one shell run as newline-joined text, together with
 * the process exit code. The exit code starts at -1, so a run that never set it reports as not
 * successful.
 */
package moon.android.util.shell;

/**
 * It's useful when using shell command.
 */
public class ShellResult {
	public static final int CODE_SUCCESS = 0;

	int exitCode = -1;

	private StringBuilder mInfo;
	private StringBuilder mError;

	/** 成功返回值为0 */
	public boolean isSuccess() {
		return exitCode == CODE_SUCCESS;
	}

	/** 成功返回值为<code>CODE_SUCCESS = 0;</code> */
	public int getExitCode() {
		return exitCode;
	}

	public String getInfo() {
		// Returns null, not an empty string, when no line was ever added.
		return mInfo == null ? null : mInfo.toString();
	}

	public String getError() {
		return mError == null ? null : mError.toString();
	}

	void addInfo(String info) {
		if (mInfo == null) {
			mInfo = new StringBuilder();
			mInfo.append(info);
		} else {
			// A newline goes only between lines, so adding "a" then "b" gives "a\nb".
			mInfo.append("\n").append(info);
		}
	}

	void addError(String errorMessage) {
		if (mError == null) {
			mError = new StringBuilder();
			mError.append(errorMessage);
		} else {
			mError.append("\n").append(errorMessage);
		}
	}

}
