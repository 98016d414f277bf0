/*
 * Holds a matched flag for the returned uuid.
 */
package com.valvidex.labs.entities;

public class WatchListCheckResponse
{
    public boolean matched;
    public String uuid;
}
