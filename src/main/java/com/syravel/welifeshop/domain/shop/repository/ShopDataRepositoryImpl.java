/*
 * Implements ShopDataRepository by forwarding every call to the ShopDataSource given at
 * construction and returning that source's Observable. Arguments pass through unchanged and in the
 * same order. Most methods return the source's stream as it is. getShoppingCartData,
 * getCategoryRecommend and getProductRecommend add a map step that turns data-layer entities into
 * domain models through ShoppingCartProductModelMapper or ShopMapper. The class keeps no state
 * besides the data source, so each call builds a new stream, and no result is cached or shared
 * between calls.
 */
package com.syravel.welifeshop.domain.shop.repository;

import com.syravel.welifeshop.data.shop.ShopDataSource;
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
import com.syravel.welifeshop.domain.shop.model.CategoryRecommendModel;
import com.syravel.welifeshop.domain.shop.model.ProductRecommendModel;
import com.syravel.welifeshop.domain.shop.model.ShoppingCartProductModel;
import com.syravel.welifeshop.domain.shop.model.mapper.ShopMapper;
import com.syravel.welifeshop.domain.shop.model.mapper.ShoppingCartProductModelMapper;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class ShopDataRepositoryImpl implements ShopDataRepository {

    /**
     * The only collaborator, fixed at construction. Every method reads it, so a null source passed
     * to the constructor surfaces as a NullPointerException on the first repository call, not
     * here.
     */
    private final ShopDataSource mShopDataSource;

    public ShopDataRepositoryImpl(ShopDataSource shopDataSource) {
        mShopDataSource = shopDataSource;
    }


    @Override
    public Observable<List<ProductCategoryEntity>> getProductCategoryList() {
        return mShopDataSource.getProductCategoryList();
    }

    @Override
    public Observable<List<ProductCategoryEntity>> getProductSubCategoryList(String pid) {
        return mShopDataSource.getProductSubCategoryList(pid);
    }

    /**
     * Seven arguments are forwarded positionally; start and limit are ints here, while some
     * methods further down page with String values.
     */
    @Override
    public Observable<List<ProductEntity>> getProductByCategory(String fcid, String scid, int start, int limit, String level, String order, String sort) {
        return mShopDataSource.getProductByCategory(fcid, scid, start, limit, level, order, sort);
    }

    @Override
    public Observable<ProductEntity> getProductDetails(String pid, String goods_type) {
        return mShopDataSource.getProductDetails(pid, goods_type);
    }

    @Override
    public Observable<List<ProductEntity>> searchProduct(String keyword, int start, int limit) {
        return mShopDataSource.searchProduct(keyword, start, limit);
    }

    @Override
    public Observable<List<CompanyEntity>> getCompanyList(String pid) {
        return mShopDataSource.getCompanyList(pid);
    }

    @Override
    public Observable<List<ProductEntity>> getProductByCompany(String cid, int start, int limit) {
        return mShopDataSource.getProductByCompany(cid, start, limit);
    }

    @Override
    public Observable<List<ProductEntity>> getHotProductList(int start, int limit) {
        return mShopDataSource.getHotProductList(start, limit);
    }

    @Override
    public Observable<List<AdvertiseProductEntity>> getAdvProductList(int start, int limit) {
        return mShopDataSource.getAdvProductList(start, limit);
    }

    /**
     * The list of product ids goes to the source as the same List reference; this method neither
     * copies nor filters it.
     */
    @Override
    public Observable<List<ProductAndCompanyEntity>> getCompanyListByProduct(List<String> pidList) {
        return mShopDataSource.getCompanyListByProduct(pidList);
    }

    @Override
    public Observable<List<ProductEntity>> getRecommendProduct(int start, int limit) {
        return mShopDataSource.getRecommendProduct(start, limit);
    }

    @Override
    public Observable<ProductOrderParamsEntity> getProductOrderParams() {
        return mShopDataSource.getProductOrderParams();
    }

    /**
     * Converts the cart items to domain models inside map, so the conversion runs for each list
     * the source emits and only after something subscribes.
     */
    @Override
    public Observable<List<ShoppingCartProductModel>> getShoppingCartData() {
        return mShopDataSource.getShoppingCartData()
                .map(new Func1<List<ShoppingCartItem>, List<ShoppingCartProductModel>>() {
                    @Override
                    public List<ShoppingCartProductModel> call(List<ShoppingCartItem> shoppingCartItems) {
                        // The mapper receives the whole list in one call, so any per-item rules,
                        // and what it does with an empty or null list, live in
                        // ShoppingCartProductModelMapper.
                        List<ShoppingCartProductModel> result = ShoppingCartProductModelMapper.transform(shoppingCartItems);
                        return result;
                    }
                });
    }

    /**
     * The quantity is an int here but a String in updateShopCardProductByShopCardList, so callers
     * must convert when they move between adding and updating cart lines.
     */
    @Override
    public Observable<String> addProductToShoppingCartByProductInfo(String product, int qty, String source) {
        return mShopDataSource.addProductToShoppingCartByProductInfo(product, qty, source);
    }

    @Override
    public Observable<Boolean> updateShopCardProductByShopCardList(String product, String qty) {
        return mShopDataSource.updateShopCardProductByShopCardList(product, qty);
    }

    /**
     * The ids to remove are forwarded as one list, so a single call can remove several cart
     * entries.
     */
    @Override
    public Observable<Boolean> removeProductByShoppingCart(List<String> item) {
        return mShopDataSource.removeProductByShoppingCart(item);
    }

    @Override
    public Observable<Boolean> clearShoppingCart() {
        return mShopDataSource.clearShoppingCart();
    }

    @Override
    public Observable<List<CategoryRecommendModel>> getCategoryRecommend() {
        // Builds a new ArrayList for each emitted list instead of reusing the entity list, so the
        // caller gets only model objects.
        return mShopDataSource.getCategoryRecommend().map(new Func1<List<CategoryRecommendEntity>, List<CategoryRecommendModel>>() {
            @Override
            public List<CategoryRecommendModel> call(List<CategoryRecommendEntity> categoryRecommendEntities) {
                List<CategoryRecommendModel> categoryRecommendModels = new ArrayList<>();
                // Iterates by index and appends in the same order, so entities [A, B] become
                // [transform(A), transform(B)]. An empty list yields an empty model list, and a
                // null list would throw at size() and reach subscribers as an onError.
                for (int i = 0; i < categoryRecommendEntities.size(); i++) {
                    categoryRecommendModels.add(ShopMapper.CategoryRecommendTransform(categoryRecommendEntities.get(i)));
                }
                return categoryRecommendModels;
            }
        });
    }

    @Override
    public Observable<ProductRecommendModel> getProductRecommend(String fcid, String scid) {
        // The source emits a single entity, not a list, so the map produces one model for each
        // emission.
        return mShopDataSource.getProductRecommend(fcid, scid).map(new Func1<ProductRecommendEntity, ProductRecommendModel>() {
            @Override
            public ProductRecommendModel call(ProductRecommendEntity productRecommendEntity) {
                // Conversion is delegated entirely to ShopMapper.ProductRecommendTransform; this
                // method adds no defaults or checks of its own.
                final ProductRecommendModel productRecommendModel = ShopMapper.ProductRecommendTransform(productRecommendEntity);
                return productRecommendModel;
            }
        });
    }

    @Override
    public Observable<List<CollectionProductEntity>> getCollectionProduct(int start, int limit) {
        return mShopDataSource.getCollectionProduct(start, limit);
    }

    @Override
    public Observable<List<CollectionShopEntity>> getCollectionShop(int start, int limit) {
        return mShopDataSource.getCollectionShop(start, limit);
    }

    /**
     * Both values are Strings, passed on untouched; what flag values mean is decided by the data
     * source.
     */
    @Override
    public Observable<Boolean> collectionOperation(String storeid, String flag) {
        return mShopDataSource.collectionOperation(storeid, flag);
    }

    @Override
    public Observable<Boolean> collectionRemove(String rid) {
        return mShopDataSource.collectionRemove(rid);
    }

    @Override
    public Observable<Boolean> goodsCollection(String storeid, String flag) {
        return mShopDataSource.goodsCollection(storeid, flag);
    }

    /**
     * All eight parameters are Strings, so the compiler cannot catch swapped arguments; the order
     * must match the data source signature exactly.
     */
    @Override
    public Observable<Boolean> goodsComment(String goods_id, String order_id, String description_match_mark, String seller_delivery_mark, String communication_mark, String release_mark, String content, String pic) {
        return mShopDataSource.goodsComment(goods_id, order_id, description_match_mark, seller_delivery_mark, communication_mark, release_mark, content, pic);
    }

    /**
     * Pagination uses int start and limit, while interfaceStr is forwarded as-is to choose what
     * the source queries.
     */
    @Override
    public Observable<List<GoodsCommentEntity>> getGoodsComment(String goods_id, String interfaceStr, int start, int limit) {
        return mShopDataSource.getGoodsComment(goods_id, interfaceStr, start, limit);
    }

    @Override
    public Observable<CommentCountEntity> getGoodsCommentCount(String goods_id) {
        return mShopDataSource.getGoodsCommentCount(goods_id);
    }

    @Override
    public Observable<ShopInfoEntity> getShopInfo(String shopId) {
        return mShopDataSource.getShopInfo(shopId);
    }

    /**
     * The limit is a String here, unlike the int limits used by the other list methods.
     */
    @Override
    public Observable<List<BestNewsProductsEntity>> getBestNewsProducts(String fcid, String limit) {
        return mShopDataSource.getBestNewsProducts(fcid, limit);
    }

    @Override
    public Observable<Boolean> selectBankPayIsSuccess(String order_sn, String pwd_flag) {
        return mShopDataSource.selectBankPayIsSuccess(order_sn, pwd_flag);
    }

    @Override
    public Observable<BuyProductIsCanBankPayEntity> BuyProductIsCanBankPay(String goods_id, String goods_amount) {
        return mShopDataSource.BuyProductIsCanBankPay(goods_id, goods_amount);
    }

    /**
     * The five String values, including reqtime and signmsg, are forwarded unchanged, so the
     * caller must supply them already prepared; this layer builds and checks nothing.
     */
    @Override
    public Observable<Boolean> weiChuangBaoOrderBinding(String orderid, String wcbOrderNo, String reqtime, String signmsg, String is_shop_order) {
        return mShopDataSource.weiChuangBaoOrderBinding(orderid, wcbOrderNo, reqtime, signmsg, is_shop_order);
    }

    @Override
    public Observable<Boolean> selectKuaiQianPayIsSuccess(String order_sn) {
        return mShopDataSource.selectKuaiQianPayIsSuccess(order_sn);
    }

    /**
     * Page size arrives as a String and goes to the source unchanged.
     */
    @Override
    public Observable<ProductBondEntity> getBondProductList(String qishu, String pagesize) {
        return mShopDataSource.getBondProductList(qishu, pagesize);
    }

    /**
     * The argument order is pagesize first and then curpage, the reverse of the start and limit
     * order used by the int-paged methods.
     */
    @Override
    public Observable<WinsBabyProductListEntity> getWinsBabyProductList(String pagesize, String curpage) {
        return mShopDataSource.getWinsBabyProductList(pagesize, curpage);
    }

    /**
     * Seven positional String arguments go to the source unchanged; as with goodsComment, a
     * swapped argument still compiles.
     */
    @Override
    public Observable<Boolean> winsBabyCreateOrder(String order_pwd, String order_from, String data, String id, String amount, String reqtime, String signmsg) {
        return mShopDataSource.winsBabyCreateOrder(order_pwd, order_from, data, id, amount, reqtime, signmsg);
    }

    /**
     * Takes the same pagesize and curpage pair as the list call, plus pid and qishu to pick the
     * item.
     */
    @Override
    public Observable<WinsBabyProductInfoEntity> winsBabyProductInfo(String pagesize, String curpage, String pid, String qishu) {
        return mShopDataSource.winsBabyProductInfo(pagesize, curpage, pid, qishu);
    }

    @Override
    public Observable<WinsBabyUserBuyNumberEntity> winsBabyUserBuyNumber(String pid, String qishu) {
        return mShopDataSource.winsBabyUserBuyNumber(pid, qishu);
    }

    @Override
    public Observable<WinsBabyRecordEntity> winsBabyRecord(String pagesize, String curpage) {
        return mShopDataSource.winsBabyRecord(pagesize, curpage);
    }

    @Override
    public Observable<WinsBabyMyJoinEntity> winsBabyMyJoin(String pagesize, String curpage) {
        return mShopDataSource.winsBabyMyJoin(pagesize, curpage);
    }

    @Override
    public Observable<WinsBabyMyWinsInfoEntity> winsBabyMyWinsInfo(String pagesize, String curpage) {
        return mShopDataSource.winsBabyMyWinsInfo(pagesize, curpage);
    }


    /**
     * Takes no arguments and returns the source's single-entity stream unchanged.
     */
    @Override
    public Observable<WinsParamsEntity> winsParams() {
        return mShopDataSource.winsParams();
    }
}
