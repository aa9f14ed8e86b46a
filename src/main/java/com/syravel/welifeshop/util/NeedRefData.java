/*
 * Keeps one-shot boolean flags, one per fixed string key, in a static map shared by the whole
 * process, with no instance state. A caller raises a flag by passing true to a setter, and the
 * matching getter later reports true once and lowers the flag in the same call. The getter for
 * WinsBabyProductBuyActivity reads without lowering, so that flag stays up until it is set to
 * false. clear() lowers every flag at once.
 */
package com.syravel.welifeshop.util;

import java.util.HashMap;
import java.util.Map;

public class NeedRefData {

    /**
     * Each constant is used only as a key into isRefH, and each setter and getter pair below reads
     * and writes exactly one of these fourteen keys.
     */
    private static final String OrderBuyProductDecActivity = "OrderBuyProductDecActivity";

    private static final String ShopOrderActivity = "ShopOrderActivity";

    private static final String ProductInfoActivity = "ProductInfoActivity";

    private static final String CollectionProductFragment = "CollectionProductFragment";

    private static final String CollectionShopFragment = "CollectionShopFragment";

    private static final String ComplaintInfoActivity = "ComplaintInfoActivity";

    private static final String WinsBabyProductBuyActivity = "WinsBabyProductBuyActivity";

    private static final String BarterMgrMainActivity = "BarterMgrMainActivity";

    private static final String BarterMgrLookShopInfoActivity = "BarterMgrLookShopInfoActivity";

    private static final String BarterShopProductPayActivity = "BarterShopProductPayActivity";

    private static final String TradeListActivity = "TradeListActivity";

    private static final String SmallChangeInfoActivity = "SmallChangeInfoActivity";

    private static final String TradeInfoFirstStepActivity = "TradeInfoFirstStepActivity";

    private static final String TradeActivity = "TradeActivity";

    /**
     * Static and shared by every caller, so a flag raised from one place is seen everywhere; the
     * getters unbox the looked-up Boolean directly in an if, so they depend on each key being
     * present.
     */
    private static Map<String,Boolean> isRefH = new HashMap<>();

    static {
        // Before any method can run, the static block puts all fourteen keys with false, so every
        // flag starts lowered and each getter's lookup finds a value.
        isRefH.put(OrderBuyProductDecActivity,false);
        isRefH.put(ShopOrderActivity,false);
        isRefH.put(ProductInfoActivity,false);
        isRefH.put(CollectionProductFragment,false);
        isRefH.put(CollectionShopFragment,false);
        isRefH.put(ComplaintInfoActivity,false);
        isRefH.put(WinsBabyProductBuyActivity,false);
        isRefH.put(BarterMgrMainActivity,false);
        isRefH.put(BarterMgrLookShopInfoActivity,false);
        isRefH.put(BarterShopProductPayActivity,false);
        isRefH.put(TradeListActivity,false);
        isRefH.put(SmallChangeInfoActivity,false);
        isRefH.put(TradeInfoFirstStepActivity,false);
        isRefH.put(TradeActivity,false);
    }

    public static void setOrderBuyProductDecIsRefData(boolean isRef){
        // Removing and then putting leaves the key present with the new value, so the getters'
        // unboxing still finds a Boolean; true raises the flag and false lowers it.
        isRefH.remove(OrderBuyProductDecActivity);
        isRefH.put(OrderBuyProductDecActivity,isRef);
    }
    /**
     * Consume-on-read: when the flag is up it is reset through the setter before true is returned,
     * so only the first read after a set sees true.
     */
    public static boolean getOrderBuyProductDecIsRefData(){
        boolean b = false;
        // Trace: set(true), then get returns true and stores false; a second get returns false
        // until the setter is called with true again.
        if(isRefH.get(OrderBuyProductDecActivity)){
            setOrderBuyProductDecIsRefData(false);
            b = true;
        }
        return b;
    }

    public static void setShopOrderActivityIsRefData(boolean isRef){
        isRefH.remove(ShopOrderActivity);
        isRefH.put(ShopOrderActivity, isRef);
    }
    public static boolean getShopOrderActivityIsRefData(){
        boolean isRef = false;
        if(isRefH.get(ShopOrderActivity)){
            setShopOrderActivityIsRefData(false);
            isRef = true;
        }
        return isRef;
    }

    public static void setProductInfoActivityIsRefData(boolean isRef){
        isRefH.remove(ProductInfoActivity);
        isRefH.put(ProductInfoActivity, isRef);
    }
    public static boolean getProductInfoActivityIsRefData(){
        boolean isRef = false;
        if(isRefH.get(ProductInfoActivity)){
            setProductInfoActivityIsRefData(false);
            isRef = true;
        }
        return isRef;
    }

    public static void setCollectionProductFragmentIsRefData(boolean isRef){
        isRefH.remove(CollectionProductFragment);
        isRefH.put(CollectionProductFragment, isRef);
    }
    public static boolean getCollectionProductFragmentIsRefData(){
        boolean isRef = false;
        if(isRefH.get(CollectionProductFragment)){
            setCollectionProductFragmentIsRefData(false);
            isRef = true;
        }
        return isRef;
    }

    public static void setCollectionShopFragmentIsRefData(boolean isRef){
        isRefH.remove(CollectionShopFragment);
        isRefH.put(CollectionShopFragment, isRef);
    }
    public static boolean getCollectionShopFragmentIsRefData(){
        boolean isRef = false;
        if(isRefH.get(CollectionShopFragment)){
            setCollectionShopFragmentIsRefData(false);
            isRef = true;
        }
        return isRef;
    }

    public static void setComplaintInfoActivityIsRefData(boolean isRef){
        isRefH.remove(ComplaintInfoActivity);
        isRefH.put(ComplaintInfoActivity,isRef);
    }
    public static boolean getComplaintInfoActivityIsRefData(){
        boolean isRef = false;
        if(isRefH.get(ComplaintInfoActivity)){
            setComplaintInfoActivityIsRefData(false);
            isRef = true;
        }
        return isRef;
    }

    public static void setWinsBabyProductBuyActivityIsRefData(boolean isRef){
        isRefH.remove(WinsBabyProductBuyActivity);
        isRefH.put(WinsBabyProductBuyActivity, isRef);
    }
    public static boolean getWinsBabyProductBuyActivityIsRefData(){
        // Unlike the other getters, this one returns the stored value without resetting it, so
        // after set(true) every read returns true until set(false) or clear() is called.
        boolean isRef = isRefH.get(WinsBabyProductBuyActivity);
        return isRef;
    }

    public static void setBarterMgrMainActivityIsRefData(boolean isRef){
        isRefH.remove(BarterMgrMainActivity);
        isRefH.put(BarterMgrMainActivity,isRef);
    }
    public static boolean getBarterMgrMainActivityIsRefData(){
        boolean isRef = false;
        if(isRefH.get(BarterMgrMainActivity)){
            setBarterMgrMainActivityIsRefData(false);
            isRef = true;
        }
        return isRef;
    }

    public static void setBarterMgrLookShopInfoActivityIsRefData(boolean isRef){
        isRefH.remove(BarterMgrLookShopInfoActivity);
        isRefH.put(BarterMgrLookShopInfoActivity,isRef);
    }
    public static boolean getBarterMgrLookShopInfoActivityIsRefData(){
        boolean isRef = false;
        if(isRefH.get(BarterMgrLookShopInfoActivity)){
            setBarterMgrLookShopInfoActivityIsRefData(false);
            isRef = true;
        }
        return isRef;
    }

    public static void setBarterShopProductPayActivityIsRefData(boolean isRef){
        isRefH.remove(BarterShopProductPayActivity);
        isRefH.put(BarterShopProductPayActivity,isRef);
    }
    public static boolean getBarterShopProductPayActivityIsRefData(){
        boolean isRef = false;
        if(isRefH.get(BarterShopProductPayActivity)){
            setBarterShopProductPayActivityIsRefData(false);
            isRef = true;
        }
        return isRef;
    }

    public static void setTradeListActivityIsRefData(boolean isRef){
        isRefH.remove(TradeListActivity);
        isRefH.put(TradeListActivity, isRef);
    }
    public static boolean getTradeListActivityIsRefData(){
        boolean isRef = false;
        if(isRefH.get(TradeListActivity)){
            setTradeListActivityIsRefData(false);
            isRef =true;
        }
        return isRef;
    }

    public static void setSmallChangeInfoActivityIsRefData(boolean isRef){
        isRefH.remove(SmallChangeInfoActivity);
        isRefH.put(SmallChangeInfoActivity,isRef);
    }
    public static boolean getSmallChangeInfoActivityIsRefData(){
        boolean isRef = false;
        if(isRefH.get(SmallChangeInfoActivity)){
            setSmallChangeInfoActivityIsRefData(false);
            isRef = true;
        }
        return isRef;
    }

    public static void setTradeInfoFirstStepActivityIsRefData(boolean isRef){
        isRefH.remove(TradeInfoFirstStepActivity);
        isRefH.put(TradeInfoFirstStepActivity,isRef);
    }
    public static boolean getTradeInfoFirstStepActivityIsRefData(){
        boolean isRef = false;
        if(isRefH.get(TradeInfoFirstStepActivity)){
            setTradeInfoFirstStepActivityIsRefData(false);
            isRef =true;
        }
        return isRef;
    }

    public static void setTradeActivityIsRefData(boolean isRef){
        isRefH.remove(TradeActivity);
        isRefH.put(TradeActivity, isRef);
    }
    public static boolean getTradeActivityIsRefData(){
        boolean isRef = false;
        if(isRefH.get(TradeActivity)){
            setTradeActivityIsRefData(false);
            isRef =true;
        }
        return isRef;
    }

    /**
     * Afterwards each consume-on-read getter returns false until its setter raises the flag again.
     */
    public static void clear(){
        for (Map.Entry<String,Boolean> entry : isRefH.entrySet()) {
            // Changing values through the entries keeps all fourteen keys in the map, which the
            // getters rely on, and setValue does not alter the map's structure, so it is allowed
            // during iteration.
            entry.setValue(false);
        }
    }
}
