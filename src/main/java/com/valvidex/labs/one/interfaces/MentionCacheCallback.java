/*
 * Told by RetrofitUserClient.getMentionsAsync how the mention fetch went; type 1.
 */
package com.valvidex.labs.one.interfaces;

public interface MentionCacheCallback {

    void cacheUpdated(int updateType);

    void cacheUpdateFailed(int updateType);
}
