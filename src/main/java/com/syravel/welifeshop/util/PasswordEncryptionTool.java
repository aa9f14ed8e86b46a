/*
 * encryption returns the same password reference it receives, unchanged.
 */
package com.syravel.welifeshop.util;

public class PasswordEncryptionTool {

    public static String encryption(String password) {
        return password;
    }
}
