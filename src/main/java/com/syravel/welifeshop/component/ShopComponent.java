/*
 * Builds shop use-case objects. Every public static method returns a new logic object given
 * ApplicationComponent's thread executor and post-execution thread, plus a repository from
 * shopDataRepository. That repository joins two REST API wrappers with a product cache over the
 * disc cache, so each repository also holds a cache wrapper that is given the thread executor.
 * Nothing is kept in fields, so each getter call builds the full chain again. One getter,
 * getShoppingCartAddNewItemLogic, also composes a second logic object from
 * getShoppingCartDataLogic1.
 */
package com.syravel.welifeshop.component;

import com.syravel.welifeshop.data.shop.ShopDataSourceImpl;
import com.syravel.welifeshop.data.shop.cache.ProductCacheApiImpl;
import com.syravel.welifeshop.data.shop.net.ProductRestApiImpl;
import com.syravel.welifeshop.data.shop.net.ShoppingCartRestApiImpl;
import com.syravel.welifeshop.data.util.JsonSerializer;
import com.syravel.welifeshop.domain.shop.logic.BuyProductIsCanBankPayLogic;
import com.syravel.welifeshop.domain.shop.logic.CollectionOperationLogic;
import com.syravel.welifeshop.domain.shop.logic.CollectionRemoveLogic;
import com.syravel.welifeshop.domain.shop.logic.GetBestNewsProductsLogic;
import com.syravel.welifeshop.domain.shop.logic.GetBondProductListLogic;
import com.syravel.welifeshop.domain.shop.logic.GetCategoryRecommendLogic;
import com.syravel.welifeshop.domain.shop.logic.GetCollectionProductLogic;
import com.syravel.welifeshop.domain.shop.logic.GetCollectionShopLogic;
import com.syravel.welifeshop.domain.shop.logic.GetCompanyListLogic;
import com.syravel.welifeshop.domain.shop.logic.GetGoodsCommentCountLogic;
import com.syravel.welifeshop.domain.shop.logic.GetGoodsCommentLogic;
import com.syravel.welifeshop.domain.shop.logic.GetProductByCategoryLogic;
import com.syravel.welifeshop.domain.shop.logic.GetProductByCompanyLogic;
import com.syravel.welifeshop.domain.shop.logic.GetProductCategoryListLogic;
import com.syravel.welifeshop.domain.shop.logic.GetProductDetailsLogic;
import com.syravel.welifeshop.domain.shop.logic.GetProductOrderParamsLogic;
import com.syravel.welifeshop.domain.shop.logic.GetProductRecommendLogic;
import com.syravel.welifeshop.domain.shop.logic.GetProductSubCategoryListLogic;
import com.syravel.welifeshop.domain.shop.logic.GetRecommendProductLogic;
import com.syravel.welifeshop.domain.shop.logic.GetShopInfoLogic;
import com.syravel.welifeshop.domain.shop.logic.GoodsCollectionlogic;
import com.syravel.welifeshop.domain.shop.logic.GoodsCommentLogic;
import com.syravel.welifeshop.domain.shop.logic.SearchProductLogic;
import com.syravel.welifeshop.domain.shop.logic.SelectBankPayIsSuccessLogic;
import com.syravel.welifeshop.domain.shop.logic.ShoppingCartAddLogic;
import com.syravel.welifeshop.domain.shop.logic.ShoppingCartAddNewItemLogic;
import com.syravel.welifeshop.domain.shop.logic.ShoppingCartGetLogic1;
import com.syravel.welifeshop.domain.shop.logic.ShoppingCartRemoveLogic;
import com.syravel.welifeshop.domain.shop.logic.WeiChuangBaoOrderBindingLogic;
import com.syravel.welifeshop.domain.shop.logic.WinsBabyLogicManager;
import com.syravel.welifeshop.domain.shop.repository.ShopDataRepository;
import com.syravel.welifeshop.domain.shop.repository.ShopDataRepositoryImpl;
import com.syravel.welifeshop.domain.shop.logic.GetHotProductListLogic;

import moon.android.cache.disc.DiscCacheManager;

/**
 * 商城用例工厂: each getter makes a new logic object on the shared request path, with the product
 * cache on the disc cache current at that time. Call after ApplicationComponent.init.
 */
public class ShopComponent {

    /**
     * Builds the chain innermost first. The product REST API, shopping-cart REST API and product
     * cache go to ShopDataSourceImpl in that positional order, then ShopDataRepositoryImpl wraps
     * it. getRestApiManager() is called twice and getThreadExecutor() once more for the cache, so
     * each repository makes three ApplicationComponent calls plus one DiscCacheManager lookup.
     */
    private static ShopDataRepository shopDataRepository() {
        // The cache wrapper is given its own new JsonSerializer and the executor from
        // getThreadExecutor(), so every repository built here carries a separate serializer
        // instance.
        return new ShopDataRepositoryImpl(new ShopDataSourceImpl(
                new ProductRestApiImpl(ApplicationComponent.getRestApiManager()),
                new ShoppingCartRestApiImpl(ApplicationComponent.getRestApiManager()),
                new ProductCacheApiImpl(DiscCacheManager.getInstance().getDiscCache(), new JsonSerializer(),
                        ApplicationComponent.getThreadExecutor())));
    }

    // 夺宝下单
    public static WinsBabyLogicManager.WinsBabyCreateOrderLogic WinsBabyCreateOrderLogic() {
        // The getter name is capitalised, as is WinsBabyProductListLogic below. It returns a
        // nested class of WinsBabyLogicManager, as do the other WinsBaby getters and
        // winsParamsLogic.
        return new WinsBabyLogicManager.WinsBabyCreateOrderLogic(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), shopDataRepository());
    }

    // 收藏/取消收藏店铺
    public static CollectionOperationLogic collectionOperationLogic() {
        return new CollectionOperationLogic(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), shopDataRepository());
    }

    // 删除收藏
    public static CollectionRemoveLogic collectionRemoveLogic() {
        // Each getter gets its own repository, so the collection operation and removal logic
        // objects share no cache wrapper or API objects through this class.
        return new CollectionRemoveLogic(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), shopDataRepository());
    }

    // 新品上架
    public static GetBestNewsProductsLogic getBestNewsProductsLogic() {
        // Every getter from here on passes executor, post-execution thread and repository
        // positionally in that order. Only getShoppingCartAddNewItemLogic adds a fourth argument.
        return new GetBestNewsProductsLogic(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), shopDataRepository());
    }

    // 类债品
    public static GetBondProductListLogic getBondProductListLogic() {
        return new GetBondProductListLogic(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), shopDataRepository());
    }

    // 可用支付方式
    public static BuyProductIsCanBankPayLogic getBuyProductIsCanBankPayLogic() {
        return new BuyProductIsCanBankPayLogic(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), shopDataRepository());
    }

    // 精选分类
    public static GetCategoryRecommendLogic getCategoryRecommendLogic() {
        return new GetCategoryRecommendLogic(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), shopDataRepository());
    }

    // 收藏的商品
    public static GetCollectionProductLogic getCollectionProductLogic() {
        return new GetCollectionProductLogic(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), shopDataRepository());
    }

    // 收藏的店铺
    public static GetCollectionShopLogic getCollectionShopLogic() {
        return new GetCollectionShopLogic(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), shopDataRepository());
    }

    // 商家列表
    public static GetCompanyListLogic getCompanyListLogic() {
        // getCompanyListLogic and getProductByCompanyLogic both use the shop chain; the company
        // list is not served by a separate repository type.
        return new GetCompanyListLogic(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), shopDataRepository());
    }

    // 商品评论数
    public static GetGoodsCommentCountLogic getGoodsCommentCountLogic() {
        return new GetGoodsCommentCountLogic(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), shopDataRepository());
    }

    // 商品评论
    public static GetGoodsCommentLogic getGoodsCommentLogic() {
        return new GetGoodsCommentLogic(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), shopDataRepository());
    }

    // 分类商品
    public static GetProductByCategoryLogic getProductByCategoryLogic() {
        return new GetProductByCategoryLogic(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), shopDataRepository());
    }

    // 商家商品
    public static GetProductByCompanyLogic getProductByCompanyLogic() {
        return new GetProductByCompanyLogic(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), shopDataRepository());
    }

    // 商品分类
    public static GetProductCategoryListLogic getProductCategoryListLogic() {
        return new GetProductCategoryListLogic(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), shopDataRepository());
    }

    // 商品详情
    public static GetProductDetailsLogic getProductDetailsLogic() {
        // Product details go through the same kind of repository as the others, which holds the
        // product cache wrapper. Whether a result comes from the cache or the network is decided
        // in the repository and data source, not in this class.
        return new GetProductDetailsLogic(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), shopDataRepository());
    }

    // 下单参数
    public static GetProductOrderParamsLogic getProductOrderParamsLogic() {
        // Each call builds a whole repository with its cache wrapper, so creating many logic
        // objects in a loop creates as many cache wrappers and serializers.
        return new GetProductOrderParamsLogic(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), shopDataRepository());
    }

    // 首页推荐商品
    public static GetProductRecommendLogic getProductRecommendLogic() {
        return new GetProductRecommendLogic(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), shopDataRepository());
    }

    // 商品子分类
    public static GetProductSubCategoryListLogic getProductSubCategoryListLogic() {
        // getProductSubCategoryListLogic and getProductCategoryListLogic build separate
        // repositories even when called together.
        return new GetProductSubCategoryListLogic(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), shopDataRepository());
    }

    // 购物车为空时的推荐商品
    public static GetRecommendProductLogic getRecommendProductLogic() {
        // Built like every other getter. Nothing here checks whether the cart is empty; that is
        // left to the caller that chooses to use this logic.
        return new GetRecommendProductLogic(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), shopDataRepository());
    }

    // 店铺详情
    public static GetShopInfoLogic getShopInfoLogic() {
        return new GetShopInfoLogic(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), shopDataRepository());
    }

    // 购物车: 修改数量
    public static ShoppingCartAddLogic getShoppingCartAddLogic() {
        return new ShoppingCartAddLogic(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), shopDataRepository());
    }

    // 购物车: 加入商品
    public static ShoppingCartAddNewItemLogic getShoppingCartAddNewItemLogic() {
        // Besides its repository, this logic receives a separate ShoppingCartGetLogic1 from
        // getShoppingCartDataLogic1, which builds a second full shop repository. One call here
        // therefore creates two repositories, two product cache wrappers and two disc cache
        // lookups. Under Java's left-to-right argument order, shopDataRepository() is evaluated
        // before getShoppingCartDataLogic1().
        return new ShoppingCartAddNewItemLogic(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), shopDataRepository(), getShoppingCartDataLogic1());
    }

    // 购物车: 获取
    public static ShoppingCartGetLogic1 getShoppingCartDataLogic1() {
        // Also used by getShoppingCartAddNewItemLogic, so changing the construction here changes
        // the cart-reading logic embedded in that object too.
        return new ShoppingCartGetLogic1(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), shopDataRepository());
    }

    // 购物车: 删除商品
    public static ShoppingCartRemoveLogic getShoppingCartRemoveLogic() {
        // Cart removal gets its own repository, separate from the one inside a
        // ShoppingCartAddNewItemLogic, so the two share no cache wrappers through this class.
        return new ShoppingCartRemoveLogic(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), shopDataRepository());
    }

    // 微创保订单同步
    public static WeiChuangBaoOrderBindingLogic getWeiChuangBaoOrderBindingLogic() {
        return new WeiChuangBaoOrderBindingLogic(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), shopDataRepository());
    }

    // 收藏/取消收藏商品
    public static GoodsCollectionlogic goodsCollectionlogic() {
        // goodsCollectionlogic and collectionOperationLogic build different logic classes over
        // separate repositories.
        return new GoodsCollectionlogic(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), shopDataRepository());
    }

    // 评价商品
    public static GoodsCommentLogic goodsCommentLogic() {
        return new GoodsCommentLogic(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), shopDataRepository());
    }

    // 搜索商品
    public static SearchProductLogic searchProductLogic() {
        return new SearchProductLogic(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), shopDataRepository());
    }

    // 查询银联/微店支付结果
    public static SelectBankPayIsSuccessLogic selectBankPayIsSuccessLogic() {
        // Returns a new object per call. A caller that queries the result repeatedly gets a fresh
        // repository each time unless it keeps the returned object.
        return new SelectBankPayIsSuccessLogic(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), shopDataRepository());
    }

    // 夺宝: 我的参与
    public static WinsBabyLogicManager.WinsBabyMyJoinLogic winsBabyMyJoinLogic() {
        // The WinsBaby getters each build separate repositories, so the my-join, my-wins and
        // product-list objects hold no shared instances from this class.
        return new WinsBabyLogicManager.WinsBabyMyJoinLogic(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), shopDataRepository());
    }

    // 夺宝: 我的中奖
    public static WinsBabyLogicManager.WinsBabyMyWinsInfoLogic winsBabyMyWinsInfoLogic() {
        return new WinsBabyLogicManager.WinsBabyMyWinsInfoLogic(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), shopDataRepository());
    }

    // 夺宝: 首页
    public static WinsBabyLogicManager.WinsBabyProductListLogic WinsBabyProductListLogic() {
        // The capitalised name, like WinsBabyCreateOrderLogic above, reads like a type at call
        // sites, but it is still a static method returning
        // WinsBabyLogicManager.WinsBabyProductListLogic.
        return new WinsBabyLogicManager.WinsBabyProductListLogic(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), shopDataRepository());
    }

    // 夺宝: 详情
    public static WinsBabyLogicManager.WinsBabyProductInfoLogic winsBabyProductInfoLogic() {
        return new WinsBabyLogicManager.WinsBabyProductInfoLogic(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), shopDataRepository());
    }

    // 夺宝: 往期揭晓
    public static WinsBabyLogicManager.WinsBabyRecordLogic winsBabyRecordLogic() {
        return new WinsBabyLogicManager.WinsBabyRecordLogic(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), shopDataRepository());
    }

    // 夺宝: 我的号码
    public static WinsBabyLogicManager.WinsBabyUserBuyNumberLogic winsBabyUserBuyNumberLogic() {
        return new WinsBabyLogicManager.WinsBabyUserBuyNumberLogic(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), shopDataRepository());
    }

    // 夺宝: 参数
    public static WinsBabyLogicManager.WinsParamsLogic winsParamsLogic() {
        // Nested in WinsBabyLogicManager, though its name lacks the WinsBaby prefix.
        return new WinsBabyLogicManager.WinsParamsLogic(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), shopDataRepository());
    }

    // 热销商品
    public static GetHotProductListLogic getHotProductListLogic() {
        // A new getter should call shopDataRepository() once per object rather than sharing one,
        // matching how every getter here behaves.
        return new GetHotProductListLogic(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), shopDataRepository());
    }
}
