/*
 * Checks ShoppingCartAddNewItemLogic, which adds goods by id, count and tag. Adding the same goods
 * and tag again sums the counts, and goods off the shelf are refused with nothing stored. Before
 * each test, setUp brings the network up and picks member 0, whose server cart lines the tests
 * read back.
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
import static org.junit.Assert.assertNull;

@RunWith(Backend.class)
public class ShoppingCartAddNewItemLogicTest {
    private JsonObject mMember;

    @Before
    public void setUp() {
        Backend.networkUp();
        mMember = Fixtures.member(0);
    }

    /**
     * Returns what Logics.run gives: the delivered value on success, or the Throwable the use case
     * failed with.
     */
    private Object add(String goodsId, int quantity, String tag) throws Exception {
        ShoppingCartAddNewItemLogic logic = ShopComponent.getShoppingCartAddNewItemLogic();
        logic.setParams(goodsId, quantity, tag);
        return Logics.run(logic);
    }

    @Test
    public void theSameProductAgainAddsToItsCount() throws Exception {
        assertEquals(true, add("3", 2, "500g"));
        assertEquals("2", Fixtures.cartLine(mMember, "3").get("qty").getAsString());

        // This is the second add of the same goods and tag. The 2 already in the cart plus 3 gives
        // 5, both on the server and in the session cart, where the line is looked up by goods id
        // and tag.
        assertEquals(true, add("3", 3, "500g"));
        assertEquals("5", Fixtures.cartLine(mMember, "3").get("qty").getAsString());
        assertEquals(5, UserSession.getInstance().getShoppingCart().getProduct("3", "500g").quantity);
    }

    @Test
    public void aProductOffTheShelfIsRefused() throws Exception {
        // Goods "11" are refused, so the result is the error itself and is cast to Throwable to
        // read its message.
        assertEquals("该商品已下架", ((Throwable) add("11", 1, "")).getMessage());
        assertNull(Fixtures.cartLine(mMember, "11"));
    }
}
