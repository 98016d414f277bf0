/*
 * View contract for scrolling to the top and recalculating a grid size, optionally forced.
 */
package com.valvidex.labs.interfaces;

public interface IAppsView {
    void scrollToTop();

    void calculateGridSize(boolean force);
}
