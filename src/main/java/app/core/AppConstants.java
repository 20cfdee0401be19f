/*
 * Holds app-wide static values: a fixed list of host names and a main color.
 */
package app.core;

import com.torteren.qcui.R;

import app.util.AppUtils;

import java.util.Arrays;
import java.util.List;

public class AppConstants {

    /**
     * Fixed-size list: add or remove throws. DOMAINS takes this reference at class load, so
     * reassigning this field later leaves DOMAINS unchanged.
     */
    public static List<String> allowedHosts = Arrays.asList(
            "appvendor.example",
            "www.appvendor.example",
            "api.appvendor.example",
            "api2.appvendor.example",
            "api3.appvendor.example",
            "erp.appvendor.example",
            "pic.appvendor.example",
            "pic5.appvendor.example",
            "image.appvendor.example",
            "hz.appvendor.example",
            "cy.appvendor.example");

    /** The default allowed hosts under the name the splash advert check reads. */
    public static List<String> DOMAINS = allowedHosts;

    /**
     * Resolved once, when the class first loads.
     */
    public static int mainColor = AppUtils.getColor2(R.color.color_main);
}
