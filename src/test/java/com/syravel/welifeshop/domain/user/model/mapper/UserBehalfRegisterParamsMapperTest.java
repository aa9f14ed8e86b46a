/*
 * Checks UserBehalfRegisterParamsMapper. Params fetched through the behalf-register logic carry
 * the server's silver multiple, and null maps to null.
 */
package com.syravel.welifeshop.domain.user.model.mapper;

import com.syravel.welifeshop.Backend;
import com.syravel.welifeshop.component.UserComponent;
import com.syravel.welifeshop.domain.user.Logics;
import com.syravel.welifeshop.domain.user.model.UserBehalfRegisterParamsModel;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(Backend.class)
public class UserBehalfRegisterParamsMapperTest {

    @Test
    public void mapsTheParamsTheServerSends() throws Exception {
        Backend.networkUp();
        // No parameters are set before this logic runs, and its result is cast to the params
        // model.
        UserBehalfRegisterParamsModel params = (UserBehalfRegisterParamsModel) Logics.run(
                UserComponent.getBehalfRegisterParamsLogic());
        assertEquals("3", params.getSilverMultiple());
    }

    @Test
    public void mapsNoParamsToNone() {
        assertNull(UserBehalfRegisterParamsMapper.transform(null));
    }
}
