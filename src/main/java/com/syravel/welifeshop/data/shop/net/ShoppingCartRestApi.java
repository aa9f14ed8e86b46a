package com.syravel.welifeshop.data.shop.net;

import com.syravel.welifeshop.data.core.net.RestApiUrl;
import com.syravel.welifeshop.data.shop.entity.ShoppingCartItem;

import java.util.List;

import rx.Observable;

/**
 * 购物车接口: the logged-in user's cart on the server. Every call needs the token.
 */
public interface ShoppingCartRestApi {

    String kApiUrlGetShoppingCartData = RestApiUrl.makePublicUrlNeedToken("cart.list");
    String kApiUrlAddProdcutData = RestApiUrl.makePublicUrlNeedToken("cart.add");
    String kApiUrlUpdateShoppingCartData = RestApiUrl.makePublicUrlNeedToken("cart.update");
    String kApiUrDeleteShoppingCartData = RestApiUrl.makePublicUrlNeedToken("cart.del");
    String kApiUrlClearShoppingCartData = RestApiUrl.makePublicUrlNeedToken("cart.clear");

    /**
     * The cart, one item a store.
     */
    Observable<List<ShoppingCartItem>> getShoppingCartData();

    /**
     * Puts qty of a product (with its chosen attributes, tag) into the cart; emits the cart id.
     */
    Observable<String> addProductToShoppingCartByProductInfo(String goodsId, int qty, String tag);

    /**
     * Removes the cart lines of the given cart ids.
     */
    Observable<Boolean> removeProductByShoppingCart(List<String> cart_id);

    Observable<Boolean> clearShoppingCart();

    /**
     * Sets the quantity of one cart line.
     */
    Observable<Boolean> updateShopCardProductByShopCardList(String cart_id, String qty);
}
