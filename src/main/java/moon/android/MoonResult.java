/*
 * Holds either a value passed to data or a MoonFailureBundle passed to failure, never both. isOkey
 * checks only that no failure is held, so data(null) counts as success, and so does failure(null).
 */
package moon.android;

public class MoonResult<T> {

    public static <T> MoonResult<T> data(T data) {
        return new MoonResult<>(data);
    }

    public static <T> MoonResult<T> failure(MoonFailureBundle failure) {
        return new MoonResult<>(failure);
    }

    private MoonResult(T data) {
        mData = data;
        mFailure = null;
    }

    private MoonResult(MoonFailureBundle failure) {
        mData = null;
        mFailure = failure;
    }

    public T getData() {
        return mData;
    }

    public boolean isOkey() {
        return mFailure == null;
    }

    public MoonFailureBundle getFailure() {
        return mFailure;
    }

    private final T mData;
    private final MoonFailureBundle mFailure;
}
