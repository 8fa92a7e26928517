/*
 * Tests the players and Util's loading dialog. The first case starts Play2Acti for a type "n" game
 * and checks the URL and JavaScript. It then checks that the dialog with the game's name closes
 * once the client reports the page finished. Robolectric's WebView loads nothing, so
 * onPageFinished is called by hand. The second case checks that Util keeps one dialog: a show
 * while one is up neither replaces it nor changes its text, and after offDialog a new dialog is
 * made.
 */
package com.ixnolix.tinygame3;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {
    private static String gameName(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.gamename)).getText().toString();
    }

    @Test
    public void playerLoadsGameBehindLoadingDialog() {
        String url = "http://games.example/moto-fury/";
        Util.setPlayGame(new PlayG("moto fury", url, "n", R.drawable.game14));
        // Play2Acti inherits all of PlayActi, so this covers the landscape player's code too.
        Play2Acti player = Robolectric.buildActivity(Play2Acti.class).setup().get();
        WebView web = player.findViewById(R.id.webview);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());

        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals("moto fury", gameName(loading));
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertFalse(loading.isShowing());
    }

    @Test
    public void oneDialogAtATime() {
        Util util = new Util(Robolectric.buildActivity(Activity.class).setup().get());
        util.showDialog("first");
        Dialog first = ShadowDialog.getLatestDialog();
        util.showDialog("second");
        // The second show is ignored: the same dialog stays, still naming the first game.
        assertSame(first, ShadowDialog.getLatestDialog());
        assertEquals("first", gameName(first));

        util.offDialog();
        assertFalse(first.isShowing());
        util.showDialog("third");
        Dialog third = ShadowDialog.getLatestDialog();
        // After offDialog, showing builds a new dialog instead of reopening the closed one.
        assertNotSame(first, third);
        assertTrue(third.isShowing());
        assertEquals("third", gameName(third));
    }
}
