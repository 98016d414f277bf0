/*
 * A thread as a Parcelable: its id, slug and title.
 */
package com.valvidex.labs.one.api.model.interfaces;

import android.os.Parcelable;

public interface UnifiedThread extends Parcelable {

    String getThreadId();

    String getThreadSlug();

    String getTitle();
}
