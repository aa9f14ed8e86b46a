/*
 * Tests the barter store and goods use cases for a new member on the shared server: registering a
 * store needs the SMS code kept for that phone and leaves auth_status "2", goods are refused when
 * the category does not match and otherwise show under the member's publications until taken down,
 * and a shop can be collected only once, with the collection undone by the second argument.
 * tearDown removes everything the member left in the store, goods and collection lists, then the
 * member.
 */
package com.syravel.welifeshop.domain.common.logic;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syravel.welifeshop.Backend;
import com.syravel.welifeshop.component.CommonComponent;
import com.syravel.welifeshop.data.my_common.entity.AccountStoreDetailEntity;
import com.syravel.welifeshop.data.my_common.entity.PublishEntity;
import com.syravel.welifeshop.data.my_common.entity.ShopMainEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import static com.syravel.welifeshop.domain.common.logic.Members.field;
import static com.syravel.welifeshop.domain.common.logic.Members.refusal;
import static com.syravel.welifeshop.domain.common.logic.Members.result;
import static org.junit.Assert.assertEquals;

@RunWith(Backend.class)
public class BarterProductMgrLogicTest {
    private JsonObject mMember;

    @Before
    public void setUp() {
        Backend.networkUp();
        mMember = Members.add("0", "0.00", "0");
    }

    @After
    public void tearDown() {
        // Goes through the three lists the tests add to and removes every entry owned by this
        // member.
        for (String list : new String[]{"commonBarterStores", "commonBarterGoods", "commonBarterCollections"}) {
            for (JsonElement item : Backend.server().state.filter(list, "user_id", field(mMember, "id"))) {
                Backend.server().state.list(list).remove(item);
            }
        }
        Members.remove(mMember);
    }

    /**
     * Registers the member's store with province, city and area "1", "2", "3", failing the test if
     * the server refuses the given SMS code.
     */
    private void registerStore(String smsCode) {
        BarterProductMgrLogic.SubmitCommitStoreInfoLogic submit = CommonComponent.getSubmitCommitStoreInfoLogic();
        submit.setParamsByAdd("会员小店", field(mMember, "phone"), "会员", "110101199001011234", "440100000000001",
                "1", "2", "3", "天河路1号", "113.32", "23.12", smsCode);
        result(submit.buildUseCaseObservable());
    }

    @Test
    public void aStoreIsRegisteredWithTheSmsCodeAndWaitsForReview() {
        BarterProductMgrLogic.GetBarterAccountStoreDetailLogic detail = CommonComponent.getBarterAccountStoreDetail();
        // Before any store exists the detail call fails, and the message carries the server's code
        // "00".
        assertEquals("请求处理失败:00", refusal(detail.buildUseCaseObservable()));

        // Plants an SMS code for this phone and type commitStoreInfo in the server state, so the
        // submit below has a code to match.
        JsonObject sms = new JsonObject();
        sms.addProperty("phone", field(mMember, "phone"));
        sms.addProperty("type", "commitStoreInfo");
        sms.addProperty("code", "246135");
        Backend.server().state.list("user_sms").add(sms);
        BarterProductMgrLogic.SubmitCommitStoreInfoLogic submit = CommonComponent.getSubmitCommitStoreInfoLogic();
        submit.setParamsByAdd("会员小店", field(mMember, "phone"), "会员", "110101199001011234", "440100000000001",
                "1", "2", "3", "天河路1号", "113.32", "23.12", "111111");
        // 111111 differs from the planted 246135, so the submit is refused.
        assertEquals("短信验证码错误", refusal(submit.buildUseCaseObservable()));
        registerStore("246135");

        AccountStoreDetailEntity store = (AccountStoreDetailEntity) result(detail.buildUseCaseObservable());
        // The area ids given at registration come back as their names.
        assertEquals("广东省广州市天河区", store.province_name + store.city_name + store.area_name);
        assertEquals("2", store.auth_status);
    }

    @Test
    public void publishedGoodsAreMineUntilTakenDown() {
        JsonObject store = new JsonObject();
        // The store is added straight to the server state with the next free id, so goods can be
        // committed without registering a store.
        store.addProperty("id", "" + Backend.server().state.nextId("commonBarterStores"));
        store.add("user_id", mMember.get("id"));
        Backend.server().state.list("commonBarterStores").add(store);

        BarterProductMgrLogic.CommitBarterGoodsInfoLogic commit = CommonComponent.commitBarterGoodsInfo();
        commit.setParamsByAdd("旧书架", "书架", "八成新", "木质", "", "2", "11", "", "80");
        // Category "11" does not match type "2" and is refused; "21" is accepted below.
        assertEquals("分类不匹配", refusal(commit.buildUseCaseObservable()));
        commit.setParamsByAdd("旧书架", "书架", "八成新", "木质", "", "2", "21", "", "80");
        result(commit.buildUseCaseObservable());

        BarterProductMgrLogic.BarterMyPublishLogic mine = CommonComponent.BarterMyPublishLogic();
        mine.setParams("1", "10");
        PublishEntity.PublishItem item = ((PublishEntity) result(mine.buildUseCaseObservable())).mPublishItems.get(0);
        assertEquals("旧书架", item.title);
        // Newly published goods come back with is_expire "0".
        assertEquals("0", item.is_expire);

        BarterProductMgrLogic.BarterMgrdeleteUploadIngProductLogic down = CommonComponent.getBarterMgrdeleteUploadIngProductLogic();
        down.setParams(item.id);
        result(down.buildUseCaseObservable());
        // After the take-down the same publications call returns no items.
        assertEquals(0, ((PublishEntity) result(mine.buildUseCaseObservable())).mPublishItems.size());
    }

    @Test
    public void aShopIsCollectedOnceAndShowsAsCollectedToTheMember() {
        BarterProductMgrLogic.CollectionBarterShopLogic collect = CommonComponent.collectionBarterShop();
        // Shop "1" is collected with second argument "1"; collecting it again is refused.
        collect.setParams("1", "1");
        result(collect.buildUseCaseObservable());
        assertEquals("已收藏该店铺", refusal(collect.buildUseCaseObservable()));

        BarterProductMgrLogic.BarterShopMainLogic shop = CommonComponent.BarterShopMainLogic();
        shop.setParams("1", field(mMember, "id"));
        assertEquals("1", ((ShopMainEntity) result(shop.buildUseCaseObservable())).is_collected);
        // Second argument "2" undoes the collection, and the shop then reports is_collected "0".
        collect.setParams("1", "2");
        result(collect.buildUseCaseObservable());
        assertEquals("0", ((ShopMainEntity) result(shop.buildUseCaseObservable())).is_collected);
    }
}
