package com.syravel.welifeshop.domain.user;

import com.syravel.welifeshop.Backend;
import com.syravel.welifeshop.component.UserComponent;
import com.syravel.welifeshop.domain.UseCase;
import com.syravel.welifeshop.domain.user.logic.UserLoginLogic;

import rx.Subscriber;

/**
 * Runs a use case as a screen would and waits on the main looper for what it delivers.
 */
public class Logics {

    /** The value the use case delivered, or its error. */
    public static Object run(UseCase logic) throws Exception {
        final Object[] result = new Object[1];
        logic.execute(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                result[0] = e;
            }

            @Override
            public void onNext(Object value) {
                result[0] = value;
            }
        });
        Backend.waitFor(() -> result[0] != null);
        return result[0];
    }

    /** Logs in from this test device; type is username, phone or usernumber. */
    public static Object login(String name, String password, String type) throws Exception {
        UserLoginLogic logic = UserComponent.getUserLoginLogic();
        logic.setParams(name, password, type, "test-device", "1", "test-device");
        return run(logic);
    }
}
