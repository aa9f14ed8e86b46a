/*
 * A debug flag fixed at false as a compile-time constant.
 */
package com.syravel.welifeshop.data;

public class BuildConfigNew {
    public static final boolean DEBUG = false;
}
