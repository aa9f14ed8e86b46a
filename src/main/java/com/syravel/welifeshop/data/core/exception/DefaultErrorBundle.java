/*
 * Wraps an optional exception for error reporting, falling back to a generic "Unknown error"
 * message when built without one or with null.
 */
package com.syravel.welifeshop.data.core.exception;

public class DefaultErrorBundle implements ErrorBundle {

    private final String kDefaultErrorMsg = "Unknown error";

    private final Exception mException;

    public DefaultErrorBundle(Exception exception) {
        this.mException = exception;
    }

    public DefaultErrorBundle() {
        this(null);
    }

    @Override
    public Exception getException() {
        // A new Exception is created on each call when none was stored.
        return this.mException != null ? mException : new Exception(kDefaultErrorMsg);
    }

    @Override
    public String getErrorMessage() {
        return this.mException != null ? this.mException.getMessage() : kDefaultErrorMsg;
    }

}
