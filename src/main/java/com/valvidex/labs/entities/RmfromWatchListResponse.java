/*
 * Holds only a success string, returned for a watch-list removal.
 */
package com.valvidex.labs.entities;

public class RmfromWatchListResponse
{
    public String success;
}
