/*
 * Presenter contract notified through one callback when its database has been updated.
 */
package com.valvidex.labs.interfaces;

public interface IDiscoverPresenter {
    void onDbUpdated();
}
