/*
 * Checks ShopMapper's two transforms from server entities to models. A recommended category keeps
 * its id and image. A page of recommended products keeps its total page count and each product in
 * the order sent. Entities come from deserializing JSON through JsonSerializer, so the JSON keys
 * here are the names the entities read from the server.
 */
package com.syravel.welifeshop.domain.shop.model.mapper;

import com.syravel.welifeshop.Backend;
import com.syravel.welifeshop.data.shop.entity.CategoryRecommendEntity;
import com.syravel.welifeshop.data.shop.entity.ProductRecommendEntity;
import com.syravel.welifeshop.data.util.JsonSerializer;
import com.syravel.welifeshop.domain.shop.model.CategoryRecommendModel;
import com.syravel.welifeshop.domain.shop.model.ProductRecommendModel;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(Backend.class)
public class ShopMapperTest {

    @Test
    public void keepsACategorysIdAndPicture() {
        CategoryRecommendEntity entity = new JsonSerializer().deserialize(
                "{\"id\":\"1\",\"image\":\"cat1.png\"}", CategoryRecommendEntity.class);

        CategoryRecommendModel model = ShopMapper.CategoryRecommendTransform(entity);

        assertEquals("1", model.mId);
        assertEquals("cat1.png", model.image);
    }

    @Test
    public void copiesEveryRecommendedProductInOrder() {
        ProductRecommendEntity entity = new JsonSerializer().deserialize("{\"currentPage\":\"1\",\"totalPage\":\"2\",\"goodsList\":["
                + "{\"id\":\"1\",\"name\":\"有机大米 5kg\",\"score\":\"120\",\"show_yin\":\"0\",\"unit_str\":\"120\",\"warranty_level\":\"5\"},"
                + "{\"id\":\"4\",\"name\":\"腊肉 500g\",\"return_score\":\"6\",\"stock_count\":\"100\"}]}", ProductRecommendEntity.class);

        ProductRecommendModel model = ShopMapper.ProductRecommendTransform(entity);

        assertEquals("2", model.totalPage);
        assertEquals(2, model.productList.size());
        ProductRecommendModel.ProductList rice = model.productList.get(0);
        assertEquals("有机大米 5kg", rice.mName);
        // The key show_yin "0" comes through as mIsCanBankBuy, so key and field names differ in
        // this mapping.
        assertEquals("0", rice.mIsCanBankBuy);
        assertEquals("5", rice.warranty_level);
        // The second product sends return_score and stock_count but not the first product's
        // fields, so fields map per product, not from the first one.
        assertEquals("6", model.productList.get(1).mReturnScore);
        assertEquals("100", model.productList.get(1).mStockCount);
    }

    @Test
    public void anEmptyPageGivesNoProducts() {
        // currentPage 3 is past totalPage 2 and goodsList is empty. The mapper then gives an empty
        // product list, not null.
        ProductRecommendEntity entity = new JsonSerializer().deserialize(
                "{\"currentPage\":\"3\",\"totalPage\":\"2\",\"goodsList\":[]}", ProductRecommendEntity.class);

        assertTrue(ShopMapper.ProductRecommendTransform(entity).productList.isEmpty());
    }
}
