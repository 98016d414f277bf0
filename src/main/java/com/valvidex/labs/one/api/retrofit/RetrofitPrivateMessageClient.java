/*
 * getClient builds a new client each time on the rest adapter that RetrofitUserClient makes, so
 * the same endpoint and bearer header apply. getMessagesAsync asks for the message list. On
 * success, updateCache merges the list into the MessageCache rows, recounts unread messages,
 * stores the count under update type 2 in ForumCacheHelper and posts UnreadCountUpdated; only then
 * does the callback get cacheUpdated(2). On failure the error is logged, the cache is left as it
 * was, and the callback gets cacheUpdateFailed(2).
 */
package com.valvidex.labs.one.api.retrofit;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.valvidex.labs.Hub;
import com.valvidex.labs.messages.UnreadCountUpdated;
import com.valvidex.labs.one.interfaces.MessageCacheCallback;
import com.valvidex.labs.one.ui.helper.ForumCacheHelper;
import com.valvidex.labs.realm.MessageCache;

import java.util.Date;
import java.util.List;

import io.realm.Realm;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.http.GET;
import trikita.log.Log;

/**
 * Client of the forum API's private messages of the signed-in user; the answer is stored in
 * MessageCache before the caller is told.
 */
public class RetrofitPrivateMessageClient {

    private final Context context;
    private final PrivateMessageApi api;

    interface PrivateMessageApi {
        @GET("/pm/messages")
        void getMessages(Callback<ResponseMessageContainer> callback);
    }

    private RetrofitPrivateMessageClient(Context context) {
        this.context = context;
        this.api = RetrofitUserClient.createRestAdapter().create(PrivateMessageApi.class);
    }

    public static RetrofitPrivateMessageClient getClient(Context context) {
        return new RetrofitPrivateMessageClient(context);
    }

    public void getMessagesAsync(final MessageCacheCallback callback) {
        api.getMessages(new Callback<ResponseMessageContainer>() {
            @Override
            public void success(ResponseMessageContainer container, Response response) {
                updateCache(container.results);
                callback.cacheUpdated(2);
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d("Private messages not fetched [%s]", error);
                callback.cacheUpdateFailed(2);
            }
        });
    }

    /**
     * A message not yet cached is added, unread as the server says; a cached one is only marked
     * read once the server says it is read. Then the unread count of messages is the cache's.
     */
    private void updateCache(List<ResponseMessage> results) {
        Realm realm = Hub.getRealmInstance(context);
        realm.beginTransaction();

        for (ResponseMessage item : results) {
            // The Realm field "id" is compared with the server's pmid to find the cached row.
            MessageCache message = realm.where(MessageCache.class).equalTo("id", item.pmId).findFirst();
            if (message == null) {
                message = realm.createObject(MessageCache.class);
                message.setPmId(item.pmId);
                message.setTitle(item.title);
                message.setMessage(item.messageContent);
                // dateline is in seconds and Date wants milliseconds, so 1,700,000,000 becomes
                // 1,700,000,000,000; date is a long, so the product does not overflow.
                message.setDatetime(new Date(item.date * 1000));
                message.setFromUserId(item.fromUserId);
                message.setFromUserName(item.fromUserName);
                message.setAvatarUrl(item.avatarUrl);
                // MessageCache counts any nonzero status as unread.
                message.setMessageReadStatus(item.read ? 0 : 1);
            } else if (item.read) {
                // A message the server reports unread leaves a cached row unchanged, so a row
                // already read stays read.
                message.setMessageReadStatus(0);
            }
        }

        realm.commitTransaction();

        int unread = 0;
        // The count runs over every cached message, not only this answer's, so with an empty
        // result list nothing is written but the count and the event still go out.
        for (MessageCache message : realm.where(MessageCache.class).findAll()) {
            if (message.isUnread()) {
                unread++;
            }
        }
        // The realm is closed only after the findAll results have been read.
        realm.close();

        ForumCacheHelper.setUnreadCount(2, unread);
        Hub.getEventBus().post(new UnreadCountUpdated());
    }

    static class ResponseMessageContainer {
        List<ResponseMessage> results;
    }

    static class ResponseMessage {
        @SerializedName("pmid")
        int pmId;
        @SerializedName("title")
        String title;
        @SerializedName("pagetext")
        String messageContent;
        @SerializedName("dateline")
        long date;
        @SerializedName("from_userid")
        String fromUserId;
        @SerializedName("from_username")
        String fromUserName;
        @SerializedName("avatar_url")
        String avatarUrl;
        @SerializedName("read")
        boolean read;
    }
}
