/*
 * All three methods have empty bodies, so calling any of them has no effect.
 */
package com.syravel.welifeshop.util;

public class ParamsIsShow {

    public void isShowZengSong(){

    }

    public void isShowTuiGuanZengSong(){

    }

    public void isShowGuanGaoZengSong(){

    }
}
