/*
 * An immutable error value: an error code plus an optional description, which is null when the
 * one-argument create is used. toString formats both fields, so create("E1") prints ErrorCode[E1]
 * ErrorDesc[null].
 */
package moon.android;

import java.util.Locale;

public class MoonFailureBundle {
    public static MoonFailureBundle create(String errorCode) {
        return new MoonFailureBundle(errorCode);
    }

    public static MoonFailureBundle create(String errorCode, String errorDesc) {
        return new MoonFailureBundle(errorCode, errorDesc);
    }

    private MoonFailureBundle(String errorCode) {
        this(errorCode, null);
    }

    private MoonFailureBundle(String errorCode, String errorDesc) {
        mErrorCode = errorCode;
        mErrorDesc = errorDesc;
    }

    public String getErrorCode() {
        return mErrorCode;
    }

    public String getErrorDesc() {
        return mErrorDesc;
    }

    private final String mErrorCode;
    private final String mErrorDesc;

    @Override
    public String toString() {
        // Because only %s appears with String arguments, the default locale does not change the
        // text.
        return String.format(Locale.getDefault(), "ErrorCode[%s] ErrorDesc[%s]",
            mErrorCode, mErrorDesc);
    }
}
