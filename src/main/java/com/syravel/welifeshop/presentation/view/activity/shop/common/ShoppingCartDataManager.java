/*
 * Keeps the shopping cart in static state shared by every caller in the process.
 * ShopCardDataListManager holds the list of cart entries, each with its goods. IsSelectManager
 * holds parallel check flags: one parent flag per entry and one child flag per goods.
 * setShoppingCart and both delete methods rebuild the flags through IsSelectManager.init, which
 * resets every selection to false and keeps the flag indexes aligned with the data. getSelectItem
 * walks the data and the flags together. setShoppingCart must run before the other data methods,
 * which read the list directly.
 */
package com.syravel.welifeshop.presentation.view.activity.shop.common;

import com.syravel.welifeshop.data.shop.entity.ShoppingCartItem;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartDataManager {
    
    public static class ShopCardDataListManager {
        
        /**
         * Stored by reference, not copied. delete and setQty change the caller's list and its
         * goods lists in place.
         */
        private static List<ShoppingCartItem> mShoppingCartItems;
        
        public static void setShoppingCart(List<ShoppingCartItem> shoppingCartItems) {
            mShoppingCartItems = shoppingCartItems;
            IsSelectManager.init(mShoppingCartItems);
        }
        
        public static List<ShoppingCartItem> getShopingCard() {
            return mShoppingCartItems;
        }
        
        /**
         * Removes every goods whose ID matches, across all entries. The inner loop runs backwards
         * so a removal never shifts an index not yet visited. An entry left empty is removed, and
         * i steps back so the entry that moves into slot i is not skipped. Example: entries A{x}
         * and B{x,y}, delete x. A empties and is removed, i returns to 0, and B loses x and keeps
         * y.
         */
        public static void delete(String goodsID) {
            for (int i = 0; i < mShoppingCartItems.size(); i++) {
                List<ShoppingCartItem.ShoppingCartItemGoods> items = mShoppingCartItems.get(i).getmCartItemGoods();
                for (int j = items.size() - 1; j >= 0; j--) {
                    if (items.get(j).getmGoodsID().equals(goodsID)) {
                        items.remove(j);
                    }
                }
                if (items.size() == 0) {
                    mShoppingCartItems.remove(i);
                    i--;
                }
            }
            IsSelectManager.init(mShoppingCartItems);
        }
        
        /**
         * Each single delete already resets the flags. The final init resets them again, so even
         * an empty ID list clears all selections.
         */
        public static void delete(List<String> goodsIDs) {
            for (int i = 0; i < goodsIDs.size(); i++) {
                ShopCardDataListManager.delete(goodsIDs.get(i));
            }
            IsSelectManager.init(mShoppingCartItems);
        }
        
        /**
         * After this call, every method except setShoppingCart (which rebuilds both structures)
         * throws NullPointerException on the null lists.
         */
        public static void clear() {
            mShoppingCartItems = null;
            IsSelectManager.clear();
        }
        
        /**
         * Changes only the first goods with a matching ID, then returns. The quantity is stored as
         * text, for example 3 becomes "3". The flags stay untouched because no goods are added or
         * removed.
         */
        public static void setQty(String goodsID, int qty) {
            for (int i = 0; i < mShoppingCartItems.size(); i++) {
                List<ShoppingCartItem.ShoppingCartItemGoods> items = mShoppingCartItems.get(i).getmCartItemGoods();
                for (int j = 0; j < items.size(); j++) {
                    if (goodsID.equals(items.get(j).getmGoodsID())) {
                        items.get(j).setmQty(qty + "");
                        return;
                    }
                }
            }
        }
        
    }
    
    public static class IsSelectManager {
        
        /**
         * mChildIsChecks.get(i).get(j) belongs to goods j of entry i, and mParntChecks.get(i)
         * belongs to entry i. These indexes are valid only until the data changes shape without
         * init being called.
         */
        private static List<List<Boolean>> mChildIsChecks;
        private static List<Boolean> mParntChecks;
        
        static {
            mChildIsChecks = new ArrayList<>();
            mParntChecks = new ArrayList<>();
        }
        
        /**
         * Builds fresh all-false flags sized to the data. Example: entries with 2 and 3 goods give
         * parents [false,false] and children [[false,false],[false,false,false]].
         */
        public static void init(List<ShoppingCartItem> shoppingCartItems) {
            mParntChecks = new ArrayList<>();
            mChildIsChecks = new ArrayList<>();
            
            for (int i = 0; i < shoppingCartItems.size(); i++) {
                mParntChecks.add(false);
                List<Boolean> items = new ArrayList<>();
                for (int j = 0; j < shoppingCartItems.get(i).getmCartItemGoods().size(); j++) {
                    items.add(false);
                }
                mChildIsChecks.add(items);
            }
        }
        
        public static void setAllCheck(boolean isCheck) {
            for (int i = 0; i < mChildIsChecks.size(); i++) {
                List<Boolean> items = mChildIsChecks.get(i);
                for (int j = 0; j < items.size(); j++) {
                    items.set(j, isCheck);
                }
            }
            for (int i = 0; i < mParntChecks.size(); i++) {
                mParntChecks.set(i, isCheck);
            }
        }
        
        /**
         * Sets the entry flag and copies the same value to every child of that entry.
         * setChildCheck never updates the parent flag, so the parent and child flags can disagree
         * until one of them is set again.
         */
        public static void setParentCheck(int position, boolean isCheck) {
            mParntChecks.set(position, isCheck);
            
            for (int i = 0; i < mChildIsChecks.size(); i++) {
                if (position == i) {
                    List<Boolean> items = mChildIsChecks.get(i);
                    for (int j = 0; j < items.size(); j++) {
                        items.set(j, isCheck);
                    }
                }
            }
        }
        
        /**
         * Indexes must lie inside the grid built by init; otherwise ArrayList throws
         * IndexOutOfBoundsException.
         */
        public static void setChildCheck(int parentPosition, int childPosition, boolean isCheck) {
            mChildIsChecks.get(parentPosition).set(childPosition, isCheck);
        }
        
        public static boolean getParentCheck(int position) {
            return mParntChecks.get(position);
        }
        
        public static boolean getChiledCheck(int parentPosition, int childPosition) {
            return mChildIsChecks.get(parentPosition).get(childPosition);
        }
        
        /**
         * Returns new entries that hold only the checked goods, skipping entries with nothing
         * checked. Each new ShoppingCartItem gets only its goods list; the goods objects are the
         * same references as in the cart. Example: children [[true,false],[false,false]] give one
         * entry holding the first goods of entry 0.
         */
        public static List<ShoppingCartItem> getSelectItem() {
            
            List<ShoppingCartItem> mSelectShoppingCartItems = new ArrayList<>();
            
            for (int i = 0; i < ShopCardDataListManager.mShoppingCartItems.size(); i++) {
                List<ShoppingCartItem.ShoppingCartItemGoods> items = ShopCardDataListManager.mShoppingCartItems
                        .get(i).getmCartItemGoods();
                List<ShoppingCartItem.ShoppingCartItemGoods> selectItems = new ArrayList<>();
                for (int j = 0; j < items.size(); j++) {
                    if (mChildIsChecks.get(i).get(j)) {
                        selectItems.add(items.get(j));
                    }
                }
                if (selectItems.size() != 0) {
                    ShoppingCartItem cartItem = new ShoppingCartItem();
                    cartItem.setmCartItemGoods(selectItems);
                    mSelectShoppingCartItems.add(cartItem);
                }
            }
            return mSelectShoppingCartItems;
        }
        
        /**
         * The flags stay null until init runs again, which setShoppingCart and the delete methods
         * do.
         */
        public static void clear() {
            mChildIsChecks = null;
            mParntChecks = null;
            
        }
    }
    
}
