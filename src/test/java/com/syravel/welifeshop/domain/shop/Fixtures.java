package com.syravel.welifeshop.domain.shop;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syravel.welifeshop.Backend;
import com.syravel.welifeshop.component.ApplicationComponent;
import com.syravel.welifeshop.data.core.net.ApiTokenManagerImpl;
import com.syravel.welifeshop.data.pointbusiness.PointBusinessDataSourceImpl;
import com.syravel.welifeshop.data.pointbusiness.net.BaterRestApiImpl;
import com.syravel.welifeshop.data.pointbusiness.net.PointBusinessRestApiImpl;
import com.syravel.welifeshop.data.shop.ShopDataSourceImpl;
import com.syravel.welifeshop.data.shop.net.ProductRestApiImpl;
import com.syravel.welifeshop.data.shop.net.ShoppingCartRestApiImpl;
import com.syravel.welifeshop.domain.pointbusiness.repository.PointBusinessDataRepository;
import com.syravel.welifeshop.domain.pointbusiness.repository.PointBusinessDataRepositoryImpl;
import com.syravel.welifeshop.component.ShopComponent;
import com.syravel.welifeshop.domain.shop.logic.ShoppingCartAddNewItemLogic;
import com.syravel.welifeshop.domain.shop.model.ShoppingCartProductModel;
import com.syravel.welifeshop.domain.shop.repository.ShopDataRepository;
import com.syravel.welifeshop.domain.shop.repository.ShopDataRepositoryImpl;
import com.syravel.welifeshop.domain.user.Logics;
import com.syravel.welifeshop.domain.user.UserSession;

import java.util.List;

import shopserver.State;

/**
 * What the shop and point-business tests share: a member of their own in the stand-in (so no other
 * test's balances move), logged in on the app, and repositories for the logic classes no component
 * makes.
 */
public class Fixtures {
    public static final String kPayPassword = "135790";
    private static int sMembers;

    /** A fresh member holding score coupons, logged in: the app sends its token and has a cart. */
    public static JsonObject member(int score) {
        JsonObject member = newMember(score);
        UserSession.getInstance().setLogin(true);
        new ApiTokenManagerImpl().setToken(member.get("token").getAsString());
        return member;
    }

    /** A fresh member holding score coupons, not logged in. */
    public static JsonObject newMember(int score) {
        State state = Backend.server().state;
        JsonObject member = new JsonObject();
        synchronized (state) {
            sMembers++;
            member.addProperty("id", "shop-test-" + sMembers);
            member.addProperty("username", "shoptest" + sMembers);
            member.addProperty("nickname", "测试会员" + sMembers);
            member.addProperty("phone", String.format("1390000%04d", sMembers));
            member.addProperty("register_number", "" + (20000000 + sMembers));
            member.addProperty("pay_password", kPayPassword);
            member.addProperty("token", "shop-test-token-" + sMembers);
            member.addProperty("score", "" + score);
            state.list("users").add(member);
        }
        return member;
    }

    public static int score(JsonObject member) {
        synchronized (Backend.server().state) {
            return member.get("score").getAsInt();
        }
    }

    /** The member's cart line of that product in the stand-in, or null. */
    public static JsonObject cartLine(JsonObject member, String goodsId) {
        State state = Backend.server().state;
        synchronized (state) {
            for (JsonElement line : state.filter("cart", "user_id", member.get("id").getAsString())) {
                if (line.getAsJsonObject().get("goods_id").getAsString().equals(goodsId)) {
                    return line.getAsJsonObject();
                }
            }
            return null;
        }
    }

    /** Puts one of each product into the logged-in member's cart, as the product screen does, and loads the cart. */
    @SuppressWarnings("unchecked")
    public static List<ShoppingCartProductModel> cartWith(String... goodsIds) throws Exception {
        for (String goodsId : goodsIds) {
            ShoppingCartAddNewItemLogic add = ShopComponent.getShoppingCartAddNewItemLogic();
            add.setParams(goodsId, 1, "");
            Logics.run(add);
        }
        return (List<ShoppingCartProductModel>) Logics.run(ShopComponent.getShoppingCartDataLogic1());
    }

    public static ShopDataRepository shopRepository() {
        return new ShopDataRepositoryImpl(new ShopDataSourceImpl(
                new ProductRestApiImpl(ApplicationComponent.getRestApiManager()),
                new ShoppingCartRestApiImpl(ApplicationComponent.getRestApiManager()), null));
    }

    public static PointBusinessDataRepository pointRepository() {
        return new PointBusinessDataRepositoryImpl(new PointBusinessDataSourceImpl(
                new BaterRestApiImpl(ApplicationComponent.getRestApiManager()),
                new PointBusinessRestApiImpl(ApplicationComponent.getRestApiManager())));
    }
}
