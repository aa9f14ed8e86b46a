/*
 * Checks ShoppingCartProductModelMapper, which flattens a server cart grouped by store into one
 * list of line models. It also turns the string numbers into ints and a double. The cart helper
 * deserializes a JSON array of store groups, each holding its goods lines. The tests cover order,
 * a missing tag, an unparsable number and null input.
 */
package com.syravel.welifeshop.domain.shop.model.mapper;

import com.google.gson.reflect.TypeToken;
import com.syravel.welifeshop.Backend;
import com.syravel.welifeshop.data.shop.entity.ProductEntity;
import com.syravel.welifeshop.data.shop.entity.ShoppingCartItem;
import com.syravel.welifeshop.data.util.JsonSerializer;
import com.syravel.welifeshop.domain.shop.model.ShoppingCartProductModel;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(Backend.class)
public class ShoppingCartProductModelMapperTest {

    /**
     * An anonymous TypeToken subclass carries the generic List<ShoppingCartItem> type to the
     * deserializer, which a plain class literal cannot express.
     */
    private static List<ShoppingCartItem> cart(String json) {
        return new JsonSerializer().deserialize(json, new TypeToken<List<ShoppingCartItem>>() {}.getType());
    }

    @Test
    public void flattensTheStoresLinesInOrder() {
        List<ShoppingCartProductModel> models = ShoppingCartProductModelMapper.transform(cart("["
                + "{\"store_name\":\"WeLife自营店\",\"goods\":[{\"id\":\"1\",\"goods_id\":\"2\",\"qty\":\"3\",\"score\":\"260\","
                + "\"return_score\":\"26\",\"price\":\"260.00\",\"company_name\":\"WeLife自营店\",\"tag\":\"2L\"}]},"
                + "{\"store_name\":\"\",\"goods\":[{\"id\":\"5\",\"goods_id\":\"7\",\"qty\":\"1\",\"score\":\"99\","
                + "\"return_score\":\"10\",\"price\":\"99.00\"}]}]"));

        // Two stores with one line each give two models, in store order.
        assertEquals(2, models.size());
        ShoppingCartProductModel oil = models.get(0);
        assertEquals("1", oil.id);
        assertEquals("2", oil.goodsId);
        assertEquals(3, oil.quantity);
        assertEquals(260, oil.score);
        assertEquals(26, oil.returnScore);
        // The price "260.00" parses to 260.0, and a delta of 0 demands an exact match.
        assertEquals(260.0, oil.price, 0);
        assertEquals("2L", oil.goodsTag);
        // The second line sends no company_name and its store an empty store_name. Its model's
        // company name is the empty string rather than null.
        assertEquals("", models.get(1).companyName);
    }

    @Test
    public void aMissingTagBecomesEmptyOnTheLineToo() {
        ShoppingCartItem item = cart("[{\"goods\":[{\"id\":\"1\",\"qty\":\"1\",\"score\":\"1\",\"return_score\":\"0\",\"price\":\"1\"}]}]").get(0);

        ShoppingCartProductModel model = ShoppingCartProductModelMapper.transform(Collections.singletonList(item)).get(0);

        assertEquals("", model.goodsTag);
        // The empty tag is written back into the source entity's goods line as well, not only into
        // the model.
        assertEquals("", item.getmCartItemGoods().get(0).goodsTag);
    }

    @Test
    public void aBadNumberLeavesTheRestOfTheNumbersAtZero() {
        // Here qty "2" is kept, while score "abc" and the valid return_score "9" both end as 0.
        // One bad number leaves the remaining numbers at zero, as the test name says.
        ShoppingCartProductModel model = ShoppingCartProductModelMapper.transform(cart(
                "[{\"goods\":[{\"id\":\"1\",\"qty\":\"2\",\"score\":\"abc\",\"return_score\":\"9\",\"price\":\"5\"}]}]")).get(0);

        assertEquals(2, model.quantity);
        assertEquals(0, model.score);
        assertEquals(0, model.returnScore);
    }

    @Test
    public void noCartOrNoProductGivesNothing() {
        // Transforming a null cart gives an empty list, while transfer of a null product gives
        // null. An empty ProductEntity still gives a model.
        assertTrue(ShoppingCartProductModelMapper.transform(null).isEmpty());
        assertNull(ShoppingCartProductModelMapper.transfer(null));
        assertNotNull(ShoppingCartProductModelMapper.transfer(new ProductEntity()));
    }
}
