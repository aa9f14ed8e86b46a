/*
 * Converts data-layer recommendation entities into domain models by copying fields one by one,
 * with no parsing or defaults, so null entity values stay null in the model.
 */
package com.syravel.welifeshop.domain.shop.model.mapper;

import com.syravel.welifeshop.data.shop.entity.CategoryRecommendEntity;
import com.syravel.welifeshop.data.shop.entity.ProductRecommendEntity;
import com.syravel.welifeshop.domain.shop.model.CategoryRecommendModel;
import com.syravel.welifeshop.domain.shop.model.ProductRecommendModel;

public class ShopMapper {

    /**
     * Expects a non-null entity, and carries over only mId and image from it.
     */
    public static CategoryRecommendModel CategoryRecommendTransform(CategoryRecommendEntity entity) {
        CategoryRecommendModel result = new CategoryRecommendModel();
        result.mId = entity.mId;
        result.image = entity.image;
        return result;
    }

    public static ProductRecommendModel ProductRecommendTransform(ProductRecommendEntity entity){
        ProductRecommendModel result = new ProductRecommendModel();
        result.currentPage = entity.currentPage;
        result.totalPage = entity.totalPage;

        // Expects entity.productList to be non-null. Each item is converted by itemTransform and
        // appended in source order to the model's initially empty list, so an empty source gives
        // an empty list.
        for(int i = 0; i <entity.productList.size(); i++) {
            result.productList.add(itemTransform(entity.productList.get(i)));
        }

        return result;
    }

    /**
     * Copies all fifteen fields of ProductRecommendModel.ProductList from the entity item; a field
     * added to the model must also be copied here, or it stays null.
     */
    private static ProductRecommendModel.ProductList itemTransform(ProductRecommendEntity.ProductList request) {
        ProductRecommendModel.ProductList result = new ProductRecommendModel.ProductList();
        result.mId = request.mId;
        result.mDescription = request.mDescription;
        result.mImage = request.mImage;
        result.mKeyword = request.mKeyword;
        result.mLastUpdateTime = request.mLastUpdateTime;
        result.mName = request.mName;
        result.mReturnScore = request.mReturnScore;
        result.mSaleCount = request.mSaleCount;
        result.mScore = request.mScore;
        result.mShortDescription = request.mShortDescription;
        result.mStockCount = request.mStockCount;
        result.mViewCount = request.mViewCount;
        result.mIsCanBankBuy = request.mIsCanBankBuy;
        result.warranty_level = request.warranty_level;
        result.unit_str = request.unit_str;
        return result;
    }
}
