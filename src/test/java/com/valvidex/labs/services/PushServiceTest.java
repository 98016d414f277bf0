/*
 * Runs PushService against a real MQTT broker process started for each test, together with
 * LabsServer, publishing update messages as the server does. Each update the service accepts shows
 * up first as an alarm with action xda_update_notification. The test fires that alarm's intent
 * into the service, then reads the notification, its action, the download intent and
 * DownloadManager requests through Robolectric shadows. Delivery from the broker runs off the test
 * thread, so alarms, started services and login are polled by await. Prefs, system properties, the
 * service, the server and the broker are all cleared after each test.
 */
package com.valvidex.labs.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.valvidex.labs.BootReceiver;
import com.valvidex.labs.Hub;
import com.valvidex.labs.InstalledAppsHelper;
import com.valvidex.labs.OAuthHandler;
import com.valvidex.labs.entities.NeedsSubscription;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import stubs.server.LabsServer;

/**
 * An update pushed over MQTT (Debian's mosquitto on a free local port) for an installed app:
 * the service's notification, and the download its action starts; Labs' own updates and their
 * channel; the restart at boot.
 */
@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {
    /**
     * Serves both as the installed package and as the topic suffix, app/ plus the package name.
     */
    private static final String PKG = "org.notepad.quick";
    private Process broker;
    private String brokerUrl;
    private LabsServer server;
    /**
     * Holds the last service started, so tearDown can destroy it; it stays null if a test started
     * none.
     */
    private ServiceController<PushService> controller;

    @Before
    public void setUp() throws Exception {
        int port;
        // Binding port 0 makes the system pick a free port; the socket is closed again so the
        // broker can bind it.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        broker = new ProcessBuilder("mosquitto", "-p", String.valueOf(port)).redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        // Waits up to 100 tries, 50 ms apart, for the broker to accept connections; if it never
        // does, setup carries on and the first connect fails instead.
        for (int i = 0; i < 100; i++) {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                break;
            } catch (Exception e) {
                Thread.sleep(50);
            }
        }
        brokerUrl = "tcp://127.0.0.1:" + port;
        server = new LabsServer(LabsServer.loadData(null)).start();
        for (Map.Entry<String, String> e : server.settings().entrySet())
            System.setProperty(e.getKey(), e.getValue());
        // The broker address goes to the app through the same system-property route as the server
        // settings.
        System.setProperty("labs.mqtt.broker", brokerUrl);
    }

    @After
    public void tearDown() {
        // The service is destroyed before its prefs are wiped and before the broker is killed.
        if (controller != null)
            controller.destroy();
        // The prefs helper outlives a test.
        for (String key : new String[]{"settings_labs_notifications", "settings_forums_notifications", "labs_release_chan",
                "access_token", "refresh_token", "username", "mqtt_user_topic", "installed_apps"})
            Hub.getSharedPrefsHelper().deletePref(key);
        for (String key : server.settings().keySet())
            System.clearProperty(key);
        System.clearProperty("labs.mqtt.broker");
        server.stop();
        broker.destroy();
    }

    @Test
    public void updateOnAnInstalledAppsTopicNotifiesAndItsActionDownloads() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PackageInfo installed = new PackageInfo();
        installed.packageName = PKG;
        installed.versionCode = 20;
        // Installs the package at version 20, one below the version 21 published below.
        shadowOf(app.getPackageManager()).installPackage(installed);

        // Signs in against the server; the token arrives later, so await polls until Hub reports a
        // login.
        Hub.mOAuthHandler = new OAuthHandler();
        Hub.mOAuthHandler.requestAccessToken("ann", "ann-secret");
        await(new Callable<Boolean>() {
            public Boolean call() {
                return Hub.isLoggedIn();
            }
        });

        final PushService service = start(new Intent(app, PushService.class));

        // The details screen asks for the installed app's topic.
        ArrayList<String> needy = new ArrayList<>();
        needy.add(PKG);
        // Posting NeedsSubscription on the bus is what makes the service take the app/ topic for
        // PKG before the publish.
        Hub.getEventBus().post(new NeedsSubscription(needy, new InstalledAppsHelper(app), 0));

        publish(PKG, "5a1c2f30-0001-4000-8000-000000000001", "Quick Notepad", 21, 102, 2);

        // The notification is put off by an alarm; it comes due.
        awaitAlarms(service, 1);
        // Start ids rise with each startCommand on this controller: 1 at start, then 2, 3 and 4.
        controller.withIntent(alarms(service, "xda_update_notification").get(0)).startCommand(0, 2);

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertTrue(n.extras.getString(Notification.EXTRA_TITLE).contains("Quick Notepad"));
        assertEquals(1, n.actions.length);

        // The download action asks the server for the build's address, then downloads it.
        controller.withIntent(shadowOf(n.actions[0].actionIntent).getSavedIntent()).startCommand(0, 3);
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
        final Intent[] download = new Intent[1];
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Each call takes the next started-service intent off the queue; ones with other
                // actions are skipped until a START_DOWNLOAD arrives.
                Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
                if (i != null && PushService.START_DOWNLOAD.equals(i.getAction()))
                    download[0] = i;
                return download[0] != null;
            }
        });
        // Build id 102 from the published message turns into the file address /files/102.apk on
        // the server.
        assertEquals(server.baseUrl() + "/files/102.apk", download[0].getStringExtra("downloadUrl"));

        controller.withIntent(download[0]).startCommand(0, 4);
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
    }

    @Test
    public void labsOwnTestBuildsNotifyOnlyOnTheTestChannel() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        final PushService service = start(new Intent(app, PushService.class));
        String labs = app.getPackageName(), uuid = "9c3e4f50-0001-4000-8000-000000000021";

        // Channel 1 by default: a test build (release type 0) is passed over, a beta is not.
        publish(labs, uuid, "Labs", 120, 903, 0);
        publish(labs, uuid, "Labs", 121, 904, 1);
        awaitAlarms(service, 1);
        assertEquals(121, alarms(service, "xda_update_notification").get(0).getIntExtra("versionCode", 0));

        // Test builds chosen in the settings.
        Hub.getSharedPrefsHelper().setPref("labs_release_chan", 0);
        publish(labs, uuid, "Labs", 122, 905, 0);
        awaitAlarms(service, 2);

        // Labs' own update offers its download without a signed-in user.
        controller.withIntent(alarms(service, "xda_update_notification").get(1)).startCommand(0, 2);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().get(0).actions.length);
    }

    @Test
    public void anAppGoneFromTheDeviceLosesItsTopic() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        final PushService service = start(new Intent(app, PushService.class));
        ArrayList<String> needy = new ArrayList<>();
        needy.add(PKG);
        Hub.getEventBus().post(new NeedsSubscription(needy, new InstalledAppsHelper(app), 0));

        // Not installed: the update drops the app from the stored list and its topic. Messages are
        // handled in turn, so Labs' own update after it shows when that is done.
        String labs = app.getPackageName(), labsUuid = "9c3e4f50-0001-4000-8000-000000000021";
        publish(PKG, "5a1c2f30-0001-4000-8000-000000000001", "Quick Notepad", 21, 102, 2);
        publish(labs, labsUuid, "Labs", 121, 904, 1);
        awaitAlarms(service, 1);
        // PKG is never installed in this test, so its update removes it from the stored
        // installed_apps list.
        assertFalse(Hub.getSharedPrefsHelper().getPref("installed_apps", "").contains(PKG));

        // Installed again, its updates no longer come.
        PackageInfo installed = new PackageInfo();
        installed.packageName = PKG;
        installed.versionCode = 20;
        shadowOf(app.getPackageManager()).installPackage(installed);
        publish(PKG, "5a1c2f30-0001-4000-8000-000000000001", "Quick Notepad", 21, 102, 2);
        publish(labs, labsUuid, "Labs", 122, 905, 1);
        // Both alarms come from Labs: PKG's new update is not delivered, because its topic was
        // dropped.
        awaitAlarms(service, 2);
        for (Intent i : alarms(service, "xda_update_notification"))
            assertEquals(labs, i.getStringExtra("packageName"));
    }

    @Test
    public void bootRestartsTheServiceWhileNotificationsAreWanted() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Clearing first makes the next started service the one BootReceiver starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertTrue(PushService.serviceRunning);

        Hub.getSharedPrefsHelper().setPref("settings_labs_notifications", false);
        Hub.getSharedPrefsHelper().setPref("settings_forums_notifications", false);
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // With both notification settings off, boot starts no service.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    /**
     * Starts the service with the intent as the app starts it; connected once its keep-alive
     * alarm is set.
     */
    private PushService start(Intent intent) throws Exception {
        // Uses start id 1; the service counts as connected once a keep_alive alarm is scheduled.
        controller = Robolectric.buildService(PushService.class, intent).create().startCommand(0, 1);
        final PushService service = controller.get();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return !alarms(service, "keep_alive").isEmpty();
            }
        });
        return service;
    }

    /**
     * An update as the server pushes it on the app's topic.
     */
    private void publish(String pkg, String uuid, String name, int versionCode, int buildId, int releaseType) throws Exception {
        // Connects, publishes and disconnects for each message under the same client id. The
        // message is not retained, so the service must already be subscribed, which start and
        // NeedsSubscription ensure.
        MqttClient publisher = new MqttClient(brokerUrl, "test-publisher", new MemoryPersistence());
        publisher.connect();
        // The JSON is built by concatenation with no escaping, so names and ids must not contain
        // quotes or backslashes.
        String update = "{\"uuid\":\"" + uuid + "\",\"app_name\":\"" + name + "\",\"package_name\":\"" + pkg
                + "\",\"tab_type\":0,\"version_code\":" + versionCode + ",\"build_id\":" + buildId
                + ",\"release_type\":" + releaseType + "}";
        publisher.publish("app/" + pkg, new MqttMessage(update.getBytes("UTF-8")));
        publisher.disconnect();
        publisher.close();
    }

    /**
     * The intents of the service's alarms for the action, soonest first.
     */
    private static List<Intent> alarms(Context context, String action) {
        List<Intent> found = new ArrayList<>();
        ShadowAlarmManager am = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        // Iterates over a copy of the scheduled alarms and skips any without a PendingIntent,
        // whose saved intent could not be read.
        for (ShadowAlarmManager.ScheduledAlarm a : new ArrayList<>(am.getScheduledAlarms()))
            if (a.operation != null && action.equals(shadowOf(a.operation).getSavedIntent().getAction()))
                found.add(shadowOf(a.operation).getSavedIntent());
        return found;
    }

    private static void awaitAlarms(final Context context, final int count) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                // At least count, since earlier alarms stay scheduled and are counted again.
                return alarms(context, "xda_update_notification").size() >= count;
            }
        });
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        // Polls up to 400 times, 25 ms apart (about 10 s), idling the main looper between checks,
        // and fails if the condition is still false at the end.
        for (int i = 0; i < 400 && !condition.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("condition not met in time", condition.call());
    }
}
