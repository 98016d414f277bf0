/*
 * Wraps one integer item reference set by the constructor.
 */
package com.valvidex.labs.entities;

public class NavigationItemClicked {

    public int itemRef;

    public NavigationItemClicked(int itemRef) {

        this.itemRef = itemRef;
    }
}
