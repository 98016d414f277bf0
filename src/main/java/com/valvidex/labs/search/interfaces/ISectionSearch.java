/*
 * Receives section search outcomes: a parsed SectionContainer on success, or a failure call with
 * no detail.
 */
package com.valvidex.labs.search.interfaces;

import com.valvidex.labs.search.entities.SectionContainer;

public interface ISectionSearch {
    void sectionSearchCompleted(SectionContainer sectionContainer);
    void sectionSearchFailed();
}
