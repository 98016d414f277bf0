/*
 * An XposedList entry with an inWatch flag initialized to true.
 */
package com.valvidex.labs.entities;

public class XposedinWatch extends XposedList  {
    boolean inWatch = true;
}
