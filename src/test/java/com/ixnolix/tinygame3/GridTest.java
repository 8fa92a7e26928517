/*
 * Works on the two pager pages of the launched home screen. It finds each fragment's RecyclerView
 * and lays it out by hand so view holders exist. It then checks that tapping a tile's image stores
 * that game in Util and starts DetailsActi exactly once, and that both adapters insert and remove
 * at a position. The expected names and the count of 17 rest on the catalogue order each fragment
 * builds.
 */
package com.ixnolix.tinygame3;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GridTest {
    /** The grid of the pager's fragment of the given class. */
    static RecyclerView grid(Activity home, Class<? extends Fragment> page) {
        for (Fragment fragment : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                // getView is only non-null once the fragment's view exists; Start.launch runs the
                // full setup, so pager fragments already added have one.
                return fragment.getView().findViewById(R.id.rv);
            }
        }
        // Reached when the pager has not added a fragment of that class.
        throw new AssertionError(page + " not shown");
    }

    private static RecyclerView.ViewHolder tile(RecyclerView grid, int position) {
        // findViewHolderForAdapterPosition returns null for positions with no bound view, so the
        // grid is measured and laid out in a 320 by 2000 box first; that leaves room for early
        // tiles such as position 2.
        grid.measure(0, 0);
        grid.layout(0, 0, 320, 2000);
        return grid.findViewHolderForAdapterPosition(position);
    }

    private static String nameAt(RecyclerView grid, int position) {
        return ((TextView) tile(grid, position).itemView.findViewById(R.id.name)).getText().toString();
    }

    /**
     * Taps the tile twice: first with the page's ad loaded (details open when it closes), then at
     * once again while none is loaded (details open straight away). Each tap opens details once.
     */
    private static void tapOpensDetails(Class<? extends Fragment> page, int position, String name)
            throws Exception {
        Activity home = Start.launch();
        RecyclerView grid = grid(home, page);
        // The stub's show() leaves the ad unloaded after the first tap, so the second tap takes
        // the no-ad path.
        for (int tap = 0; tap < 2; tap++) {
            // Cleared first, so the name check proves this tap stored the game rather than an
            // earlier one.
            Util.setPlayGame(null);
            tile(grid, position).itemView.findViewById(R.id.img).performClick();
            assertEquals(name, Util.getPlayGame().getName());
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(DetailsActi.class.getName(), started.getComponent().getClassName());
            assertNull(shadowOf(home).getNextStartedActivity());
        }
    }

    @Test
    public void allGamesTileOpensDetails() throws Exception {
        tapOpensDetails(AllFrag.class, 2, "sprint club nitro");
    }

    @Test
    public void recentTileOpensDetails() throws Exception {
        tapOpensDetails(RecentFrag.class, 2, "truck-trials");
    }

    @Test
    public void adaptersAddAndRemoveAtPosition() throws Exception {
        Activity home = Start.launch();
        RecyclerView all = grid(home, AllFrag.class);
        ((AllFrag.MyAdapter) all.getAdapter()).add(1, new PlayG("new", "http://x/", "y", R.drawable.game1));
        // Inserting at 1 pushes the old item at 1 to position 2, which in the all grid is
        // turbotastic.
        assertEquals("new", nameAt(all, 1));
        assertEquals("turbotastic", nameAt(all, 2));
        ((AllFrag.MyAdapter) all.getAdapter()).remove(0);
        // Removing position 0 moves every item up one, so the inserted game is now first.
        assertEquals("new", nameAt(all, 0));

        RecyclerView recent = grid(home, RecentFrag.class);
        ((RecentFrag.MyAdapter) recent.getAdapter()).add(1, new PlayG("new", "http://x/", "y", R.drawable.game1));
        assertEquals("new", nameAt(recent, 1));
        assertEquals("2cars", nameAt(recent, 2));
        ((RecentFrag.MyAdapter) recent.getAdapter()).remove(0);
        assertEquals("new", nameAt(recent, 0));
        // The recent grid starts with 17 items; one add and one remove leave 17.
        assertEquals(17, recent.getAdapter().getItemCount());
    }
}
