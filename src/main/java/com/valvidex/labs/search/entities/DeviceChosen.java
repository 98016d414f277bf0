/*
 * Wraps a device ID, which the constructor stores as searchTerm.
 */
package com.valvidex.labs.search.entities;

public class DeviceChosen {

    public DeviceChosen(String deviceID) {
        this.searchTerm = deviceID;
    }

    public String searchTerm;


}
