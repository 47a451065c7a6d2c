/*
 * Holds the bonus page settings as a serializable object that is filled through setters. Most
 * display getters read the nested AdEasterEggInfo and fall back to fixed defaults when it is null
 * or when a text field is empty. Skip-view geometry is copied out of a view and its
 * FrameLayout.LayoutParams into plain ints, so it can be serialized with the rest. It is later
 * rebuilt as a padded container and top-right layout params. toString prints only when easter-egg
 * info is present.
 */
package com.tencent.ams.adcore.gesture.bonus;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.tencent.ams.adcore.gesture.AdEasterEggInfo;
import com.tencent.ams.adcore.gesture.AdGestureInfo;

import java.io.Serializable;

public class AdBonusPageParams implements Serializable {

    /**
     * These defaults back the three action-button getters whenever the info is missing or the
     * field is empty.
     */
    private static final String DEFAULT_ACTION_BUTTON_TEXT = "点击了解详情";
    private static final String DEFAULT_ACTION_BUTTON_TEXT_COLOR = "#FFFFFF";
    private static final String DEFAULT_ACTION_BUTTON_BACKGROUND_COLOR = "#FF6022";

    /**
     * 彩蛋页的相关信息
     */
    private AdEasterEggInfo easterEggInfo;

    /**
     * 点击后需要跳转的页面
     */
    private String h5Url;

    /**
     * 类型
     */
    private int type;

    /**
     * 彩蛋页倒计时间隔
     */
    private int easterEggCountdownInterval = 0;

    /**
     * 支持跳过按钮的展示
     */
    private int skipViewWidth;
    private int skipViewHeight;
    private int skipViewLeftMargin;
    private int skipViewTopMargin;
    private int skipViewRightMargin;
    private int skipViewBottomMargin;
    private int skipViewPaddingLeft;
    private int skipViewPaddingTop;
    private int skipViewPaddingRight;
    private int skipViewPaddingBottom;

    private boolean isDoActionWhenVideoEnd;

    private String sdtfrom;

    private String localVideoUrl;

    private AdGestureInfo adGestureInfo;

    public String getActionButtonBackgroundColor() {
        // Both a null and an empty string fall back to the default. The same rule holds for the
        // text colour and the text getters below.
        if (easterEggInfo != null && !TextUtils.isEmpty(easterEggInfo.actionButtonBackgroundColor)) {
            return easterEggInfo.actionButtonBackgroundColor;
        } else {
            return DEFAULT_ACTION_BUTTON_BACKGROUND_COLOR;
        }
    }

    public String getActionButtonColor() {
        if (easterEggInfo != null && !TextUtils.isEmpty(easterEggInfo.actionButtonColor)) {
            return easterEggInfo.actionButtonColor;
        } else {
            return DEFAULT_ACTION_BUTTON_TEXT_COLOR;
        }
    }

    public String getActionButtonText() {
        if (easterEggInfo != null && !TextUtils.isEmpty(easterEggInfo.actionButtonText)) {
            return easterEggInfo.actionButtonText;
        } else {
            return DEFAULT_ACTION_BUTTON_TEXT;
        }
    }

    public AdGestureInfo getAdGestureInfo() {
        return adGestureInfo;
    }

    public int getEasterEggCountdownInterval() {
        return easterEggCountdownInterval;
    }

    public AdEasterEggInfo getEasterEggInfo() {
        return easterEggInfo;
    }

    public String getH5Url() {
        return h5Url;
    }

    public String getLocalVideoUrl() {
        return localVideoUrl;
    }

    public String getSdtfrom() {
        return sdtfrom;
    }

    /**
     * A new container is built on each call, and only the stored padding is applied to it. Size
     * and margins come from getSkipViewLayoutParams.
     */
    public FrameLayout getSkipViewContainer(Context context) {
        FrameLayout skipViewContainer = new FrameLayout(context);
        skipViewContainer.setPadding(skipViewPaddingLeft, skipViewPaddingTop, skipViewPaddingRight, skipViewPaddingBottom);
        return skipViewContainer;
    }

    public FrameLayout.LayoutParams getSkipViewLayoutParams() {
        // This also rejects the stored MATCH_PARENT (-1) and WRAP_CONTENT (-2) values, so only
        // explicit pixel sizes produce layout params.
        if (skipViewWidth <= 0 || skipViewHeight <= 0) {
            return null;
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(skipViewWidth, skipViewHeight);
        layoutParams.setMargins(skipViewLeftMargin, skipViewTopMargin, skipViewRightMargin, skipViewBottomMargin);
        // Gravity is always top-right. The gravity of the source layout params is never copied.
        layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        return layoutParams;
    }

    public int getType() {
        return type;
    }

    public String getVid() {
        // Returns null when no info is set. A null vid makes the page's request step log and stop.
        if (easterEggInfo == null) {
            return null;
        }
        return easterEggInfo.vid;
    }

    /**
     * Clamps the percentage to 0..100 and scales it to a ratio. For example, 150 becomes 1.0f, -5
     * becomes 0.0f and 40 becomes 0.4f.
     */
    public float getVolumeRatio() {
        if (easterEggInfo != null) {
            int volumeScale = easterEggInfo.volumn;
            if (volumeScale < 0) {
                volumeScale = 0;
            } else if (volumeScale > 100) {
                volumeScale = 100;
            }
            return volumeScale / 100.0f;
        }
        // With no info the ratio is full volume, 1.0f, while isMutePlay reports muted.
        return 1.0f;
    }

    public boolean isBonusPageEnable() {
        if (easterEggInfo != null) {
            return easterEggInfo.enableEasterEggPage;
        }
        // The page counts as disabled when no info is present.
        return false;
    }

    public boolean isDoActionWhenVideoEnd() {
        return isDoActionWhenVideoEnd;
    }

    public boolean isMutePlay() {
        if (easterEggInfo == null) {
            // Playback defaults to muted when no info is present.
            return true;
        }
        return easterEggInfo.muted;
    }

    public boolean isShowActionButton() {
        if (easterEggInfo == null) {
            return false;
        }
        // The action button is shown only when the info asks for it.
        return easterEggInfo.showActionButton;
    }

    public void setAdGestureInfo(AdGestureInfo adGestureInfo) {
        this.adGestureInfo = adGestureInfo;
    }

    public void setDoActionWhenVideoEnd(boolean doActionWhenVideoEnd) {
        isDoActionWhenVideoEnd = doActionWhenVideoEnd;
    }

    public void setEasterEggCountdownInterval(int easterEggCountdownInterval) {
        this.easterEggCountdownInterval = easterEggCountdownInterval;
    }

    public void setEasterEggInfo(AdEasterEggInfo easterEggInfo) {
        this.easterEggInfo = easterEggInfo;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public void setLocalVideoUrl(String localVideoUrl) {
        this.localVideoUrl = localVideoUrl;
    }

    public void setSdtfrom(String sdtfrom) {
        this.sdtfrom = sdtfrom;
    }

    /**
     * Both arguments are optional. A null layoutParams keeps the previous size and margins, and a
     * null view keeps the previous padding. Values are copied, so later changes to the view are
     * not seen here.
     */
    public void setSkipViewLayoutParams(View view, FrameLayout.LayoutParams layoutParams) {
        if (layoutParams != null) {
            skipViewWidth = layoutParams.width;
            skipViewHeight = layoutParams.height;
            skipViewBottomMargin = layoutParams.bottomMargin;
            skipViewLeftMargin = layoutParams.leftMargin;
            skipViewRightMargin = layoutParams.rightMargin;
            skipViewTopMargin = layoutParams.topMargin;
        }
        if (view != null) {
            skipViewPaddingLeft = view.getPaddingLeft();
            skipViewPaddingRight = view.getPaddingRight();
            skipViewPaddingTop = view.getPaddingTop();
            skipViewPaddingBottom = view.getPaddingBottom();
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    @NonNull
    @Override
    public String toString() {
        StringBuilder paramStr = new StringBuilder();
        // With no info the result is an empty string. Otherwise h5Url and type are printed inside
        // the same parentheses as the easter-egg fields.
        if (easterEggInfo != null) {
            paramStr.append("easterEggInfo");
            paramStr.append("(vid:");
            paramStr.append(easterEggInfo.vid);
            paramStr.append(", enableEasterEggPage:");
            paramStr.append(easterEggInfo.enableEasterEggPage);
            paramStr.append(", showActionButton:");
            paramStr.append(easterEggInfo.showActionButton);
            paramStr.append(", actionButtonText:");
            paramStr.append(easterEggInfo.actionButtonText);
            paramStr.append(", actionButtonColor:");
            paramStr.append(easterEggInfo.actionButtonColor);
            paramStr.append(", actionButtonBackgroundColor:");
            paramStr.append(easterEggInfo.actionButtonBackgroundColor);
            paramStr.append(", volumn:");
            paramStr.append(easterEggInfo.volumn);
            paramStr.append(", muted:");
            paramStr.append(easterEggInfo.muted);
            paramStr.append(", h5Url:");
            paramStr.append(h5Url);
            paramStr.append(", type:");
            paramStr.append(type);
            paramStr.append(")");
        }
        return paramStr.toString();
    }
}
