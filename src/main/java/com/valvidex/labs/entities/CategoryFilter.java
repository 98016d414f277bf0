/*
 * Pairs a tab type with a category id, both set once by the constructor.
 */
package com.valvidex.labs.entities;

public class CategoryFilter {
    public int tabType;
    public int categoryId;

    public CategoryFilter(int tabType, int categoryId) {
        this.tabType = tabType;
        this.categoryId = categoryId;
    }
}
