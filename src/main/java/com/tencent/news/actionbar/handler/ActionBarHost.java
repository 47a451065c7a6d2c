/*
 * Declares what a detail-page action bar needs from its host: the bar creator, the share dialog,
 * the snapshot source, callbacks for comment input, collect clicks and button removal, and a shown
 * flag that setDetailPageShown writes and isDetailPageShown reads.
 */
package com.tencent.news.actionbar.handler;

import android.view.View;

import com.tencent.news.actionbar.actionButton.config.ActionButtonConfigView;
import com.tencent.news.actionbar.barcreator.ActionBarCreator;
import com.tencent.news.share.ShareDialog;
import com.tencent.news.share.SnapshotProvider;

/**
 * 详情页actionBar的通用功能
 */
public interface ActionBarHost {

    /**
     * 返回ActionBar Creator
     */
    ActionBarCreator getBarCreator();

    /**
     * 返回对应的share dialog
     */
    ShareDialog getShareDialog();

    /**
     * 返回生成截图方法的接口
     */
    SnapshotProvider getSnapShowMethod();

    /**
     * 输入框弹出回调
     */
    void onNewsDetailCommentButtonClick(boolean speakButtonClicked, boolean floatLayerClicked);

    /**
     * 拦截输入框点击事件
     *
     * @return true: 拦截
     */
    boolean onInterceptInputClick();

    /**
     * Called when a configured action button is taken off a bar; the base handler forwards it by
     * the button's location.
     */
    void onButtonRemove(ActionButtonConfigView view);

    /**
     * 是否是详情页
     */
    boolean isDetailPageShown();

    /**
     * 设置当前详情页是否show
     */
    void setDetailPageShown(boolean isDetailPageShown);

    void onCollectButtonClick(View view, String collectId);

    /**
     * 评论按钮文案
     */
    String getCommentButtonJumpDetailText();
}
