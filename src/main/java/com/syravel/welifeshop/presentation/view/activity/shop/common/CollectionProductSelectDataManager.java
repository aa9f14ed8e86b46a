/*
 * Keeps two static lists of booleans indexed by position: one records whether each collected
 * product is selected, the other whether its check box is shown. Each list must be sized with init
 * before any get or set. clear sets it to null, so later calls fail until init runs again. The
 * state is static, so every caller shares one selection.
 */
package com.syravel.welifeshop.presentation.view.activity.shop.common;

import com.syravel.welifeshop.data.shop.entity.CollectionProductEntity;

import java.util.ArrayList;
import java.util.List;

public class CollectionProductSelectDataManager {
	
	//Check选中实体类
	public static class CheckIsSelect{
		
		/**
		 * Positions index this list directly, so it must be sized to match the product list it
		 * describes.
		 */
		public static List<Boolean> mCheckIsSelectList;
		public static void init(int size){
			
			// Every call replaces the list, so earlier selections are lost and all entries start
			// false.
			mCheckIsSelectList = new ArrayList<>();
			for(int i = 0; i < size; i ++){
				
				mCheckIsSelectList.add(false);
			}
		}
		
		public static void clear(){
			
			mCheckIsSelectList = null;
		}
		
		public static boolean getIsCheck(int position){
			
			// Unboxes the flag; a null list or an out-of-range position throws.
			boolean res = mCheckIsSelectList.get(position);
			
			return res;
		}
		
		public static void setIscheck(int position ,boolean ischeck){
			
			mCheckIsSelectList.set(position, ischeck);
		}
		
		/**
		 * Keeps the items whose position is marked true; a product list longer than the flags
		 * throws IndexOutOfBoundsException, while extra flags are ignored.
		 */
		public static List<CollectionProductEntity> getSelectItem(List<CollectionProductEntity> collectionProductItems){
			
			List<CollectionProductEntity> list = new ArrayList<>();
			
			for(int i = 0 ; i < collectionProductItems.size(); i ++){
				
				CollectionProductEntity item = collectionProductItems.get(i);
				if(mCheckIsSelectList.get(i)){
					list.add(item);
				}
				
			}
			
			return list;
			
		}
		
		public static void allIsSelect(boolean is){
			
			// Sets every flag to the same value without changing the list size.
			for(int i = 0; i < mCheckIsSelectList.size(); i ++){
				
				mCheckIsSelectList.set(i, is);
			}
		}
	}
	
	
	//CheckIsShow实体类
	public static class CheckIsShow{
		
		public static List<Boolean> mCheckIsShowList;
		public static void init(int size){
			
			mCheckIsShowList = new ArrayList<>();
			for(int i = 0; i < size; i ++){
				mCheckIsShowList.add(false);
			}
		}
		
		public static void allIsShow(boolean is){
			
			for(int i = 0; i < mCheckIsShowList.size(); i ++){
				mCheckIsShowList.set(i, is);
			}
		}
		
		public static void clear(){
			
			mCheckIsShowList = null;
		}
		
		public static boolean getIsShow(int position){
			
			boolean res = mCheckIsShowList.get(position);
			
			return res;
		}
	}
}
