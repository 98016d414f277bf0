/*
 * Single-method contract for receiving a new header title.
 */
package com.valvidex.labs.interfaces;

public interface IHeaderUpdate {
    void updateHeader(String title);
}
