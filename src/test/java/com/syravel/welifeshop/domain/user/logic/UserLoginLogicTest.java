/*
 * Checks UserLoginLogic against the server's user records. Logging in by user name or by phone
 * gives that user's model. Each login issues a new token, held both in ApiTokenManagerImpl.sToken
 * and on the server. A wrong password is refused and leaves the token empty.
 */
package com.syravel.welifeshop.domain.user.logic;

import com.syravel.welifeshop.Backend;
import com.syravel.welifeshop.data.core.net.ApiTokenManagerImpl;
import com.syravel.welifeshop.domain.user.Logics;
import com.syravel.welifeshop.domain.user.UserSession;
import com.syravel.welifeshop.domain.user.model.UserModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

@RunWith(Backend.class)
public class UserLoginLogicTest {

    @Before
    public void setUp() {
        Backend.networkUp();
    }

    /**
     * Reads the token the backend's user state holds for that user name, to compare it with the
     * token the app kept.
     */
    private String tokenHeld(String username) {
        return Backend.server().state.find("users", "username", username).get("token").getAsString();
    }

    @Test
    public void logsInByNameOrByPhoneWithAFreshToken() throws Exception {
        UserModel byName = (UserModel) Logics.login("zhangsan", "zs123456", "username");
        assertEquals("10000001", byName.getRegisterNumber());
        String first = ApiTokenManagerImpl.sToken;
        assertEquals(tokenHeld("zhangsan"), first);

        UserModel byPhone = (UserModel) Logics.login("13800000001", "zs123456", "phone");
        assertEquals("zhangsan", byPhone.getUsername());
        // The login by phone replaced the first token, and the session now holds the very model
        // the logic returned.
        assertNotEquals(first, ApiTokenManagerImpl.sToken);
        assertEquals(tokenHeld("zhangsan"), ApiTokenManagerImpl.sToken);
        assertSame(byPhone, UserSession.getInstance().getUserModel());
    }

    @Test
    public void aWrongPasswordIsRefusedAndLeavesNoToken() throws Exception {
        // Logics.run gives the error itself on failure, so the result is cast to Throwable.
        Throwable refused = (Throwable) Logics.login("zhangsan", "zs654321", "username");
        assertEquals("用户名或密码错误", refused.getMessage());
        assertEquals("", ApiTokenManagerImpl.sToken);
    }
}
