/*
 * Shared preference key names and display strings for the news list; NewsListSp reads the analog
 * city code and push records under these keys.
 */
package com.tencent.news.newslist.entry;

/**
 * 新闻列表常量
 */
public @interface NewsListConstant {

    String SP_ENABLE_ANALOG_DELAY_TIME = "sp_enable_analog_delay_time";
    String SP_ANALOG_CITY_CODE         = "sp_analog_city_code";

    String SPECIAL_STRING = "专题";
    String ZHIHU_STRING   = "知乎";

    /**
     * 用于存储实时页面推荐列表里的推送类型, 以给实时页面的置顶新闻显示对应的推送类型
     */
    String SP_PUSH_TYPE = "sp_push_type";

    /**
     * 存实时页面的推送记录
     */
    String SP_PUSH_RECORD_FORTIMELINE = "sp_push_record_fortimeline";
}
