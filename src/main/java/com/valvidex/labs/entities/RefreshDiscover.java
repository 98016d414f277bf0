/*
 * Class with only an empty constructor, so it carries no data.
 */
package com.valvidex.labs.entities;

public class RefreshDiscover {

    public RefreshDiscover(){}
}
