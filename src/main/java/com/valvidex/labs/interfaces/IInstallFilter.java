/*
 * Contract for an install filter that is initialized, updates title and button text, and reports
 * its tab type.
 */
package com.valvidex.labs.interfaces;

public interface IInstallFilter {
    void updateTitle(String title);

    void updateButton(String button);

    int getTabType();

    void init();
}
