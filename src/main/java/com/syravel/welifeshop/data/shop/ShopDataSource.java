/*
 * Declares the shop-side operations a data layer must supply, each answering through an rx
 * Observable. Paging is not uniform: most product lists take int start and limit, while
 * getProductRecommend, getBestNewsProducts, getBondProductList and the winsBaby lists take Strings
 * named start/limit or page/limit, so callers must pass the type each signature names.
 */
package com.syravel.welifeshop.data.shop;

import com.syravel.welifeshop.data.shop.entity.AdvertiseProductEntity;
import com.syravel.welifeshop.data.shop.entity.BestNewsProductsEntity;
import com.syravel.welifeshop.data.shop.entity.BuyProductIsCanBankPayEntity;
import com.syravel.welifeshop.data.shop.entity.CategoryRecommendEntity;
import com.syravel.welifeshop.data.shop.entity.CollectionProductEntity;
import com.syravel.welifeshop.data.shop.entity.CollectionShopEntity;
import com.syravel.welifeshop.data.shop.entity.CommentCountEntity;
import com.syravel.welifeshop.data.shop.entity.CompanyEntity;
import com.syravel.welifeshop.data.shop.entity.GoodsCommentEntity;
import com.syravel.welifeshop.data.shop.entity.ProductAndCompanyEntity;
import com.syravel.welifeshop.data.shop.entity.ProductBondEntity;
import com.syravel.welifeshop.data.shop.entity.ProductCategoryEntity;
import com.syravel.welifeshop.data.shop.entity.ProductEntity;
import com.syravel.welifeshop.data.shop.entity.ProductOrderParamsEntity;
import com.syravel.welifeshop.data.shop.entity.ProductRecommendEntity;
import com.syravel.welifeshop.data.shop.entity.ShopInfoEntity;
import com.syravel.welifeshop.data.shop.entity.ShoppingCartItem;
import com.syravel.welifeshop.data.shop.entity.WinsBabyMyJoinEntity;
import com.syravel.welifeshop.data.shop.entity.WinsBabyMyWinsInfoEntity;
import com.syravel.welifeshop.data.shop.entity.WinsBabyProductInfoEntity;
import com.syravel.welifeshop.data.shop.entity.WinsBabyProductListEntity;
import com.syravel.welifeshop.data.shop.entity.WinsBabyRecordEntity;
import com.syravel.welifeshop.data.shop.entity.WinsBabyUserBuyNumberEntity;
import com.syravel.welifeshop.data.shop.entity.WinsParamsEntity;

import java.util.List;

import rx.Observable;

/**
 * 商城数据源: catalogue, product, company, collection, comment, cart, payment-query and snatch (夺宝) data.
 */
public interface ShopDataSource {

    Observable<List<ProductCategoryEntity>> getProductCategoryList();

    /**
     * Answers with the same entity type as the top level, narrowed by cid.
     */
    Observable<List<ProductCategoryEntity>> getProductSubCategoryList(String cid);

    /**
     * Beside fcid, scid and the int paging it takes show, order and sort as free Strings, so their
     * allowed values are set by the implementation, not by this type.
     */
    Observable<List<ProductEntity>> getProductByCategory(String fcid, String scid, int start, int limit, String show, String order, String sort);

    Observable<ProductEntity> getProductDetails(String productId, String goods_type);

    Observable<List<ProductEntity>> searchProduct(String keyword, int start, int limit);

    Observable<List<CompanyEntity>> getCompanyList(String keyword);

    Observable<List<ProductEntity>> getProductByCompany(String cid, int start, int limit);

    Observable<List<ProductEntity>> getHotProductList(int start, int limit);

    Observable<List<AdvertiseProductEntity>> getAdvProductList(int start, int limit);

    /**
     * Takes a list of product ids in one call and answers with ProductAndCompanyEntity rows.
     */
    Observable<List<ProductAndCompanyEntity>> getCompanyListByProduct(List<String> pids);

    Observable<List<ProductEntity>> getRecommendProduct(int start, int limit);

    Observable<ProductOrderParamsEntity> getProductOrderParams();

    Observable<List<CategoryRecommendEntity>> getCategoryRecommend();

    Observable<ProductRecommendEntity> getProductRecommend(String start, String limit);

    Observable<List<ShoppingCartItem>> getShoppingCartData();

    /**
     * Answers with a String rather than a Boolean; tag travels along with goodsId and quantity.
     */
    Observable<String> addProductToShoppingCartByProductInfo(String goodsId, int quantity, String tag);

    /**
     * Cart lines are addressed by cart_id; qty is a String here, although the add call takes an
     * int quantity.
     */
    Observable<Boolean> updateShopCardProductByShopCardList(String cart_id, String qty);

    /**
     * Takes a list of cart_ids in one call, whereas clearShoppingCart empties the cart without any
     * ids.
     */
    Observable<Boolean> removeProductByShoppingCart(List<String> cart_id);

    Observable<Boolean> clearShoppingCart();

    Observable<List<CollectionProductEntity>> getCollectionProduct(int start, int limit);

    Observable<List<CollectionShopEntity>> getCollectionShop(int start, int limit);

    /**
     * Shares the (store_id, oper) shape with goodsCollection, with oper choosing the action;
     * collectionRemove instead deletes by a single id.
     */
    Observable<Boolean> collectionOperation(String store_id, String oper);

    Observable<Boolean> collectionRemove(String id);

    Observable<Boolean> goodsCollection(String store_id, String oper);

    /**
     * The four ratings, content_tag and pic are all Strings, so the implementation decides their
     * format.
     */
    Observable<Boolean> goodsComment(String goods_id, String order_id, String baby_and_description_match, String seller_shipping_speed, String logistics_company_service, String logistics_person_service, String content_tag, String pic);

    /**
     * Beside goods_id it takes a level String and int paging; getGoodsCommentCount gives the
     * totals for the same goods_id.
     */
    Observable<List<GoodsCommentEntity>> getGoodsComment(String goods_id, String level, int start, int limit);

    Observable<CommentCountEntity> getGoodsCommentCount(String goods_id);

    Observable<ShopInfoEntity> getShopInfo(String store_id);

    Observable<List<BestNewsProductsEntity>> getBestNewsProducts(String start, String limit);

    /**
     * Answers with a Boolean for the given order; unlike selectKuaiQianPayIsSuccess, it also takes
     * a type.
     */
    Observable<Boolean> selectBankPayIsSuccess(String order, String type);

    Observable<BuyProductIsCanBankPayEntity> BuyProductIsCanBankPay(String goodsId, String goods_amount);

    Observable<Boolean> weiChuangBaoOrderBinding(String orderid, String wcbordersid, String reqtime, String signmsg, String ordertype);

    Observable<Boolean> selectKuaiQianPayIsSuccess(String order);

    Observable<ProductBondEntity> getBondProductList(String page, String limit);

    Observable<WinsBabyProductListEntity> getWinsBabyProductList(String page, String limit);

    /**
     * Takes paypw, terminalType, snatch_id, curr_periods and buy_people_num, then a reqTime and
     * signMsg pair, all as Strings and in that order.
     */
    Observable<Boolean> winsBabyCreateOrder(String paypw, String terminalType, String snatch_id, String curr_periods, String buy_people_num, String reqTime, String signMsg);

    /**
     * Pages by String page and limit, and names the product by id and curr_periods, the same pair
     * that winsBabyUserBuyNumber takes.
     */
    Observable<WinsBabyProductInfoEntity> winsBabyProductInfo(String page, String limit, String id, String curr_periods);

    Observable<WinsBabyUserBuyNumberEntity> winsBabyUserBuyNumber(String id, String curr_periods);

    Observable<WinsBabyRecordEntity> winsBabyRecord(String page, String limit);

    Observable<WinsBabyMyJoinEntity> winsBabyMyJoin(String page, String limit);

    Observable<WinsBabyMyWinsInfoEntity> winsBabyMyWinsInfo(String page, String limit);

    Observable<WinsParamsEntity> winsParams();
}
