/*
 * Tests the item details screen end to end against a local LabsServer. It covers reaching the
 * screen from the main list and from store links, the failure panel, the description, screenshots
 * and reviews, the watch list, and writing, editing and deleting reviews. Each test starts with a
 * fresh server and cleared sign-in preferences, and tests that need a user sign in through Hub's
 * OAuth handler. Fetches finish on other threads, so checks go through await, which polls a
 * condition while draining the main looper, and open also waits until Hub holds the loaded
 * details.
 */
package com.valvidex.labs.details;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.JsonObject;

import com.valvidex.labs.AppDetailsActivity;
import com.valvidex.labs.Hub;
import com.valvidex.labs.LinkHandlerActivity;
import com.valvidex.labs.MainActivity;
import com.valvidex.labs.R;
import com.valvidex.labs.ScreenshotsActivity;
import com.valvidex.labs.SharedPrefsHelper;
import com.valvidex.labs.entities.DetailsRetryFetch;
import com.valvidex.labs.views.InteractiveRating;
import com.valvidex.labs.views.ReviewModal;
import com.valvidex.labs.views.ReviewsView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import stubs.server.LabsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The details screen of an item, opened as the app opens it, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-xhdpi")
public class AppDetailsActivityTest {
    /**
     * The notepad app's catalogue uuid, paired with its package name in the intents that item
     * builds.
     */
    private static final String NOTEPAD = "5a1c2f30-0001-4000-8000-000000000001";
    private LabsServer server;
    /**
     * The data the server was started with; tests change it after start, such as adding a rating
     * or a fingerprint, and later requests see the change.
     */
    private JsonObject data;
    private SharedPrefsHelper prefs;
    /**
     * Every controller created through build, so tearDown can pause and stop each one.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        data = LabsServer.loadData(null);
        server = new LabsServer(data).start();
        // The server's settings are set as system properties for the test and cleared by the same
        // keys in tearDown.
        for (Map.Entry<String, String> e : server.settings().entrySet())
            System.setProperty(e.getKey(), e.getValue());
        prefs = Hub.getSharedPrefsHelper();
        // Sign-in state is deleted so a user signed in by an earlier test does not carry over into
        // this one.
        for (String key : new String[]{"access_token", "refresh_token", "username", "expires_at", "mqtt_user_topic"})
            prefs.deletePref(key);
        // Past the first run's welcome page; each test opens the app afresh: the list is fetched again.
        prefs.setPref("first_time", true);
        // Hub keeps the list-fetched flag and the current item in static fields, so both are reset
        // or an earlier test's values would still be seen.
        Hub.resetAppListFetched();
        Hub.mItem = null;
    }

    @After
    public void tearDown() {
        // Closed as the user leaves them: each unregisters from the bus.
        for (ActivityController<?> c : opened)
            c.pause().stop();
        for (String key : server.settings().keySet())
            System.clearProperty(key);
        server.stop();
    }

    @Test
    public void opensFromTheList() {
        // MainActivity is built with no intent, as the launcher opens it, and the test waits until
        // the all-apps section has a row to click.
        final Activity main = build(MainActivity.class, null);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return main.findViewById(R.id.all_apps).findViewById(R.id.inner_cont) != null;
            }
        });
        main.findViewById(R.id.all_apps).findViewById(R.id.inner_cont).performClick();
        // Robolectric records the started intent without launching it, so it is read from the
        // shadow and opened by hand.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AppDetailsActivity.class.getName(), next.getComponent().getClassName());

        AppDetailsActivity details = open(next);
        // The loaded details belong to the package the list passed on, and the toolbar shows their
        // title.
        assertEquals(next.getStringExtra("package_name"), Hub.mAppDetails.package_name);
        assertEquals(Hub.mAppDetails.title, ((TextView) details.findViewById(R.id.toolbar).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void opensFromAStoreLink() {
        Activity link = build(LinkHandlerActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://appstore.example/store/app/org.camera.pro")));
        // The link handler finishes itself once it has forwarded the link; the forwarded intent is
        // opened next.
        assertTrue(link.isFinishing());

        AppDetailsActivity details = open(shadowOf(link).getNextStartedActivity());
        assertEquals("Pro Camera", ((TextView) details.findViewById(R.id.toolbar).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void opensAModuleFromAStoreLink() {
        Activity link = build(LinkHandlerActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://appstore.example/store/xposed/org.tweaks.statusbar")));
        AppDetailsActivity details = open(shadowOf(link).getNextStartedActivity());
        assertEquals("Status Bar Tweaks", ((TextView) details.findViewById(R.id.toolbar).findViewById(R.id.title)).getText().toString());
        // A module link fills the same fields as an app link, with its own description and a
        // single review.
        assertTrue(((TextView) details.findViewById(R.id.big_description)).getText().toString().startsWith("Clock position"));
        final RecyclerView reviews = (RecyclerView) details.findViewById(R.id.reviews_cont);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return reviews.getAdapter().getItemCount() == 1;
            }
        });
    }

    @Test
    public void unknownItemShowsTheFailPanelThatClosesTheScreen() {
        Activity link = build(LinkHandlerActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://appstore.example/store/app/org.no.such")));
        // Built with build, not open, because open waits for loaded details and this package has
        // none.
        final AppDetailsActivity details = build(AppDetailsActivity.class, shadowOf(link).getNextStartedActivity());
        final View fail = details.findViewById(R.id.fail_button);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return fail.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(details.getString(R.string.details_fail_message), ((TextView) details.findViewById(R.id.error_text)).getText().toString());
        // The fail panel's button closes the screen, and await checks that the activity is
        // finishing.
        fail.findViewById(R.id.button_cont).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return details.isFinishing();
            }
        });
    }

    @Test
    public void readsDescriptionScreenshotsAndReviews() {
        AppDetailsActivity details = open(item(NOTEPAD, "org.notepad.quick"));
        String description = ((TextView) details.findViewById(R.id.big_description)).getText().toString();
        // The description shown is the one in the build the activity loaded.
        assertEquals(details.getBuild().description, description);

        final ReviewsView reviews = reviewsOf(details);
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Reviews load after the details, so the count of two is awaited.
                return ((RecyclerView) reviews.findViewById(R.id.reviews_cont)).getAdapter().getItemCount() == 2;
            }
        });
        assertEquals("2", ((TextView) reviews.findViewById(R.id.reviews_total_ratings)).getText().toString());

        ViewGroup shots = (ViewGroup) details.findViewById(R.id.scroll_cont);
        assertTrue(shots.getChildCount() > 0);
        // The screenshot views are nested, so the first view with a click listener is found depth
        // first.
        View first = firstClickable(shots);
        first.performClick();
        Intent full = shadowOf(details).getNextStartedActivity();
        Activity viewer = build(ScreenshotsActivity.class, full);
        // The viewer opened from a screenshot pages through two shots.
        assertEquals(2, ((ViewPager) viewer.findViewById(R.id.pager)).getAdapter().getCount());
    }

    @Test
    public void watchListAddAndRemove() {
        signIn("ann", "ann-secret");
        AppDetailsActivity details = open(item(NOTEPAD, "org.notepad.quick"));
        // The watch list item toggles: the first click adds the item and the second removes it,
        // each answered by a toast.
        shadowOf(details).clickMenuItem(R.id.watchlist);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getLatestToast() != null;
            }
        });
        // The toast text is built from Hub.mItem, the item this screen set as current.
        assertEquals(String.format(details.getString(R.string.details_toast_watchlist_added), Hub.mItem.title), ShadowToast.getTextOfLatestToast());

        shadowOf(details).clickMenuItem(R.id.watchlist);
        await(new Callable<Boolean>() {
            public Boolean call() {
                // The toast count is awaited, not the latest toast, because the first toast stays
                // the latest until the second answer arrives.
                return ShadowToast.shownToastCount() == 2;
            }
        });
        assertEquals(String.format(details.getString(R.string.details_toast_watchlist_remove), Hub.mItem.title), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editAndDeleteOwnReview() {
        // This user already has a review of the notepad, so the rating button opens the modal with
        // that review filled in.
        signIn("bob", "bob-secret");
        AppDetailsActivity details = open(item(NOTEPAD, "org.notepad.quick"));
        final ReviewsView reviews = reviewsOf(details);
        final View rate = reviews.findViewById(R.id.reviews_add_rating_button);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return rate.getVisibility() == View.VISIBLE;
            }
        });
        rate.performClick();
        idle();
        final ReviewModal modal = (ReviewModal) details.findViewById(R.id.review_modal);
        assertEquals(View.VISIBLE, modal.getVisibility());
        // The modal opens on the user's existing score of 5.
        assertEquals(5, ((InteractiveRating) modal.findViewById(R.id.rating_select)).getSelectedRating());

        ((InteractiveRating) modal.findViewById(R.id.rating_select)).setSelectedRating(2);
        ((TextView) modal.findViewById(R.id.rating_review_edit)).setText("Slower now.");
        modal.findViewById(R.id.rating_save).performClick();
        final TextView total = (TextView) reviews.findViewById(R.id.reviews_average_rating);
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Two reviews, this one now scoring 2, give an average of 2.5, so the other review
                // scores 3; the text is matched by its prefix.
                return total.getText().toString().startsWith("2.5");
            }
        });

        modal.findViewById(R.id.rating_delete).performClick();
        idle();
        // Deleting asks for confirmation in a dialog; its positive button confirms it, and the
        // total falls from 2 to 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.md_buttonDefaultPositive).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return "1".equals(((TextView) reviews.findViewById(R.id.reviews_total_ratings)).getText().toString());
            }
        });
    }

    @Test
    public void reviewsFetchedAgainKeepTheOthersUnderTheOwnOne() {
        signIn("bob", "bob-secret");
        AppDetailsActivity details = open(item(NOTEPAD, "org.notepad.quick"));
        final RecyclerView list = (RecyclerView) details.findViewById(R.id.reviews_cont);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() == 2;
            }
        });

        // Ann reviews meanwhile; the reviews are fetched again, as the retry button asks.
        JsonObject review = new JsonObject();
        // The rating goes straight into the server's data: the uuid ties it to the notepad and
        // build_id ties it to a build.
        review.addProperty("id", "r-4");
        review.addProperty("uuid", NOTEPAD);
        review.addProperty("userid", "1001");
        review.addProperty("score", 4);
        review.addProperty("review", "Syncs now.");
        review.addProperty("date", "1490000000");
        review.addProperty("build_id", 101);
        data.getAsJsonArray("ratings").add(review);
        // The event bus post starts the fetch again without touching any view; the list then grows
        // from two rows to three.
        Hub.getEventBus().post(new DetailsRetryFetch());
        await(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() == 3;
            }
        });
    }

    @Test
    public void rateAnInstalledApp() throws Exception {
        // The phone has the notepad installed, signed with the key the catalogue names.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "org.notepad.quick";
        installed.applicationInfo = new ApplicationInfo();
        installed.applicationInfo.packageName = installed.packageName;
        installed.signatures = new Signature[]{new Signature("0a0b0c0d")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        StringBuilder fingerprint = new StringBuilder();
        // The fingerprint is the SHA-1 of the signature bytes written as uppercase hex, two digits
        // per byte.
        for (byte b : MessageDigest.getInstance("SHA-1").digest(installed.signatures[0].toByteArray()))
            fingerprint.append(String.format("%02X", b));
        // Index 0 of the apps array is taken as the notepad's entry; adding the fingerprint after
        // the server started works because the server reads this same object.
        data.getAsJsonArray("apps").get(0).getAsJsonObject().addProperty("fingerprint", fingerprint.toString());

        signIn("ann", "ann-secret");
        AppDetailsActivity details = open(item(NOTEPAD, "org.notepad.quick"));
        final ReviewsView reviews = reviewsOf(details);
        Button rate = (Button) reviews.findViewById(R.id.reviews_add_rating_button);
        // With the app installed and its fingerprint matching, the rate button is checked at once
        // without waiting.
        assertEquals(View.VISIBLE, rate.getVisibility());
        rate.performClick();
        idle();
        ReviewModal modal = (ReviewModal) details.findViewById(R.id.review_modal);
        ((InteractiveRating) modal.findViewById(R.id.rating_select)).setSelectedRating(4);
        ((TextView) modal.findViewById(R.id.rating_review_edit)).setText("Does the job.");
        modal.findViewById(R.id.rating_save).performClick();

        await(new Callable<Boolean>() {
            public Boolean call() {
                // Two reviews before, so this user's new one makes three, and the delete button
                // then shows for the user's own review.
                return "3".equals(((TextView) reviews.findViewById(R.id.reviews_total_ratings)).getText().toString());
            }
        });
        assertEquals(View.VISIBLE, modal.findViewById(R.id.rating_delete).getVisibility());
    }

    /**
     * Builds the intent the app uses to open details: the item's uuid and package name, with tab
     * type and accent color set to 0.
     */
    private static Intent item(String uuid, String packageName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppDetailsActivity.class);
        intent.putExtra("app_uuid", uuid);
        intent.putExtra("package_name", packageName);
        intent.putExtra("tab_type", 0);
        intent.putExtra("accent_color", 0);
        return intent;
    }

    /**
     * Creates and sets up the activity and records its controller for tearDown; it does not wait
     * for any loading.
     */
    private <T extends Activity> T build(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /**
     * Fails at once on a null intent, as when no activity was started, then waits until Hub holds
     * either app or module details.
     */
    private AppDetailsActivity open(Intent intent) {
        assertNotNull(intent);
        AppDetailsActivity details = build(AppDetailsActivity.class, intent);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return Hub.mAppDetails != null || Hub.mXposedDetails != null;
            }
        });
        // The details are asked for again as each tab's presenter registers: let those answers in.
        for (int i = 0; i < 40; i++) {
            // Forty rounds of a looper drain and a 25 ms sleep give those answers about one second
            // to arrive.
            idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return details;
    }

    /**
     * Initializes Hub with a throwaway activity so its OAuth handler exists, requests a token with
     * the user's password, and waits until Hub reports a signed-in user.
     */
    private void signIn(String user, String password) {
        Hub.ensureInitialized(Robolectric.buildActivity(Activity.class).setup().get());
        Hub.mOAuthHandler.requestAccessToken(user, password);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return Hub.isLoggedIn();
            }
        });
    }

    /**
     * Climbs parent views from the reviews list until it reaches the ReviewsView that holds it.
     */
    private static ReviewsView reviewsOf(Activity details) {
        View v = details.findViewById(R.id.reviews_cont);
        while (!(v instanceof ReviewsView))
            v = (View) v.getParent();
        return (ReviewsView) v;
    }

    /**
     * A depth-first search that returns the first view with a click listener, counting the given
     * view itself, or null when there is none.
     */
    private static View firstClickable(View v) {
        if (v.hasOnClickListeners())
            return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = firstClickable(((ViewGroup) v).getChildAt(i));
                if (found != null)
                    return found;
            }
        return null;
    }

    private static void idle() {
        // Runs the tasks posted to the main looper that are due now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Tries the condition up to 400 times, with a 25 ms sleep and a looper drain between tries,
     * about ten seconds in all, then asserts it once more. An exception from the condition or an
     * interrupt is rethrown as an AssertionError.
     */
    private static void await(Callable<Boolean> condition) {
        try {
            for (int i = 0; i < 400 && !condition.call(); i++) {
                Thread.sleep(25);
                idle();
            }
            assertTrue("condition not met in time", condition.call());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
