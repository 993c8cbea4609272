/*
 * Checks under Robolectric that each AppStoreManager navigation call starts an ACTION_VIEW intent
 * with the expected store or web URI, and that the web store URL names this app's package.
 */
package com.belronix.marketing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStoreManagerTest {
    @Test
    public void storeLinksOpenThisAppDeveloperAndWebsite() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        AppStoreManager.gotoAppStore(activity);
        assertViewStarted(activity, "market://details?id=com.obrolix.malaysia");
        AppStoreManager.gotoDeveloperPage(activity);
        assertViewStarted(activity, "market://search?q=pub:Sample Studio");
        AppStoreManager.gotoWebsite(activity);
        assertViewStarted(activity, "http://www.sample-studio.example");
        // Unlike the market-scheme links above, the URL returned here is an https web address.
        assertEquals("https://play.google.com/store/apps/details?id=com.obrolix.malaysia", AppStoreManager.getAppStoreUrl());
    }

    private static void assertViewStarted(Activity activity, String uri) {
        // Each call removes one recorded start, so checking right after each navigation call pairs
        // the intent with that call.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(uri, started.getData().toString());
    }
}
