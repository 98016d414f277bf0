package com.valvidex.labs.search.entities;

/**
 * Common view of a search hit (device, thread, section or post) for the lists that show any of
 * them. Only sections have a description; the others show none.
 */
public abstract class BaseSearchEntity {

    public abstract String getTitle();

    public abstract String getUrl();

    /**
     * Callers must accept null, the value for every entity but sections.
     */
    public String getDescription() {
        return null;
    }
}
