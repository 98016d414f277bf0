/*
 * An XposedList entry with a downloaded flag initialized to true.
 */
package com.valvidex.labs.entities;

public class XposedDownloaded extends XposedList {
    boolean downloaded = true;
}
