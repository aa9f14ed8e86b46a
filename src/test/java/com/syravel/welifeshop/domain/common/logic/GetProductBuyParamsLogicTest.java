/*
 * Checks the totals GetProductBuyParamsLogic returns for two buying modes. Mode "1" takes product
 * and quantity strings directly, and mode "2" takes cart row ids. setUp adds one cart row (goods
 * 3, quantity 2) for a new member, and tearDown removes the row and then the member.
 */
package com.syravel.welifeshop.domain.common.logic;

import com.google.gson.JsonObject;
import com.syravel.welifeshop.Backend;
import com.syravel.welifeshop.component.CommonComponent;
import com.syravel.welifeshop.data.my_common.entity.GetProductBuyParamsEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import static com.syravel.welifeshop.domain.common.logic.Members.result;
import static org.junit.Assert.assertEquals;

@RunWith(Backend.class)
public class GetProductBuyParamsLogicTest {
    private JsonObject mMember;
    private JsonObject mCartRow;

    @Before
    public void setUp() {
        Backend.networkUp();
        mMember = Members.add("0", "0.00", "0");
        mCartRow = new JsonObject();
        // The id comes from the server's cart counter, so it doesn't clash with rows already in
        // the list. It is passed as the last parameter in mode "2".
        mCartRow.addProperty("id", "" + Backend.server().state.nextId("cart"));
        mCartRow.add("user_id", mMember.get("id"));
        mCartRow.addProperty("goods_id", "3");
        mCartRow.addProperty("qty", "2");
        Backend.server().state.list("cart").add(mCartRow);
    }

    @After
    public void tearDown() {
        Backend.server().state.list("cart").remove(mCartRow);
        Members.remove(mMember);
    }

    @Test
    public void buyingNowTotalsTheJoinedProductsAndQuantities() {
        GetProductBuyParamsLogic logic = CommonComponent.GetProductBuyParamsLogic();
        // The cart-id parameter is empty because mode "1" takes its goods from the two joined
        // strings.
        logic.setParams("1", "1_2", "2_1", "");
        GetProductBuyParamsEntity params = (GetProductBuyParamsEntity) result(logic.buildUseCaseObservable());
        assertEquals("500", params.total_money);
        assertEquals("450 折扣券", params.income_str);
    }

    @Test
    public void buyingFromTheCartTotalsTheCartRows() {
        GetProductBuyParamsLogic logic = CommonComponent.GetProductBuyParamsLogic();
        logic.setParams("2", "", "", mCartRow.get("id").getAsString());
        // The single cart row of goods 3 at quantity 2 totals 176.
        assertEquals("176", ((GetProductBuyParamsEntity) result(logic.buildUseCaseObservable())).total_money);
    }
}
