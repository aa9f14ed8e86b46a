// Stand-in for the app's shop server: one request's parameters, read as the endpoints need them.
package shopserver;

import com.google.gson.JsonObject;

import java.util.Map;

public class Request {
    public final State state;
    public final String key;
    public final Map<String, String> params;

    Request(State state, String key, Map<String, String> params) {
        this.state = state;
        this.key = key;
        this.params = params;
    }

    /** A parameter the endpoint can't do without: missing or empty is refused. */
    public String need(String name) {
        String value = params.get(name);
        if (value == null || value.isEmpty()) {
            throw new Refusal("缺少参数:" + name);
        }
        return value;
    }

    public String opt(String name, String fallback) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? fallback : value;
    }

    public int optInt(String name, int fallback) {
        try {
            return Integer.parseInt(opt(name, "" + fallback));
        } catch (NumberFormatException e) {
            throw new Refusal("参数无效:" + name);
        }
    }

    public double needNumber(String name) {
        try {
            return Double.parseDouble(need(name));
        } catch (NumberFormatException e) {
            throw new Refusal("参数无效:" + name);
        }
    }

    /** The user whose login token came with the request; refused without a valid one. */
    public JsonObject user() {
        JsonObject user = state.userByToken(params.get("token"));
        if (user == null) {
            throw new Refusal("99", "登录已失效,请重新登录");
        }
        return user;
    }
}
