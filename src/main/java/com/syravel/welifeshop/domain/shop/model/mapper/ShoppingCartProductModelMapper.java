/*
 * Turns cart data from the data layer into flat ShoppingCartProductModel objects. transform walks
 * each cart item and every goods entry inside it, and createModel builds one model per goods entry
 * by copying strings, parsing numeric text and filling defaults. The result holds one model per
 * goods entry in source order, with no grouping by cart item. Each model also keeps the goods
 * object itself, which may be altered during conversion.
 */
package com.syravel.welifeshop.domain.shop.model.mapper;

import android.text.TextUtils;

import com.syravel.welifeshop.data.shop.entity.ProductEntity;
import com.syravel.welifeshop.data.shop.entity.ShoppingCartItem;
import com.syravel.welifeshop.domain.shop.model.ShoppingCartProductModel;

import java.util.ArrayList;
import java.util.List;

import moon.android.util.logging.Logger;

public class ShoppingCartProductModelMapper {
	private static final String LOG_TAG = "ShoppingCartProductModelMapper";
	/**
	 * transform a List<{@link ShoppingCartItem}> into a List<{@link ShoppingCartProductModel}>
	 *
	 * @param products a List<{@link ShoppingCartItem}> instance to be transform.
	 * @return a List<ShoppingCartProductModel>, empty if products is <code>null</code> or empty.
	 */
	public static List<ShoppingCartProductModel> transform(List<ShoppingCartItem> products) {
		List<ShoppingCartProductModel> shoppingCartProductModels = new ArrayList<>();

		if ((products != null) && !products.isEmpty()) {
			// Reused across iterations; each pass assigns a new model, so no state carries over
			// from one goods entry to the next.
			ShoppingCartProductModel shoppingCartProductModel = null;

			for (ShoppingCartItem shoppingCartItem : products) {
				List<ShoppingCartItem.ShoppingCartItemGoods> shoppingCartItemGoodses = shoppingCartItem.getmCartItemGoods();

				// Each cart item's goods list must be non-null. An item with an empty list adds
				// nothing, so two items holding 2 and 3 goods give 5 models.
				for (ShoppingCartItem.ShoppingCartItemGoods goods : shoppingCartItemGoodses) {

					shoppingCartProductModel = createModel(goods);
					shoppingCartProductModels.add(shoppingCartProductModel);
				}
			}
		}

		return shoppingCartProductModels;
	}

	/**
	 * Creates an empty ShoppingCartProductModel for a ProductEntity.
	 *
	 * @param productEntity Object to be transformed.
	 * @return a new ShoppingCartProductModel if productEntity is not null, otherwise null.
	 */
	public static ShoppingCartProductModel transfer(ProductEntity productEntity) {
		if (productEntity == null) {
			return null;
		}

		ShoppingCartProductModel shoppingCartProductModel = new ShoppingCartProductModel();

		return shoppingCartProductModel;
	}

	public static ShoppingCartProductModel createModel(ShoppingCartItem.ShoppingCartItemGoods shoppingCartItemGoods) {
		ShoppingCartProductModel shoppingCartProductModel;
		shoppingCartProductModel = new ShoppingCartProductModel();

		// A null or empty company name becomes "", so callers can use companyName without a null
		// check.
		shoppingCartProductModel.companyName = TextUtils.isEmpty(shoppingCartItemGoods.getmCompanyName()) ? "" : shoppingCartItemGoods.getmCompanyName();
		shoppingCartProductModel.id = shoppingCartItemGoods.getmID();
		shoppingCartProductModel.goodsId = shoppingCartItemGoods.getmGoodsID();

		shoppingCartProductModel.goodsName = shoppingCartItemGoods.getmGoodsName();
		// All three parses share one try, so the first failure skips the rest: with qty "2", score
		// "x" and returnScore "5", the model keeps quantity 2 and leaves score and returnScore at
		// 0.
		try {
			shoppingCartProductModel.quantity = Integer.parseInt(shoppingCartItemGoods.getmQty());
			shoppingCartProductModel.score = Integer.parseInt(shoppingCartItemGoods.getmScore());
			shoppingCartProductModel.returnScore = Integer.parseInt(shoppingCartItemGoods.getmReturnScore());
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		shoppingCartProductModel.addTime = shoppingCartItemGoods.getmAddTime();
		shoppingCartProductModel.realPrice = shoppingCartItemGoods.getmRealPrice();
		shoppingCartProductModel.lastUpdateTime = shoppingCartItemGoods.getmLastUpdateTime();
		shoppingCartProductModel.belong = shoppingCartItemGoods.getmBelong();


		shoppingCartProductModel.goodsImage = shoppingCartItemGoods.getmGoodsImage();
		shoppingCartProductModel.isCanBankBuy = shoppingCartItemGoods.isCanBankBuy;
		shoppingCartProductModel.warranty_level = shoppingCartItemGoods.warranty_level;
		shoppingCartProductModel.unit_str = shoppingCartItemGoods.unit_str;
		// Parsed outside the try, so a non-numeric price throws NumberFormatException out of
		// createModel and out of transform, and no list is returned.
		shoppingCartProductModel.price = Double.parseDouble(shoppingCartItemGoods.price);

		if (shoppingCartItemGoods.goodsTag == null) {
			Logger.debug(LOG_TAG, "goodsTag==null ");
			// Writes the default back onto the source goods object, so the goods kept by setGoods
			// below also reads "" rather than null.
			shoppingCartItemGoods.goodsTag = "";
		}
		shoppingCartProductModel.goodsTag = shoppingCartItemGoods.goodsTag;
		shoppingCartProductModel.setGoods(shoppingCartItemGoods);
		return shoppingCartProductModel;
	}

}
