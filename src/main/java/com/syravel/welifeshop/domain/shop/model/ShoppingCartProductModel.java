/*
 * Holds one shopping cart goods entry flattened for the domain layer, keeps the source goods
 * object alongside the copied fields, and bases equality on id alone.
 */
package com.syravel.welifeshop.domain.shop.model;

import com.syravel.welifeshop.data.shop.entity.ShoppingCartItem;

public class ShoppingCartProductModel {

    public String companyName;
    public String isCanBankBuy;
    public String id;
    public String goodsId;

    public String goodsName;
    public String goodsImage;
    public String goodsTag;
    public int quantity;
    public int score;
    public int returnScore;
    public String addTime;
    public String realPrice;
    public String lastUpdateTime;
    public String belong;
    public String warranty_level;
    public String unit_str;
    public double price;
    private ShoppingCartItem.ShoppingCartItemGoods goods;

    public ShoppingCartItem.ShoppingCartItemGoods getGoods() {
        return goods;
    }

    public void setGoods(ShoppingCartItem.ShoppingCartItemGoods goods) {
        this.goods = goods;
    }


    @Override
    public int hashCode() {
        // Matches equals: equal ids give equal hashes, and every null id hashes to 0.
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public boolean equals(Object object) {
        boolean result = false;

        // 是否引用同一个对象
        if (object == this) {
            result = true;

        } else if (object instanceof ShoppingCartProductModel) {
            ShoppingCartProductModel entity = (ShoppingCartProductModel) object;

            if (this.id == null) {
                if (entity.id == null) {
                    result = true;
                }
            } else {
                result = this.id.equals(entity.id);
            }
        }

        return result;
    }
}
