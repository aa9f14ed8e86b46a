/*
 * Runs ApiExecuteLogic against the shared server and against a throwaway local HTTP server. A
 * success keeps its resp data, a refusal becomes an error carrying the server's message, a
 * token-needing URL carries the token stored through ApiTokenManagerImpl, and a body without resp,
 * or no server at all, each becomes a fixed error message.
 */
package com.syravel.welifeshop.data.core.net;

import com.sun.net.httpserver.HttpServer;
import com.syravel.welifeshop.Backend;
import com.syravel.welifeshop.component.ApiRequestParamsManagerImpl;
import com.syravel.welifeshop.component.ApplicationComponent;
import com.syravel.welifeshop.data.util.JsonSerializer;
import com.syravel.welifeshop.domain.util.EncryptionModeTool;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(Backend.class)
public class ApiExecuteLogicTest {
    /**
     * Both managers are new objects, yet the token they read is shared: the token test sets it
     * through a separate ApiTokenManagerImpl and this logic sends it.
     */
    private final ApiExecuteLogic mLogic = new ApiExecuteLogic(new ApiRequestParamsManagerImpl(), new ApiTokenManagerImpl());

    private ApiResponseEntity login(String username, String password) {
        ApiRequestEntity request = new ApiRequestEntity();
        request.add("username", username);
        // The password is sent after EncryptionModeTool.encryptionPassword, not as typed.
        request.add("password", EncryptionModeTool.encryptionPassword(password));
        request.add("type", "username");
        return mLogic.execute(RestApiUrl.makePublicUrl("user.login"), request);
    }

    @Test
    public void keepsTheAnswerOrTurnsARefusalIntoItsMessage() {
        ApiResponseEntity answer = login("lisi", "123456");
        assertTrue(answer.isSuccess());
        assertEquals("lisi", answer.getJSONObjectFormResp("info").optString("username"));

        ApiResponseEntity refused = login("lisi", "wrong");
        assertFalse(refused.isSuccess());
        // The refusal keeps the server's code "02", and the server's message becomes the error's
        // message.
        assertEquals("02", refused.getRespCode());
        assertEquals("用户名或密码错误", refused.getError().getMessage());
    }

    @Test
    public void aNeedTokenKeyCarriesTheSharedToken() {
        // With the token emptied the token-needing call is answered with code "99"; the second
        // call differs only by the token taken from a fresh login.
        new ApiTokenManagerImpl().setToken("");
        assertEquals("99", mLogic.execute(RestApiUrl.makePublicUrlNeedToken("user.info")).getRespCode());

        new ApiTokenManagerImpl().setToken(login("lisi", "123456").getStringFormResp("token"));
        ApiResponseEntity info = mLogic.execute(RestApiUrl.makePublicUrlNeedToken("user.info"));
        assertEquals("lisi", info.getStringFormResp("username"));
    }

    @Test
    public void anAnswerWithoutRespOrNoServerAtAllIsAnError() throws Exception {
        // Bound to loopback on port 0, so the system picks a free port; it answers every path with
        // a code and msg but no resp field.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "{\"code\":\"01\",\"msg\":\"成功\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The URL has the same form RestApiUrl.makeUrl gives, prefix "01" then base and path, but
        // is aimed at this local server.
        String url = "01http://127.0.0.1:" + server.getAddress().getPort() + "/api/v2/user.info";
        assertEquals("服务器数据异常", mLogic.execute(url).getError().getMessage());
        // RestApiManager checks the network before sending, so the network is brought up first;
        // the same body then gives the same error through the manager's typed execute.
        Backend.networkUp();
        assertEquals("服务器数据异常", ApplicationComponent.getRestApiManager()
                .execute(url, new ApiRequestEntity(), Object.class, new JsonSerializer()).getError().getMessage());

        // Stopping with no delay leaves nothing listening on the port, so the next call cannot
        // connect and gets a different message from the missing-resp one.
        server.stop(0);
        assertEquals("连接服务器失败", mLogic.execute(url).getError().getMessage());
    }
}
