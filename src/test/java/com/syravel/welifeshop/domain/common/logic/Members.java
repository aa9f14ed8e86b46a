package com.syravel.welifeshop.domain.common.logic;

import com.google.gson.JsonObject;
import com.syravel.welifeshop.Backend;
import com.syravel.welifeshop.data.core.net.ApiTokenManagerImpl;

import rx.Observable;

import static org.junit.Assert.fail;

/**
 * Members a test adds to the stand-in's users (and takes away again), logged in on this device,
 * and what the stand-in answers a use case with.
 */
public class Members {

    /** A new member with these balances and pay password "135790", logged in. */
    public static JsonObject add(String score, String money, String chain) {
        JsonObject member = new JsonObject();
        String id = "" + Backend.server().state.nextId("users");
        member.addProperty("id", id);
        member.addProperty("username", "member" + id);
        member.addProperty("nickname", "会员" + id);
        member.addProperty("phone", "1390000" + (1000 + Integer.parseInt(id)));
        member.addProperty("password", "pw" + id + "abcdef");
        member.addProperty("pay_password", "135790");
        member.addProperty("register_number", "2000" + (1000 + Integer.parseInt(id)));
        member.addProperty("status", "1");
        member.addProperty("avatar", "");
        member.addProperty("score", score);
        member.addProperty("money_price", money);
        member.addProperty("chain_num", chain);
        member.addProperty("is_debtor", "0");
        Backend.server().state.list("users").add(member);
        logIn(member);
        return member;
    }

    public static void logIn(JsonObject member) {
        member.addProperty("token", "common-test-" + member.get("id").getAsString());
        new ApiTokenManagerImpl().setToken(member.get("token").getAsString());
    }

    public static void remove(JsonObject... members) {
        for (JsonObject member : members) {
            Backend.server().state.list("users").remove(member);
        }
    }

    public static String field(JsonObject member, String name) {
        return member.get(name).getAsString();
    }

    /** What the use case's observable delivers. */
    public static Object result(Observable observable) {
        return observable.toBlocking().single();
    }

    /** The message the stand-in refused the use case's observable with. */
    public static String refusal(Observable observable) {
        try {
            observable.toBlocking().single();
        } catch (RuntimeException e) {
            return (e.getCause() == null ? e : e.getCause()).getMessage();
        }
        fail("not refused");
        return null;
    }
}
