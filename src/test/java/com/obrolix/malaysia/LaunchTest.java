/*
 * Checks under Robolectric that the app's launcher intent leads to MainActivity, and what a launch
 * produces: the action-bar title, an open sliding pane, four loaded typefaces and ChannelService
 * as the first started service. The one test builds the activity from that intent, inspects it,
 * then ends it through pause, stop and destroy.
 */
package com.obrolix.malaysia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.widget.SlidingPaneLayout;

import com.obrolix.malaysia.channel.ChannelService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launcherShowsAppNameOpenChannelPaneFontsAndRequestsSync() {
        Application app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage reads the manifest's launcher entry, so this also checks the
        // manifest, not only the activity class.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        // setup() runs create, start, post-create, resume and visible, so the checks below see the
        // activity as it stands after a normal launch.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        MainActivity activity = controller.get();

        assertEquals("Malaysia TV Guide", activity.getSupportActionBar().getTitle().toString());
        assertTrue(((SlidingPaneLayout) activity.findViewById(R.id.sliding_pane)).isOpen());
        assertNotNull(activity.tfRobotoLight);
        assertNotNull(activity.tfRobotoCondensed);
        assertNotNull(activity.tfRobotoRegular);
        assertNotNull(activity.tfRobotoThin);
        // Robolectric queues services started through the application, and the first one in that
        // queue must be ChannelService.
        Intent sync = shadowOf(app).getNextStartedService();
        assertEquals(ChannelService.class.getName(), sync.getComponent().getClassName());
        // Running the rest of the lifecycle calls the activity's pause, stop and destroy
        // callbacks, so an exception in any of them also fails the test.
        controller.pause().stop().destroy();
    }
}
