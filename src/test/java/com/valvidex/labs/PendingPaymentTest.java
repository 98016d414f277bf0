/*
 * Exercises the static pending-payment map on Hub and DetailsItem.newPaymentRequest without any
 * activity. Payments are added under a uuid with a type code, looked up with checkPendingPayment
 * and dropped by removing the uuid from the map. tearDown clears the map because it is static and
 * outlives each test. The second test builds a DetailsItem from an AppCache made with new, outside
 * Realm, and checks that only a successful response is kept in gpr.
 */
package com.valvidex.labs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valvidex.labs.entities.BitcoinPaymentRequestResponse;
import com.valvidex.labs.entities.PaypalPaymentRequestResponse;
import com.valvidex.labs.realm.AppCache;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A payment as the payments dialog starts it and the PayPal page cancels it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = XDALabsApp.class)
public class PendingPaymentTest {
    /**
     * The payment types the payments dialog passes.
     */
    private static final int BITCOIN = 0, PAYPAL = 1;

    @After
    public void tearDown() {
        // Without this, payments added here would still be found by later tests.
        Hub.mPendingPayments.clear();
    }

    /**
     * Priced at 1.99 with both the Bitcoin and the PayPal flags on.
     */
    private static Hub.DetailsItem item(String uuid) {
        AppCache cache = new AppCache();
        cache.setUuid(uuid);
        cache.setPackageName("org.example.paid");
        cache.setPrice(1.99f);
        cache.setBitcoin(true);
        cache.setPaypal(true);
        return new Hub.DetailsItem(cache);
    }

    @Test
    public void startedPaymentStaysUnpaidUntilConfirmedAndCancelDropsIt() {
        // Two payments under different uuids, so removing one can be checked not to affect the
        // other.
        Hub.addPendingPayment(21, "org.example.paid", "uuid-p", 0, PAYPAL);
        Hub.addPendingPayment(22, "org.example.other", "uuid-q", 0, BITCOIN);

        // Found by uuid; a newly added payment is unpaid and keeps the type it was added with.
        Hub.PendingPayment pending = Hub.checkPendingPayment("uuid-p");
        assertNotNull(pending);
        assertFalse(pending.paid);
        assertEquals(PAYPAL, pending.paymentType);

        // The PayPal page's cancel address removes the payment by uuid.
        Hub.mPendingPayments.remove("uuid-p");
        // After removal the lookup gives null, the other payment is still there and unpaid, and a
        // null uuid also gives null rather than throwing.
        assertNull(Hub.checkPendingPayment("uuid-p"));
        assertFalse(Hub.checkPendingPayment("uuid-q").paid);
        assertNull(Hub.checkPendingPayment(null));
    }

    @Test
    public void onlyASuccessfulRequestIsKept() {
        Hub.DetailsItem item = item("uuid-r");

        PaypalPaymentRequestResponse failed = new PaypalPaymentRequestResponse();
        failed.success = false;
        failed.url = "http://localhost/pay";
        // A failed response is rejected even with a url set, and gpr stays null.
        assertFalse(item.newPaymentRequest(failed));
        assertNull(item.gpr);

        BitcoinPaymentRequestResponse bitcoin = new BitcoinPaymentRequestResponse();
        bitcoin.success = true;
        bitcoin.price = 1.99f;
        bitcoin.price_in_btc = 0.0002f;
        bitcoin.address = "addr";
        // A successful Bitcoin response is kept; the zero delta requires priceBtc to equal the
        // response value exactly.
        assertTrue(item.newPaymentRequest(bitcoin));
        assertEquals("addr", item.gpr.bitcoinAddress);
        assertEquals(0.0002f, item.gpr.priceBtc, 0f);
    }
}
