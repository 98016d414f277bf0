/*
 * Single-method contract for receiving new button title text.
 */
package com.valvidex.labs.interfaces;

public interface IButtonUpdate {

    void updateButton(String title);

}
