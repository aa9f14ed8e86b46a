package com.syravel.welifeshop.data.core.exception;

/**
 * Carries a failure and the message to show for it.
 */
public interface ErrorBundle {
    Exception getException();

    String getErrorMessage();
}
