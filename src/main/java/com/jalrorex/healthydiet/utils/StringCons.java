/*
 * Replaces every comma with a period, so "3,5" becomes "3.5"; a null input throws.
 */
package com.jalrorex.healthydiet.utils;

public class StringCons {
    public static String getValueInFormat(String input){
        String updatedString;
        if(input.contains(",")){
            updatedString=input.replaceAll(",","\\.");
        }
        else{
            updatedString=input;
        }
        return updatedString;
    }
}
