/*
 * Holds the log tag shared by the code; the tests read warnings under it.
 */
package com.mellerel.superutil;

public class Constant {
    public static final String tagWarn = "mellerel";
}
