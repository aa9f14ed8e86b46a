package com.syravel.welifeshop;

import com.syravel.welifeshop.data.core.net.RestApiUrl;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.io.IOException;
import java.util.concurrent.Callable;

import shopserver.ShopServer;

/**
 * Runs a test under Robolectric with the shop server stand-in started once for the whole JVM, before
 * the app starts, and the app pointed at it. The stand-in is kept out of Robolectric's sandboxes, so
 * every test sees the one server and its state.
 */
public class Backend extends RobolectricTestRunner {

    /** Holds the one stand-in; kept out of the sandboxes, so every test class gets the same. */
    public static class Server {
        private static ShopServer sServer;

        public static synchronized ShopServer get() {
            if (sServer == null) {
                try {
                    sServer = ShopServer.start(0);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
                System.setProperty(RestApiUrl.kApiBaseProperty, sServer.baseUrl());
            }
            return sServer;
        }
    }

    public Backend(Class<?> testClass) throws InitializationError {
        super(testClass);
        Server.get();
    }

    public static ShopServer server() {
        return Server.get();
    }

    /** Tells the app the network is up, as Android's sticky connectivity broadcast does. */
    public static void networkUp() {
        org.robolectric.RuntimeEnvironment.getApplication().sendBroadcast(
                new android.content.Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /**
     * Runs the main looper (where use cases deliver) until done says so, for ten seconds at most;
     * fails after that.
     */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("shopserver")
                .doNotAcquirePackage("com.google.gson")
                .doNotAcquireClass(Server.class)
                .build();
    }
}
