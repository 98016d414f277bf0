/*
 * Class with only an empty constructor, so its instances carry no data.
 */
package com.valvidex.labs.entities;

public class GridToggled {
    public GridToggled() {

    }
}
