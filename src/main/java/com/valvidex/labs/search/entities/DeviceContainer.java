/*
 * Holds one page of device search results, with its paging fields kept as strings. getDevices
 * copies the hits array into a new list, while allDevices and lastPosition are only set and read
 * back by callers.
 */
package com.valvidex.labs.search.entities;

import java.util.ArrayList;
import java.util.Arrays;

public class DeviceContainer {
    public String query;
    public String page;
    public String nbHits;
    public String nbPages;
    public String hitsPerPage;
    ArrayList<Device> allDevices;

    Device[] hits;
    public int lastPosition;

    public ArrayList<Device> getAllDevices() {
        return allDevices;
    }

    public ArrayList<Device> getDevices() {
        // A fresh list is built on each call, so changes to it leave hits untouched.
        ArrayList<Device> devices = new ArrayList<>();
        devices.addAll(Arrays.asList(hits));
        return devices;
    }

    public int getLastPosition() {
        return lastPosition;
    }

    public void setAllDevices(ArrayList<Device> allDevices) {
        this.allDevices = allDevices;
    }

    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }
}
