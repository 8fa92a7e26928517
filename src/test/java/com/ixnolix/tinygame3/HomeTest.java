/*
 * Checks the home screen reached through the launcher intent. It must be Main2Acti with two text
 * tabs over a ViewPager that opens on the all-games grid. Tab styling must follow the pager
 * whether the page changes by a tab tap or by setting it directly. Back must show a rate dialog
 * instead of closing. The rate test registers handlers for store links with Robolectric's package
 * manager so the dialog's Yes intent can resolve.
 */
package com.ixnolix.tinygame3;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Test
    public void launcherOpensHomeWithTabsAndAllGamesGrid() throws Exception {
        Activity home = Start.launch();
        assertTrue(home instanceof Main2Acti);
        assertEquals("all", ((TextView) home.findViewById(R.id.allgame)).getText().toString());
        assertEquals("recent", ((TextView) home.findViewById(R.id.recent)).getText().toString());
        RecyclerView grid = GridTest.grid(home, AllFrag.class);
        assertEquals(17, grid.getAdapter().getItemCount());
        assertEquals(0, ((ViewPager) home.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void tabsFollowTapsAndSwipes() throws Exception {
        Activity home = Start.launch();
        ViewPager pager = home.findViewById(R.id.viewPager);
        TextView all = home.findViewById(R.id.allgame);
        TextView recent = home.findViewById(R.id.recent);

        recent.performClick();
        assertEquals(1, pager.getCurrentItem());
        assertSelected(recent, all);

        all.performClick();
        assertEquals(0, pager.getCurrentItem());
        assertSelected(all, recent);

        // Setting the page directly acts like a swipe, so the tabs must follow the pager's page
        // change and not only their own clicks.
        pager.setCurrentItem(1);
        assertSelected(recent, all);
        pager.setCurrentItem(0);
        assertSelected(all, recent);
    }

    private static void assertSelected(TextView on, TextView off) {
        int white = on.getResources().getColor(R.color.white);
        int txt = on.getResources().getColor(R.color.txt);
        assertEquals(white, on.getCurrentTextColor());
        assertEquals(txt, off.getCurrentTextColor());
        // getCreatedFromResId names the drawable resource the background was built from: btn for
        // the selected tab, layout_bg for the other.
        assertEquals(R.drawable.btn, shadowOf(on.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.layout_bg, shadowOf(off.getBackground()).getCreatedFromResId());
    }

    @Test
    public void backAsksToRate() throws Exception {
        String market = "market://details?id=com.ixnolix.tinygame3";
        String store = "https://play.google.com/store/apps/details?id=com.ixnolix.tinygame3";
        // With checkActivities on, startActivity throws when nothing resolves the intent, so Yes
        // can only start a link that a registered handler accepts.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With only the web link handled, Yes must open the https page.
        handle(store);
        assertEquals(store, answer(R.id.yes).getDataString());

        // Once the market link is handled as well, Yes must open it instead, so market is expected
        // whenever it resolves.
        handle(market);
        assertEquals(market, answer(R.id.yes).getDataString());

        Activity home = Start.launch();
        home.onBackPressed();
        // Back alone keeps home running; only the No button finishes it.
        assertFalse(home.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        assertTrue(home.isFinishing());
        // No must finish home without starting anything.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** Presses Back at home, taps the rate dialog's button and returns what it started. */
    private static Intent answer(int button) throws Exception {
        // A new home each call, so getLatestDialog returns the dialog this Back opened rather than
        // one from an earlier activity.
        Activity home = Start.launch();
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(button).performClick();
        assertFalse(dialog.isShowing());
        // Yes closes the dialog but leaves home running under the started store page.
        assertFalse(home.isFinishing());
        return shadowOf(home).getNextStartedActivity();
    }

    private static void handle(String uri) {
        // Any activity info will do here; the names only have to be set for the intent to resolve
        // to it.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "store";
        info.activityInfo.name = "store.View";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), info);
    }
}
