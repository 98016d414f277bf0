/*
 * Receives device search outcomes: a parsed DeviceContainer on success, or a failure call with no
 * detail.
 */
package com.valvidex.labs.search.interfaces;

import com.valvidex.labs.search.entities.DeviceContainer;

public interface IDeviceSearch {
    void deviceSearchCompleted(DeviceContainer deviceContainer);
    void deviceSearchFailed();
}
