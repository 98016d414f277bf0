package com.valvidex.labs.services;

import android.app.AlarmManager;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.PowerManager;
import android.os.RemoteException;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.squareup.otto.Subscribe;
import com.valvidex.labs.AppDetailsActivity;
import com.valvidex.labs.Constants;
import com.valvidex.labs.EventHelper;
import com.valvidex.labs.Hub;
import com.valvidex.labs.InstalledAppsHelper;
import com.valvidex.labs.MainActivity;
import com.valvidex.labs.OAuth2Helper;
import com.valvidex.labs.OAuthHandler;
import com.valvidex.labs.R;
import com.valvidex.labs.ReleaseChanUtils;
import com.valvidex.labs.SharedPrefsHelper;
import com.valvidex.labs.Utils;
import com.valvidex.labs.entities.AuthRegister;
import com.valvidex.labs.entities.DownloadUrl;
import com.valvidex.labs.entities.NeedsSubscription;
import com.valvidex.labs.entities.NewMqttUserTopic;
import com.valvidex.labs.entities.PaymentsPendingBitcoin;
import com.valvidex.labs.entities.PaypalPaymentConfirmResponse;
import com.valvidex.labs.entities.StopDownload;
import com.valvidex.labs.entities.UpdatePayment;
import com.valvidex.labs.messages.AccountUpdated;
import com.valvidex.labs.messages.AuthRegisterSuccess;
import com.valvidex.labs.messages.DownloadUrlSuccess;
import com.valvidex.labs.messages.PaypalPaymentConfirmResponseSuccess;
import com.valvidex.labs.messages.UnreadCountUpdated;
import com.valvidex.labs.one.ui.helper.ForumCacheHelper;
import com.valvidex.labs.one.ui.helper.ForumNotificationHelper;
import com.valvidex.labs.otto.OttoGsonRequestHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient2;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.json.JSONObject;

import trikita.log.Log;

public class PushService extends Service
{
	public static final String START_DOWNLOAD = "xda_download_start";
	public static final String START_IMAGE_DOWNLOAD = "xda_image_download_start";
	public static final String START_ATTACHMENT_DOWNLOAD = "xda_attachment_download_start";
	public static final String MESSAGE = "message";
	public static final String NOTIFICATION_DISMISSED = "notification_dismissed";
	public static boolean serviceRunning = false;
	public static final int REGISTER = 0;
	private static final int SUBSCRIBE = 1;
	private static final int PUBLISH = 2;
	private static final String TOPIC = "topic";
	private static final String STATUS = "status";
	private static final String SHOW_UPDATE_NOTIFICATION = "xda_update_notification";
	private static final String GET_DOWNLOAD_URL = "xda_get_download_url";
	private static final String KEEP_ALIVE = "keep_alive";
	private static final String MQTT_RECONNECT = "mqtt_reconnect";
	private static final int KEEP_ALIVE_RC = 1122;
	private static final int MQTT_RECONNECT_RC = 1123;
	private static final int USER_UPDATE_INTENT_ID = 3117;
	/**
	 * Maximum time delay to show an update notification for an app other than Labs.
	 */
	private static final int APP_MAX_NOTIFICATION_DELAY = 600000;
	/**
	 * Maximum time delay to show an update notification for Labs itself.
	 */
	private static final int LABS_MAX_NOTIFICATION_DELAY = APP_MAX_NOTIFICATION_DELAY * 2;
	private static final long KEEP_ALIVE_INTERVAL = AlarmManager.INTERVAL_HOUR / 3;
	private static final short MQTT_KEEP_ALIVE = 1200;  // KeepAlive interval in seconds
	private static MQTTConnection connection = null;
	long mStartTime;
	private ConnectivityManager mConnManager;
	private static Context mContext;
	private static DownloadManager mDm;
	private static SharedPrefsHelper mSharedPrefsHelper;
	private static boolean mPendingUserQuery;
	private static Map<Integer, DownloadInfo> downloadRequestIds;
	private static Map<String, Integer> notificationIds;
	private static ArrayList<Long> downloadIds;
	private static Map<Long, String> downloadUuids;
	private static ForumNotificationHelper forumNotificationHelper;
	private static Map<String, Integer> REQUEST_CODES;

	private static final long INITIAL_RETRY_INTERVAL = 1000 * 10;
	private static final long MAXIMUM_RETRY_INTERVAL = 1000 * 60 * 30;

	private void ReplytoClient(Messenger client, int MsgID, boolean status)
	{
		if (client != null)
		{
			Bundle b = new Bundle();
			b.putBoolean(STATUS, status);
			Message msg1 = Message.obtain(null, MsgID);
			msg1.setData(b);
			try
			{
				client.send(msg1);
			} catch (RemoteException e)
			{
				e.printStackTrace();
			}
		}
	}

	private boolean appInstallVersionCheck(String packageName, int versionCode, int releaseType, int releaseChan)
	{
		// All three must hold to allow the notification.
		return (versionCode > Utils.getAppVersionCode(mContext, packageName)
				&& Utils.getAppEnabled(mContext, packageName)
				&& releaseType >= releaseChan);
	}

	private void cancelDownload(long requestId, boolean postEvent)
	{
		try
		{
			if (mDm == null)
				getDownloadManager();
			mDm.remove(requestId);
		} catch (Exception ignored)
		{
		}

		if (postEvent)
		{
			// Cancel any progress bars we may have shown.
			Hub.getEventBus().post(new StopDownload(requestId, true));
		}
	}

	private void cancelReconnect()
	{
		AlarmManager alarmManager = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(getPendingIntent(MQTT_RECONNECT));
	}

	private Intent createUpdateIntent(String action, int buildId, String uuid, String appName, int versionCode,
									  String packageName, int tabType, int releaseType, int notificationId)
	{
		Intent i = new Intent(this, PushService.class);
		i.setAction(action);
		i.putExtra("buildId", buildId);
		i.putExtra("uuid", uuid);
		i.putExtra("tabType", tabType);
		i.putExtra("appName", appName);
		i.putExtra("packageName", packageName);
		i.putExtra("versionCode", versionCode);
		i.putExtra("intentId", notificationId);
		i.putExtra("releaseType", releaseType);

		return i;
	}

	/**
	 * Schedules the "new update" notification for an app.
	 * The notification appears after a random delay of up to 20 minutes for Labs itself
	 * and up to 10 minutes for other apps.
	 *
	 * @param buildId     Build ID used to request the download URL
	 * @param uuid        UUID of app
	 * @param appName     Pretty app name.
	 * @param versionCode The version code of the new update
	 * @param packageName Package name of the app.
	 * @param tabType     XDA Tab Type
	 * @param releaseType Release type of the new build.
	 */
	private void createUpdateNotification(int buildId, String uuid, String appName, int versionCode,
										  String packageName, int tabType, int releaseType)
	{
		if (!labsNotificationsEnabled()
				|| Utils.isPlay())
			return;

		Log.d("Send notification to update [%s] to version [%s] tab type [%s]",
				Utils.getAppName(mContext, packageName), versionCode, tabType);
		int ms;

		if (isLabs(packageName))
			ms = Utils.getRandomNumber(LABS_MAX_NOTIFICATION_DELAY);
		else
			ms = Utils.getRandomNumber(APP_MAX_NOTIFICATION_DELAY);

		int s = ms / 1000;

		Log.d("Notification for [%s] will display in [%s] seconds", appName, s);

		notificationIds.put(uuid, s);

		Intent i = createUpdateIntent(SHOW_UPDATE_NOTIFICATION, buildId, uuid, appName, versionCode, packageName, tabType, releaseType, s);

		PendingIntent pi = PendingIntent.getService(
				this, s, i, 0);

		// Alarm clock
		long time = SystemClock.elapsedRealtime() + ms;

		AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

		am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, time, pi);
	}

	/**
	 * Determine whether forum notifications should be displayed
	 *
	 * @return True if notifications should be shown
	 */
	public static boolean forumsNotificationsEnabled()
	{
		SharedPrefsHelper sph = Hub.getSharedPrefsHelper();
		return sph.getBoolean("settings_forums_notifications", true);
	}

	public static int[] getCountPrefs()
	{
		return getCountPrefs(false);
	}

	public static int[] getCountPrefs( boolean notification )
	{
		SharedPrefsHelper sph = Hub.getSharedPrefsHelper();
		return new int[]{
				sph.getInt( notification ? "dbtech_usertag_quotecount_notification" : "dbtech_usertag_quotecount", 0 ),
				sph.getInt( notification ? "dbtech_usertag_mentioncount_notification" : "dbtech_usertag_mentioncount", 0 ),
				sph.getInt( notification ? "pmunread_notification" : "pmunread", 0 )
		};
	}

	//region DownloadManager
	private void getDownloadManager()
	{
		mDm = (DownloadManager)getSystemService(DOWNLOAD_SERVICE);
	}
	//endregion

	public static String getMqttUserTopic()
	{
		SharedPrefsHelper sph = Hub.getSharedPrefsHelper();
		String t = sph.getPref("mqtt_user_topic");
		return t == null ? null : t;
	}

	private NetworkInfo getNetworkInfo()
	{
		if (mConnManager == null)
			mConnManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

		NetworkInfo networkInfo = null;

		try
		{
			networkInfo = mConnManager.getActiveNetworkInfo();
		} catch (Exception ignored)
		{
		}

		return networkInfo;
	}

	private int getNotificationId(String uuid)
	{
		// Create the map, if absent.
		if (notificationIds == null)
			notificationIds = new HashMap<>();

		if (notificationIds.containsKey(uuid))
			return notificationIds.get(uuid);

		return 0;
	}

	private PendingIntent getPendingIntent(String action)
	{
		Intent i = new Intent();
		i.setClass(this, PushService.class);
		i.setAction(action);
		return PendingIntent.getService(this, REQUEST_CODES.get(action), i, 0);
	}

	private int getReleaseChan(int tabType, String packageName)
	{
		int releaseChan;
		if (isLabs(packageName))
			releaseChan = Hub.getSharedPrefsHelper().getInt("labs_release_chan", 1);
		else
			releaseChan = ReleaseChanUtils.getReleaseChan(tabType, packageName);

		return releaseChan;
	}

	/**
	 * Check a download ID against the held IDs and remove it.
	 *
	 * @param downloadId The ID we received from the system
	 * @return True if we started this download.
	 */
	public static boolean idMatches(long downloadId)
	{
		boolean b = false;

		try
		{
			b = downloadIds.remove(downloadId);
		} catch (Exception ignored)
		{
		}

		return b;
	}

	private boolean isLabs(String packageName)
	{
		return packageName.equals(mContext.getPackageName());
	}

	private boolean isNetworkAvailable()
	{
		NetworkInfo activeNetworkInfo = null;
		try
		{
			activeNetworkInfo = mConnManager.getActiveNetworkInfo();
		} catch (Exception ignored)
		{
		}

		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	private static synchronized boolean isRunning()
	{
		if (!serviceRunning)
		{
			serviceRunning = true;
			return false;
		}

		return true;
	}

	private void iterateNeedy(InstalledAppsHelper installedAppsHelper, ArrayList<String> appsNeedy, int needyType)
	{
		for (String packageName : appsNeedy)
		{
			try
			{
				if (installedAppsHelper.add(packageName))
					connection.addSubscription(Constants.TOPIC_GROUPS[needyType] + packageName);
			} catch (MqttException e)
			{
				Log.e("Couldn't subscribe to topic [%s]", packageName);
			}
		}

		Log.d("Total new apps [%s]", appsNeedy.size());

		// Update our shared prefs store.
		installedAppsHelper.saveToPrefs();
	}

	/**
	 * Sends a keep-alive ping to the server if we are connected.
	 * <p/>
	 * Called when the KEEP_ALIVE alarm fires.
	 */
	private synchronized void keepAlive()
	{
		if (serviceRunning)
		{
			if (connection != null && connection.isConnected())
			{
				connection.sendKeepAlive();
			}
		}
	}

	private void killConnection()
	{
		if (connection != null)
		{
			connection.end();
			connection = null;
			stopKeepAlives();
		}
	}

	/**
	 * Does the user want labs notifications?
	 *
	 * @return True if we should show notifications.
	 */
	public static boolean labsNotificationsEnabled()
	{
		return !Utils.isPlay() & Hub.getSharedPrefsHelper().getBoolean("settings_labs_notifications", true);
	}

	private void mqttConnect()
	{
		try
		{
			connection = new MQTTConnection();
			connection.setPriority(Thread.MIN_PRIORITY);
		} catch (Exception ex)
		{
			Log.d("Couldn't start, exception e [%s]", ex.toString());
		}
	}

	/**
	 * Parse apps that we need a subscription for
	 */
	private void parseNeedy()
	{
		InstalledAppsHelper installedAppsHelper = new InstalledAppsHelper(mContext);

		// Get new apps
		if (!Hub.installedAppsCheck && Hub.installedApps != null)
		{
			iterateNeedy(installedAppsHelper, Hub.installedApps, 0);
			Hub.installedAppsCheck = true;
		}

		// Get new xposed apps
		if (!Hub.installedXposedCheck && Hub.installedXposed != null)
		{
			iterateNeedy(installedAppsHelper, Hub.installedXposed, 1);
			Hub.installedXposedCheck = true;
		}
	}

	private synchronized void reconnectIfNecessary()
	{
		Log.d("reconnectIfNecessary connection == null [%s]", connection == null);
		if (connection == null)
		{
			mqttConnect();
		} else
		{
			Log.d("Thread state [%s]", connection.getState().toString());
			try
			{
				if (connection.getState() == Thread.State.TERMINATED)
				{
					connection = null;
					mqttConnect();
				}
			} catch (Exception ignored)
			{
			}
		}
	}

	private void register()
	{
		try
		{
			Hub.getEventBus().register(this);
		} catch (Exception ignored)
		{

		}
	}

	/**
	 * Remove the tracked download for a particular uuid
	 *
	 * @param uuid The uuid that is tracked
	 */
	private void removeTrackedDownload(String uuid)
	{
		if (!downloadUuids.containsValue(uuid))
			return;

		Map<Long, String> clone = new HashMap<>(downloadUuids);

		long oldRequestId = -1;

		for (Map.Entry<Long, String> entry : clone.entrySet())
		{
			// Since we get a uuid, loop through our trackers to find it.
			if (entry.getValue().equals(uuid))
			{
				// Found it.
				oldRequestId = entry.getKey();
				break;
			}
		}

		if (oldRequestId != -1)
		{
			// We have something saved
			Log.d("Removing old download id [%s] [%s]", oldRequestId, uuid);
			downloadUuids.remove(oldRequestId);

			// Tell the system to cancel this download.
			cancelDownload(oldRequestId, false);

			downloadIds.remove(oldRequestId);
		}
	}

	private void scheduleReconnect( long start )
	{
		long interval = Hub.getSharedPrefsHelper().getLong( "mqtt_retry", INITIAL_RETRY_INTERVAL );
		long now = System.currentTimeMillis();
		long elapsed = (now - start);

		Log.d("elapsed [%s]", elapsed);

		// The elapsed time since the retry started, and the current previous set retry interval.
		// If the retry is more than this, it is considered the start of a new quick retry sequence.
		if ( elapsed < interval )
		{
			interval = Math.min( interval * 4, MAXIMUM_RETRY_INTERVAL );
		}
		else
		{
			interval = INITIAL_RETRY_INTERVAL;
		}

		Log.d( "Rescheduling connection in " + interval + "ms." );
		Hub.getSharedPrefsHelper().setPref( "mqtt_retry", Long.valueOf( interval ) );

		AlarmManager alarmManager = (AlarmManager)getSystemService( Context.ALARM_SERVICE );
		alarmManager.set( AlarmManager.RTC_WAKEUP, now + interval , getPendingIntent(MQTT_RECONNECT));
	}

	private void setOAuthHandler()
	{
		Hub.ensureInitialized(this);

		if (Hub.mOAuthHandler == null)
			Hub.mOAuthHandler = new OAuthHandler();

		Hub.mOAuthHandler.register();
	}

	/**
	 * Make sure the public Download/XDA Forums dir exists.
	 */
	private void setupForumsDir()
	{
		File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "XDA Forums");
		if (!dir.exists())
			dir.mkdirs();
	}

	private void startKeepAlives()
	{
		AlarmManager alarmManager = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
				System.currentTimeMillis() + KEEP_ALIVE_INTERVAL,
				KEEP_ALIVE_INTERVAL,
				getPendingIntent(KEEP_ALIVE));
	}

	private void stopKeepAlives()
	{
		PendingIntent pi = getPendingIntent(KEEP_ALIVE);
		AlarmManager alarmManager = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(pi);
	}

	/**
	 * Keep track of a particular download id.  This allows us to check it on the
	 * broadcast and easily discard other random download broadcasts.
	 *
	 * @param requestId The ID we received from the system
	 */
	private void trackDownload(long requestId, String uuid)
	{
		// First work around, remove old download
		removeTrackedDownload(uuid);

		// Then add new one
		downloadIds.add(requestId);
		downloadUuids.put(requestId, uuid);
	}

	private void unregister()
	{
		try
		{
			Hub.getEventBus().unregister(this);
		} catch (Exception ignored)
		{
		}
	}

	public static void updateUserCounts(int[] counts)
	{
		if (Hub.isLoggedIn())
		{
			SharedPrefsHelper sph = Hub.getSharedPrefsHelper();
			sph.setPref("dbtech_usertag_quotecount_notification", counts[0]);
			sph.setPref("dbtech_usertag_mentioncount_notification", counts[1]);
			sph.setPref("pmunread_notification", counts[2]);

			for ( int i = 0; i < counts.length; i++ )
			{
				if ( counts[i] < ForumCacheHelper.getUnreadCount(i) )
				{
					ForumCacheHelper.setUnreadCount(i, counts[i]);
				}
			}

			Hub.getEventBus().post( new UnreadCountUpdated() );

			Log.d("Saving current [old] counts, will notify on update\nPM [%s] Quotes [%s] Mentions [%s]",
					counts[2], counts[0], counts[1]);
		}
	}

	/**
	 * Check a download ID against the held IDs and remove it.
	 *
	 * @param requestId The ID we received from the system
	 * @param uuid      The uuid we had received with the initial event
	 * @return True if we started this download.
	 */
	public static boolean uuidMatches(long requestId, String uuid)
	{
		boolean b = downloadUuids.containsKey(requestId) && downloadUuids.get(requestId).equals(uuid);

		if (b)
		{
			downloadUuids.remove(requestId);
		}

		return b;
	}

	@Subscribe
	public void onAuthResponseReceived(AuthRegisterSuccess<AuthRegister> registerSuccess)
	{
		if (mPendingUserQuery)
		{
			mPendingUserQuery = false;
			setOAuthHandler();
			Hub.mOAuthHandler.requestUserInfo();
		} else if (downloadRequestIds != null && !downloadRequestIds.isEmpty())
		{
			// Iterate over buildId along with DownloadInfo, which will give us uuid and tabType
			for (Map.Entry<Integer, DownloadInfo> entry : downloadRequestIds.entrySet())
			{
				// This is the internal build id
				int buildId = entry.getKey();
				// Grab the tab type, 0 for Apps, 1 for Xposed
				int tabType = entry.getValue().tabType;
				String packageName = entry.getValue().packageName;

				// Create intent, give it the buildId we need
				Intent i = new Intent(this, PushService.class);
				i.setAction(GET_DOWNLOAD_URL);
				i.putExtra("buildId", buildId);
				i.putExtra("tabType", tabType);
				i.putExtra("packageName", packageName);

				// Start the service!
				startService(i);
			}
		}
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	@Subscribe
	public void onConfirmedPaypalPayment(PaypalPaymentConfirmResponseSuccess<PaypalPaymentConfirmResponse> response)
	{
		String uuid = response.response.uuid;
		boolean success = response.response.success;

		Hub.PendingPayment pending = Hub.checkPendingPayment(uuid);

		// We have a match
		if (Hub.mItem.uuidMatch(uuid) && pending != null)
		{
			if (success) // This will be updated when the MQTT payload comes in as well.
			{
				pending.paid = true;
				Hub.getEventBus().post(new UpdatePayment());
			}
		}
	}

	@Override
	public void onCreate()
	{
		super.onCreate();

		Log.d("PushService is starting..");

		mContext = this;

		mStartTime = System.currentTimeMillis();
		Hub.getSharedPrefsHelper().setPref("mqtt_started", Long.valueOf(mStartTime));

		REQUEST_CODES = new HashMap<>(2);
		REQUEST_CODES.put(KEEP_ALIVE, KEEP_ALIVE_RC);
		REQUEST_CODES.put(MQTT_RECONNECT, MQTT_RECONNECT_RC);

		mqttConnect();

		downloadIds = new ArrayList<>();
		downloadUuids = new HashMap<>();
		notificationIds = new HashMap<>();
		mConnManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

		forumNotificationHelper = new ForumNotificationHelper( this );
	}

	@Override
	public void onDestroy()
	{
		serviceRunning = false;

		if (connection != null)
		{
			connection.end();
		}

		try
		{
			unregisterReceiver(mConnectivityChanged);
		} catch (IllegalArgumentException ignored)
		{
		}

		unregister();
	}

	/**
	 * Received the download URL for a particular build ID
	 *
	 * @param downloadUrl The response holding the URL and the app details
	 */
	@Subscribe
	public void onDownloadUrlReceived(DownloadUrlSuccess<DownloadUrl> downloadUrl)
	{
		// Save the download URL
		String url = downloadUrl.response.url;
		String uuid = downloadUrl.response.uuid;

		// Save XDA details for EventHelper tracking
		String xdaPackageName = "";
		int xdaTabType = 0;

		// Grab our app name and version code
		String appName = downloadUrl.response.app_name;
		int vCode = downloadUrl.response.version_code;

		if (downloadRequestIds != null && !downloadRequestIds.isEmpty())
		{
			Iterator<Map.Entry<Integer, DownloadInfo>> iterator = downloadRequestIds.entrySet().iterator();

			// Remove every pending entry that matches the returned uuid
			while (iterator.hasNext())
			{
				DownloadInfo info = iterator.next().getValue();

				// They match
				if (info.uuid.equals(uuid))
				{
					xdaTabType = info.tabType;
					xdaPackageName = info.packageName;
					iterator.remove();
				}
			}
		} else
		{
			// We are not "waiting" for a download URL, this was a manual request.

			// Get the data from the cache
			Hub.DetailsItem item = Utils.getRealmCacheData(mContext, uuid);

			// Pass it off
			xdaPackageName = item.getPackageName();
			xdaTabType = item.getTabType();
		}

		// Track downloads started from the XDA servers
		if (xdaPackageName != null)
		{
			EventHelper.StartDownload(appName, xdaPackageName,
					vCode, xdaTabType);
		}

		// Start the download
		Utils.startDownloadIntent(mContext, url, uuid, appName, vCode);
	}

	@Subscribe
	/**
	 * Add or remove entries in our "needy" stores and update subscriptions accordingly.
	 */
	public void onNeedsSubscriptions(NeedsSubscription event)
	{
		List<String> apps = event.getNeedy();
		InstalledAppsHelper data = event.getInstalled();
		boolean remove = event.isNotSubscribed();

		String topicGroup = Constants.TOPIC_GROUPS[event.getTabType()];

		// Update the stores even if the connection is down.
		for (String packageName : apps)
		{
			try
			{
				if (remove)
				{
					if (data.remove(packageName))
					{
						if (connection != null)
							connection.removeSubscription(topicGroup + packageName);
					}
				} else
				{
					if (data.add(packageName))
					{
						if (connection != null)
							connection.addSubscription(topicGroup + packageName);
					}
				}
			} catch (MqttException ignored)
			{
			}
		}

		// Update our shared prefs store.
		data.saveToPrefs();

		if (event.getTabType() == 0)
			Hub.installedAppsCheck = true;
		else if (event.getTabType() == 1)
			Hub.installedXposedCheck = true;
	}

	@Subscribe
	public void onNewMqttUserTopic(NewMqttUserTopic newMqttUserTopic)
	{
		String topic = getMqttUserTopic();

		if (topic != null && connection != null)
		{
			try
			{
				connection.addSubscription(topic);
			} catch (MqttException e)
			{
				Log.e("Couldn't subscribe to topic [%s]", topic);
			}
		}
	}

	@Subscribe
	public void onPendingBitcoinPayment(PaymentsPendingBitcoin pendingBitcoin)
	{
		try
		{
			connection.addSubscription("payments/" + pendingBitcoin.address);
		} catch (MqttException ignored)
		{
		}
	}

	@Override
	/**
	 * This is how we use the background service to receive commands.
	 */
	public void onStart(Intent intent, int startId)
	{
		super.onStart(intent, startId);
		register();

		if (intent != null && intent.getAction() != null)
		{
			if (intent.getAction().equals(START_IMAGE_DOWNLOAD) || intent.getAction().equals(START_ATTACHMENT_DOWNLOAD))
			{
				// Start a native android download
				Log.d("onStart START_IMAGE/ATTACHMENT_DOWNLOAD");

				// Get download manager first.
				getDownloadManager();

				// Grab the URL and filename
				String url = intent.getStringExtra("url");
				String filename = intent.getStringExtra("filename");

				// Make sure directory exists
				setupForumsDir();

				// Create request and begin download
				DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));

				request.setVisibleInDownloadsUi(true)
						.addRequestHeader("Authorization", "Bearer " + Hub.getAccessToken())
						.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "XDA Forums/" + filename)
						.setTitle(filename)
						.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

				try
				{
					mDm.enqueue(request);
					Toast.makeText(mContext, String.format(mContext.getString(R.string.downloading_title), filename), Toast.LENGTH_SHORT).show();
				} catch (IllegalArgumentException ignored)
				{
				}
			} else if (intent.getAction().equals(START_DOWNLOAD))
			{
				// Start a native android download
				Log.d("onStart START_DOWNLOAD");

				// Get extras
				Bundle extras = intent.getExtras();
				final String downloadUrl = extras.getString("downloadUrl");
				// Required to track the download
				final String uuid = extras.getString("uuid");
				final String appName = extras.getString("appName");
				final int versionCode = extras.getInt("versionCode");

				// Get download manager first.
				getDownloadManager();

				// Create request and begin download
				DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));

				long requestId;

				request.setDestinationInExternalFilesDir(this, null, uuid + "_" + versionCode + ".apk")
						.setVisibleInDownloadsUi(false)
						.setTitle(String.format(mContext.getResources().getString(R.string.downloading_title), appName));

				try
				{
					requestId = mDm.enqueue(request);
					trackDownload(requestId, uuid);
				} catch (IllegalArgumentException ignored)
				{
					// This can throw an IllegalArgumentException when the Download has an invalid URI

					// Make sure we're good for exceptions, and cancel old download just in case...
					requestId = Utils.getRandomNumber(2000);
					trackDownload(requestId, uuid);
					Toast.makeText(mContext, mContext.getString(R.string.download_manager_not_found), Toast.LENGTH_LONG).show();
					cancelDownload(requestId, true);
				}


				// Do a health check on the started download
				final long finalRequestId = requestId;
				Handler h = new Handler();
				h.postDelayed(new Runnable()
				{
					@Override
					public void run()
					{
						Log.d("Health check on started download [%s] - %s", finalRequestId, downloadUrl);

						DownloadManager.Query q = new DownloadManager.Query();
						q.setFilterById(finalRequestId);
						Cursor cursor = mDm.query(q);
						String statusMsg;
						String reasonMsg;
						long reason = -1;

						if (cursor != null && cursor.moveToFirst())
						{
							int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
							Log.d("Download status [%s]", status);
							switch (status)
							{
								case DownloadManager.STATUS_FAILED:
									statusMsg = "FAILED";
									reason = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON));
									reasonMsg = "reason [%s]";
									Log.d(statusMsg);
									Log.d(reasonMsg, reason);

									// Remove download
									cancelDownload(finalRequestId, true);
									break;
								case DownloadManager.STATUS_PAUSED:
									// Waiting to retry may mean an HTTPS problem
									statusMsg = "PAUSED";
									Log.d(statusMsg);
									int r = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON));
									if (r == DownloadManager.PAUSED_WAITING_TO_RETRY)
									{
										cancelDownload(finalRequestId, true);
									}
									reasonMsg = "reason [%s]";
									Log.d(reasonMsg, r);
									break;
								default:
									// Running, default case
									break;
							}
						}
					}
				}, 8 * 1000);
			} else if (intent.getAction().equals(SHOW_UPDATE_NOTIFICATION))
			{
				// Get extras
				Bundle extras = intent.getExtras();
				final int buildId = extras.getInt("buildId");
				final String uuid = extras.getString("uuid");
				String appName = extras.getString("appName");
				int versionCode = extras.getInt("versionCode");
				String packageName = extras.getString("packageName");
				int tabType = extras.getInt("tabType");
				int releaseType = extras.getInt("releaseType");
				int releaseChan = getReleaseChan(tabType, packageName);

				if (Utils.isAppInstalled(mContext, packageName, null)
						&& appInstallVersionCheck(packageName, versionCode, releaseType, releaseChan))
				{
					// Get the notification ID generated for this uuid
					int notifId = getNotificationId(uuid);

					Log.d("Grabbed NotificationId [%s] from uuid [%s]", notifId, uuid);

					// Fall back to the id carried by the intent.
					if (notifId <= 0)
						notifId = extras.getInt("intentId");

					Log.d("Intent NotificationId [%s]", notifId);

					// Setup the builder.
					NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
							.setSmallIcon(R.drawable.ic_update_notification)
							.setAutoCancel(true)
							.setColor(ContextCompat.getColor(mContext, R.color.primary_dark))
							.setDefaults(4)
							.setContentTitle((CharSequence) String.format(getResources().getString(R.string.update_title), appName))
							.setContentText((CharSequence) getResources().getString(R.string.update_text));

					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
					{
						builder.setCategory("alarm");
					}

					// Get the download !AND! show url stuff sorted out.
					// If the user requests a download, we'll notify using this notification ID.
					Intent i = createUpdateIntent(GET_DOWNLOAD_URL, buildId, uuid, appName, versionCode, packageName, tabType, releaseType, notifId);
					// Insert the notification ID, so that the GET_DOWNLOAD_URL can dismiss it.
					i.putExtra("notificationId", notifId);

					// Only show details in activity
					Intent notificationIntent = new Intent(this, AppDetailsActivity.class)
							.putExtra("app_uuid", uuid)
							.putExtra("tab_type", tabType)
							.putExtra("package_name", packageName);
					PendingIntent download = PendingIntent.getService(this, Utils.getRandomNumber(10000), i, PendingIntent.FLAG_ONE_SHOT);
					builder.setLocalOnly(true);

					PendingIntent pendingIntent = PendingIntent.getActivity(mContext, Utils.getRandomNumber(10000),
							notificationIntent, PendingIntent.FLAG_ONE_SHOT);

					if (isLabs(packageName))
					{
						// Open the main list for Labs itself.
						Intent labsIntent = new Intent(this, MainActivity.class);
						pendingIntent = PendingIntent.getActivity(mContext, Utils.getRandomNumber(10000),
								labsIntent, PendingIntent.FLAG_ONE_SHOT);

					} else
						EventHelper.LabsNotification(appName, packageName, tabType);

					// Add a download action if the user is logged in or this is Labs itself
					if (Hub.isLoggedIn() || isLabs(packageName))
						builder.addAction(R.drawable.ic_update_download, getResources().getString(R.string.update_download_action), download);

					builder.setContentIntent(pendingIntent);

					// User checks out the details, or the download link.
					NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
					// Can send multiple updates now
					notificationManager.notify(notifId, builder.build());
				} else
					Log.d("Trying to show a notification for [%s] when we're already on the latest version [%s]", appName, versionCode);
			} else if (intent.getAction().equals(GET_DOWNLOAD_URL))
			{
				Bundle extras = intent.getExtras();
				int buildId = extras.getInt("buildId");
				int tabType = extras.getInt("tabType");
				String uuid = extras.getString("uuid");
				String packageName = extras.getString("packageName");
				int notificationId = extras.getInt("notificationId", -1);

				// Remove the existing notification
				// Triggered when tapping download in update notification
				if (notificationId > 0)
				{
					NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
					nm.cancel(notificationId);
				}

				setOAuthHandler();

				String URL_QUALIFIER = tabType == 0 ? "" : "xposed/";

				if (isLabs(packageName))
					URL_QUALIFIER = "labs/";

				// Setup generic request with a gson class to update build and save as need be.
				OttoGsonRequestHelper<DownloadUrl> dl = new OttoGsonRequestHelper<>("/api/1/" +
						URL_QUALIFIER + "download/" + buildId, DownloadUrl.class);

				// Save the request id so we can link it with the resulting uuid
				Integer requestId = dl.getRequestId();

				// Create the holder, if absent.
				if (downloadRequestIds == null)
				{
					downloadRequestIds = new HashMap<>();
				}

				// This build ID is in the queue.
				if (downloadRequestIds.containsKey(buildId))
				{
					// Grab existing
					DownloadInfo downloadInfo = downloadRequestIds.get(buildId);
					// Update the counter
					downloadInfo.downloadCount++;

					Log.d("buildId [%s] exists, counter is now [%s]", buildId, downloadInfo.downloadCount);
					//  Put it on the queue.
					downloadRequestIds.put(buildId, downloadInfo);
				} else // this buildId isn't spec'd yet.
				{
					// Create a new one
					DownloadInfo downloadInfo = new DownloadInfo(requestId, uuid, packageName, tabType);
					Log.d("buildId [%s] added! tabType [%s] packageName [%s]", buildId, tabType, packageName);
					downloadRequestIds.put(buildId, downloadInfo);
				}

			} else if (intent.getAction().equals(KEEP_ALIVE))
			{
				Log.d("KEEP_ALIVE intent");
				try
				{
					// Keep the server alive.
					keepAlive();
				} catch (Exception ignored)
				{
				}
			} else if (intent.getAction().equals(MQTT_RECONNECT))
			{
				Log.d("MQTT_RECONNECT intent");
				// Call a reconnection check.
				// This is put on a timer during loss of connection.
				reconnectIfNecessary();
			}
			else if ( intent.getAction().equals( NOTIFICATION_DISMISSED ) )
			{
				Bundle extras = intent.getExtras();

				String itemId = extras.getString("itemId");
				int type = extras.getInt("itemType");

				ForumCacheHelper.markCacheIgnored( this, type, itemId );
			}
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		super.onStartCommand(intent, flags, startId);

		if (!isRunning())
		{
			reconnectIfNecessary();
			register();

			// Setup Connectivity listeners for changes to allow MQTT to start/stop when network is available/disconnected.
			IntentFilter filter = new IntentFilter();
			filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
				filter.addAction( PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED);
			}
			registerReceiver( mConnectivityChanged, filter );
		}

		return START_STICKY;
	}

	@Subscribe
	/**
	 * This will detect PM/mention/quote changes and
	 * update the unreadCount accordingly.
	 *
	 */
	public void onUnreadCountUpdated(UnreadCountUpdated e)
	{
		Utils.updateTeslaUnreadCount( "/.ForumLauncher", ForumCacheHelper.getTotalUnreadCount() );
	}

	@Subscribe
	/**
	 * If we get a new update from the user, compare the old settings to see if we want
	 * to prompt for a notification.
	 */
	public void onUserProfileChanged(AccountUpdated profile)
	{
		if ( Hub.isLoggedIn() )
		{
			mPendingUserQuery = false;
			OAuth2Helper oah = profile.getOah();

			Log.d("Account Updated, OAH is null? ", oah == null);

			if (oah != null)
			{
				int[] newCounts = new int[]{
						oah.getQuoteCount(),
						oah.getMentionCount(),
						oah.getPmUnreadCount()
				};
				int[] oldCounts = getCountPrefs( true );

				// Compare old settings to new
				forumNotificationHelper.compareUpdateDeltas(newCounts, oldCounts);

				Log.d("newCounts quotes [%s] mentions [%s] PMs [%s]",
						newCounts[0],
						newCounts[1],
						newCounts[2]);

				Log.d("oldCounts quotes [%s] mentions [%s] PMs [%s]",
						oldCounts[0],
						oldCounts[1],
						oldCounts[2]);

				updateUserCounts(newCounts);
			}
		}
	}

	enum CONNECT_STATE
	{
		DISCONNECTED,
		CONNECTING,
		CONNECTED
	}

	public class DownloadInfo
	{
		public final Integer requestId;
		public final String uuid;
		public final int tabType;
		public final String packageName;
		public int downloadCount;

		public DownloadInfo(Integer requestId, String uuid, String packageName, int tabType)
		{
			this.requestId = requestId;
			this.uuid = uuid;
			this.tabType = tabType;
			this.packageName = packageName;
		}
	}

	//region BroadcastReceivers
	/**
	 * Watch for network availability changes in order to start/stop MQTT service when appropriate
	 */
	private final BroadcastReceiver mConnectivityChanged = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			boolean hasConnectivity = false;
			NetworkInfo info = getNetworkInfo();

			Log.d("Connectivity changed action [%s] info null==[%s] isA==[%s] isC==[%s] isCoC==[%s]",
					intent.getAction(),
					info == null,
					info != null ? info.isAvailable() : "",
					info != null ? info.isConnected() : "",
					info != null ? info.isConnectedOrConnecting() : "");

			if (info != null)
			{
				if (info.isAvailable() && info.isConnected())
				{
					hasConnectivity = true;
				}
			}

			Log.d("Connectivity changed: connected=" + hasConnectivity);

			if (hasConnectivity)
			{
				reconnectIfNecessary();
			} else
			{
				if (connection != null)
				{
					// we lost our conn, but it hasn't picked it up. Do it for it.
					killConnection();
					cancelReconnect();
				}
			}
		}
	};
	//endregion

	//region Inner-Class MQTTConnection
	private class MQTTConnection extends HandlerThread
	{
		private static final int STOP = 3;
		private static final int CONNECT = 4;
		private static final int RESETTIMER = 5;
		private MsgHandler msgHandler = null;
		private CONNECT_STATE connState;

		MQTTConnection()
		{
			super("MQTT Handler");
			connState = CONNECT_STATE.DISCONNECTED;
			start();

			mSharedPrefsHelper = SharedPrefsHelper.getInstance(mContext);
			msgHandler = new MsgHandler(getLooper());
			msgHandler.sendMessage(Message.obtain(null, CONNECT));
		}

		public void addSubscription(String topic) throws MqttException
		{
			msgHandler.subscribe(topic);
		}

		public void end()
		{
			msgHandler.sendMessage(Message.obtain(null, STOP));
		}

		public boolean isConnected()
		{
			return msgHandler.client != null && msgHandler.client.isConnected();
		}

		public void makeRequest(Message msg)
		{

			msgHandler.sendMessage(Message.obtain(msg));
		}

		public void removeSubscription(String topic) throws MqttException
		{
			msgHandler.unsubscribe(topic);
		}

		public void sendKeepAlive()
		{
			msgHandler.ping();
		}

		// ============================================================
		private class MsgHandler extends Handler implements MqttCallback
		{
			private final int MIN_TIMEOUT = 2 * 1000;
			private final int MAX_TIMEOUT = 10 * 60 * 1000;
			private final Vector<String> topics = new Vector<String>();
			private final MqttConnectOptions options = new MqttConnectOptions();
			private int timeout = MIN_TIMEOUT;
			private MqttClient2 client = null;

			MsgHandler(Looper looper)
			{
				super(looper);
				// Setup connection options
				options.setCleanSession(false);
				options.setKeepAliveInterval(MQTT_KEEP_ALIVE);

				try
				{
					topics.add("app/" + mContext.getPackageName());

					MemoryPersistence memoryStore = new MemoryPersistence();

					String uuid = mSharedPrefsHelper.getPref("uuid");

					if (uuid == null || uuid.isEmpty())
						uuid = Utils.generateUserID();

					client = new MqttClient2(System.getProperty("labs.mqtt.broker", "tcp://mqtt.example:1883"), uuid, memoryStore);

					// Register the callback with the class
					client.setCallback(this);

				} catch (MqttException e)
				{
					e.printStackTrace();
				}

			}

			private void ping()
			{
				try
				{
					client.ping();
				} catch (MqttException ignored)
				{
				}
			}

			private boolean subscribe(String topicName)
			{
				boolean status = false;

				if (topicName != null)
					try
					{
						client.subscribe(topicName, 2);
						status = true;
						Log.d("Subscribed to: ", topicName);
					} catch (MqttException ex)
					{
						Log.e("Subscribe failed with reason code [%s]", ex.getReasonCode());
					}

				return status;
			}

			// ============================================================
			private void unsubscribe(String topicName)
			{
				try
				{
					client.unsubscribe(topicName);

					Log.d("Unsubscribed from [%s]", topicName);

				} catch (MqttException ex)
				{
					Log.e("Unsubscribe failed with reason code [%s]", ex.getReasonCode());
				}
			}

			@Override
			public void connectionLost(Throwable cause)
			{
				Log.d("connectionLost");
				cause.printStackTrace();
				killConnection();

				connState = CONNECT_STATE.DISCONNECTED;

				// Only reconnect if the network is available
				if (isNetworkAvailable())
				{
					scheduleReconnect(Hub.getSharedPrefsHelper().getLong("mqtt_started", System.currentTimeMillis()));
				}
			}

			@Override
			public void deliveryComplete(IMqttDeliveryToken token)
			{
			}

			@Override
			public void handleMessage(Message msg)
			{
				boolean status = false;
				switch (msg.what)
				{
					case REGISTER:
						break;
					case SUBSCRIBE:
						Bundle b = msg.getData();
						if (b != null)
						{
							CharSequence topicName = b.getCharSequence(TOPIC);
							if (topicName != null)
							{
								String topic = topicName.toString().trim();
								if (!topic.isEmpty())
								{
									status = subscribe(topic);
									if (status)
									{
										topics.add(topic);
									}
								}
							}
						}
						ReplytoClient(msg.replyTo, msg.what, status);
						break;
					case STOP:
						client.setCallback(null);
						if (client.isConnected())
						{
							try
							{
								client.disconnect();
								client.close();
							} catch (MqttException e)
							{
								e.printStackTrace();
							}
						}
						getLooper().quit();
						break;
					case CONNECT:
						if (connState != CONNECT_STATE.CONNECTED)
						{
							// Establish connection and WAIT
							try
							{
								client.connect(options);
								startKeepAlives();
								connState = CONNECT_STATE.CONNECTED;
								Log.d("Connected");
								// Check for new apps
								parseNeedy();
								// Reset timeout
								timeout = MIN_TIMEOUT;
							} catch (MqttException e)
							{
								Log.d("Connection attempt failed with reason code [%s]: %s", e.getReasonCode(),
										android.util.Log.getStackTraceString(e.getCause()));
								// Backoff
								if (timeout < MAX_TIMEOUT)
								{
									timeout *= 2;
								}
								sendMessageDelayed(Message.obtain(null, CONNECT), timeout);
								break;
							}

							for (String topic : topics)
							{
								subscribe(topic);
							}

							subscribe(getMqttUserTopic());
						}
						break;
					case RESETTIMER:
						timeout = MIN_TIMEOUT;
						break;
				}
			}

			@Override
			public void messageArrived(String topic, MqttMessage message)
			{
				Log.d("messageArrived topic [%s]", topic);

				// A message on the user topic means the forum account changed.
				// Query the user info; the counts are compared once it arrives.
				String userTopic = getMqttUserTopic();
				if (userTopic != null && topic.equals(userTopic))
				{
					mPendingUserQuery = true;
					setOAuthHandler();
					Hub.mOAuthHandler.requestUserInfo();
					// The rest will be handled in the OAuthSuccess based on pending status.
				} else
				{
					try
					{
						JSONObject obj = new JSONObject(message.toString());

						// A payment update will always come through with a "status" string
						String status = obj.getString("status");
						String uuid = obj.getString("uuid");

						Hub.PendingPayment pending = Hub.checkPendingPayment(uuid);

						// It exists and is paid in full.
						if (Hub.mItem.uuidMatch(uuid)
								&& pending != null
								&& status.equals("paid_in_full"))
						{
							pending.paid = true;
							Hub.getEventBus().post(new UpdatePayment());
						}
					} catch (Exception e1)
					{
						Log.d("App update? [%s]", e1.getMessage());
						try
						{
							JSONObject obj = new JSONObject(message.toString());
							String uuid = obj.getString("uuid");
							String app_name = obj.getString("app_name");
							String package_name = obj.getString("package_name");
							int tab_type = obj.getInt("tab_type");
							int version_code = obj.getInt("version_code");
							int build_id = obj.getInt("build_id");
							int release_type = obj.getInt("release_type");
							String fp;

							try
							{
								fp = obj.getString("short_fp");
							} catch (Exception ignored)
							{
								fp = null;
							}

							int releaseChan = getReleaseChan(tab_type, package_name);

							// Double check, make sure we're installed and really outdated.  Enabled, too!
							if (Utils.isAppInstalled(mContext, package_name, fp))
							{
								InstalledAppsHelper installedAppsHelper = new InstalledAppsHelper(mContext);

								// Only create notifications if outdated and not ignored
								if (appInstallVersionCheck(package_name, version_code, release_type, releaseChan)
										&& !installedAppsHelper.isAppIgnored(package_name))
								{
									createUpdateNotification(build_id, uuid, app_name, version_code, package_name,
											tab_type, release_type);

									// Mark out of date and update the unread badge
									installedAppsHelper.markOutOfDate(tab_type, package_name);
									installedAppsHelper.updateTeslaUnread();
								}

								// Otherwise nothing, do not update, do not notify.
							}
							else
							{
								Log.d("App [%s] not installed.  Unsubscribing..", package_name);
								new InstalledAppsHelper(mContext).removeAndSave(package_name);
								unsubscribe( topic );
							}


						} catch (Exception e2)
						{
							Log.e("messageDelivered error! [%s]", e2.getMessage());
						}
					}
				}
			}
		}
	}
	//endregion
}
