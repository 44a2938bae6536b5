/*
 * Shared string keys and numeric codes used across the library. FIRST_RUN and USER_UNIQUE_ID serve
 * as KPCrossSettings keys, as KPApiManager shows.
 */
package com.cyvirex.promolab;

public class KPCrossConstants {

    public static final String HAS_INTERNET = "has_internet";
    public static final String NO_INTERNET = "no_internet";

    /**
     * A compile-time false constant, so javac drops any if-block guarded by it.
     */
    public static final boolean DEBUG_PACKAGE = false;

    public static final String STORE_NAME = "STORE_NAME";
    /**
     * FIRST_RUN stays false until a successful install reply. KPApiManager then sets it to true
     * and stops sending the notice.
     */
    public static final String USER_RATE_GIVEN = "USER_RATE_GIVEN", USER_UNIQUE_ID = "USER_UNIQUE_ID", SYNC_DONE = "SYNC_DONE", SYNC_BACKGROUND = "SYNC_BACKGROUND", FIRST_RUN = "FIRST_RUN";

    public static final String CROSS_PROMO_VALUE = "CROSS_PROMO_VALUE", CROSS_PROMO_COUNT = "CROSS_PROMO_COUNT", GLOBAL_CROSS_PROMO_COUNT = "GLOBAL_CROSS_PROMO_COUNT", CROSS_PROMO_COUNTER = "CROSS_PROMO_COUNTER";
    public static final String MORE_APP_LINK = "MORE_APP_LINK";

    public static final String NO_APP = "no_app",NO_BRAND="nobrand",NO_MODEL="nomodel",NO_TIMEZONE="notimezone",NO_CARRIER="nocarrier";

    /**
     * The values are 0, 4 and 5, not consecutive, so compare states through these constants rather
     * than by arithmetic.
     */
    public static final int STATE_ACTION_STARTED = 0;
    public static final int STATE_ACTION_COMPLETE_FG = 4;
    public static final int STATE_ACTION_COMPLETE_BG = 5;


    // number of time app opened
    public static final String KEY_APP_OPENED = "user_opened_app";
    public static final String KEY_APP_OPENED_COUNT = "opened_app_count";
    // number of time app started
    public static final String KEY_APP_STARTED = "user_started_app";
    public static final String KEY_APP_STARTED_COUNT = "started_app_count";
    public static final String KEY_OFFLINE_IMPRESSION = "offline_impr_count";
    public static final String KEY_ONLINE_IMPRESSION = "online_impr_count";
    

    public static final String KEY_USER_CLICKED_FOR = "user_clicked_for";

    public static final String KEY_USER_CLICKED_RECORD = "user_clicked_record";

    public static final String KEY_USER_CLICKED_STATUS = "user_clicked_status";
    /**
     * Both strings carry the package prefix, unlike the short preference keys above.
     */
    public static final String EXTENDED_DATA_STATUS = "com.cyvirex.promolab.STATUS";
    public static final String BROADCAST_ACTION = "com.cyvirex.promolab.BROADCAST";

    public static final String KEY_UTM_REFERRER = "utm_referrer", KEY_UTM_INSTALL_REFERRER = "utm_install_referrer";
}
