/*
 * Adds no methods; it offers every ICategoryFilter method under a separate type name.
 */
package com.valvidex.labs.interfaces;

public interface IMenuFilter extends ICategoryFilter {
}
