// Stand-in for Umeng's debug-log helper (com.umeng.commonsdk.debug.UMLogUtils, not served by any
// registry): only makeUrl, which turns a help-document number into its address.
package com.umeng.commonsdk.debug;

public class UMLogUtils {
    public static String makeUrl(String docId) {
        return "https://developer.umeng.com/docs/66632/detail/" + docId + "?um_channel=sdk";
    }
}
