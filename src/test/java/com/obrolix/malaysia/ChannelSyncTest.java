/*
 * Tests the channel sync that MainActivity starts on launch, against EpgServer and the stored
 * channel table read through ResolverInterface. Each test launches the activity and runs its
 * started services to completion. It then checks the loading dialog, the stored rows, or the toast
 * shown when offline. Later syncs are run directly through ChannelController after a stored title
 * has been changed, which shows whether the sync rewrote that row or kept it.
 */
package com.obrolix.malaysia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.obrolix.malaysia.channel.ChannelController;
import com.obrolix.malaysia.database.ResolverInterface;

import epgstub.EpgServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChannelSyncTest {
    private ActivityController<MainActivity> controller;
    private ContentResolver resolver;
    private ResolverInterface resolverIf = ResolverInterface.getInstance();

    @Before
    public void setUp() throws Exception {
        // Started before every test, because failedRequestLeavesTableAsItWas stops it midway and
        // each launch syncs against it.
        EpgServer.start();
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    @After
    public void tearDown() {
        // Null when a test failed before launch() assigned it.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private MainActivity launch() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Returns only once each service started so far has stopped itself, so the first sync is
        // over when the tests read the table.
        AppHost.runStartedServices();
        return controller.get();
    }

    @Test
    public void firstSyncShowsInitializingUntilBroadcastAndStoresEveryChannel() throws Exception {
        launch();

        Dialog loading = ShadowDialog.getLatestDialog();
        assertEquals("Initializing...", ((TextView) loading.findViewById(R.id.text)).getText().toString());
        // The dialog was given this text and is no longer showing, so the end of the sync
        // dismissed it.
        assertFalse(loading.isShowing());
        // All nine channels are stored, including those the list does not display.
        assertEquals(9, resolverIf.getItemCountOfChannel(resolver));
        assertEquals("NTV7", resolverIf.getChannelTitleByServiceId(resolver, 402));
    }

    @Test
    public void secondSyncUpdatesKnownServiceIdsWithoutDuplicates() throws Exception {
        launch();
        // Changing the title first makes it visible whether the next sync rewrites a row it
        // already holds.
        resolverIf.setChannelTitle(resolver, resolverIf.getChannelIdByServiceId(resolver, 402), "renamed");

        new ChannelController(controller.get()).startSyncSequence();

        assertEquals(9, resolverIf.getItemCountOfChannel(resolver));
        // One row for service id 402 means the second sync matched the existing row instead of
        // inserting another; the restored title below shows it rewrote that row.
        assertEquals(1, resolverIf.getItemCountOfChannelGivenServiceId(resolver, 402));
        assertEquals("NTV7", resolverIf.getChannelTitleByServiceId(resolver, 402));
    }

    @Test
    public void failedRequestLeavesTableAsItWas() throws Exception {
        launch();
        resolverIf.setChannelTitle(resolver, resolverIf.getChannelIdByServiceId(resolver, 402), "kept");
        // With the server down the request fails; the restart in finally keeps later tests working
        // even if the sync throws.
        EpgServer.stop();
        try {
            new ChannelController(controller.get()).startSyncSequence();
        } finally {
            EpgServer.start();
        }

        assertEquals(9, resolverIf.getItemCountOfChannel(resolver));
        // The changed title survives, so a failed request neither clears nor rewrites the stored
        // rows.
        assertEquals("kept", resolverIf.getChannelTitleByServiceId(resolver, 402));
    }

    @Test
    public void offlineSyncToastsNoInternetAndStoresNothing() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what Connectivity.isConnected reports as offline.
        shadowOf(cm).setActiveNetworkInfo(null);

        launch();

        assertEquals("Channel list not updated: no internet connection", ShadowToast.getTextOfLatestToast());
        // Zero rows means nothing was stored while offline.
        assertEquals(0, resolverIf.getItemCountOfChannel(resolver));
    }
}
