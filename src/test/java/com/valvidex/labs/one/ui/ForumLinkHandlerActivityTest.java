/*
 * Feeds ForumLinkHandlerActivity a VIEW intent holding a forum path and checks what it starts. A
 * post link starts MainActivity with the same path in the "parsed_url" extra. A private-message
 * link with an empty id starts nothing, and a member page starts nothing. In the cases checked,
 * the handler finishes itself.
 */
package com.valvidex.labs.one.ui;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Links of the forum notifications go to the forum screen; other links are dropped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ForumLinkHandlerActivityTest {

    /**
     * Only create() is run, so the handler does its routing during creation. The links are bare
     * paths with no scheme or host.
     */
    private ForumLinkHandlerActivity open(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        return Robolectric.buildActivity(ForumLinkHandlerActivity.class, intent).create().get();
    }

    @Test
    public void postLinkOpensForumScreenOnThatPost() {
        ForumLinkHandlerActivity handler = open("/showpost.php?p=42");

        Intent next = shadowOf(handler).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("/showpost.php?p=42", next.getStringExtra("parsed_url"));
        assertTrue(handler.isFinishing());
    }

    @Test
    public void linkWithoutIdOrOfAnotherPageIsDropped() {
        assertNull(shadowOf(open("/private.php?pmid=")).getNextStartedActivity());
        ForumLinkHandlerActivity other = open("/member.php?u=7");
        assertNull(shadowOf(other).getNextStartedActivity());
        assertTrue(other.isFinishing());
    }
}
