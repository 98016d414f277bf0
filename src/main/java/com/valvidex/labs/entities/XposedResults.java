/*
 * An XposedList entry with a success flag initialized to true.
 */
package com.valvidex.labs.entities;

public class XposedResults extends XposedList {
    boolean success = true;
}
