/*
 * Single-method contract for receiving a new title string.
 */
package com.valvidex.labs.interfaces;

public interface ITitleUpdate {
    void updateTitle(String title);
}
