/*
 * Gson model of a product order row: id, status, money, unit string, and a nested goods group with
 * store data and item lines. Fields are private and bound by their @SerializedName keys, with
 * accessors for callers. Some setters have irregular names such as setmId and setmOrderGoods, so
 * use them exactly as named.
 */
package com.syravel.welifeshop.data.order.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductOrderEntity {
    @SerializedName("id")
    private String mId;

    /**
     * Package-private, unlike its siblings, so code in the same package can read it without
     * getOrderGoods; it has no default and is null if "goods" is absent.
     */
    @SerializedName("goods")
    ProductOrderGoods mOrderGoods;

    @SerializedName("status")
    private String mStatus;

    @SerializedName("money")
    private String mMoney;

    @SerializedName("unit_str")
    private String unit_str;

    public String getUnit_str() {
        return unit_str;
    }

    public void setUnit_str(String unit_str) {
        this.unit_str = unit_str;
    }

    /**
     * Returns the stored object itself, so changes to it affect this entity.
     */
    public ProductOrderGoods getOrderGoods() {
        return mOrderGoods;
    }

    /**
     * Setter for mOrderGoods under a different name than its getter, getOrderGoods.
     */
    public void setmOrderGoods(ProductOrderGoods orderGoods) {
        mOrderGoods = orderGoods;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public String getId() {
        return mId;
    }

    public void setmId(String id) {
        mId = id;
    }

    public String getMoney() {
        return mMoney;
    }

    public void setMoney(String money) {
        mMoney = money;
    }


    /**
     * The store's goods group: total amount, store name and id, and the item list.
     */
    public static class ProductOrderGoods {

        @SerializedName("totalGoodsAmount")
        private String mTotalGoodsAmount;

        @SerializedName("goods")
        private List<ProductOrderGoodsItem> mGoodsItems;

        @SerializedName("storeName")
        private String mStoreName;

        @SerializedName("storeId")
        private String storeId;

        public String getStoreName() {
            return mStoreName;
        }

        public void setStoreName(String storeName) {
            mStoreName = storeName;
        }

        /**
         * Returns the stored list, which is null when the JSON has no goods array, so callers need
         * a null check.
         */
        public List<ProductOrderGoodsItem> getGoodsItems() {
            return mGoodsItems;
        }

        public void setmGoodsItems(List<ProductOrderGoodsItem> goodsItems) {
            mGoodsItems = goodsItems;
        }

        public String getTotalGoodsAmount() {
            return mTotalGoodsAmount;
        }

        public void setTotalGoodsAmount(String totalGoodsAmount) {
            mTotalGoodsAmount = totalGoodsAmount;
        }

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }
    }


    public static class ProductOrderGoodsItem {
        /**
         * Named productNums in Java but bound to "goods_amount"; getProductNums returns that
         * value.
         */
        @SerializedName("goods_amount")
        private String productNums;

        @SerializedName("image")
        private String mImage;

        @SerializedName("name")
        private String mName;

        public String getName() {
            return mName;
        }

        public void setmName(String name) {
            mName = name;
        }

        public String getImage() {
            return mImage;
        }

        public void setImage(String image) {
            mImage = image;
        }

        public String getProductNums() {
            return productNums;
        }

        public void setProductNums(String productNums) {
            this.productNums = productNums;
        }
    }

}
