/*
 * Converts a remaining count and a total count, given as numeric strings, into a whole completion
 * percentage.
 */
package com.syravel.welifeshop.util;

public class NumberOperation {

    public static int getWinsProgress(String remain_num,String people_num){

        double remainNum = Double.valueOf(remain_num);
        double peopleNum = Double.valueOf(people_num);
        double resultDouble  =(peopleNum - remainNum) / peopleNum * 100;
        // The cast truncates toward zero: total "3" and remaining "2" give 33.33, returned as 33.
        int resultInt = (int)resultDouble;
        return resultInt;
    }

}
