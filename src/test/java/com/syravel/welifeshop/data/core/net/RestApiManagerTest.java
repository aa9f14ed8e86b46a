/*
 * Checks that RestApiManager, with the network marked down, returns a failed response carrying the
 * no-network message instead of a server answer.
 */
package com.syravel.welifeshop.data.core.net;

import com.syravel.welifeshop.Backend;
import com.syravel.welifeshop.component.ApplicationComponent;
import com.syravel.welifeshop.data.util.AppNetworkStatus;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(Backend.class)
public class RestApiManagerTest {

    @Test
    public void sendsNothingWithoutANetwork() {
        AppNetworkStatus.getInstance().disableNetwork();
        ApiResponseEntity answer = ApplicationComponent.getRestApiManager().execute(RestApiUrl.makeUrl("register.params"));
        assertFalse(answer.isSuccess());
        assertEquals("网络不可用,请检查网络连接", answer.getError().getMessage());
        // The network is brought back up because AppNetworkStatus is a single instance and later
        // tests expect it up.
        Backend.networkUp();
    }
}
