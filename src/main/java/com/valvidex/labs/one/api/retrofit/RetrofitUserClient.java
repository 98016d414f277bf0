/*
 * getQuotesAsync and getMentionsAsync each ask for one feed. On success, each hands the feed's
 * items to updateCache with update type 0 for quotes or 1 for mentions, then tells the callback
 * cacheUpdated with that type. On failure, each logs and reports cacheUpdateFailed, leaving the
 * caches alone. updateCache merges the items into QuoteCache or MentionCache rows by post id,
 * recounts the unread rows of that cache, stores the count in ForumCacheHelper under the type and
 * posts UnreadCountUpdated. RetrofitPrivateMessageClient also uses createRestAdapter, so both
 * clients share its endpoint and auth header.
 */
package com.valvidex.labs.one.api.retrofit;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.valvidex.labs.Hub;
import com.valvidex.labs.messages.UnreadCountUpdated;
import com.valvidex.labs.one.api.model.interfaces.QuoteMentionCache;
import com.valvidex.labs.one.interfaces.MentionCacheCallback;
import com.valvidex.labs.one.interfaces.QuoteCacheCallback;
import com.valvidex.labs.one.ui.helper.ForumCacheHelper;
import com.valvidex.labs.realm.MentionCache;
import com.valvidex.labs.realm.QuoteCache;

import java.util.Date;
import java.util.List;

import io.realm.Realm;
import retrofit.Callback;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.http.GET;
import trikita.log.Log;

/**
 * Client of the forum API's user feeds: the posts that quote or mention the signed-in user. Each
 * answer is stored in its cache (QuoteCache, MentionCache) before the caller is told.
 */
public class RetrofitUserClient {

    private final Context context;
    private final UserApi api;

    interface UserApi {
        @GET("/user/quotes")
        void getQuotes(Callback<ResponseQuoteMentionContainer> callback);

        @GET("/user/mentions")
        void getMentions(Callback<ResponseQuoteMentionContainer> callback);
    }

    private RetrofitUserClient(Context context) {
        this.context = context;
        this.api = createRestAdapter().create(UserApi.class);
    }

    public static RetrofitUserClient getClient(Context context) {
        return new RetrofitUserClient(context);
    }

    /**
     * The forum API, called with the signed-in user's token.
     */
    static RestAdapter createRestAdapter() {
        // The base URL comes from the system property labs.forum.api.base when it is set, and
        // otherwise from the default given here.
        return new RestAdapter.Builder()
                .setEndpoint(System.getProperty("labs.forum.api.base", "https://api.forum-service.example"))
                .setRequestInterceptor(new RequestInterceptor() {
                    @Override
                    public void intercept(RequestFacade request) {
                        // The token is read from Hub on every request, not when the adapter is
                        // built, so a token obtained later is still sent.
                        request.addHeader("Authorization", "Bearer " + Hub.getAccessToken());
                    }
                })
                .build();
    }

    public void getQuotesAsync(final QuoteCacheCallback callback) {
        api.getQuotes(new Callback<ResponseQuoteMentionContainer>() {
            @Override
            public void success(ResponseQuoteMentionContainer container, Response response) {
                // The cache is written before the callback runs, so the callback sees the new rows
                // and count.
                updateCache(0, container.results);
                callback.cacheUpdated(0);
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d("Quotes not fetched [%s]", error);
                callback.cacheUpdateFailed(0);
            }
        });
    }

    public void getMentionsAsync(final MentionCacheCallback callback) {
        api.getMentions(new Callback<ResponseQuoteMentionContainer>() {
            @Override
            public void success(ResponseQuoteMentionContainer container, Response response) {
                updateCache(1, container.results);
                callback.cacheUpdated(1);
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d("Mentions not fetched [%s]", error);
                callback.cacheUpdateFailed(1);
            }
        });
    }

    /**
     * A post not yet cached is added, unread as the server says; a cached one is only marked read
     * once the server says it is read. Then the type's unread count is the cache's.
     */
    private void updateCache(int updateType, List<ResponseQuoteMention> results) {
        Realm realm = Hub.getRealmInstance(context);
        realm.beginTransaction();

        for (ResponseQuoteMention item : results) {
            // Any type other than 0 goes to the mention branch; the two getters pass only 0 or 1.
            if (updateType == 0) {
                // Rows are matched by postId, so a post seen again is not duplicated; a post that
                // both quotes and mentions the user gets one row in each cache.
                QuoteCache quote = realm.where(QuoteCache.class).equalTo("postId", item.postId).findFirst();
                if (quote == null) {
                    quote = realm.createObject(QuoteCache.class);
                    // fill works through QuoteMentionCache, so QuoteCache and MentionCache rows
                    // get the same fields; unread is set after it.
                    item.fill(quote);
                    quote.setUnread(!item.read);
                } else if (item.read) {
                    // An unread report leaves a cached row as it is, so a post once marked read
                    // never turns unread again here.
                    quote.setUnread(false);
                }
            } else {
                MentionCache mention = realm.where(MentionCache.class).equalTo("postId", item.postId).findFirst();
                if (mention == null) {
                    mention = realm.createObject(MentionCache.class);
                    item.fill(mention);
                    mention.setUnread(!item.read);
                } else if (item.read) {
                    mention.setUnread(false);
                }
            }
        }

        realm.commitTransaction();

        // The count covers every unread row of the cache, not only the rows in this answer.
        long unread = updateType == 0
                ? realm.where(QuoteCache.class).equalTo("unread", true).count()
                : realm.where(MentionCache.class).equalTo("unread", true).count();
        realm.close();

        // Realm's count is a long; it is narrowed to int for ForumCacheHelper.
        ForumCacheHelper.setUnreadCount(updateType, (int) unread);
        Hub.getEventBus().post(new UnreadCountUpdated());
    }

    static class ResponseQuoteMentionContainer {
        List<ResponseQuoteMention> results;
    }

    /**
     * A post that quotes or mentions the user: userId/userName are its poster's, the quoted or
     * mentioned user is the signed-in one.
     */
    static class ResponseQuoteMention {
        @SerializedName("postid")
        String postId;
        @SerializedName("title")
        String threadTitle;
        @SerializedName("pagetext")
        String pageText;
        @SerializedName("dateline")
        long dateLine;
        @SerializedName("from_userid")
        String userId;
        @SerializedName("from_username")
        String userName;
        @SerializedName("avatar_url")
        String avatarUrl;
        /**
         * For both cache types, the to_username value is written through setQuotedUserName.
         */
        @SerializedName("to_username")
        String quotedUserName;
        @SerializedName("read")
        boolean read;

        void fill(QuoteMentionCache cache) {
            cache.setPostId(postId);
            cache.setTitle(threadTitle);
            cache.setMessage(pageText);
            // dateline is in seconds; multiplied by 1000 as a long it becomes milliseconds, so
            // 1,200 seconds gives 1,200,000.
            cache.setDatetime(new Date(dateLine * 1000));
            cache.setUserId(userId);
            cache.setUserName(userName);
            cache.setAvatarUrl(avatarUrl);
            cache.setQuotedUserName(quotedUserName);
        }
    }
}
