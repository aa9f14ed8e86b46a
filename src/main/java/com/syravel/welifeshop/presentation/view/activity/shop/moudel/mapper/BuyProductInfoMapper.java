/*
 * Builds the list of company groups for a purchase, either from one product or from a list of cart
 * entries. The single-product path yields a one-element list, and its group carries the caller's
 * company ID and name plus the product's type tag and account price. The cart path walks the
 * entries in order and files each one under the first group with the same company name, creating a
 * group when none matches. Groups therefore appear in the order their company is first met, and
 * items keep cart order. Both paths copy fields into BuyProductInfoItem objects, turning numeric
 * cart values into text.
 */
package com.syravel.welifeshop.presentation.view.activity.shop.moudel.mapper;

import android.text.TextUtils;

import com.syravel.welifeshop.data.shop.entity.ProductEntity;
import com.syravel.welifeshop.domain.shop.model.ShoppingCartProductModel;
import com.syravel.welifeshop.presentation.view.activity.shop.moudel.BuyProductInfo;
import com.syravel.welifeshop.presentation.view.activity.shop.moudel.BuyProductInfo.BuyProductInfoItem;

import java.util.ArrayList;
import java.util.List;

import moon.android.util.logging.Logger;

public class BuyProductInfoMapper {
    private final static String TAG_LOG = "BuyProductInfoMapper";
    /**将单独的商品转换成一个购买商品列表**/
    public static List<BuyProductInfo> ProductEntityTransform(ProductEntity productEntity,String goodsCount,String mCompanyID,String mCompanyName,String mProductTag) {
        List<BuyProductInfo> mProductInfos = new ArrayList<BuyProductInfo>();
        BuyProductInfo buyProductInfo = new BuyProductInfo();
        buyProductInfo.mCompanyID = mCompanyID;
        buyProductInfo.mCompanyName = mCompanyName;
        buyProductInfo.mTypeTag = productEntity.type_tag;
        buyProductInfo.mAccountPrice = productEntity.account_price;
        // The group gets exactly one item, built with the caller's quantity text and product tag.
        buyProductInfo.mBuyProductInfoItems.add(ProductEntityItemTransform(productEntity,goodsCount,mProductTag));
        mProductInfos.add(buyProductInfo);
        return mProductInfos;
    }
    
    /**创建公司中的一个商品**/
    private static BuyProductInfoItem ProductEntityItemTransform(ProductEntity productEntity,String goodsCount,String mProductTag){
        BuyProductInfoItem item = new BuyProductInfoItem();
        // goodsCount is stored exactly as passed, with no parsing or range check.
        item.mNumber = goodsCount;
        item.mProductID = productEntity.getId();
        item.mProductImage = productEntity.getImage();
        item.mProductName = productEntity.getName();
        item.mReturnScore = productEntity.getReturnScore();
        // Prefers score_price, and falls back to getScore() only when score_price is null or
        // empty. For example, score_price "120" wins over a score of "150", while an empty
        // score_price gives "150".
        if (!TextUtils.isEmpty(productEntity.score_price)) {
            item.mScore = productEntity.score_price;
        }else{
            item.mScore = productEntity.getScore();
        }
        item.isCanBankBuy = productEntity.isCanBankBuy;
        item.mProductTag = mProductTag;
        item.mVersion = productEntity.version;
        item.warranty_level = productEntity.warranty_level;
        item.unit_str = productEntity.unit_str;
        return item;
    }
    
    /**将购物车中的商品转换成一个购买商品介绍**/
    public static List<BuyProductInfo> ShopCardTransform(List<ShoppingCartProductModel> models){
        List<BuyProductInfo> buyProductInfos = new ArrayList<BuyProductInfo>();
        for (int i = 0; i < models.size(); i++) {
            ShoppingCartProductModel model = models.get(i);
            // The debug messages mix strings and Chinese text. They log each entry and whether its
            // company group already exists.
            Logger.debug(TAG_LOG, "当前购物车商品%s,positin%s",model.toString(),i);
            // Groups are matched by company name alone, and groups made here never get a company
            // ID, type tag or account price. Entries for companies A, B, A give two groups: A with
            // the first and third items, and B with the second.
            BuyProductInfo buyProductinfo = isExitCompany(buyProductInfos,model.companyName);
            Logger.debug(TAG_LOG, "当前是否存在该商品%s,poti:%s",buyProductinfo,i);
            if (buyProductinfo != null) {
                Logger.debug(TAG_LOG, "存在公司该商品直接添加");
                BuyProductInfoItem buyProductInfo = createBuyProductInfo(model);
                buyProductinfo.mBuyProductInfoItems.add(buyProductInfo);
            }else{
                Logger.debug(TAG_LOG, "不存在公司,创建公司，创建商品");
                BuyProductInfo item = new BuyProductInfo();
                item.mCompanyName = model.companyName;
                // The new group is added to the result before its first item is attached. Because
                // it is the same object, the item still lands in the listed group.
                buyProductInfos.add(item);
                BuyProductInfoItem buyProductInfo = createBuyProductInfo(model);
                item.mBuyProductInfoItems.add(buyProductInfo);
            }
            
        }
        return buyProductInfos;
    }
    
    /**创建公司中的商品**/
    private static BuyProductInfoItem createBuyProductInfo(
            ShoppingCartProductModel model) {
        BuyProductInfoItem buyProductInfo = new BuyProductInfoItem();
        // Numbers become their decimal text by string concatenation, so a quantity of 3 becomes
        // "3". mVersion and warranty_level are not set on this path and stay null.
        buyProductInfo.mNumber = model.quantity+"";
        buyProductInfo.mProductID = model.goodsId;
        buyProductInfo.mProductImage = model.goodsImage;
        buyProductInfo.mProductName = model.goodsName;
        buyProductInfo.mReturnScore = model.returnScore+"";
        buyProductInfo.mScore = model.score+"";
        // Only cart items carry mShopCardID; the single-product path leaves it null.
        buyProductInfo.mShopCardID = model.id;
        buyProductInfo.isCanBankBuy = model.isCanBankBuy;
        buyProductInfo.mProductTag = model.goodsTag;
        buyProductInfo.unit_str = model.unit_str;
        return buyProductInfo;
    }
    
    /**判断当前列表中是否存在公司，存在整理购买商品**/
    private static BuyProductInfo isExitCompany(List<BuyProductInfo> buyProductInfos, String companyNam) {
        BuyProductInfo item = null;
        for (int i = 0; i < buyProductInfos.size(); i++) {
            BuyProductInfo info = buyProductInfos.get(i);
            // equals is called on the searched name, so companyNam must not be null. A group whose
            // own name is null never matches.
            if (companyNam.equals(info.mCompanyName)) {
               return info;
            }
        }
        // Reached only when no group matched; the null tells ShopCardTransform to create a new
        // group.
        return item;
    }
}
