/*
 * Checks that ShoppingCartClearLogic empties the member's cart both on the server and in the
 * session. Two lines, for goods "1" and "4", are seeded and the logic runs. Afterwards neither
 * server line remains and the session cart is empty.
 */
package com.syravel.welifeshop.domain.shop.logic;

import com.google.gson.JsonObject;
import com.syravel.welifeshop.Backend;
import com.syravel.welifeshop.component.ApplicationComponent;
import com.syravel.welifeshop.domain.shop.Fixtures;
import com.syravel.welifeshop.domain.user.Logics;
import com.syravel.welifeshop.domain.user.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(Backend.class)
public class ShoppingCartClearLogicTest {

    @Test
    public void emptiesTheServerCartAndTheCart() throws Exception {
        Backend.networkUp();
        JsonObject member = Fixtures.member(0);
        Fixtures.cartWith("1", "4");

        // Built by hand from the application's thread executor, post-execution thread and the
        // fixtures' shop repository, instead of being taken from ShopComponent as the other cart
        // logics here are.
        ShoppingCartClearLogic logic = new ShoppingCartClearLogic(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), Fixtures.shopRepository());

        assertEquals(true, Logics.run(logic));
        assertNull(Fixtures.cartLine(member, "1"));
        assertNull(Fixtures.cartLine(member, "4"));
        assertTrue(UserSession.getInstance().getShoppingCart().isEmpty());
    }
}
