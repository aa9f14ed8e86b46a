/*
 * Null-tolerant string checks: both methods count a null argument as failing, so callers need no
 * separate null test.
 */
package com.syravel.welifeshop.domain.util;

public class ArgumentChecker {
    public static boolean isEmpty(String argument) {
        return (argument == null || argument.isEmpty());
    }

    public static boolean notExpectedLength(String argument, int expectedLength) {
        return (argument == null || argument.length() != expectedLength);
    }
}
