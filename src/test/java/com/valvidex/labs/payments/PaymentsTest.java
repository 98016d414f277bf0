/*
 * Buys paid apps on AppDetailsActivity against a local LabsServer. Before each test, ann is signed
 * in and PushService is connected to a local MQTT broker process. Setup starts the broker on a
 * free port, points the service at it through "labs.mqtt.broker", and waits for the keep-alive
 * alarm; teardown stops each piece and resets Hub's static payment state. Results show in three
 * places: the fab's tag (2 on an unpaid price button, 0 once the download is open),
 * Hub.checkPendingPayment, and bus events gathered in events. await is the wait loop used
 * throughout, advancing the looper clock and real time together.
 */
package com.valvidex.labs.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.squareup.otto.Subscribe;
import com.valvidex.labs.AppDetailsActivity;
import com.valvidex.labs.Hub;
import com.valvidex.labs.PaypalActivity;
import com.valvidex.labs.R;
import com.valvidex.labs.entities.DownloadUrl;
import com.valvidex.labs.entities.PaypalPaymentConfirmResponse;
import com.valvidex.labs.messages.DownloadUrlSuccess;
import com.valvidex.labs.messages.PaypalPaymentConfirmResponseSuccess;
import com.valvidex.labs.messages.VolleyRequestFailed;
import com.valvidex.labs.otto.OttoGsonRequestHelper;
import com.valvidex.labs.services.PushService;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import stubs.server.LabsServer;

/**
 * Buying a paid app from its details screen, by PayPal and by bitcoin, against the server
 * stand-in, which never takes a payment: only its markPaid, called here, records one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-xhdpi")
public class PaymentsTest {
    /**
     * Item ids: CAMERA is opened as org.camera.pro with tab type 0, KEYS as org.tweaks.keys with
     * tab type 1.
     */
    private static final String CAMERA = "5a1c2f30-0002-4000-8000-000000000002";
    private static final String KEYS = "7b2d3e40-0002-4000-8000-000000000012";
    private LabsServer server;
    private ActivityController<AppDetailsActivity> details;
    private ServiceController<PushService> push;
    private Process broker;
    private String brokerUrl;
    /**
     * Bus events the subscribers below receive, in arrival order. awaitEvent takes them out one at
     * a time.
     */
    private final List<Object> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new LabsServer(LabsServer.loadData(null)).start();
        for (Map.Entry<String, String> e : server.settings().entrySet())
            System.setProperty(e.getKey(), e.getValue());
        Hub.ensureInitialized(RuntimeEnvironment.getApplication());
        Hub.mOAuthHandler.requestAccessToken("ann", "ann-secret");
        await(new Callable<Boolean>() {
            public Boolean call() {
                return Hub.isLoggedIn();
            }
        });
        // Registering here lets the @Subscribe methods fill events for the whole test; tearDown
        // unregisters first.
        Hub.getEventBus().register(this);

        // The push service, as the app runs it, on Debian's mosquitto at a free local port.
        int port;
        // Takes a port the system reports as free, then closes the socket at once so the broker
        // can bind that port.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        broker = new ProcessBuilder("mosquitto", "-p", String.valueOf(port)).redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        // Tries to connect up to 100 times, 50 ms apart, about 5 s. If no connection succeeds the
        // loop just ends, and the keep-alive wait below then fails with "timed out".
        for (int i = 0; i < 100; i++) {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                break;
            } catch (Exception e) {
                Thread.sleep(50);
            }
        }
        brokerUrl = "tcp://127.0.0.1:" + port;
        System.setProperty("labs.mqtt.broker", brokerUrl);
        // The broker property is set before the service is created and given its single start
        // command.
        push = Robolectric.buildService(PushService.class).create().startCommand(0, 1);
        // Connected once it sets its keep-alive alarm.
        final ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Looks through a copy of the scheduled alarms for one whose PendingIntent carries
                // the action "keep_alive".
                for (ShadowAlarmManager.ScheduledAlarm a : new ArrayList<>(alarms.getScheduledAlarms()))
                    if (a.operation != null && "keep_alive".equals(shadowOf(a.operation).getSavedIntent().getAction()))
                        return true;
                return false;
            }
        });
    }

    @After
    public void tearDown() {
        Hub.getEventBus().unregister(this);
        // details is set by open(); it stays null if a test stops before opening a screen.
        if (details != null) {
            // A banner still on its way would call back into the closed screen in a later test.
            Hub.getPicasso().cancelRequest((ImageView) details.get().findViewById(R.id.banner));
            details.pause().stop().destroy();
        }
        // Hub's fields are static and outlive this test instance, so the pending payments, the
        // in-progress flag and the open item are reset here.
        Hub.mPendingPayments.clear();
        Hub.setPipShown(false);
        // push is null after the bitcoin test has already destroyed the service.
        if (push != null)
            push.destroy();
        // Whatever the screen left on the main looper runs before the open item goes.
        shadowOf(Looper.getMainLooper()).idle();
        Hub.mItem = null;
        System.clearProperty("labs.mqtt.broker");
        broker.destroy();
        for (String key : server.settings().keySet())
            System.clearProperty(key);
        server.stop();
    }

    @Subscribe
    public void onFailed(VolleyRequestFailed e) {
        events.add(e);
    }

    @Subscribe
    public void onDownloadUrl(DownloadUrlSuccess<DownloadUrl> e) {
        events.add(e);
    }

    @Subscribe
    public void onConfirm(PaypalPaymentConfirmResponseSuccess<PaypalPaymentConfirmResponse> e) {
        events.add(e);
    }

    @Test
    public void unpaidAppShowsItsPriceAndItsDownloadIsRefused() throws Exception {
        AppDetailsActivity a = openCamera();
        assertEquals(2, a.findViewById(R.id.fab).getTag());

        // The price button opens the payments dialog, not a download.
        a.findViewById(R.id.fab).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // The server refuses the build's download to a user who has not paid.
        new OttoGsonRequestHelper<>("/api/1/download/201", DownloadUrl.class);
        assertEquals(403, awaitEvent(VolleyRequestFailed.class).error.networkResponse.statusCode);
    }

    @Test
    public void paypalReachesTheServerAndComesBackUnpaid() throws Exception {
        AppDetailsActivity a = openCamera();
        MaterialDialog d = payDialog(a);
        // PayPal is chosen before confirming so the dialog starts PaypalActivity. Left as it
        // opens, the positive button takes the bitcoin path that startBitcoinPayment uses.
        d.getCustomView().findViewById(R.id.paypal_radio).performClick();
        d.getActionButton(DialogAction.POSITIVE).performClick();

        Intent pay = awaitStarted(a, PaypalActivity.class.getName());
        String payUrl = pay.getStringExtra("pay_key_url");
        assertTrue(payUrl, payUrl.startsWith(server.baseUrl() + "/payments/pay/"));
        // paymentType 1 marks a pending PayPal payment; the bitcoin path records 0.
        assertEquals(1, Hub.checkPendingPayment(CAMERA).paymentType);

        // The pay page comes back to the confirm address; the server has no payment.
        PaypalActivity paypal = Robolectric.buildActivity(PaypalActivity.class, pay).setup().get();
        WebView web = (WebView) paypal.findViewById(R.id.webView);
        assertEquals(payUrl, shadowOf(web).getLastLoadedUrl());
        // The client claims the confirm address by returning true and finishes the activity. The
        // confirmation then reports success false, since nothing was paid.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.baseUrl() + "/payments/pp_confirm/" + CAMERA));
        assertTrue(paypal.isFinishing());
        PaypalPaymentConfirmResponseSuccess<PaypalPaymentConfirmResponse> confirm = awaitEvent(PaypalPaymentConfirmResponseSuccess.class);
        assertFalse(confirm.response.success);
        assertFalse(Hub.checkPendingPayment(CAMERA).paid);
        assertEquals(2, a.findViewById(R.id.fab).getTag());

        // Cancelling on the pay page drops the pending payment.
        paypal = Robolectric.buildActivity(PaypalActivity.class, pay).setup().get();
        web = (WebView) paypal.findViewById(R.id.webView);
        String page = get(payUrl);
        // The greedy (?s).* keeps the last href on the page that contains pp_cancel. From a page
        // with <a href="/payments/pp_cancel/x">, it yields "/payments/pp_cancel/x". With no match,
        // replaceAll returns the whole page unchanged.
        String cancel = page.replaceAll("(?s).*href=\"([^\"]*pp_cancel[^\"]*)\".*", "$1");
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, cancel));
        assertNull(Hub.checkPendingPayment(CAMERA));
    }

    @Test
    public void moduleTakingOnlyPaypalOffersItAtOnceAndConfirmsWhenPaid() throws Exception {
        // KEYS takes PayPal alone, so the dialog hides the bitcoin option and already has PayPal
        // checked.
        AppDetailsActivity a = open(KEYS, "org.tweaks.keys", 1);
        assertEquals(2, a.findViewById(R.id.fab).getTag());
        a.findViewById(R.id.fab).performClick();
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, d.getCustomView().findViewById(R.id.bitcoin_cont).getVisibility());
        assertTrue(((CompoundButton) d.getCustomView().findViewById(R.id.paypal_radio)).isChecked());
        d.getActionButton(DialogAction.POSITIVE).performClick();

        Intent pay = awaitStarted(a, PaypalActivity.class.getName());
        assertTrue(pay.getStringExtra("pay_key_url").startsWith(server.baseUrl() + "/payments/pay/"));
        assertEquals(1, Hub.checkPendingPayment(KEYS).paymentType);

        // Paid (the test's own call on the server): the page's return to confirm opens the download.
        server.markPaid("ann", KEYS);
        PaypalActivity paypal = Robolectric.buildActivity(PaypalActivity.class, pay).setup().get();
        WebView web = (WebView) paypal.findViewById(R.id.webView);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.baseUrl() + "/payments/pp_confirm/" + KEYS);
        final AppDetailsActivity screen = a;
        // Tag 0 on the fab shows the screen has moved on to the download after the confirm.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return Integer.valueOf(0).equals(screen.findViewById(R.id.fab).getTag());
            }
        });
        assertNull(Hub.checkPendingPayment(KEYS));
    }

    @Test
    public void abortInTheProgressDialogClearsThePendingPayment() throws Exception {
        AppDetailsActivity a = openCamera();
        startBitcoinPayment(a);

        // Back on the screen, the payment-in-progress dialog offers to abort.
        details.pause().resume();
        MaterialDialog pip = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.payments_dialog_pip_abort), pip.getActionButton(DialogAction.NEUTRAL).getText().toString());
        pip.getActionButton(DialogAction.NEUTRAL).performClick();
        assertNull(Hub.checkPendingPayment(CAMERA));
        assertEquals(2, a.findViewById(R.id.fab).getTag());
    }

    @Test
    public void bitcoinPaidInFullOverMqttThenDownloadsOnceTheServerHasThePayment() throws Exception {
        AppDetailsActivity a = openCamera();
        String address = startBitcoinPayment(a);

        // A note that is not paid_in_full changes nothing.
        MqttClient payments = new MqttClient(brokerUrl, "test-payments", new MemoryPersistence());
        payments.connect();
        // With status "partial", the payment stays unpaid and the tag stays at 2; this is checked
        // after 500 ms of idling.
        publish(payments, address, "{\"status\":\"partial\",\"uuid\":\"" + CAMERA + "\"}");
        // idle(500) is 10 rounds of 50 ms, on the looper clock and in real time, giving the MQTT
        // delivery time to reach the service.
        idle(500);
        assertFalse(Hub.checkPendingPayment(CAMERA).paid);
        assertEquals(2, a.findViewById(R.id.fab).getTag());

        // Paid: the server records it (the test's own call), then says so on the address's topic.
        server.markPaid("ann", CAMERA);
        publish(payments, address, "{\"status\":\"paid_in_full\",\"uuid\":\"" + CAMERA + "\"}");
        payments.disconnect();
        payments.close();
        final AppDetailsActivity screen = a;
        await(new Callable<Boolean>() {
            public Boolean call() {
                return Integer.valueOf(0).equals(screen.findViewById(R.id.fab).getTag());
            }
        });
        assertNull(Hub.checkPendingPayment(CAMERA));
        // The service would look the download up in the list cache, which this screen opened alone lacks.
        push.destroy();
        // Nulled so tearDown does not destroy the service a second time.
        push = null;

        // Download: the permissions to agree to, then the server hands out the file.
        a.findViewById(R.id.fab).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return Hub.mAppPermissions != null;
            }
        });
        a.findViewById(R.id.fab).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        DownloadUrlSuccess<DownloadUrl> url = awaitEvent(DownloadUrlSuccess.class);
        assertEquals(server.baseUrl() + "/files/201.apk", url.response.url);
    }

    private AppDetailsActivity openCamera() throws Exception {
        return open(CAMERA, "org.camera.pro", 0);
    }

    /** Opens the details screen with the extras the lists give it. */
    private AppDetailsActivity open(String uuid, String packageName, int tabType) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppDetailsActivity.class);
        intent.putExtra("app_uuid", uuid);
        intent.putExtra("package_name", packageName);
        intent.putExtra("tab_type", tabType);
        intent.putExtra("accent_color", 0xff3f51b5);
        details = Robolectric.buildActivity(AppDetailsActivity.class, intent).setup().visible();
        final AppDetailsActivity a = details.get();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return a.areDetailsLoaded() && a.findViewById(R.id.fab).getTag() != null;
            }
        });
        return a;
    }

    /** The payments dialog the price button opens, once the bitcoin price is in. */
    private static MaterialDialog payDialog(AppDetailsActivity a) throws Exception {
        a.findViewById(R.id.fab).performClick();
        final MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return d.getActionButton(DialogAction.POSITIVE).isEnabled();
            }
        });
        return d;
    }

    /** Pays by bitcoin in the dialog; returns the address the wallet was sent to. */
    private static String startBitcoinPayment(AppDetailsActivity a) throws Exception {
        // With no option changed, the positive button pays by bitcoin and starts a VIEW intent
        // with a bitcoin URI.
        payDialog(a).getActionButton(DialogAction.POSITIVE).performClick();
        Intent wallet = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, wallet.getAction());
        assertEquals("bitcoin", wallet.getData().getScheme());
        assertEquals(0, Hub.checkPendingPayment(CAMERA).paymentType);
        assertFalse(Hub.checkPendingPayment(CAMERA).paid);
        // The address is the scheme-specific part without its query: "ADDR?amount=0.5" becomes
        // "ADDR".
        return wallet.getData().getSchemeSpecificPart().replaceAll("\\?.*", "");
    }

    private static void publish(MqttClient client, String address, String json) throws Exception {
        // Each note goes to the topic "payments/" followed by the address, as UTF-8 JSON.
        client.publish("payments/" + address, new MqttMessage(json.getBytes("UTF-8")));
    }

    /**
     * Peeks, so the intent stays queued until one for className is at the front, and only then
     * takes it off. A different activity queued ahead of it keeps the wait going until it times
     * out.
     */
    private static Intent awaitStarted(final AppDetailsActivity a, final String className) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                Intent i = shadowOf(a).peekNextStartedActivity();
                return i != null && className.equals(i.getComponent().getClassName());
            }
        });
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Waits until an event of the given type is collected, then removes and returns the first one.
     * A second event of the same type stays for a later call, and the loop returns right after the
     * removal.
     */
    private <E> E awaitEvent(final Class<E> type) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                for (Object e : events)
                    if (type.isInstance(e))
                        return true;
                return false;
            }
        });
        for (Object e : events)
            if (type.isInstance(e)) {
                events.remove(e);
                return type.cast(e);
            }
        throw new AssertionError();
    }

    /**
     * Reads the whole page as one string through the "\\A" delimiter; an empty body throws
     * NoSuchElementException.
     */
    private static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /**
     * Runs up to 200 rounds, 10000 ms in all. Each round advances the main looper's clock by 50
     * ms, running whatever falls due, then sleeps 50 ms so background threads progress. A final
     * check fails with "timed out".
     */
    private static void await(Callable<Boolean> check) throws Exception {
        for (int t = 0; t < 10000 && !check.call(); t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue("timed out", check.call());
    }

    /**
     * The same step as await without a condition; ms 500 gives 10 rounds.
     */
    private static void idle(long ms) throws Exception {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }
}
