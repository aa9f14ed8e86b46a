package com.syravel.welifeshop.domain.shop;

import com.syravel.welifeshop.domain.shop.model.ShoppingCartProductModel;

import java.util.List;

/**
 * 购物车: the logged-in user's cart as the app holds it, keyed by cart id, with the stores and
 * products the user has selected.
 */
public interface ShoppingCart {

    /**
     * 购物车是否为空
     *
     * @return true: 购物车为空; false: 不为空
     */
    boolean isEmpty();

    /**
     * 购物车商品总数
     */
    int size();

    /**
     * 全选全取消
     *
     * @param flag true: 全选; false: 全取消
     */
    void selectAll(boolean flag);

    /**
     * 店铺全选 取消全选
     *
     * @param name 店铺名称, 可能为空(无店铺的商品)
     */
    void selectCompany(String name, boolean flag);

    /**
     * 商品选择 不选择，某单个商品的选择，不是选择商店
     *
     * @param shopCardID 购物车id
     * @param flag       true: 选择; false: 取消选择
     */
    void selectProduct(String shopCardID, boolean flag);

    /**
     * 商品数量加
     *
     * @param shopCardID 购物车id
     */
    void add(String shopCardID);

    /**
     * 商品数量减
     *
     * @param shopCardID 购物车id
     */
    void sub(String shopCardID);

    /**
     * 店铺是否已经选择
     *
     * @param companyName 店铺名称
     */
    boolean isCompanySelected(String companyName);

    /**
     * 商品是否已经选择
     *
     * @param shopCardID 购物车id
     */
    boolean isProductSelected(String shopCardID);

    /**
     * 返回所有已经加入商品的公司名称
     */
    List<String> getCompanies();

    /**
     * 根据公司名称 返回商品列表
     *
     * @param name 公司名称
     */
    List<ShoppingCartProductModel> getItems(String name);

    /**
     * 返回已经选择的商品列表
     */
    List<ShoppingCartProductModel> getSelectedItems();

    /**
     * 删除已经选择的商品
     */
    void deleteSelectedItems();

    /**
     * 加入单个商品
     *
     * @param item 商品信息
     */
    void add(ShoppingCartProductModel item);

    /**
     * 加入多个商品
     *
     * @param items 商品列表
     */
    void add(List<ShoppingCartProductModel> items);

    boolean isNeedUpdate();

    void setUpdateFlag(boolean flag);

    void removeProducts(List<String> shopCardID);

    /**
     * 根据商品id和商品属性查找商品, 无则返回null
     */
    ShoppingCartProductModel getProduct(String goodsId, String tag);

    /**
     * 根据购物车id查找商品, 无则返回null
     */
    ShoppingCartProductModel getProduct(String shopCardID);

    void clear();
}
