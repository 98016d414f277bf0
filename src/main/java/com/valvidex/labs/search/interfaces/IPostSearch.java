/*
 * Receives post search outcomes: a parsed PostsContainer, or a failure call with no detail.
 */
package com.valvidex.labs.search.interfaces;

import com.valvidex.labs.search.entities.PostsContainer;

public interface IPostSearch {
    void postSearchCompleted(PostsContainer postsContainer);
    void postSearchFailed();
}
