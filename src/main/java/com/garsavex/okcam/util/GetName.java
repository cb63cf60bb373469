/*
 * Holds one mutable static string whose value equals its name.
 */
package com.garsavex.okcam.util;

public class GetName {
    public static String firstIs = "firstIs";

}
