/*
 * Builds the comment-writing bar shown under vertical video comments. It holds an input field with
 * left and emoji icons, an optional share button and an optional danmu switch. initAttr reads the
 * XML flags, and initView uses them to show or hide those extras while it inflates the layout,
 * finds the child views and registers exposure reporting. Publishing normally goes through the
 * base class. When a reply detail view is marked as showing, startPublishView takes the publish
 * intent from that view and opens the publish dialog with its extras instead.
 */
package com.tencent.news.kkvideo.shortvideo;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.news.StyleableAttributeIds;
import com.tencent.news.autoreport.AutoReportKt;
import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.biz.shortvideo.ShortVideoIds;
import com.tencent.news.biz.shortvideo.ShortVideoLayoutIds;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.module.comment.view.AbsWritingCommentView;
import com.tencent.news.publish.api.PublishNavigator;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.danmu.widget.DanmuSwitchView;

/**
 * 竖版视频评论区域底部书写条
 */
public class VerticalVideoWritingCommentView extends AbsWritingCommentView {

    public IconFontView mShareBtn;
    public TextView     mShareBtnText;
    public View         mDividerView;
    public DanmuSwitchView danmuSwitch;

    /**
     * startPublishView reads this only while mIsReplyCommentShow is true, so it should be set
     * before that flag is.
     */
    public VerticalVideoCommentDetailView mReplyCommentView;
    public boolean                        mIsReplyCommentShow;
    public ViewGroup vgContainer;
    /**
     * Both flags default to false and are filled from XML attributes in initAttr. initView reads
     * them, so the attributes must be read before the view is built.
     */
    public boolean hasShareBtn;
    public boolean hasDanmuSwitch;

    public VerticalVideoWritingCommentView(Context context) {
        this(context, null);
    }

    public VerticalVideoWritingCommentView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void afterSetItem() {
        // A disabled share button is drawn at 30% opacity and stops taking clicks. Otherwise it
        // goes back to full opacity and is enabled.
        if (isItemDisableShare) {
            ViewUtils.setAlphaValue(mShareBtn, 0.3f);
            ViewUtils.setEnabledState(mShareBtn, false);
        } else {
            ViewUtils.setAlphaValue(mShareBtn, 1.0f);
            ViewUtils.setEnabledState(mShareBtn, true);
        }
    }

    @Override
    public Intent createPublishIntent(boolean z) {
        Intent createPublishIntent = super.createPublishIntent(z);
        if (createPublishIntent != null) {
            // Marks the publish screen as opened from the vertical video detail page. A null
            // intent from the base class is passed back unchanged.
            createPublishIntent.putExtra("key_is_vertical_video_detail", true);
        }
        return createPublishIntent;
    }

    @Override
    public void initAttr(Context context, AttributeSet attributeSet) {
        super.initAttr(context, attributeSet);
        TypedArray obtainStyledAttributes = this.mContext.
                obtainStyledAttributes(attributeSet, StyleableAttributeIds.writingCommentViewAttrs);
        hasShareBtn = obtainStyledAttributes.getBoolean(StyleableAttributeIds.writingCommentViewHasShareBtn, false);
        hasDanmuSwitch = obtainStyledAttributes.getBoolean(StyleableAttributeIds.writingCommentViewHasDanmuSwitch, false);
        obtainStyledAttributes.recycle();
    }

    @Override
    public void initListener() {
        // One listener from the base class serves all four input views. The share button is wired
        // separately through initListener(View.OnClickListener).
        final OnClickListener onClickListener = getOnClickListener();
        ViewUtils.setClickListenerSafe(vgBtnInput, onClickListener);
        ViewUtils.setClickListenerSafe(fontInputLeft, onClickListener);
        ViewUtils.setClickListenerSafe(emojiFont, onClickListener);
        ViewUtils.setClickListenerSafe(tvBtnInput, onClickListener);
    }

    @Override
    public void initView() {
        // Inflates with attachToRoot set to true, so the layout's views become children of this
        // bar and the findViewById calls below can reach them.
        LayoutInflater.from(this.mContext).inflate(ShortVideoLayoutIds.verticalVideoWritingCommentView, this, true);
        AutoReportKt.reportView(this, "em_bottom_bar");
        new ElementReporter
                .ElementReporterBuilder()
                .setElementWithId(tvBtnInput, "em_cmt_say")
                .setEnableExposure(true)
                .report();
        vgContainer = findViewById(ShortVideoIds.writingCommentContainer);
        this.tvBtnInput = (TextView) findViewById(ResIds.btnInputText);
        this.vgBtnInput = (ViewGroup) findViewById(ResIds.btnInputContainer);
        // The input text and the left icon are both reported under the same "em_cmt_say" element,
        // each with a one-time exposure.
        AutoReportKt.reportExposureOnce(tvBtnInput, "em_cmt_say", true, null);
        this.fontInputLeft = (IconFontView) findViewById(ResIds.inputLeftIcon);
        this.emojiFont = (IconFontView) findViewById(ResIds.emojiIcon);
        AutoReportKt.reportExposureOnce(fontInputLeft, "em_cmt_say", true, null);

        this.mShareBtn = (IconFontView) findViewById(ShortVideoIds.shareBtn);
        this.mShareBtnText = (TextView) findViewById(ResIds.shareBtnText);
        AutoReportKt.reportView(mShareBtn, "em_share");
        // Both branches set the same right margin on the input container. Only the visibility of
        // the share button and its label depends on hasShareBtn.
        if (hasShareBtn) {
            mShareBtn.setVisibility(View.VISIBLE);
            mShareBtnText.setVisibility(View.VISIBLE);
            ViewUtils.setRightMargin(this.vgBtnInput, DimenUtils.getDimenPixelSize(ResourceIds.writingCommentInputMarginRight));
        }else {
            mShareBtn.setVisibility(View.GONE);
            mShareBtnText.setVisibility(View.GONE);
            ViewUtils.setRightMargin(this.vgBtnInput, DimenUtils.getDimenPixelSize(ResourceIds.writingCommentInputMarginRight));
        }

        mDividerView = findViewById(ResIds.divider);
        danmuSwitch = findViewById(ResIds.danmuSwitch);
        // The danmu switch can appear only if the XML flag allows it, and it is tagged with the
        // "small_video" scene.
        danmuSwitch.setCanShow(hasDanmuSwitch);
        danmuSwitch.setScene("small_video");
        // consume clicks on the bar so they do not reach the views underneath
        vgContainer.setOnClickListener(v -> {
        });
    }

    public void initListener(View.OnClickListener onClickListener) {
        TextView textView = this.mShareBtn;
        // The null check covers calls made before initView has looked up the share button.
        if (textView != null) {
            textView.setOnClickListener(onClickListener);
        }
    }

    @Override
    public boolean isDarkMode() {
        return false;
    }

    @Override
    public int getPageType() {
        return 9;
    }

    public void setIsReplyCommentShow(boolean z) {
        this.mIsReplyCommentShow = z;
    }

    public void setReplyCommentView(VerticalVideoCommentDetailView verticalVideoCommentDetailView) {
        this.mReplyCommentView = verticalVideoCommentDetailView;
    }

    public void showPublisView() {
        // Opens the publisher the same way an input tap does, but with no clicked view.
        super.onInputBtnClick(null);
    }

    @Override
    public void startPublishView(boolean z) {
        // While reply comments are showing, the reply detail view supplies the publish intent, and
        // its extras go to the publish dialog of the PublishNavigator service. Otherwise the base
        // class publishes with the same flag.
        if (mIsReplyCommentShow) {
            Intent intent = mReplyCommentView.createPublishIntent();
            Services.callMayNull(PublishNavigator.class, navigator -> {
                navigator.openPublishDialog(getContext(), intent.getExtras());
            });
        } else {
            super.startPublishView(z);
        }
    }
}
