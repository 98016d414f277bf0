/*
 * Contract for a categories list that is initialized with a tab type.
 */
package com.valvidex.labs.interfaces;

public interface ICategoriesRecyclerView {

    void initialize(int tabType);

}
