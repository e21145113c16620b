/*
 * App-wide public static strings read across the app; none is final, so any code may reassign
 * them, and DATE starts empty.
 */
package com.pritatec.app.utils;

public class AppConstants {

    public static String DATE = "";
    public static String boxAppKey = "YOUR_SECRET_KEY_A";
    public static String boxAppSecret = "YOUR_SECRET_KEY_B";
    public static String boxName = "mili_box";
    public static String hashC = "YOUR_SECRET_KEY_C";
    public static String hashD = "YOUR_SECRET_KEY_D";
    public static String hashE = "YOUR_SECRET_KEY_E";

}
