/*
 * A post that quotes a user, as a Parcelable: the post, its thread and poster, and the quoted
 * user's id, name and group ids.
 */
package com.valvidex.labs.one.api.model.interfaces;

import android.os.Parcelable;

public interface Quote extends Parcelable {

    String getType();

    UnifiedThread getThread();

    long getDateLine();

    String getUserName();

    String getUserId();

    String getPostId();

    String getThreadTitle();

    String getPageText();

    String getAvatarUrl();

    String getQuotedUserId();

    String getQuotedUserName();

    int getQuotedUserGroupId();

    int getQuotedInfractionGroupId();
}
