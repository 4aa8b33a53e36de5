/*
 * Starts MainActivity under Robolectric twice. It checks through v2_2 that the first start sets
 * manager.d and leaves manager.b empty. It also checks that the banner in AdFragment gets a
 * request, a q00.NO_FILL answer, and a state that follows pause, resume and destroy.
 */
package org.bradara.MilitaryGPS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.internal.ads.q00;

import f2.v2_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Jobs J6-J7: the banner and the ads start-up, through the ad stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void firstStartInitializesAdsAndLaterStartFindsThemReady() {
        v2_2 manager = v2_2.b();
        // manager.c and manager.d are set to false first, so the assertions below see only what
        // this start changes.
        manager.c = manager.d = false;
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(manager.d);
        assertFalse(manager.c);
        assertTrue(manager.b.isEmpty()); // the InitListener was called and dropped

        // A second activity on the same manager must leave the earlier outcome in place.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(manager.d);
        assertTrue(manager.b.isEmpty());
    }

    @Test
    public void bannerLoadsRequestAndFollowsFragmentLifecycle() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        AdFragment fragment = (AdFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.adFragment);
        assertSame(controller.get().findViewById(R.id.adView), fragment.adView);
        assertTrue(fragment.adView.request != null);
        assertEquals(q00.NO_FILL, fragment.adView.answer);

        controller.pause();
        assertEquals("paused", fragment.adView.state);
        controller.resume();
        assertEquals("resumed", fragment.adView.state);
        // The controller steps through pause and stop before destroy, in the same order as a real
        // teardown.
        controller.pause().stop().destroy();
        assertEquals("destroyed", fragment.adView.state);
    }
}
