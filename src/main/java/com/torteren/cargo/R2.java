/*
 * Gives a set of string resource ids a second home under R2.string. Each constant is copied from
 * the matching R.string field, so code that refers to R2.string gets exactly the id R.string
 * holds.
 */
package com.torteren.cargo;

/** ButterKnife-style R2: the string ids that some screens read through R2, the same as R.string. */
public final class R2 {
    /**
     * Only the sixteen ids listed here exist under R2.string. Any other string must be read
     * through R.string or added as another line copying R.string.
     */
    public static final class string {
        /**
         * Each constant takes its value from R.string, so renaming or removing the resource makes
         * this line stop compiling.
         */
        public static final int action_cargo_list_filter = R.string.action_cargo_list_filter;
        public static final int app_name = R.string.app_name;
        public static final int common_search_hint = R.string.common_search_hint;
        public static final int company_list_title = R.string.company_list_title;
        public static final int easy_delivery = R.string.easy_delivery;
        public static final int tab_cargo = R.string.tab_cargo;
        public static final int tab_finance = R.string.tab_finance;
        public static final int text_cancel = R.string.text_cancel;
        public static final int text_confirm = R.string.text_confirm;
        public static final int tip_click_to_exit_app = R.string.tip_click_to_exit_app;
        public static final int tip_no_network_open_internet = R.string.tip_no_network_open_internet;
        public static final int tip_phone_number_not_exist = R.string.tip_phone_number_not_exist;
        public static final int tip_please_input_search_keyword = R.string.tip_please_input_search_keyword;
        public static final int tip_share_failed = R.string.tip_share_failed;
        public static final int wechat_not_installed = R.string.wechat_not_installed;
        public static final int wechat_version_not_support_share = R.string.wechat_version_not_support_share;
    }
}
