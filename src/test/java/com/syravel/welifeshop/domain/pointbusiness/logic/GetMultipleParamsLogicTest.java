/*
 * Runs the multiples logic through Logics.run and casts the result to MultipleParamsModel. The
 * model's two flags carry the server's answers for the twofold and threefold multiples.
 */
package com.syravel.welifeshop.domain.pointbusiness.logic;

import com.syravel.welifeshop.Backend;
import com.syravel.welifeshop.component.PointbusinessComponent;
import com.syravel.welifeshop.domain.pointbusiness.model.MultipleParamsModel;
import com.syravel.welifeshop.domain.user.Logics;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(Backend.class)
public class GetMultipleParamsLogicTest {

    /** The server answers "00" to show a multiple and "01" to hide it; the seed shows 2 and hides 3. */
    @Test
    public void readsWhichMultiplesAreShown() throws Exception {
        Backend.networkUp();

        MultipleParamsModel model = (MultipleParamsModel) Logics.run(PointbusinessComponent.getMultipleParamsLogic());

        assertTrue(model.isShowTwoMultiple);
        assertFalse(model.isShowThreeMultiple);
    }
}
