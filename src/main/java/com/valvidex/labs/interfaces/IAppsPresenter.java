/*
 * Presenter contract whose single method attaches an IAppsView as its listener.
 */
package com.valvidex.labs.interfaces;

public interface IAppsPresenter {
    void setViewListener(IAppsView view);
}
