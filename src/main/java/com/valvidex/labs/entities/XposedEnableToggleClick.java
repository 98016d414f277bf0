/*
 * Carries whether a toggle asks to enable, set at construction.
 */
package com.valvidex.labs.entities;

public class XposedEnableToggleClick {

    public XposedEnableToggleClick(boolean enable) {
        isEnabled = enable;
    }

    public boolean isEnabled;
}
