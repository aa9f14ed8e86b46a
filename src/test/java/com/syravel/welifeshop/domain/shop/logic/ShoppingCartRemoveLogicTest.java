/*
 * Checks that ShoppingCartRemoveLogic, given a list of cart line ids, removes only those lines.
 * With goods "1" and "4" in the cart, removing the line of "4" leaves the line of "1" both on the
 * server and in the session cart.
 */
package com.syravel.welifeshop.domain.shop.logic;

import com.google.gson.JsonObject;
import com.syravel.welifeshop.Backend;
import com.syravel.welifeshop.component.ShopComponent;
import com.syravel.welifeshop.domain.shop.Fixtures;
import com.syravel.welifeshop.domain.shop.ShoppingCart;
import com.syravel.welifeshop.domain.user.Logics;
import com.syravel.welifeshop.domain.user.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(Backend.class)
public class ShoppingCartRemoveLogicTest {
    private JsonObject mMember;

    @Before
    public void setUp() {
        Backend.networkUp();
        mMember = Fixtures.member(0);
    }

    @Test
    public void removesTheLineFromTheServerAndTheCart() throws Exception {
        Fixtures.cartWith("1", "4");
        // The server's cart line id, not the goods id, is what both setParams and cart.getProduct
        // take.
        String cartId = Fixtures.cartLine(mMember, "4").get("id").getAsString();

        ShoppingCartRemoveLogic logic = ShopComponent.getShoppingCartRemoveLogic();
        logic.setParams(Collections.singletonList(cartId));

        assertEquals(true, Logics.run(logic));
        assertNull(Fixtures.cartLine(mMember, "4"));
        assertNotNull(Fixtures.cartLine(mMember, "1"));
        ShoppingCart cart = UserSession.getInstance().getShoppingCart();
        assertNull(cart.getProduct(cartId));
        // Two lines seeded minus one removed leaves one line in the session cart.
        assertEquals(1, cart.size());
    }
}
