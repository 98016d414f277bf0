/*
 * Declares an empty marker interface with no methods.
 */
package com.valvidex.labs.views;

public interface IDiscoverRecyclerView {
}
