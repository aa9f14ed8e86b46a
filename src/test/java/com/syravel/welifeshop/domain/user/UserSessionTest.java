/*
 * Checks UserSession, the shared singleton holding login state. Logging in fills it with the user
 * and a cart. Logging out clears the user, the cart and the API token. An after-login action runs
 * only once per login.
 */
package com.syravel.welifeshop.domain.user;

import com.syravel.welifeshop.Backend;
import com.syravel.welifeshop.data.core.net.ApiTokenManagerImpl;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(Backend.class)
public class UserSessionTest {

    @Test
    public void holdsTheLoggedInUserUntilLogout() throws Exception {
        Backend.networkUp();
        UserSession session = UserSession.getInstance();
        Logics.login("lisi", "123456", "username");
        // The session is marked logged in explicitly after the login use case returns, before its
        // state is checked.
        session.setLogin(true);
        assertTrue(session.logined());
        assertEquals("10000002", session.getUserModel().getRegisterNumber());
        assertNotNull(session.getShoppingCart());

        session.setLogin(false);
        assertFalse(session.logined());
        assertNull(session.getUserModel());
        assertNull(session.getShoppingCart());
        // Logging out sets the static token to the empty string, not to null.
        assertEquals("", ApiTokenManagerImpl.sToken);
    }

    @Test
    public void runsTheAfterLoginActionOncePerLogin() {
        UserSession session = UserSession.getInstance();
        final int[] runs = {0};
        session.setLogin(true);
        // The second call within the same login does not run its action, so the count stays 1. The
        // session is then logged out, leaving the shared singleton logged out for other tests.
        session.BikeloginSuccessExeOne(() -> runs[0]++);
        session.BikeloginSuccessExeOne(() -> runs[0]++);
        assertEquals(1, runs[0]);
        session.setLogin(false);
    }
}
