package com.valvidex.labs.one.api.model.response.container;

/**
 * Answer of the forum API when asked for the page that holds a post; handed to the screen that
 * shows the thread at that post (ThreadSearchFragment.Callback). No screen in this tree reads its
 * contents.
 */
public class ResponsePostContainer {
}
