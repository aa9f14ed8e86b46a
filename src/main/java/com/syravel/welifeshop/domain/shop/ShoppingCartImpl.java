/*
 * Keeps an in-memory shopping cart: products sit in a HashMap keyed by their cart ID (item.id,
 * used unchanged as the key), next to sets of company names, selected company names and selected
 * cart IDs. Null or empty company names are normalised to a sentinel so such products still group
 * together, and the sentinel is turned back into an empty string when the company list is handed
 * out. Adding products grows the company set, while removing them rebuilds it from what remains.
 * Product and company selections live in separate sets, and selectProduct changes only the product
 * set.
 */
package com.syravel.welifeshop.domain.shop;

import android.text.TextUtils;

import com.syravel.welifeshop.domain.shop.model.ShoppingCartProductModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import moon.android.util.logging.Logger;

public class ShoppingCartImpl implements ShoppingCart {
    // 日志Tag
    private final String LOG_TAG = "ShoppingCartImpl";

    /*商品无店铺时，默认店铺名称*/
    private static final String DEFAULT_COMPANY_NAME = "DEFAULT_COMPANY_NAME";

    /**
     * 购物车商品集合，存放所有加入购物车的商品，以<购物车ID,商品>存储对应关系
     */
    private final Map<String, ShoppingCartProductModel> mShoppingCartProducts;

    /**
     * 记录添加加入商品的所有店铺
     */
    private Set<String> mCompanies;

    /**
     * 已选择的店铺，选择店铺时，展示更新界面时，调用
     */
    private Set<String> mSelectedCompanies;

    /**
     * 已选择的商品，选择商品时，展示更新界面时，调用
     */
    private Set<String> mSelectedProducts;

    /**
     * 标识商品有无变化
     */
    private boolean mIsNeedUpdate;


    public ShoppingCartImpl() {
        // Map keyed by cart ID. Iteration over it, and so every list built from it, follows
        // HashMap order, not insertion order.
        mShoppingCartProducts = new HashMap<>();
        // add(item) adds to the company set, and deleteSelectedItems and removeProducts recompute
        // it. Both selection sets start empty, so nothing is selected until a select call.
        mCompanies = new HashSet<>();
        mSelectedCompanies = new HashSet<>();
        mSelectedProducts = new HashSet<>();
        // The update flag starts true and changes only through setUpdateFlag and clear, which sets
        // it back to true. Adding, removing or selecting products leaves it as it is.
        mIsNeedUpdate = true;
    }

    /**
     * 购物车是否为空
     *
     * @return true: 购物车为空; false: 不为空
     */
    @Override
    public boolean isEmpty() {
        return mShoppingCartProducts.isEmpty();
    }

    /**
     * 购物车商品总数
     */
    @Override
    public int size() {
        return mShoppingCartProducts.size();
    }

    /**
     * 全选全取消
     *
     * @param flag true: 全选; false: 全取消
     */
    @Override
    public void selectAll(boolean flag) {

        // Both selection sets are cleared first, so selectAll(false) ends with nothing selected,
        // and selectAll(true) rebuilds them from scratch instead of adding to old entries.
        mSelectedCompanies.clear();
        mSelectedProducts.clear();
        Logger.warn(LOG_TAG,"selectAll(),flag="+flag);
        if(flag)
        {
            // 全选时，将关联的商店和商品都加进来,全选时，所有的商店和商品均为选择状态
            Iterator iter = mShoppingCartProducts.entrySet().iterator();

            while (iter.hasNext()) {

                Map.Entry<String, ShoppingCartProductModel> item = (Map.Entry) iter.next();

                // 这里获取到的companyName有可能为空，传入到getCompanyName方法中做处理
                if(!mSelectedCompanies.contains(getCompanyName(item.getValue().companyName))){


                    // Sets ignore duplicates, so the contains checks here only decide whether a
                    // log line is written; the add would change nothing for a name already
                    // present.
                    Logger.warn(LOG_TAG,"selectAll（），当前选择的店铺里面没有该店铺，把他加入到被选择店铺的数组里面，店铺名称:"+item.getValue().companyName);
                    mSelectedCompanies.add(getCompanyName(item.getValue().companyName));
                }

                if(!mSelectedProducts.contains(getKeyByGoodsIDAndShopCard(item.getValue().id))){

                    Logger.warn(LOG_TAG,"selectAll（），当前选择的产品里面没有该店铺，把他加入到被选择产品的数组里面,"+
                            "购物车ID："+item.getValue().id+
                            "商品名称："+item.getValue().goodsName+
                            "商品属性："+item.getValue().goodsTag);

                    mSelectedProducts.add(getKeyByGoodsIDAndShopCard(item.getValue().id));
                }
            }
        }
    }

    /**
     * 店铺全选 取消全选
     *
     * @param name 可能为空，用getCompanyName做处理
     */
    @Override
    public void selectCompany(String name, boolean flag) {
        Logger.warn(LOG_TAG,"selectCompany(),input name:"+name+",flag:"+flag);
        // Normalising first means an empty or null name acts on the products whose company name is
        // null or empty. Example: with p1 (company null) and p2 (company "A"), selectCompany("",
        // true) adds the sentinel to the selected companies and only p1's cart ID to the selected
        // products.
        String companyName = getCompanyName(name);

        // 前端选择了该商店时，将该商店加入集合里面，包括加入到商店的子项
        if(flag){
            Logger.warn(LOG_TAG,"selectCompany(),flag=true,前端告诉我选择了该公司  add(companyName)，子商品全部选择");
            mSelectedCompanies.add(companyName);
        }
        else{
            Logger.warn(LOG_TAG,"selectCompany(),flag=true，前端告诉我不选择了该公司   remove(companyName) ,子商品全部不选择");

            // 把该店铺，和该店铺下面的全部子商品设置为不选择，将该店铺从已选择店铺的集合中删除，选中商品清除
            mSelectedCompanies.remove(companyName);
        }

        // 因为flag值可能为false，所以不能判断 if(flag){} 在里面循环，而是拿到所有的mShoppingCartProducts集合，再循环里面判断flag的状态
        Iterator iter = mShoppingCartProducts.entrySet().iterator();

        // Loops over every product on both paths, so a true flag selects, and a false flag
        // deselects, each product of this company; other companies' selections are untouched.
        while (iter.hasNext()) {

            Map.Entry<String, ShoppingCartProductModel> item = (Map.Entry) iter.next();

            // 店铺名称相同，说明是该商店下面的商品
            if(companyName.equals(getCompanyName(item.getValue().companyName))){
                if(flag){
                    mSelectedProducts.add(getKeyByGoodsIDAndShopCard(item.getValue().id));
                }
                else{
                    mSelectedProducts.remove(getKeyByGoodsIDAndShopCard(item.getValue().id));
                }
            }

        }
    }

    /**
     * 商品选择 不选择，某单个商品的选择，不是选择商店
     *
     * @param shopCardID 购物车id
     * @param flag       true: 选择; false: 取消选择
     */
    @Override
    public void selectProduct(String shopCardID, boolean flag) {
        // 这里要对mSelectedProducts数据进行处理
        Logger.warn(LOG_TAG,"selectProduct（），shopCardID="+
                shopCardID+
                "flag=true 为选择该商品，否则为不选择该商品了，要对mSelectedProducts数据进行处理 flag="+flag);

        if(flag){
            // Only the product set changes, so isCompanySelected can stay true after one of the
            // company's products is deselected. An ID not in the cart can still be added here;
            // getSelectedItems ignores it because it only returns products present in the map.
            mSelectedProducts.add(getKeyByGoodsIDAndShopCard(shopCardID));
        }
        else{
            mSelectedProducts.remove(getKeyByGoodsIDAndShopCard(shopCardID));
        }

    }

    /**
     * 商品数量加
     *
     * @param shopCardID 购物车id
     */
    @Override
    public void add(String shopCardID) {
        Logger.debug(LOG_TAG,"add(String shopCardID)，shopCardID="+shopCardID);
        // Throws IllegalArgumentException for an unknown cart ID. The quantity goes up by one with
        // no upper limit.
        if (!mShoppingCartProducts.containsKey(getKeyByGoodsIDAndShopCard(shopCardID)))
            throw new IllegalArgumentException("shopCardID:" + getKeyByGoodsIDAndShopCard(shopCardID) + " does not exist");
        mShoppingCartProducts.get(getKeyByGoodsIDAndShopCard(shopCardID)).quantity++;
    }

    /**
     * 商品数量减
     *
     * @param shopCardID 购物车id
     */
    @Override
    public void sub(String shopCardID) {
        Logger.debug(LOG_TAG,"sub(String shopCardID)，shopCardID="+shopCardID);

        if (!mShoppingCartProducts.containsKey(getKeyByGoodsIDAndShopCard(shopCardID)))
            throw new IllegalArgumentException("shopCardID:" + shopCardID + " does not exist");

        // 这里是为了不让用户可以再购物车里面把商品数量设置为0，例如当商品数量为1的时候点击数量减法的按钮，
        // 商品数量只会保留为1，不会变成0
        int quantity = mShoppingCartProducts.get(getKeyByGoodsIDAndShopCard(shopCardID)).quantity;
        // Quantity never drops below 1 through sub: at 3 it becomes 2, at 1 it stays 1 and only a
        // warning is logged. Products leave the cart through removeProducts or deleteSelectedItems
        // instead.
        if (quantity <= 1) {
            Logger.warn(LOG_TAG,"Goods[%s] only has one record, can not subtraction now!",
                    shopCardID);
        } else {
            mShoppingCartProducts.get(getKeyByGoodsIDAndShopCard(shopCardID)).quantity--;
        }
    }

    /**
     * 店铺是否已经选择
     *
     * @param companyName 店铺名称
     */
    @Override
    public boolean isCompanySelected(String companyName) {
        Logger.debug(LOG_TAG,"isCompanySelected(String companyName)  companyName="+companyName);
        // The argument is normalised the same way as stored names, so null or an empty string asks
        // about the products without a company.
        return mSelectedCompanies.contains(getCompanyName(companyName));
    }



    /**
     * 商品是否已经选择
     *
     * @param shopCardID 购物车id
     */
    @Override
    public boolean isProductSelected(String shopCardID) {
        Logger.debug(LOG_TAG,"isProductSelected(String shopCardID)  shopCardID="+shopCardID);
        return mSelectedProducts.contains(getKeyByGoodsIDAndShopCard(shopCardID));
    }

    /**
     * 返回所有已经加入商品的公司名称
     */
    @Override
    public List<String> getCompanies() {
        // Builds a new list on each call, in HashSet order, with the sentinel shown as an empty
        // string. Example: companies {null, "A"} come back as "" and "A".
        return setToList(mCompanies);
    }

    /**
     * 根据公司名称 返回商品列表
     *
     * @param name 公司名称
     */
    @Override
    public List<ShoppingCartProductModel> getItems(String name) {
        Logger.debug(LOG_TAG,"getItems(String name)   name="+name);
        List<ShoppingCartProductModel> list = new ArrayList<>();
        // getItems("") and getItems(null) both map to the sentinel and return the products whose
        // company name was null or empty, so the "" entries from getCompanies can be passed
        // straight back here.
        String companyName = getCompanyName(name);
        Iterator iter = mShoppingCartProducts.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, ShoppingCartProductModel> item = (Map.Entry) iter.next();
            if (companyName.equals(getCompanyName(item.getValue().companyName))) {
                list.add(item.getValue());
            }
        }
        return list;
    }

    /**
     * 返回已经选择的商品列表
     */
    @Override
    public List<ShoppingCartProductModel> getSelectedItems() {
        List<ShoppingCartProductModel> list = new ArrayList<>();
        Iterator iter = mShoppingCartProducts.entrySet().iterator();

        while (iter.hasNext()) {
            Map.Entry<String, ShoppingCartProductModel> item = (Map.Entry) iter.next();
            // Selection is tested by cart ID membership, so IDs in the selected set that have no
            // product in the map are skipped.
            if(mSelectedProducts.contains(getKeyByGoodsIDAndShopCard(item.getValue().id))){
                list.add(item.getValue());
            }
        }

        Logger.debug(LOG_TAG,"getSelectedItems() return list="+list.toString());
        return list;
    }

    /**
     * 删除已经选择的商品
     */
    @Override
    public void deleteSelectedItems() {
        Iterator iter = mShoppingCartProducts.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, ShoppingCartProductModel> item = (Map.Entry) iter.next();

            if (mSelectedProducts.contains(getKeyByGoodsIDAndShopCard(item.getValue().id))) {
                Logger.debug(LOG_TAG,"deleteSelectedItems() delete itemname =%s,itemid,itemTag=%s",
                        item.getValue().goodsName,
                        item.getValue().id,
                        item.getValue().goodsTag);
                // Removing through the iterator allows entries to be dropped during the loop;
                // calling remove on the map here would make the next iter.next() throw
                // ConcurrentModificationException.
                iter.remove();
            }
        }
        // 删除完成后，清空已选择的商品列表 和 店铺列表
        mSelectedProducts.clear();
        // Every deleted product was selected, so clearing both sets leaves no stale IDs behind.
        // The store list in mCompanies is rebuilt from the remaining products.
        mSelectedCompanies.clear();
        mCompanies.clear();
        for (ShoppingCartProductModel product : mShoppingCartProducts.values()) {
            mCompanies.add(getCompanyName(product.companyName));
        }
    }

    /**
     * 加入单个商品
     *
     * @param item 商品信息
     */
    @Override
    public void add(ShoppingCartProductModel item) {
        // A null item is ignored. put replaces any product already stored under the same cart ID,
        // and that ID's selection carries over because the selected set holds only IDs.
        if (null != item) {
            Logger.debug(LOG_TAG,"Shopping cart add item, goodsName[%s] - companyName[%s],productTag[%s]",
                    item.goodsName, item.companyName,item.goodsTag);

            // mShoppingCartProducts是一个map集合，key-value 对应的关系是 key=购物车ID  value=item
            mShoppingCartProducts.put(getKeyByGoodsIDAndShopCard(item.id), item);
            if (!mCompanies.contains(getCompanyName(item.companyName))) {
                mCompanies.add(getCompanyName(item.companyName));
            }
        }
    }

    /**
     * 加入多个商品
     *
     * @param items 商品列表
     */
    @Override
    public void add(List<ShoppingCartProductModel> items) {
        // Null or empty lists do nothing. Each element goes through add(item), so null entries are
        // skipped and a later entry with the same cart ID replaces an earlier one.
        if (null != items && !items.isEmpty()) {
            for (ShoppingCartProductModel item : items) {
                add(item);
            }
        }
    }

    @Override
    public boolean isNeedUpdate() {
        return mIsNeedUpdate;
    }

    @Override
    public void setUpdateFlag(boolean flag) {
        mIsNeedUpdate = flag;
    }

    @Override
    public void removeProducts(List<String> shopCardID) {
        // IDs not in the cart are not removed from the map, but they are still taken out of the
        // selected set, so leftover selections for them are dropped as well.
        if (null != shopCardID && !shopCardID.isEmpty()) {
            for (String shopCardId : shopCardID) {
                if (mShoppingCartProducts.containsKey(getKeyByGoodsIDAndShopCard(shopCardId))) {
                    Logger.debug(LOG_TAG," removeProducts(List<String> shopCardID) ,删除商品，商品名称[ %s],商品属性[%s]，购物车ID[%s]",
                            mShoppingCartProducts.get(getKeyByGoodsIDAndShopCard(shopCardId)).goodsName,
                            mShoppingCartProducts.get(getKeyByGoodsIDAndShopCard(shopCardId)).goodsTag,
                            mShoppingCartProducts.get(getKeyByGoodsIDAndShopCard(shopCardId)).id);
                }

                // 通过购物车ID删除
                if (mShoppingCartProducts.containsKey(getKeyByGoodsIDAndShopCard(shopCardId))) {
                    Logger.debug(LOG_TAG,"delete in containsKey(getKeyByGoodsIDAndShopCard(shopCardId))");
                    mShoppingCartProducts.remove(getKeyByGoodsIDAndShopCard(shopCardId));
                }

                // 商品如果被选中，要把商品从选择集合中删除  如果不从选择集合中删除的话，选择集合中的商品会影响后面选择状态的判断
                if(mSelectedProducts.contains(getKeyByGoodsIDAndShopCard(shopCardId)))
                {

                    Logger.debug(LOG_TAG,"delete in contains(getKeyByGoodsIDAndShopCard(shopCardId))");
                    mSelectedProducts.remove(getKeyByGoodsIDAndShopCard(shopCardId));
                }
            }

            // 重新统计店铺：清空后只把仍有商品在购物车中的店铺加回来
            mCompanies.clear();
            // The company set is rebuilt from the products that remain, so a company whose last
            // product was removed disappears from getCompanies. The selected-company set is not
            // recomputed here.
            Iterator iter = mShoppingCartProducts.entrySet().iterator();

            while (iter.hasNext()) {

                Map.Entry<String, ShoppingCartProductModel> item = (Map.Entry) iter.next();

                if(!mCompanies.contains(getCompanyName(item.getValue().companyName))){

                    Logger.debug(LOG_TAG," removeProducts(List<String> shopCardID),遍历购物车对象，如果此公司被选择的话加入到集合中 ，" +
                            "当前加入到集合的公司名称 companyName="+item.getValue().companyName);
                    mCompanies.add(getCompanyName(item.getValue().companyName));
                }
            }

        }
        else{
            Logger.debug(LOG_TAG," removeProducts(List<String> shopCardID) ,(shopCardID == null) || (shopCardID.isEmpty())");
        }
    }

    @Override
    public ShoppingCartProductModel getProduct(String  goodsId, String tag) {

        // 有可能tag是为null的
        Logger.debug(LOG_TAG,"getProduct goodsId ="+goodsId+",tag="+tag);
        // A null tag becomes an empty string before matching, so it finds products whose goodsTag
        // is "".
        if(tag == null){
            Logger.debug(LOG_TAG,"tag=null 把tag赋值成空字符串");
            tag = "";
        }
        if ((goodsId == null) || (goodsId.isEmpty()))
        {
            Logger.debug(LOG_TAG,"(goodsId == null) || (goodsId.isEmpty())");
            return null;
        }

        // Linear scan for a product whose goodsId and goodsTag both match exactly. The first match
        // in HashMap order is returned, so if two cart entries share the same goods and tag, which
        // one comes back is not fixed.
        Iterator iter = mShoppingCartProducts.entrySet().iterator();
        while (iter.hasNext()) {

            Map.Entry<String, ShoppingCartProductModel> item = (Map.Entry) iter.next();
                if (item.getValue().goodsId.equals(goodsId)&&item.getValue().goodsTag.equals(tag))
                {
                    Logger.debug(LOG_TAG,"item.getValue().id.equals(goodsId)&&item.getValue().id.equals(tag)=");
                    return item.getValue();
                }

        }
        Logger.debug(LOG_TAG,"getProduct =null");
        return null;
    }

    @Override
    public ShoppingCartProductModel getProduct(String shopCardID) {
        // A null or empty ID returns null without a lookup. Otherwise this is a direct map lookup
        // by cart ID, which also gives null when the ID is absent.
        if ((shopCardID == null) || (shopCardID.isEmpty()))
            return null;
        if (mShoppingCartProducts.containsKey(getKeyByGoodsIDAndShopCard(shopCardID)))
            return mShoppingCartProducts.get(getKeyByGoodsIDAndShopCard(shopCardID));
        return null;
    }

    @Override
    public void clear() {
        mShoppingCartProducts.clear();
        mCompanies.clear();
        mSelectedCompanies.clear();
        mSelectedProducts.clear();
        // Empties the product map and all three name sets and sets the update flag to true, which
        // is the same state the constructor produces.
        setUpdateFlag(true);
    }

    /**
     * SET转化LIST，默认店铺名称转为空字符串
     */
    private List<String> setToList(Set<String> sets) {
        List<String> list = new ArrayList<>();
        for (String str : sets) {
            // Compares against the literal text of the sentinel, so a company actually named that
            // string would also be returned as an empty name.
            if("DEFAULT_COMPANY_NAME".equals(str)){
                str = "";
            }
            list.add(str);
        }
        return list;
    }

    private String getCompanyName(String companyName) {
        // TextUtils.isEmpty is true for both null and "", so either maps to the sentinel. Any
        // other name, including one that is only spaces, is kept as it is.
        return TextUtils.isEmpty(companyName) ? DEFAULT_COMPANY_NAME : companyName;
    }

    private String getKeyByGoodsIDAndShopCard(String ShopcardID) {
        // Returns the cart ID unchanged, so map keys and selected-set entries are exactly the
        // item.id values. Every key lookup in the class goes through this method.
        return ShopcardID;
    }
}
