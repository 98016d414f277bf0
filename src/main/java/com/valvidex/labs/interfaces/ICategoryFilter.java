/*
 * Contract for a filter control that updates title and button text, reports its tab type, and
 * shows or hides its button.
 */
package com.valvidex.labs.interfaces;

public interface ICategoryFilter {
    void updateTitle(String title);

    void updateButton(String button);

    int getTabType();

    void hideButton();

    void showButton();
}
