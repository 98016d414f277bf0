/*
 * Receives thread search outcomes: a parsed ThreadContainer on success, or a failure call with no
 * detail.
 */
package com.valvidex.labs.search.interfaces;

import com.valvidex.labs.search.entities.ThreadContainer;

public interface IThreadSearch {
    void threadSearchCompleted(ThreadContainer threadContainer);
    void threadSearchFailed();
}
