/*
 * Contract for a holder that shows an item by string and answers a back press with a boolean.
 */
package com.valvidex.labs.interfaces;

public interface Container {
    void showItem(String item);

    boolean onBackPressed();
}
