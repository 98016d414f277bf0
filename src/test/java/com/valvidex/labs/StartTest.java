/*
 * Builds either launcher activity, follows the intent it starts to the main activity and, after
 * letting the app load from the local LabsServer, draws the window into a PNG under target and
 * prints every visible non-empty text. The server's settings become system properties before any
 * activity exists and are cleared before it stops. Native graphics mode and the fixed 360x640 dp,
 * xhdpi qualifiers give the drawn bitmap real pixels and the same size on every run.
 */
package com.valvidex.labs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvidex.labs.one.ui.SearchPlusPagerFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.Map;

import stubs.server.LabsServer;

/**
 * The start: a launcher opened as a phone opens it, handed on to its main screen, with the server
 * stand-in behind it. Each run writes target/start-NAME.png and prints the screen's texts
 * (README: mvn -B test -Dtest=StartTest#labs, or StartTest#forum for the forum).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {
    private LabsServer server;

    @Before
    public void setUp() throws Exception {
        server = new LabsServer(LabsServer.loadData(null)).start();
        for (Map.Entry<String, String> e : server.settings().entrySet())
            System.setProperty(e.getKey(), e.getValue());
    }

    @After
    public void tearDown() {
        for (String key : server.settings().keySet())
            System.clearProperty(key);
        server.stop();
    }

    @Test
    public void labs() throws Exception {
        Activity main = start(LabsLauncher.class, "labs");
        assertTrue(main instanceof MainActivity);
        // Four tabs and a navigation drawer are expected on the labs main screen.
        assertEquals(4, ((TabLayout) main.findViewById(R.id.tabs)).getTabCount());
        assertNotNull(main.findViewById(R.id.navdrawer));
    }

    @Test
    public void forum() throws Exception {
        Activity main = start(ForumLauncher.class, "forum");
        // The forum opens a different MainActivity class, whose content frame holds the search
        // pager.
        assertTrue(main instanceof com.valvidex.labs.one.ui.MainActivity);
        assertTrue(((FragmentActivity) main).getSupportFragmentManager()
                .findFragmentById(R.id.content_frame) instanceof SearchPlusPagerFragment);
        assertNotNull(main.findViewById(R.id.navdrawer));
    }

    /**
     * Waits one second for the launcher to start the next activity, builds whichever class that
     * intent names, with the intent itself so its extras arrive, and then waits three seconds for
     * data to load before drawing.
     */
    private Activity start(Class<? extends Activity> launcher, String name) throws Exception {
        Activity splash = Robolectric.buildActivity(launcher).setup().get();
        idle(1000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("the launcher hands on", next);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> target = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        Activity main = Robolectric.buildActivity(target, next).setup().visible().get();
        idle(3000);

        View screen = main.getWindow().getDecorView();
        // Sized from the laid-out decor view; at xhdpi the 360x640 dp qualifiers come to 720x1280
        // px.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-" + name + ".png")) {
            // PNG is lossless, so the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + main.getClass().getName() + ", target/start-" + name + ".png");
        printTexts(screen);
        return main;
    }

    /** Lets the main looper run what the app and its network threads post, for about ms. */
    private static void idle(long ms) throws InterruptedException {
        // Runs ms / 50 rounds, each advancing the looper 50 ms and then sleeping 50 ms of real
        // time.
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    /**
     * Depth first; a view that is not VISIBLE is skipped together with all its children.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printTexts(((ViewGroup) view).getChildAt(i));
    }
}
