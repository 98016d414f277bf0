/*
 * Wraps one URL string set by the constructor.
 */
package com.valvidex.labs.entities;

public class LaunchForums {

    public String url;

    public LaunchForums(String url) {

        this.url = url;
    }
}
