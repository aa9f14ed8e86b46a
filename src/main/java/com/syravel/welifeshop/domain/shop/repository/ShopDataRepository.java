/*
 * Contract for shop data as RxJava Observables: categories, product lists and details, companies,
 * the cart, recommendations, favourites, comments, payment checks, bond products and the draw (夺宝)
 * feature. Paged product lists take int start and limit, while the draw methods take page size and
 * current page as strings, matching the string paging counters in their entities.
 */
package com.syravel.welifeshop.domain.shop.repository;

import com.syravel.welifeshop.data.shop.entity.AdvertiseProductEntity;
import com.syravel.welifeshop.data.shop.entity.BestNewsProductsEntity;
import com.syravel.welifeshop.data.shop.entity.BuyProductIsCanBankPayEntity;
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
import com.syravel.welifeshop.data.shop.entity.ShopInfoEntity;
import com.syravel.welifeshop.data.shop.entity.WinsBabyMyJoinEntity;
import com.syravel.welifeshop.data.shop.entity.WinsBabyMyWinsInfoEntity;
import com.syravel.welifeshop.data.shop.entity.WinsBabyProductInfoEntity;
import com.syravel.welifeshop.data.shop.entity.WinsBabyProductListEntity;
import com.syravel.welifeshop.data.shop.entity.WinsBabyRecordEntity;
import com.syravel.welifeshop.data.shop.entity.WinsBabyUserBuyNumberEntity;
import com.syravel.welifeshop.data.shop.entity.WinsParamsEntity;
import com.syravel.welifeshop.domain.shop.model.CategoryRecommendModel;
import com.syravel.welifeshop.domain.shop.model.ProductRecommendModel;
import com.syravel.welifeshop.domain.shop.model.ShoppingCartProductModel;

import java.util.List;

import rx.Observable;

/**
 * 商城仓库: the shop data the use cases ask for; the cart and the recommendations come back as domain models.
 */
public interface ShopDataRepository {

    Observable<List<ProductCategoryEntity>> getProductCategoryList();

    Observable<List<ProductCategoryEntity>> getProductSubCategoryList(String pid);

    /**
     * Seven arguments: the two category ids, int start and limit, then level, order and sort as
     * text.
     */
    Observable<List<ProductEntity>> getProductByCategory(String fcid, String scid, int start, int limit, String level, String order, String sort);

    Observable<ProductEntity> getProductDetails(String pid, String goods_type);

    Observable<List<ProductEntity>> searchProduct(String keyword, int start, int limit);

    Observable<List<CompanyEntity>> getCompanyList(String pid);

    Observable<List<ProductEntity>> getProductByCompany(String cid, int start, int limit);

    Observable<List<ProductEntity>> getHotProductList(int start, int limit);

    Observable<List<AdvertiseProductEntity>> getAdvProductList(int start, int limit);

    Observable<List<ProductAndCompanyEntity>> getCompanyListByProduct(List<String> pidList);

    Observable<List<ProductEntity>> getRecommendProduct(int start, int limit);

    Observable<ProductOrderParamsEntity> getProductOrderParams();

    /**
     * Emits ShoppingCartProductModel items, while ShoppingCartRestApi.getShoppingCartData emits
     * one ShoppingCartItem a store, so the cart reaches use cases already in domain form.
     */
    Observable<List<ShoppingCartProductModel>> getShoppingCartData();

    /**
     * Same shape as ShoppingCartRestApi's add call, whose String result is the cart id; the third
     * argument there is named tag.
     */
    Observable<String> addProductToShoppingCartByProductInfo(String product, int qty, String source);

    Observable<Boolean> updateShopCardProductByShopCardList(String product, String qty);

    /**
     * Takes a whole list in one call, like ShoppingCartRestApi.removeProductByShoppingCart, whose
     * list holds cart ids.
     */
    Observable<Boolean> removeProductByShoppingCart(List<String> item);

    Observable<Boolean> clearShoppingCart();

    /**
     * Both recommendation calls emit domain models: a list of CategoryRecommendModel here, and a
     * single ProductRecommendModel below for a category pair.
     */
    Observable<List<CategoryRecommendModel>> getCategoryRecommend();

    Observable<ProductRecommendModel> getProductRecommend(String fcid, String scid);

    Observable<List<CollectionProductEntity>> getCollectionProduct(int start, int limit);

    Observable<List<CollectionShopEntity>> getCollectionShop(int start, int limit);

    Observable<Boolean> collectionOperation(String storeid, String flag);

    Observable<Boolean> collectionRemove(String rid);

    Observable<Boolean> goodsCollection(String storeid, String flag);

    /**
     * The three marks, the content and the picture all go as text; nothing here bounds the mark
     * values.
     */
    Observable<Boolean> goodsComment(String goods_id, String order_id, String description_match_mark, String seller_delivery_mark, String communication_mark, String release_mark, String content, String pic);

    Observable<List<GoodsCommentEntity>> getGoodsComment(String goods_id, String interfaceStr, int start, int limit);

    Observable<CommentCountEntity> getGoodsCommentCount(String goods_id);

    Observable<ShopInfoEntity> getShopInfo(String shopId);

    /**
     * limit is a String here, unlike the int limit of the other list calls.
     */
    Observable<List<BestNewsProductsEntity>> getBestNewsProducts(String fcid, String limit);

    Observable<Boolean> selectBankPayIsSuccess(String order_sn, String pwd_flag);

    Observable<BuyProductIsCanBankPayEntity> BuyProductIsCanBankPay(String goods_id, String goods_amount);

    /**
     * Five text arguments, including reqtime and signmsg, the same request-time and signature pair
     * that winsBabyCreateOrder takes.
     */
    Observable<Boolean> weiChuangBaoOrderBinding(String orderid, String wcbOrderNo, String reqtime, String signmsg, String is_shop_order);

    Observable<Boolean> selectKuaiQianPayIsSuccess(String order_sn);

    Observable<ProductBondEntity> getBondProductList(String qishu, String pagesize);

    /**
     * pagesize comes before curpage here and in every draw paging call; swapping them still
     * compiles.
     */
    Observable<WinsBabyProductListEntity> getWinsBabyProductList(String pagesize, String curpage);

    Observable<Boolean> winsBabyCreateOrder(String order_pwd, String order_from, String data, String id, String amount, String reqtime, String signmsg);

    /**
     * Takes the paging arguments first, then pid and qishu.
     */
    Observable<WinsBabyProductInfoEntity> winsBabyProductInfo(String pagesize, String curpage, String pid, String qishu);

    /**
     * Takes the same pid and qishu pair without paging and emits one entity, not a page.
     */
    Observable<WinsBabyUserBuyNumberEntity> winsBabyUserBuyNumber(String pid, String qishu);

    Observable<WinsBabyRecordEntity> winsBabyRecord(String pagesize, String curpage);

    Observable<WinsBabyMyJoinEntity> winsBabyMyJoin(String pagesize, String curpage);

    Observable<WinsBabyMyWinsInfoEntity> winsBabyMyWinsInfo(String pagesize, String curpage);

    /**
     * No arguments; emits WinsParamsEntity, whose single field stays text for the caller to parse.
     */
    Observable<WinsParamsEntity> winsParams();
}
