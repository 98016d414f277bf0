/*
 * Told by RetrofitUserClient.getQuotesAsync how the quote fetch went; type 0.
 */
package com.valvidex.labs.one.interfaces;

public interface QuoteCacheCallback {

    void cacheUpdated(int updateType);

    void cacheUpdateFailed(int updateType);
}
