/*
 * String keys for start details, channel, device ids, recommendation status, install time, car app
 * flag and a global info entry.
 */
package com.tencent.news.autoreport.kv;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface GlobalParamsKey {
    /**
     * Start keys use a start_ prefix with shortened words, such as start_atype and start_aid, so
     * the values do not mirror the constant names.
     */
    String START_PLUGIN_EXTINFO = "start_pluginext";
    /**
     * 启动文章类型
     */
    String START_ARTICLE_TYPE = "start_atype";
    String START_ARTICLE_ID = "start_aid";

    String CHANNEL_ID = "channel_id";
    String START_EXTRAS = "start_extras";
    String HW_OAID = "hw_oaid";

    String RECOMMEND_STATUS = "recommend_status";

    String NEW_TOWN = "new_town";
    String SUID = "suid";

    //安装时间
    String INSTALL_TIME = "install_time";

    //是否是车机版
    String CAR_APP = "car_app";

    /**
     * global_info
     */
    String GLOBAL_INFO = "global_info";
}
