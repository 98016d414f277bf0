/*
 * Contract for a categories button that can be initialized and reports its tab type.
 */
package com.valvidex.labs.interfaces;

public interface ICategoriesButton {

    void init();

    int getTabType();

}
