/*
 * Tests RegisterLogic over the real channel data source. Its field checks run in a fixed order and
 * stop at the first failing field, and a valid application made with user 3's token is stored on
 * the shared server under user 3 with status "1". The test removes the stored application from the
 * server state afterwards.
 */
package com.syravel.welifeshop.domain.channel.logic;

import com.google.gson.JsonObject;
import com.syravel.welifeshop.Backend;
import com.syravel.welifeshop.component.ApplicationComponent;
import com.syravel.welifeshop.data.channel.ChannelDataSourceImpl;
import com.syravel.welifeshop.data.channel.cache.ChannelCacheApiImpl;
import com.syravel.welifeshop.data.channel.net.ChannelRestApiImpl;
import com.syravel.welifeshop.data.core.net.ApiTokenManagerImpl;
import com.syravel.welifeshop.data.util.JsonSerializer;
import com.syravel.welifeshop.domain.channel.repository.ChannelDataRepositoryImpl;

import org.junit.Test;
import org.junit.runner.RunWith;

import moon.android.cache.disc.impl.DefaultDiscCache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(Backend.class)
public class RegisterLogicTest {

    @Test
    public void checksStopAtTheFirstBadField() {
        RegisterLogic logic = newLogic();
        // Each step fills one more field, so the next check in line fails; the messages show the
        // order: name, address, note, area id (sixth argument), then phone (second), then level
        // (fifth).
        logic.setParams("", "", "", "", "", "");
        assertRefused(logic, "联系人信息不能为空");
        logic.setParams("王五", "", "", "", "", "");
        assertRefused(logic, "联系人地址不能为空");
        logic.setParams("王五", "", "西湖区转塘街道", "", "", "");
        assertRefused(logic, "备注信息不能为空");
        logic.setParams("王五", "", "西湖区转塘街道", "经营农资", "", "");
        assertRefused(logic, "注册区域ID不能为空");
        // The phone has ten digits, one short; with area id "21" now set, the phone check is the
        // one that fails.
        logic.setParams("王五", "1380000000", "西湖区转塘街道", "经营农资", "", "21");
        assertRefused(logic, "电话号码错误");
        // An eleven-digit phone passes, and level "5" is refused, while "3" is accepted in the
        // next test.
        logic.setParams("王五", "13800000003", "西湖区转塘街道", "经营农资", "5", "21");
        assertRefused(logic, "注册申请级别错误");
    }

    @Test
    public void anApplicationWaitsForReview() {
        Backend.networkUp();
        // The same token is set on the server's user 3 and in the app's token store, so the
        // request is made as user 3.
        JsonObject user = Backend.server().state.find("users", "id", "3");
        user.addProperty("token", "channel-test-3");
        new ApiTokenManagerImpl().setToken("channel-test-3");
        RegisterLogic logic = newLogic();
        logic.setParams("王五", "13800000003", "西湖区转塘街道", "经营农资", "3", "21");

        assertTrue((Boolean) logic.buildUseCaseObservable().toBlocking().single());

        // The application is taken out of the shared state before the asserts, so a failing assert
        // cannot leave it behind.
        JsonObject application = Backend.server().state.find("channelApplies", "area_id", "21");
        Backend.server().state.list("channelApplies").remove(application);
        assertEquals("3", application.get("user_id").getAsString());
        assertEquals("1", application.get("status").getAsString());
    }

    /** RegisterLogic has no component getter: nothing in the app registers yet. */
    private static RegisterLogic newLogic() {
        // Takes the thread executor and post-execution thread from ApplicationComponent; the cache
        // API gets a DefaultDiscCache and a null executor.
        return new RegisterLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                new ChannelDataRepositoryImpl(new ChannelDataSourceImpl(
                        new ChannelRestApiImpl(ApplicationComponent.getRestApiManager()),
                        new ChannelCacheApiImpl(new DefaultDiscCache(), new JsonSerializer(), null))));
    }

    /**
     * The check throws IllegalArgumentException from single(); reaching fail() means the logic
     * accepted the input, and the message must match exactly.
     */
    private static void assertRefused(RegisterLogic logic, String message) {
        try {
            logic.buildUseCaseObservable().toBlocking().single();
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals(message, e.getMessage());
        }
    }
}
