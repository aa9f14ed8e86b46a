/*
 * Checks that the application started from its manifest is the singleton instance and has its log
 * folder, that its connectivity receiver records a network-up broadcast, and that each RestApiUrl
 * builder aims at the shared test server. Backend.Server sets the API base property before the app
 * starts, which is what lets these URLs point at this machine.
 */
package com.syravel.welifeshop;

import com.syravel.welifeshop.data.core.net.RestApiUrl;
import com.syravel.welifeshop.data.util.AppNetworkStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(Backend.class)
public class ThisApplicationTest {

    @Test
    public void startsFromItsManifestAndPointsTheApiAtThisMachine() {
        ThisApplication app = (ThisApplication) RuntimeEnvironment.getApplication();
        assertSame(app, ThisApplication.getInstance());
        // The log folder must exist right after start-up; nothing in this test creates it.
        assertTrue(new File(app.getFilesDir(), "log").isDirectory());

        // The receiver registered in onCreate records the link that the broadcast reports.
        Backend.networkUp();
        assertTrue(AppNetworkStatus.getInstance().isConnected());

        // The base is read from the running server, so the expected URLs hold whatever free port
        // it was given.
        String base = Backend.server().baseUrl();
        // Each builder puts a fixed two-character prefix ahead of the base and path, and the
        // prefix differs by builder: 01 here and for the terminal URL, 02 for the token-needing
        // public and pay URLs.
        assertEquals("01" + base + "/api/v2/user.login", RestApiUrl.makeUrl("user.login"));
        assertEquals("02" + base + "/pubapi/news.list", RestApiUrl.makePublicUrlNeedToken("news.list"));
        assertEquals("01" + base + "/terminal/v1/x", RestApiUrl.makeUrlToTerminal("x"));
        assertEquals("02" + base + "/pay/query/app", RestApiUrl.makeUrlByLingQianKuaiQianPaySelectNeedToken());
    }
}
