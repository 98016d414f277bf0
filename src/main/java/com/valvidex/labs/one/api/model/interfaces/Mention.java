/*
 * A post that mentions a user, as a Parcelable: the post, its thread and poster, and the mentioned
 * user's ids and name, with setters for increment, unread and ignored.
 */
package com.valvidex.labs.one.api.model.interfaces;

import android.os.Parcelable;

public interface Mention extends Parcelable {

    String getType();

    UnifiedThread getThread();

    long getDateLine();

    String getUserName();

    String getUserId();

    String getPostId();

    String getThreadTitle();

    String getPageText();

    String getAvatarUrl();

    String getMentionedUserId();

    String getMentionedUserName();

    String getMentionedInfractionGroupId();

    String getMentionedUserGroupId();

    void setIncrement(int increment);

    void setUnread(boolean unread);

    void setIgnored(boolean ignored);
}
