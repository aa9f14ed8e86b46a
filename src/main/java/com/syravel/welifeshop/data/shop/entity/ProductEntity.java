package com.syravel.welifeshop.data.shop.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品: one product as the list and detail endpoints return it. Numbers (prices, counts, flags) are
 * kept as the strings received. The list endpoints send the short form; the detail adds the store,
 * collection flags, pictures, attribute tags and buying limits.
 */
public class ProductEntity {

    @SerializedName("id")
    private String mId;

    @SerializedName("name")
    private String mName;

    @SerializedName("image")
    private String mImage;

    /** 价格 */
    @SerializedName("score")
    private String mScore;

    /** 赠送积分 */
    @SerializedName("return_score")
    private String mReturnScore;

    /** 1: 在售; 其它: 已下架 */
    @SerializedName("sale")
    private String mSale;

    @SerializedName("sale_count")
    private String mSaleCount;

    @SerializedName("stock_count")
    private String mStockCount;

    /** 店铺名称 */
    @SerializedName("store")
    private String mStore;

    @SerializedName("store_id")
    private String mStoreId;

    /** 店铺评分 */
    @SerializedName("storesscount")
    private String mStoresscount;

    /** 1: 普通商品; 2: 类债品 */
    @SerializedName("type")
    private String mType;

    /** 商品详情(网页地址) */
    @SerializedName("desc")
    private String mDesc;

    @SerializedName("goods_comment_count")
    private String mGoodsCommentCount;

    /** 未收藏:0 已收藏:1 */
    @SerializedName("is_goods_collected")
    private String mIsGoodsCollected;

    @SerializedName("is_goods_store_collected")
    private String mIsGoodsStoreCollected;

    /** 支付方式(0 兑, 1 钱, 10 兴趣 ...), see ProductBankMarkIsShow */
    @SerializedName("show_yin")
    public String isCanBankBuy;

    /** 店铺信誉等级 0-5 */
    @SerializedName("warranty_level")
    public String warranty_level;

    /** 价格显示文字 */
    @SerializedName("unit_str")
    public String unit_str;

    @SerializedName("score_price")
    public String score_price;

    @SerializedName("account_price")
    public String account_price;

    @SerializedName("type_tag")
    public String type_tag;

    @SerializedName("version")
    public String version;

    /** 银联一次支付的最大金额 */
    @SerializedName("yin_max_money")
    public String yin_max_money;

    /** 每天限购数量 */
    @SerializedName("day_buy_limit")
    public String day_buy_limit;

    /** "no": 不能加入购物车, add_cart_msg 为原因 */
    @SerializedName("add_can_cart")
    public String add_can_cart;

    @SerializedName("add_cart_msg")
    public String add_cart_msg;

    @SerializedName("company_qq")
    public String company_qq;

    @SerializedName("company_tel")
    public String company_tel;

    @SerializedName("complaint_undone_count")
    public String complaint_undone_count;

    /** 其它图片 */
    @SerializedName("other_image")
    public List<String> other_image = new ArrayList<>();

    /** 商品属性 */
    @SerializedName("tag")
    public List<ProductTagItem> mProductTagItems = new ArrayList<>();

    /**
     * 商品属性: a key (e.g. 颜色) and the values to choose from.
     */
    public static class ProductTagItem {
        @SerializedName("key")
        public String key;

        @SerializedName("value")
        public List<String> mProductTagChildItems = new ArrayList<>();
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getImage() {
        return mImage;
    }

    public String getScore() {
        return mScore;
    }

    public String getReturnScore() {
        return mReturnScore;
    }

    public String getSale() {
        return mSale;
    }

    public String getSaleCount() {
        return mSaleCount;
    }

    public String getStockCount() {
        return mStockCount;
    }

    public String getStore() {
        return mStore;
    }

    public String getStoreId() {
        return mStoreId;
    }

    public String getStoresscount() {
        return mStoresscount;
    }

    public String getType() {
        return mType;
    }

    public String getDesc() {
        return mDesc;
    }

    public String getGoodsCommentCount() {
        return mGoodsCommentCount;
    }

    public String getIsGoodsCollected() {
        return mIsGoodsCollected;
    }

    public String getIsGoodsStoreCollected() {
        return mIsGoodsStoreCollected;
    }
}
