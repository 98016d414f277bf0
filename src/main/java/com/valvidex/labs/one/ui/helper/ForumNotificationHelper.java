/*
 * Turns changes in forum quote, mention and private-message counts into Android notifications.
 * compareUpdateDeltas compares stored and API counts for each type (0 quotes, 1 mentions, 2
 * messages), records each changed type as pending and starts an async fetch with this object as
 * the callback. Each cacheUpdated or cacheUpdateFailed call clears its type from the shared
 * pending list. Once the list is empty, and only while the app is in the background with forum
 * notifications enabled, it reads the cached update groups and posts one notification per item,
 * plus an inbox-style summary when there is more than one item.
 */
package com.valvidex.labs.one.ui.helper;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.valvidex.labs.R;
import com.valvidex.labs.Utils;
import com.valvidex.labs.XDALabsApp;
import com.valvidex.labs.one.api.retrofit.RetrofitPrivateMessageClient;
import com.valvidex.labs.one.api.retrofit.RetrofitUserClient;
import com.valvidex.labs.one.interfaces.MentionCacheCallback;
import com.valvidex.labs.one.interfaces.MessageCacheCallback;
import com.valvidex.labs.one.interfaces.QuoteCacheCallback;
import com.valvidex.labs.one.ui.ForumLinkHandlerActivity;
import com.valvidex.labs.one.ui.MainActivity;
import com.valvidex.labs.one.util.AccountUtils;
import com.valvidex.labs.services.PushService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.TreeSet;

public class ForumNotificationHelper implements MentionCacheCallback, MessageCacheCallback, QuoteCacheCallback {

    //Constants and statics
    private static final String USER_UPDATE_GROUP = "update_group";
    /**
     * Id of the summary notification, and on KitKat and below the id shared by every item
     * notification, so each new one replaces the last.
     */
    private static final int USER_UPDATE_INTENT_ID = 3117;

    /**
     * Indexed by update type 0 to 2; each title is formatted with the item's name.
     */
    private static final int[] UPDATE_NOTIFICATION_TITLES = {
            R.string.user_update_quote,
            R.string.user_update_mention,
            R.string.user_update_message
    };

    /**
     * Label of the action button that opens the full list for the same update type.
     */
    private static final int[] UPDATE_NOTIFICATION_ALL_BUTTON = {
            R.string.user_update_all_button_quote,
            R.string.user_update_all_button_mention,
            R.string.user_update_all_button_pm
    };

    //Resources for the intent to show MainActivity
    public static final int[] UPDATE_TYPE_RESOURCES = {
            R.string.quotes,
            R.string.mentions,
            R.string.private_messages
    };

    /**
     * Static, so it is shared by all instances; holds the still-pending type indexes as strings
     * and stays null until compareUpdateDeltas first runs, which the callbacks rely on.
     */
    private static ArrayList<String> pendingUpdates;

    Context context;

    public ForumNotificationHelper(Context context){
        this.context = context;
    }

    private void buildAllNotifications(ForumCacheHelper.UpdateGroup quotesGroup, ForumCacheHelper.UpdateGroup mentionsGroup, ForumCacheHelper.UpdateGroup messageGroup) {

        //If these methods are all being called they are finished so total the values
        int feedCount = quotesGroup.itemCount() + mentionsGroup.itemCount() + messageGroup.itemCount();

        NotificationSummary summary = new NotificationSummary();

        showItemNotifications(quotesGroup, 0, summary, feedCount);
        showItemNotifications(mentionsGroup, 1, summary, feedCount);
        showItemNotifications(messageGroup, 2, summary, feedCount);

        //Build the "summary" notification
        if (feedCount > 1) {
            // With a single item, only that item's own notification is shown and no summary is
            // built.
            NotificationCompat.Builder summaryBuilder = buildSummaryNotification(feedCount);

            //Create a summary of notifications
            NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();
            summary.addToSummaryStyle(style);

            summaryBuilder.setStyle(style);

            // Grouping is applied only above KitKat, matching the item builders, so the item
            // notifications fold under this summary.
            if (!kitkatOrBelow()) {
                summaryBuilder.setGroup(USER_UPDATE_GROUP);
                summaryBuilder.setGroupSummary(true);
            }

            NotificationManagerCompat.from(context).notify(USER_UPDATE_INTENT_ID, summaryBuilder.build());
        }
    }

    private void showItemNotifications(ForumCacheHelper.UpdateGroup updateGroup, int updateType, NotificationSummary summary, int feedCount) {
        for (int i = 0; i < updateGroup.itemCount(); i++) {
            ForumCacheHelper.UpdateItem item = updateGroup.items.get(i);

            String title = context.getResources().getString(UPDATE_NOTIFICATION_TITLES[updateType], item.name);

            String content;
            if (updateType == 2) {
                content = item.title;
            } else {
                content = item.text;
            }

            //Allow for multiple of each notification
            int notificationId = kitkatOrBelow() ? 3117 : Integer.valueOf(item.id) + updateType;

            // The key is the item's date plus its type, so a quote and a mention dated 1000 become
            // 1000 and 1001 and both stay; addItem keeps the first text for a repeated key.
            // Sorting by these keys puts the newest items first in the summary.
            summary.addItem(item.date + updateType, new SpannableStringBuilder(title + "  " + content));

            //Only build notifications that are supposed to show
            if (kitkatOrBelow() && feedCount > 1) {
                // On KitKat and below every item would share id 3117, so with several items they
                // only feed the summary, which is posted under that same id.
                continue;
            }

            NotificationCompat.Builder builder = getForumNotificationBuilder();
            builder.setWhen(item.date);
            builder.setContentTitle((CharSequence) title);

            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            // The expanded text always shows both title and text, even for quotes and mentions
            // whose collapsed text is only the body.
            bigTextStyle.bigText(item.title + "\n\n" + item.text);

            builder.setStyle(bigTextStyle);
            // Swiping the notification away sends the type and id to PushService with the
            // "notification_dismissed" action.
            builder.setDeleteIntent(getDismissPendingIntent(updateType, item.id));
            builder.setContentIntent(getActionPendingIntent(updateType, item.id));
            // The button opens MainActivity on this type's list and passes notificationId so that
            // screen can cancel the notification.
            builder.addAction(R.drawable.ic_toggle_list,
                    context.getString(UPDATE_NOTIFICATION_ALL_BUTTON[updateType]),
                    getForumPendingIntent(UPDATE_TYPE_RESOURCES[updateType], notificationId));
            builder.setContentText((CharSequence) content);

            // Above KitKat the id is the numeric item id plus the type, so post 500 as a mention
            // posts as 501; an id that is not a number makes Integer.valueOf throw
            // NumberFormatException.
            NotificationManagerCompat.from(context).notify(notificationId, builder.build());
        }
    }

    private NotificationCompat.Builder buildSummaryNotification(int feedCount) {
        NotificationCompat.Builder builder = getForumNotificationBuilder();
        builder.setContentTitle((CharSequence) context.getResources().getString(R.string.user_update_summary_total, feedCount));
        builder.setContentText((CharSequence) AccountUtils.getAccount(context).getUserName());
        builder.setContentIntent(getForumPendingIntent());
        builder.setNumber(feedCount);
        return builder;
    }

    private void buildUpdateGroups(int updateType){
        if (!updatesFinished()){
            // Removing by String value removes the matching element; remove with an int would
            // treat the type as a list position.
            pendingUpdates.remove(String.valueOf(updateType)); //Remove in order to signify completed
        }

        //Check if we're finished. Now is the time to show the updates!
        //Only run updates if there are active updates and the current forum notifications settings
        //is enabled (static method)
        if (updatesFinished() &&
                XDALabsApp.isAppInBackground() &&
                PushService.forumsNotificationsEnabled()) {

            //Build all update groups
            ForumCacheHelper.UpdateGroup quotesGroup = ForumCacheHelper.createUpdateGroup(context, 0);
            ForumCacheHelper.UpdateGroup mentionsGroup = ForumCacheHelper.createUpdateGroup(context, 1);
            ForumCacheHelper.UpdateGroup messageGroup = ForumCacheHelper.createUpdateGroup(context, 2);

            // The groups are read from the cache only after every pending fetch has reported, so
            // all three types are built from the same round.
            buildAllNotifications(quotesGroup, mentionsGroup, messageGroup);
        }
    }

    /**
     * An id of -1 means no notification to cancel, the same marker getForumPendingIntent uses for
     * the summary.
     */
    public static void dismissNotificiation(Context context, int intentId){
        //Dismiss the notification
        if (intentId != -1){
            NotificationManagerCompat.from(context).cancel(intentId);
        }
    }

    private PendingIntent getActionPendingIntent(int updateType, String id){
        //Open the page
        Intent intent = getActionIntent(context, updateType, id);

        // The request code comes from Utils.getRandomNumber, so PendingIntents for different items
        // are told apart by it; FLAG_CANCEL_CURRENT replaces any existing one that matches.
        return PendingIntent.getActivity(context, Utils.getRandomNumber(10000), intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * Opens one item's page, for its notification and for the forum screen's lists.
     */
    public static Intent getActionIntent(Context context, int updateType, String id){
        Intent intent = new Intent(context, ForumLinkHandlerActivity.class);
        intent.setAction(Intent.ACTION_VIEW);

        // Types 0 and 1 both open a post; type 2, or any value above 1, opens a private message.
        if (updateType <= 1){
            intent.setData(Uri.parse("/showpost.php?p=" + id));
        } else {
            intent.setData(Uri.parse("/private.php?pmid=" + id));
        }
        return intent;
    }

    private PendingIntent getDismissPendingIntent(int updateType, String id){
        //Dismiss the notification
        Intent dismissIntent = new Intent(context, PushService.class);
        dismissIntent.setAction("notification_dismissed");
        dismissIntent.putExtra("itemType", updateType);
        dismissIntent.putExtra("itemId", id);
        // FLAG_ONE_SHOT lets the dismiss intent be sent only once.
        return PendingIntent.getService(context, Utils.getRandomNumber(10000), dismissIntent, PendingIntent.FLAG_ONE_SHOT);
    }

    private NotificationCompat.Builder getForumNotificationBuilder(){
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_update_notification)
                .setAutoCancel(true)
                .setColor(ContextCompat.getColor(context, R.color.accent))
                .setDefaults(4);

        //Make sure not KitKat or lower
        if (!kitkatOrBelow()){
            builder.setGroup(USER_UPDATE_GROUP);
            // Group and category are set only above KitKat, where buildAllNotifications also adds
            // the group summary.
            builder.setCategory(Notification.CATEGORY_ALARM);
        }

        builder.setLocalOnly(true);

        return builder;
    }

    private boolean kitkatOrBelow(){
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT;
    }

    private PendingIntent getForumPendingIntent(){
        return getForumPendingIntent(-1, USER_UPDATE_INTENT_ID);
    }

    private PendingIntent getForumPendingIntent(int updateTypeResources, int intentId){
        Intent intent = new Intent(context, MainActivity.class);
        // A negative resource leaves out both extras, so the summary opens MainActivity without
        // choosing a list.
        if (updateTypeResources >= 0){
            intent.putExtra("notification_fragment", updateTypeResources);
            intent.putExtra("notification_intent_id", intentId);
        }
        return PendingIntent.getActivity(context, Utils.getRandomNumber(10000), intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * A type outside 0 to 2 starts no fetch, so it stays in pendingUpdates and nothing is posted
     * for that round.
     */
    private void triggerUpdate(int updateType){

        //Trigger the requested part
        switch (updateType){
            case 0:
                RetrofitUserClient.getClient(context).getQuotesAsync(this);
                break;
            case 1:
                RetrofitUserClient.getClient(context).getMentionsAsync(this);
                break;
            case 2:
                RetrofitPrivateMessageClient.getClient(context).getMessagesAsync(this);
                break;
        }
    }

    private boolean updatesFinished(){
        // Also true before any type was added, so a round with no changes never reaches the
        // callbacks at all.
        return pendingUpdates.size() == 0;
    }

    @Override
    public void cacheUpdated(int updateType) {
        buildUpdateGroups(updateType);
    }

    /**
     * A failed fetch still clears its type, so the other types are not held back waiting for it.
     */
    @Override
    public void cacheUpdateFailed(int updateType) {
        //Finishing regardless
        buildUpdateGroups(updateType);
    }

    //Compare differences in stored counts vs API reported counts
    public void compareUpdateDeltas(int[] databaseUpdateCounts, int[] apiUpdateCounts){
        // Starts a fresh round; the loop reads apiUpdateCounts at each index of
        // databaseUpdateCounts, so it must be at least as long.
        pendingUpdates = new ArrayList<>();
        for (int i = 0; i < databaseUpdateCounts.length; i++) {
            if (databaseUpdateCounts[i] != apiUpdateCounts[i]){
                //Something has changed! Update it!
                pendingUpdates.add(String.valueOf(i));
                // The type is added before the fetch starts, so a callback that comes back at once
                // still finds it to remove.
                triggerUpdate(i);
            }
        }
    }

    /**
     * Collects one line per item for the inbox style, keyed by date-plus-type, and trims to the
     * newest lines.
     */
    public class NotificationSummary {

        final int MAX_ITEMS = 4;
        HashMap<Long, Spanned> items;

        public NotificationSummary(){
            items = new HashMap<>();
        }

        public void addItem(long postId, Spanned text){
            if (!items.containsKey(postId)){
                items.put(postId, text);
            }
        }

        public void addToSummaryStyle(NotificationCompat.InboxStyle style){

            // The loop adds while count is at most maxSize, so it shows min(5, size) lines: with 7
            // items maxSize is 4, 5 lines show and 2 are left out; with 3 items maxSize is 2 and
            // all 3 show; with none it is -1 and nothing is added.
            final int maxSize = Math.min(MAX_ITEMS, items.size() - 1);

            //This is to insure that only the most recent few notifications are shown
            TreeSet<Long> sorted = new TreeSet<>(items.keySet());
            // Descending order over the keys puts the newest items first.
            Iterator<Long> iterator = sorted.descendingSet().iterator();

            int count = 0;
            while (iterator.hasNext()){
                Long l = iterator.next();
                if (count <= maxSize){
                    style.addLine(items.get(l));
                    count++;
                } else {
                    break;
                }
            }

            //Cannot be called until N
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From N on, the system shows the item total in the title and the account name as
                // summary text, with no count of left-out items.
                style.setSummaryText(AccountUtils.getAccount(context).getUserName());
                style.setBigContentTitle(context.getResources().getString(R.string.user_update_summary_total, items.size()));
            } else { //Before N, show how many items were left out

                // Before N the summary text instead says how many items did not fit, for example 2
                // when 7 items exist and 5 lines were added.
                if (maxSize+1 < items.size()){
                    int extraSize = items.size() - (maxSize+1);
                    style.setSummaryText(String.format(Locale.getDefault(), context.getString(R.string.user_update_summary_extra), extraSize));
                }
            }
        }
    }
}
