/*
 * Checks the details screen under Robolectric. Each case puts a game in Util's static holder,
 * builds DetailsActi and taps Play or Back. The activity must then finish and start exactly one
 * activity: PlayActi for type "y", Play2Acti for any other type, or nothing for Back. Every case
 * runs with the stub ad loaded and with it never loaded, covering both paths around the ad.
 */
package com.ixnolix.tinygame3;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DetailsTest {
    /** Details of a game of the given type; its ad loads once the screen is shown. */
    private static DetailsActi details(String type, boolean adLoaded) {
        Util.setPlayGame(new PlayG("drift cup racing", "http://x/", type, R.drawable.game13));
        ActivityController<DetailsActi> controller = Robolectric.buildActivity(DetailsActi.class).create();
        // With adLoaded false the controller stops after create(), so the tap comes before the
        // screen is shown and, as the helper's comment states, before the ad loads.
        return adLoaded ? controller.start().resume().visible().get() : controller.get();
    }

    /** Taps the button and returns the class of what was started, or null. */
    private static String tap(DetailsActi details, int button) {
        details.findViewById(button).performClick();
        assertTrue(details.isFinishing());
        Intent started = shadowOf(details).getNextStartedActivity();
        // The second poll must be null: a tap may start only one activity, so a start from both
        // the click and an ad callback fails here.
        assertNull(shadowOf(details).getNextStartedActivity());
        return started == null ? null : started.getComponent().getClassName();
    }

    @Test
    public void playOrBackWithAndWithoutAd() {
        for (boolean adLoaded : new boolean[] {true, false}) {
            DetailsActi details = details("y", adLoaded);
            assertEquals("drift cup racing",
                    ((TextView) details.findViewById(R.id.gamename)).getText().toString());
            assertEquals(PlayActi.class.getName(), tap(details, R.id.play));
            assertEquals(Play2Acti.class.getName(), tap(details("n", adLoaded), R.id.play));
            // Each tap finishes its activity, so every check builds a fresh details screen.
            assertNull(tap(details("y", adLoaded), R.id.back));
        }
    }
}
