/*
 * Tests the Share item in the action bar, which opens a preview dialog and, on confirm, either
 * posts through the Facebook SDK's active session or first starts the SDK's authorize activity.
 * Each test starts with no active session and builds MainActivity, and some then open a session
 * from an access token with chosen permissions. Whether a publish is waiting for authorization is
 * read from the saved-state flag pendingPublishReauthorization, which must also survive
 * recreation.
 */
package com.obrolix.malaysia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.LoginActivity;
import com.facebook.Session;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class FacebookShareTest {
    /** Facebook's request code for its login and permission activity. */
    private static final int FACEBOOK_AUTHORIZE_CODE = 64206;

    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        // Drops any session a previous test left active, so each test starts signed out.
        Session.setActiveSession(null);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs the work that setup posted to the main looper before a test touches the activity.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        // The session lives across tests, and its token in the SDK's cache.
        if (Session.getActiveSession() != null) {
            Session.getActiveSession().closeAndClearTokenInformation();
        }
        Session.setActiveSession(null);
    }

    /** Taps the action bar's Share item and returns the dialog that it opens. */
    private AlertDialog openShareDialog() {
        // The Share action is found by its view id and checked by its visible text before it is
        // clicked.
        TextView share = (TextView) controller.get().findViewById(R.id.action_share);
        assertEquals("Share", share.getText().toString());
        share.performClick();
        // The click is handled through the main looper, so it is idled before the newest alert
        // dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void openSessionWith(String... permissions) {
        // The token expires 3600000 ms, one hour, from now so the session opens as valid, and it
        // holds only the listed permissions.
        AccessToken token = AccessToken.createFromExistingAccessToken("made-up-token", new Date(System.currentTimeMillis() + 3600000L),
                new Date(), AccessTokenSource.TEST_USER, Arrays.asList(permissions));
        Session.openActiveSessionWithAccessToken(controller.get(), token, null);
        assertTrue(Session.getActiveSession().isOpened());
    }

    private boolean pendingPublish() {
        Bundle state = new Bundle();
        // The flag is read the way it would outlive the activity, through saved instance state
        // rather than a field.
        controller.saveInstanceState(state);
        // A missing key reads as false.
        return state.getBoolean("pendingPublishReauthorization");
    }

    private void assertFacebookActivityStartedForResult() {
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivityForResult removes the start it returns, so each call checks one
        // launch.
        ShadowActivity.IntentForResult started = shadowOf(controller.get()).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), started.intent.getComponent().getClassName());
        // Checking the request code ties the launch to the SDK's authorize flow.
        assertEquals(FACEBOOK_AUTHORIZE_CODE, started.requestCode);
    }

    @Test
    public void shareItemShowsPreviewAndCancelDoesNothing() {
        AlertDialog dialog = openShareDialog();

        assertEquals("Share to Facebook", shadowOf(dialog).getTitle().toString());
        // The preview's title and description come from the share_title and share_content strings.
        assertEquals(controller.get().getString(R.string.share_title), ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals(controller.get().getString(R.string.share_content), ((TextView) dialog.findViewById(R.id.desc)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        // Cancel started no activity, opened no session and left no publish pending.
        assertNull(shadowOf(controller.get()).getNextStartedActivityForResult());
        assertNull(Session.getActiveSession());
        assertFalse(pendingPublish());
    }

    @Test
    public void shareWithoutSessionStartsLoginAndKeepsPendingAcrossRecreation() {
        openShareDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertFacebookActivityStartedForResult();
        // The session exists but is not opened, because login has only been started.
        assertFalse(Session.getActiveSession().isOpened());
        assertTrue(pendingPublish());
        // recreate saves state, destroys the activity and builds a new one, so the flag must come
        // back from the saved bundle.
        controller.recreate();
        assertTrue(pendingPublish());
    }

    @Test
    public void shareWithSessionLackingPublishActionsRequestsIt() {
        // The session is opened without publish_actions, so posting needs a further permission.
        openSessionWith("public_profile");

        openShareDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The same authorize activity is started, this time to request the missing permission.
        assertFacebookActivityStartedForResult();
        assertTrue(pendingPublish());
    }

    @Test
    public void shareWithPublishActionsPostsAndToastsTheOutcome() throws Exception {
        openSessionWith("public_profile", "publish_actions");

        openShareDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The post finishes off the test thread and reports its outcome as a toast, so the test
        // polls until one appears.
        AppHost.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });

        // With publish_actions already held, no authorize activity starts and nothing is left
        // pending.
        assertNull(shadowOf(controller.get()).getNextStartedActivityForResult());
        assertFalse(pendingPublish());
        // The Graph API can't be reached from here, so the post ends in the response's error.
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertNotEquals("Successfully shared to your Facebook", ShadowToast.getTextOfLatestToast());
    }
}
