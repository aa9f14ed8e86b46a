/*
 * Checks that ShoppingCartAddLogic, given a cart line id and a new count, succeeds. It also checks
 * that the new count then shows both in the server's record of the member's cart and in the
 * session's ShoppingCart. Before each test, setUp brings the network up and takes member 0.
 */
package com.syravel.welifeshop.domain.shop.logic;

import com.google.gson.JsonObject;
import com.syravel.welifeshop.Backend;
import com.syravel.welifeshop.component.ShopComponent;
import com.syravel.welifeshop.domain.shop.Fixtures;
import com.syravel.welifeshop.domain.user.Logics;
import com.syravel.welifeshop.domain.user.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;

@RunWith(Backend.class)
public class ShoppingCartAddLogicTest {
    private JsonObject mMember;

    @Before
    public void setUp() {
        Backend.networkUp();
        mMember = Fixtures.member(0);
    }

    @Test
    public void aChangedCountReachesTheServerAndTheCart() throws Exception {
        String cartId = Fixtures.cartWith("7").get(0).id;

        ShoppingCartAddLogic logic = ShopComponent.getShoppingCartAddLogic();
        logic.setParams(cartId, 4);

        // Logics.run returns what the use case delivered, or its error as a Throwable. So true
        // here means the count change succeeded rather than failed.
        assertEquals(true, Logics.run(logic));
        assertEquals("4", Fixtures.cartLine(mMember, "7").get("qty").getAsString());
        assertEquals(4, UserSession.getInstance().getShoppingCart().getProduct(cartId).quantity);
    }
}
