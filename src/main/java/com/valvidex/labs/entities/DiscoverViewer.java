/*
 * Wraps a single integer id, which the constructor stores as discoverId.
 */
package com.valvidex.labs.entities;

public class DiscoverViewer {

    public int discoverId;

    public DiscoverViewer(int id) {

        discoverId = id;
    }
}
