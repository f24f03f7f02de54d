/*
 * Holds static endpoint strings; Registration is built from BaseURL once, at class load.
 */
package com.brararo.cuptimedelivery.ServerConfig;

public class API {
    public static String BaseURL = "https://backend.example/public/api/";
    public static String Registration = BaseURL+"addcustomeruser";

}
