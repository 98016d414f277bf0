/*
 * Told by RetrofitPrivateMessageClient how a message fetch went; type 2.
 */
package com.valvidex.labs.one.interfaces;

public interface MessageCacheCallback {

    void cacheUpdated(int updateType);

    void cacheUpdateFailed(int updateType);
}
