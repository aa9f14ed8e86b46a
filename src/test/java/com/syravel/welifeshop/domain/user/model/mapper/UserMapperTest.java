/*
 * Checks UserMapper on the user info the server returns for a logged-in member, and checks that
 * null maps to null.
 */
package com.syravel.welifeshop.domain.user.model.mapper;

import com.syravel.welifeshop.Backend;
import com.syravel.welifeshop.component.UserComponent;
import com.syravel.welifeshop.domain.user.Logics;
import com.syravel.welifeshop.domain.user.model.UserModel;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(Backend.class)
public class UserMapperTest {

    @Test
    public void mapsTheUserTheServerSends() throws Exception {
        Backend.networkUp();
        // The login runs first so that the info request is made for zhangsan.
        Logics.login("zhangsan", "zs123456", "username");
        UserModel user = (UserModel) Logics.run(UserComponent.getUserInfoLogic());
        // Both forms of the number come through: a masked telphone for display and the full phone.
        assertEquals("138****0001", user.getTelphone());
        assertEquals("13800000001", user.getPhone());
        assertEquals("128.50", user.getLingQing());
        assertEquals("6", user.getChain_num());
        assertEquals("金牌会员", user.getMemberLevel());
    }

    @Test
    public void mapsNoUserToNone() {
        assertNull(UserMapper.transform(null));
    }
}
