/*
 * Names the operation-type strings that the search module reports for user actions, such as
 * entering or leaving search, launching a query, clearing input, clicking history, hot words, tabs
 * and filters, and exposures of modules, channels and topics. Members of an annotation interface
 * are implicitly public static final, so each value is a compile-time constant that callers read
 * directly, for example SearchOperateType.OPERATE_TYPE_ENTER_SEARCH. Because the string value
 * itself is what gets reported, renaming a constant is harmless, but changing its text changes the
 * reported operation.
 */
package com.tencent.news;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention means the compiler discards this annotation, so it can't be found in class
 * files or through reflection at runtime. It serves only to mark, in source, which strings a value
 * may take.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface SearchOperateType {

  /**
   * 直接进入搜索模块
   */
  String OPERATE_TYPE_ENTER_SEARCH = "enter_search";

  /**
   * 退出搜索模块
   */
  String OPERATE_TYPE_EXIT_SEARCH = "exit_search";

  /**
   * 搜索页无结果
   */
  String OPERATE_TYPE_NO_RESULT = "no_result";

  /**
   * 发起搜索 查询
   */
  String OPERATE_TYPE_LAUNCH_QUERY = "launch_query";

  /**
   * 文本变更发起搜索
   */
  String OPERATE_TYPE_TEXT_CHANGE_QUERY = "text_change_query";

  /**
   * 点击清空
   */
  String OPERATE_TYPE_BTN_CLEAR = "btn_clear";

  /**
   * 点击取消
   */
  String OPERATE_TYPE_BTN_CANCEL = "btn_cancel";

  /**
   * 点击返回
   */
  String OPERATE_TYPE_BTN_BACK = "btn_back";

  /**
   * 通用上报，表示某个模块被用户浏览，模块关心自己的时长数据
   */
  String OPERATE_TYPE_BROWSE_DURATION = "browse_duration";

  /**
   * 点击每日热搜头部
   */
  String OPERATE_TYPE_CLICK_DAILY_HEADER = "click_daily_header";

  /**
   * 点击每日热搜详情
   */
  String OPERATE_TYPE_CLICK_DAILY_DETAIL = "click_daily_detail";

  /**
   * 发起猜你想搜 曝光
   */
  String OPERATE_TYPE_GUESS_YOUR_THINK_EXPOSURE = "guessyourthink_exp";

  /**
   * 点击猜你想搜 词条
   */
  String OPERATE_TYPE_GUESS_YOUR_THINK_CLICK = "guessyourthink_click";

  /**
   * 点击删除历史条目
   */
  String OPERATE_TYPE_CLICK_HISTORY_DEL = "click_history_del";

  /**
   * 点击清空历史
   */
  String OPERATE_TYPE_CLICK_HISTORY_CLEAR = "click_history_clear";

  /**
   * 点击历史更多
   */
  String OPERATE_TYPE_CLICK_HISTORY_MORE = "click_history_more";

  /**
   * OM相关卡片 点击文字
   */
  String OPERATE_TYPE_OM_CARD_NEWS_CLICK = "omCard_news_click";

  /**
   * OM相关卡片 点击查看更多
   */
  String OPERATE_TYPE_OM_CARD_VIEW_MORE = "omCard_view_more";

  /**
   * 热词刷新点击
   */
  String OPERATE_TYPE_CLICK_REFRESH_WORD = "click_refresh_word";

  /**
   * 点击tab bar
   */
  String OPERATE_TYPE_CLICK_TAB_BAR = "click_tab_bar";

  /**
   * 点击cp过滤按钮
   */
  String OPERATE_TYPE_CLICK_CP_FILTER = "search_filter_click";

  /**
   * 搜索结果页阅读完整度
   */
  String OPERATE_TYPE_READ_PERCENTAGE = "read_percentage";

  /**
   * 搜索结果 - 相关标签模块曝光
   */
  String OPERATE_TYPE_RELATED_TAG_EXPOSURE = "detail_search_tag_module_exposure";

  /**
   * 搜索点击频道
   */
  String OPERATE_TYPE_CHANNEL_CLICK = "channel_click";

  /**
   * 搜索频道曝光
   */
  String OPERATE_TYPE_CHANNEL_EXPOSURE = "channel_exposure";


  /**
   * 搜索模块的曝光
   */
  String MODULE_EXPOSURE = "module_exposure";

  /**
   * 搜索模块的点击
   */
  String MODULE_CLICK = "module_click";

  /**
   * 搜索模块内UI的曝光
   */
  String MODULE_ITEM_EXPOSURE = "module_item_exposure";

  /**
   * 搜索模块内UI的点击
   */
  String MODULE_ITEM_CLICK = "module_item_click";

  /**
   * 上报关注按钮点击
   */
  String OPERATE_TYPE_FOCUS_BTN_CLICK = "focus_btn_click";

  /**
   * 进入话题页面
   */
  String OPERATE_TYPE_ENTER_TOPIC = "enter_topic";

  /**
   * 从详情页进入话题页面
   */
  String OPERATE_TYPE_ENTER_TOPIC_FROM_DETAIL = "enter_detail_topic_from_detail";

  /**
   * 搜索无结果出口卡片点击上报
   */
  String SEARCH_NO_RESULT_JUMP_TXT_CLICK = "search_no_result_jump_txt_click";

  /**
   * 推荐搜索词曝光
   */
  String RECOMMEND_QUERY_EXP = "recommend_query_exp";

  /**
   * 滑动热搜词结果页
   */
  String OPERATE_TYPE_SLIDE_HOT_WODS = "slide_hot_words";

  /**
   * 每日热搜话题item曝光
   */
  String OPERATE_TYPE_HOT_TOPIC_ITEM_EXPOSURE = "search_daily_hot_topic_item_exposure";
}
