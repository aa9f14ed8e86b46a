package com.syravel.welifeshop.data.core.exception;

/**
 * A failed api call; the message is what the user is shown.
 */
public class RestApiException extends Exception {

    private static final long serialVersionUID = 4409181418207296164L;

    public RestApiException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * Keeps the cause's message, so wrapping does not change what is shown.
     */
    public RestApiException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
