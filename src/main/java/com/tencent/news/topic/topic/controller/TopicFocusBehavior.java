package com.tencent.news.topic.topic.controller;

import com.tencent.news.list.framework.behavior.BehaviorMarker;

/**
 * 负责专题关注的行为以及关注态变更后的刷新
 */
public interface TopicFocusBehavior extends BehaviorMarker {
    /**
     * @param focusBtnHandler 当前item的专题关注控制器对象
     * @param isFocused       当前关注状态 true:已经关注，false:未关注
     */
    void updateFocus(BaseFocusBtnHandler focusBtnHandler, boolean isFocused);
}
