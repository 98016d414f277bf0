/*
 * The setters RetrofitUserClient.ResponseQuoteMention.fill writes through, so one method fills
 * both QuoteCache and MentionCache rows.
 */
package com.valvidex.labs.one.api.model.interfaces;

import java.util.Date;

public interface QuoteMentionCache {

    void setAvatarUrl(String avatarUrl);

    void setDatetime(Date datetime);

    void setTitle(String title);

    void setMessage(String message);

    void setPostId(String postId);

    void setUserName(String userName);

    void setUserId(String userId);

    void setQuotedUserName(String quotedUserName);

    void setMentionedUserName(String mentionedUserName);
}
