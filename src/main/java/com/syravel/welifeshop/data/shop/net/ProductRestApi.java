/*
 * Declares the network contract for the shop catalogue: categories, product lists, search and
 * details, companies and shops, collections, comments, recommendations, payment checks, and the
 * snatch-style WinsBaby features. Each endpoint address is an interface constant, built once from
 * a method key such as goods.detail by one of the RestApiUrl factory methods. The factory chosen
 * for a constant decides the form of its address, so moving an endpoint to a different factory
 * changes how it is reached. Every call returns an rx Observable, so results and failures arrive
 * through the stream.
 */
package com.syravel.welifeshop.data.shop.net;

import com.syravel.welifeshop.data.core.net.RestApiUrl;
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
import com.syravel.welifeshop.data.shop.entity.WinsBabyMyJoinEntity;
import com.syravel.welifeshop.data.shop.entity.WinsBabyMyWinsInfoEntity;
import com.syravel.welifeshop.data.shop.entity.WinsBabyProductInfoEntity;
import com.syravel.welifeshop.data.shop.entity.WinsBabyProductListEntity;
import com.syravel.welifeshop.data.shop.entity.WinsBabyRecordEntity;
import com.syravel.welifeshop.data.shop.entity.WinsBabyUserBuyNumberEntity;
import com.syravel.welifeshop.data.shop.entity.WinsParamsEntity;

import java.util.List;

import rx.Observable;

public interface ProductRestApi {
    /**
     * Interface fields are implicitly public static final, so each URL is computed once when the
     * interface is initialised and stays fixed for the life of the process.
     */
    String kApiUrlGetProductCategory = RestApiUrl.makeUrl("goods.category");
    String kApiUrlGetProductSubCategory = RestApiUrl.makeUrl("goods.categorySub");
    String kApiUrlGetProductByCategory = RestApiUrl.makeUrl("goods.getWithCategory");
    String kApiUrlGetMainPageProduct = RestApiUrl.makeUrl("goods.index");
    /**
     * Product detail is the only goods.* endpoint here built with makePublicUrlNeedToken;
     * getProductDetails correspondingly takes the token as a parameter.
     */
    String kApiUrlGetProductDetail = RestApiUrl.makePublicUrlNeedToken("goods.detail");
    String kApiUrlSearchProduct = RestApiUrl.makeUrl("goods.search");
    String kApiUrlGetCompanyList = RestApiUrl.makeUrl("company.list");
    String kApiUrlGetCompanyProductList = RestApiUrl.makeUrl("company.product");
    String kApiUrlGetHotProductList = RestApiUrl.makeUrl("goods.hot");
    String kApiUrlGetMainPageAdvertisement = RestApiUrl.makeUrl("goods.ad");
    String kApiUrlGetGoodsBelongCompany = RestApiUrl.makeUrl("goods.goodsBelong");
    String kApiUrlGetRecommendProduct = RestApiUrl.makeUrl("goods.recommend");
    String kApiUrlGetProductOrderParams = RestApiUrl.makeUrl("orders.params");
    String kApiUrlGetCategoryRecommend = RestApiUrl.makeUrl("goods.selectionCategory");
    String kApiUrlGetProductRecommend = RestApiUrl.makeUrl("goods.hotBestGoods");
    /**
     * The collection endpoints use makeUrlNeedToken, while the comment list and comment count
     * reads below use plain makeUrl.
     */
    String kApiUrlGetCollection = RestApiUrl.makeUrlNeedToken("my.collections");
    String kApiUrlCollection = RestApiUrl.makeUrlNeedToken("company.storeCollectionOp");
    String kApiUrlRemoveCollection = RestApiUrl.makeUrlNeedToken("my.collectionDel");
    String kApiUrlGoodsCollection = RestApiUrl.makeUrlNeedToken("goods.goodsCollectionOp");
    String kApiUrlGoodsComment = RestApiUrl.makeUrlNeedToken("goods.goodsComment");
    String kApiUrlGetGoodsComment = RestApiUrl.makeUrl("goods.goodsCommentList");
    String kApiUrlGetGoodsCommentCount = RestApiUrl.makeUrl("goods.getGoodsCommentCount");
    String kApiUrlGetShopInfo = RestApiUrl.makeUrlNeedToken("company.companyInfo");
    String kApiUrlGetBestNewsProducts = RestApiUrl.makeUrlNeedToken("goods.latestGoods");
    /**
     * The UnionPay-visibility check uses makePublicUrl, unlike orders.params above, which uses
     * makeUrl.
     */
    String kApiUrlBuyProductIsCanBankPay = RestApiUrl.makePublicUrl("orders.isShowUnionPay");
    /**
     * The two bank-payment status queries share one factory and differ only in the argument, which
     * is a slash path rather than a dotted method key.
     */
    String kApiUrlSelectBankPayIsSuccess = RestApiUrl.makeUrlByBankPaySelectNeedToken("/pay/query/app");
    String kApiUrlSelectBankPayIsSuccessByWeiDian = RestApiUrl.makeUrlByBankPaySelectNeedToken("/pay/query/consigneeOrdersQuery");
    /**
     * This factory takes no argument, so the whole address comes from RestApiUrl.
     */
    String kApiUrlSelectKuaiQianPayIsSuccess = RestApiUrl.makeUrlByKuaiQianPaySelectNeedToken();
    String kApiUrlWeiChuangBaoOrderBinding = RestApiUrl.makeUrlNeedToken("wcbNotify.index");
    String kApiUrlBondProduct = RestApiUrl.makePublicUrl("goods.debtorGoods");
    /**
     * The snatch.* group uses makePublicUrl for the list, past winners and params, and
     * makePublicUrlNeedToken for order creation, detail, buy count, participation and luck
     * records.
     */
    String kApiUrlWinsBabyProductList = RestApiUrl.makePublicUrl("snatch.index");
    String kApiUrlWinsBabyCreateOrder = RestApiUrl.makePublicUrlNeedToken("snatch.create");
    String kApiUrlWinsBabyProductInfo = RestApiUrl.makePublicUrlNeedToken("snatch.detail");
    String kApiUrlWinsBabyUserBuyNumber = RestApiUrl.makePublicUrlNeedToken("snatch.number");
    String kApiUrlWinsBabyRecord = RestApiUrl.makePublicUrl("snatch.beforeWin");
    String kApiUrlWinsBabyMyJoin = RestApiUrl.makePublicUrlNeedToken("snatch.participate");
    String kApiUrlWinsBabyMyWinsInfo = RestApiUrl.makePublicUrlNeedToken("snatch.luckRecord");
    String kApiUrlWinsParams = RestApiUrl.makePublicUrl("snatch.params");

    /**
     * Takes no filter; getProductSubCategoryList narrows the listing by a category_id.
     */
    Observable<List<ProductCategoryEntity>> getProductCategoryList();

    Observable<List<ProductCategoryEntity>> getProductSubCategoryList(String category_id);

    /**
     * All filters are Strings and paging is two ints; an interface method has no defaults, so
     * callers must pass every argument, including filters they do not use.
     */
    Observable<List<ProductEntity>> getProductByCategory(String goods_cat_id, String keywords, int page, int pageSize, String collect_begin_at,
                                                                   String collect_end_at, String company_id);

    Observable<List<ProductEntity>> getProductByCompany(String companyId, int page,int pageSize);

    Observable<List<ProductEntity>> searchProduct(String keywords, int page, int pagesize);

    /**
     * The token is an explicit argument here rather than something the caller leaves out.
     */
    Observable<ProductEntity> getProductDetails(final String productId, final String token);

    Observable<List<CompanyEntity>> getCompanyList(final String industryId);

    Observable<List<AdvertiseProductEntity>> getAdvProductList(int page,int pageSize);

    Observable<List<ProductEntity>> getHotProductList(int page,int pageSize);

    /**
     * Takes several product references in one call and answers with a list of
     * ProductAndCompanyEntity.
     */
    Observable<List<ProductAndCompanyEntity>> getCompanyListByProduct(final List<String> products);

    Observable<List<ProductEntity>> getRecommendProduct(int page, int pageSize);

    Observable<ProductOrderParamsEntity> getProductOrderParams();

    Observable<List<CategoryRecommendEntity>> getCategoryRecommend();

    /**
     * Takes one keyword for home and one for category, and yields a single ProductRecommendEntity
     * rather than a list.
     */
    Observable<ProductRecommendEntity> getProductRecommend(final String keywords_home, final String keywords_category);

    Observable<List<CollectionProductEntity>> getCollectionProduct(int page, int pageSize);

    Observable<List<CollectionShopEntity>> getCollectionShop(int page, int pageSize);

    /**
     * The collection writes report only a Boolean, so callers learn whether the call succeeded but
     * get no id back.
     */
    Observable<Boolean> collectionOperation(final String companyId, final String collection_company_id);

    Observable<Boolean> collectionRemove(final String collection_id);

    Observable<Boolean> goodsCollection(final String goods_id, final String member_collection_id);

    /**
     * A comment carries at most three pictures through this contract because each slot is its own
     * parameter; star and every other value travel as Strings.
     */
    Observable<Boolean> goodsComment(final String goods_id, final String comment, final String pic_1, final String pic_2,
                                         final String pic_3, final String star, final String tallness, final String tag);

    Observable<List<GoodsCommentEntity>> getGoodsComment(final String goods_id,final String tag, int page, int pagesize);

    Observable<CommentCountEntity> getGoodsCommentCount(String goods_id);

    Observable<ShopInfoEntity> getShopInfo(final String company_id);

    Observable<List<BestNewsProductsEntity>> getBestNewsProducts(String keywordHome, String keywordCategory);

    /**
     * order_fee is passed as a String, so the caller is responsible for any number formatting.
     */
    Observable<BuyProductIsCanBankPayEntity> BuyProductIsCanBankPay(String product_id, String order_fee);

    /**
     * The payment status checks reduce the server answer to a Boolean.
     */
    Observable<Boolean> selectBankPayIsSuccess(String member_id, String order_no);

    Observable<Boolean> selectKuaiQianPayIsSuccess(String orderID);

    Observable<Boolean> weiChuangBaoOrderBinding(String member_id, String order_no, String cardDesc, String cardNo, String cardOwner);

    /**
     * The keyword and random pair is passed together to the public bond, list and record queries.
     */
    Observable<ProductBondEntity> getBondProductList(String keyword, String random);

    Observable<WinsBabyProductListEntity> getWinsBabyProductList(String keyword, String random);

    /**
     * Order creation takes the token explicitly, together with a callbackUrl and tag, and reports
     * only success as a Boolean.
     */
    Observable<Boolean> winsBabyCreateOrder(String member_id, String goods_id, String goods_num, String tel, String callbackUrl, String tag, String token);

    Observable<WinsBabyProductInfoEntity> winsBabyProductInfo (String goods_id,String keyword, String random,String token);

    Observable<WinsBabyUserBuyNumberEntity> winsBabyUserBuyNumber(String selection_id, String token);

    Observable<WinsBabyRecordEntity> winsBabyRecord(String keyword, String random);

    /**
     * Paging here takes page as a String, unlike the int paging of the catalogue methods.
     */
    Observable<WinsBabyMyJoinEntity> winsBabyMyJoin(String page,String tag);

    Observable<WinsBabyMyWinsInfoEntity> winsBabyMyWinsInfo(String page,String tag);

    Observable<WinsParamsEntity> winsParams();
}
