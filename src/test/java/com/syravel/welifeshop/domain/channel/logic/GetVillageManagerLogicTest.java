/*
 * Checks the village-manager use case built by ChannelComponent. An empty village id is refused
 * with the invalid-parameters message, and village "5" from the shared server comes back with its
 * whole chain of areas, from province down to village, plus its buy flag and contact status.
 */
package com.syravel.welifeshop.domain.channel.logic;

import com.syravel.welifeshop.Backend;
import com.syravel.welifeshop.component.ChannelComponent;
import com.syravel.welifeshop.data.channel.entity.VillageManagerEntity;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

@RunWith(Backend.class)
public class GetVillageManagerLogicTest {

    @Test
    public void needsAVillage() {
        GetVillageManagerLogic logic = ChannelComponent.getVillageManagerLogic();
        // The empty id is only checked when the observable runs, so the exception surfaces from
        // single() and not from setParams.
        logic.setParams("");
        try {
            logic.buildUseCaseObservable().toBlocking().single();
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("输入参数无效", e.getMessage());
        }
    }

    @Test
    public void aVillageComesWithItsAreasAndWhetherItIsOpen() {
        Backend.networkUp();
        GetVillageManagerLogic logic = ChannelComponent.getVillageManagerLogic();
        logic.setParams("5");

        // buildUseCaseObservable is typed loosely, so the single result is cast to
        // VillageManagerEntity.
        VillageManagerEntity village = (VillageManagerEntity) logic.buildUseCaseObservable().toBlocking().single();

        assertEquals("广东省>广州市>天河区>石牌街道>华师社区", village.getProvince().getName() + ">" + village.getCity().getName()
                + ">" + village.getDistrict().getName() + ">" + village.getTown().getName() + ">" + village.getVillage().getName());
        assertEquals("1", village.getJudgeBuy());
        assertEquals("3", village.getContactEntity().getStatus());
    }
}
