/*
 * Tests the in-memory cart on its own, with no backend calls. Products are keyed by cart id and
 * grouped by company name, and the same cart id replaces a line. Counts go up and down by cart id
 * but not below one. Removal drops an emptied store and its selection, and clear empties
 * everything and marks the cart for update. product fills only the fields these checks read.
 */
package com.syravel.welifeshop.domain.shop;

import com.syravel.welifeshop.Backend;
import com.syravel.welifeshop.domain.shop.model.ShoppingCartProductModel;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(Backend.class)
public class ShoppingCartImplTest {

    private static ShoppingCartProductModel product(String cartId, String goodsId, String tag, String company, int quantity) {
        ShoppingCartProductModel product = new ShoppingCartProductModel();
        product.id = cartId;
        product.goodsId = goodsId;
        product.goodsTag = tag;
        product.companyName = company;
        product.quantity = quantity;
        return product;
    }

    @Test
    public void addsProductsByCartIdAndListsTheirStores() {
        ShoppingCartImpl cart = new ShoppingCartImpl();
        ShoppingCartProductModel rice = product("1", "1", "", "WeLife自营店", 2);
        cart.add(Arrays.asList(rice, product("2", "7", "白色", "", 1)));

        assertEquals(2, cart.size());
        // An empty company name counts as a store of its own, so the two products give two
        // companies and getItems("") returns the second product.
        assertEquals(2, cart.getCompanies().size());
        assertTrue(cart.getCompanies().contains(""));
        assertEquals("7", cart.getItems("").get(0).goodsId);
        // getProduct matches on goods id and tag. A null tag finds the product whose tag is empty,
        // and the same goods id with another tag finds nothing.
        assertSame(rice, cart.getProduct("1", null));
        assertEquals("白色", cart.getProduct("7", "白色").goodsTag);
        assertNull(cart.getProduct("7", "黑色"));
    }

    @Test
    public void theSameCartLineAgainReplacesIt() {
        ShoppingCartImpl cart = new ShoppingCartImpl();
        cart.add(product("1", "1", "", "WeLife自营店", 2));
        cart.add(product("1", "1", "", "WeLife自营店", 5));

        assertEquals(1, cart.size());
        // The second add with cart id "1" replaced the first line, so the quantity is 5, not 7.
        assertEquals(5, cart.getProduct("1").quantity);
    }

    @Test
    public void changesTheCountButNeverBelowOne() {
        ShoppingCartImpl cart = new ShoppingCartImpl();
        cart.add(product("1", "1", "", "WeLife自营店", 1));

        cart.add("1");
        assertEquals(2, cart.getProduct("1").quantity);
        cart.sub("1");
        // Starting from 2, two subtractions stop at 1 instead of reaching 0.
        cart.sub("1");
        assertEquals(1, cart.getProduct("1").quantity);
        try {
            cart.add("9");
            throw new AssertionError("an unknown cart id is refused");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void removingTheLastProductOfAStoreDropsTheStoreAndItsSelection() {
        ShoppingCartImpl cart = new ShoppingCartImpl();
        cart.add(Arrays.asList(product("1", "1", "", "WeLife自营店", 1), product("2", "4", "", "湘味特产店", 1)));
        cart.selectProduct("2", true);

        cart.removeProducts(Collections.singletonList("2"));

        assertEquals(1, cart.size());
        assertEquals(Collections.singletonList("WeLife自营店"), cart.getCompanies());
        assertFalse(cart.isProductSelected("2"));
        assertTrue(cart.getSelectedItems().isEmpty());
    }

    @Test
    public void clearingEmptiesItAndAsksForAnUpdate() {
        ShoppingCartImpl cart = new ShoppingCartImpl();
        cart.add(product("1", "1", "", "WeLife自营店", 1));
        cart.selectAll(true);
        // The update flag is cleared first, so isNeedUpdate being true afterwards shows that clear
        // itself set it.
        cart.setUpdateFlag(false);

        cart.clear();

        assertTrue(cart.isEmpty());
        assertTrue(cart.getCompanies().isEmpty());
        assertFalse(cart.isCompanySelected("WeLife自营店"));
        assertTrue(cart.isNeedUpdate());
    }
}
