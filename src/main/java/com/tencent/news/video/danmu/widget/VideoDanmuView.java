/*
 * Shows one comment as a floating video danmu. setDanmu stores the model, shows its comment and
 * installs a click handler. onDataUpdate truncates the reply text and gives the viewer's own
 * comments a highlighted background. Layout params pin the view to the top-start corner at the
 * danmu's slot, with a width from an unconstrained measurement. Clicks report an event and, for
 * other users' comments, open a menu below the view.
 */
package com.tencent.news.video.danmu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.report.beaconreport.BeaconEventBuilder;
import com.tencent.news.res.ResDimens;
import com.tencent.news.res.ResDrawables;
import com.tencent.news.res.ResIds;
import com.tencent.news.utils.VideoConstantsKt;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.VideoResIds;
import com.tencent.news.video.danmu.api.DanmuContainer;
import com.tencent.news.video.danmu.api.DanmuType;
import com.tencent.news.video.danmu.model.DanmuModel2;
import com.tencent.news.video.danmu.widget.danmumenu.DanmuMenu;
import com.tencent.news.video.danmu.widget.danmumenu.DanmuMenuManager;

public class VideoDanmuView extends BaseDanmuView {

    private Comment mComment;
    private TextView content;


    public VideoDanmuView(Context context) {
        super(context);
    }

    public VideoDanmuView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoDanmuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(Context context) {
        // Passing this as the root attaches the inflated views as children, so the findViewById
        // below searches them.
        LayoutInflater.from(context).inflate(VideoResIds.video_video_danmu_view, this);

        content = findViewById(ResIds.content);

        final int dp11 = DimenUtils.getDimenPixelSize(ResDimens.D11);
        final int dp13 = DimenUtils.getDimenPixelSize(ResDimens.D13);
        // Adds 13dp of horizontal padding and 11dp of vertical padding around the text, which
        // widens every measurement below.
        ViewUtils.setPaddingRect(content, dp13, dp11, dp13, dp11);
    }

    @Override
    public FrameLayout.LayoutParams getDanmuLp(DanmuContainer danmuView) {
        // An unspecified measure gives the natural width of the padded, truncated text, and that
        // width is then fixed in the params.
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(getMeasuredWidth(), FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.TOP | Gravity.START;
        // The slot becomes the top margin, so it sets the vertical track in the container.
        lp.setMargins(0, mDanmu.getSlot(), 0, 0);
        return lp;
    }

    @Override
    public DanmuType getType() {
        return DanmuType.VIDEO;
    }

    @Override
    public int speed() {
        // Converts the ratio to thousandths and truncates it, for example 1.2345 becomes 1234.
        return (int) (mDanmu.getSpeedRatio() * 1000);
    }

    @Override
    public void setDanmu(DanmuModel2 danmu) {
        // The base call stores the model, and the click handler set next reads mDanmu when the
        // view is tapped.
        super.setDanmu(danmu);
        setData(danmu.getComment());
        setClick();
    }

    /**
     * Measures the width a danmu view would take for the given comment without size constraints.
     */
    public static int calcWidth(Context context, Comment comment) {

        // Uses a throwaway view that gets only the comment, with no model and no click handler.
        final VideoDanmuView view = new VideoDanmuView(context);
        view.setData(comment);
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return view.getMeasuredWidth();
    }

    public void setData(Comment comment) {
        mComment = comment;
        onDataUpdate();
    }

    private boolean isMyComment() {
        return GuestInfoUtils.isCommentOwnerMe(mComment);
    }

    /**
     * Needs mDanmu and its item to be set, which setDanmu does before the click handler exists.
     */
    private void reportClick() {
        new BeaconEventBuilder("video_float_comment_click")
                .put2("isFullScreen", isFullScreen() ? "1" : "0")
                .withMap(mDanmu.getItem().getFullReportData())
                .report();
    }

    @Override
    public void onDataUpdate() {
        super.onDataUpdate();
        // A null comment leaves the previous text and background in place.
        if (mComment == null) {
            return;
        }
        content.setText(StringUtil.ellipsize(
                mComment.getReplyContent(),
                VideoConstantsKt.getMAX_DANMU_TEXT_LENGTH()));
        if (isMyComment()) {
            content.setBackgroundResource(ResDrawables.video_video_danmu_send_view_bg);
        } else {
            // Resource 0 removes the own-comment background when the view is given another user's
            // comment.
            content.setBackgroundResource(0);
        }
    }

    private void setClick() {
        setOnClickListener(v -> {
            reportClick();
            // Tapping your own comment only reports the click; no menu opens.
            if (!isMyComment()) {
                DanmuMenu menu = DanmuMenuManager.showMenu(getContext(), mDanmu);
                if (menu != null) {
                    menu.isFullscreenFun(isFullScreenFun);
                    // Centers the menu horizontally under the view, for example x 100, width 200
                    // and menu width 80 give a left edge of 160, placed at the view's bottom edge.
                    menu.show(getX() +getWidth()/2.0F -menu.calcWidth()/2.0F, getY()+ getHeight(), container, compositeHandle);
                }
            }
        });
    }
}
