/*
 * Keeps the process-wide login state: the current UserModel, a login flag, a shopping cart created
 * on demand and a flag that lets one post-login action run once. A single instance is created
 * lazily with double-checked locking. setLogin is the one state transition. It re-arms or clears
 * the one-shot flag, wipes the API token on logout, drops any existing cart and, on logout,
 * forgets the user. getShoppingCart returns a cart only while logged in, and
 * BikeloginSuccessExeOne consumes the flag set at login.
 */
package com.syravel.welifeshop.domain.user;

import com.syravel.welifeshop.data.core.net.ApiTokenManagerImpl;
import com.syravel.welifeshop.domain.shop.ShoppingCart;
import com.syravel.welifeshop.domain.shop.ShoppingCartImpl;
import com.syravel.welifeshop.domain.user.model.UserModel;

import moon.android.util.logging.Logger;

/**
 * 用户状态管理,单例模式
 */
public class UserSession {
    private static String LOG_TAG = "UserSession";

    // ----------------- Singleton ----------------------
    private static volatile UserSession instance = null;

    /**
     * get current user session
     */
    public static UserSession getInstance() {
        // The field is volatile, so a thread skipping the lock still sees a fully built instance;
        // the second check stops two threads that both saw null from creating two sessions.
        if (instance == null) {
            synchronized (UserSession.class) {
                if (instance == null) {
                    instance = new UserSession();
                }
            }
        }
        return instance;
    }

    //登陆数据
    private UserModel mUserModel;
    // status
    private boolean mIsLogin = false;
    //购物车数据
    private ShoppingCart mShoppingCart;

    //上一次选择的品牌
    public String mPreviousSelectCompanyName;

    //登陆成功的第一次标识位
    private boolean mBikeloginSuccessIsExe = false;


    private UserSession() {

    }

    /**
     * 设置是否登录
     */
    public void setLogin(boolean isLogin) {
        // Setting the same status again only logs; execution continues and repeats the full reset
        // below.
        if (mIsLogin == isLogin)
            Logger.fatal(LOG_TAG, "Loging status[%s]", mIsLogin ? "Has Areadly Logined In" : "Has Already Logined Out");

        ifLoginedSetParams(isLogin);
        ifQuitClearToken(isLogin);

        mIsLogin = isLogin;
        // The cart is discarded on every transition, so the first getShoppingCart after a login
        // creates a fresh one.
        if (mShoppingCart != null) {
            mShoppingCart.clear();
            mShoppingCart = null;
        }
        // Logging in keeps mUserModel, so setUserData may be called before or after
        // setLogin(true); only a logout clears it.
        if (!mIsLogin) {
            mUserModel = null;
        }
    }

    /**
     * 登陆时候设置一些标识
     */
    private void ifLoginedSetParams(boolean isLogin) {
        if (isLogin) {
            mBikeloginSuccessIsExe = true;
        } else {
            mBikeloginSuccessIsExe = false;
        }
    }

    /**
     * 判断退出登陆时候，清除Token
     */
    private void ifQuitClearToken(boolean isLogin) {
        if (!isLogin) {
            // A new manager is created for each logout and overwrites the stored token.
            ApiTokenManagerImpl apiTokenManager = new ApiTokenManagerImpl();
            apiTokenManager.setToken("");
        }
    }

    /**
     * 设置当前用户信息
     */
    public void setUserData(UserModel user) {
        mUserModel = user;
    }

    /**
     * 获取当前用户信息
     */
    public UserModel getUserModel() {
        return mUserModel;
    }

    /**
     * 判断用户是否登录
     */
    public boolean logined() {
        return mIsLogin;
    }

    /**
     * 获取购物车
     */
    public ShoppingCart getShoppingCart() {
        // Returns null while logged out, so callers must check before use.
        if (!logined()) {
            return null;
        }
        if (mShoppingCart == null) {
            mShoppingCart = new ShoppingCartImpl();
        }
        return mShoppingCart;
    }

    /**
     * 重置上一次选择的品牌
     */
    public void clearStaticData() {
        mPreviousSelectCompanyName = "";
    }

    public interface LoginSuccessExeOneListener {
        void exe();
    }

    /**
     * 登陆成功后只执行一次的动作
     */
    public void BikeloginSuccessExeOne(LoginSuccessExeOneListener listener) {
        // The flag is set true by each login and cleared here after the first run, so the listener
        // runs at most once per login. A null listener fails only when the flag is set.
        if (!mBikeloginSuccessIsExe) {
            Logger.debug(LOG_TAG, "!mBikeloginSuccessIsExe no exe");
            return;
        } else {
            Logger.debug(LOG_TAG, "mBikeloginSuccessIsExe==true exe");
            listener.exe();
            mBikeloginSuccessIsExe = false;
        }
    }
}
