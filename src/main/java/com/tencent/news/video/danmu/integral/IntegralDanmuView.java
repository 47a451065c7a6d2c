/*
 * Scrolling danmu view for the integral type: it inflates one text layout and fills it from the
 * comment's reply content, leaving showing and animating to BaseDanmuView. It pins itself to the
 * top-start corner of the container below a fixed top margin and moves at a fixed speed.
 */
package com.tencent.news.video.danmu.integral;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.news.res.ResourceIds;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.danmu.api.DanmuContainer;
import com.tencent.news.video.danmu.api.DanmuType;
import com.tencent.news.video.danmu.model.DanmuModel2;
import com.tencent.news.video.danmu.widget.BaseDanmuView;
import com.tencent.news.video.VideoLayoutIds;
import com.tencent.news.video.VideoResIds;

/**
 * 积分弹幕
 */
public class IntegralDanmuView extends BaseDanmuView {

    private TextView mContent;
    /**
     * Pixels per second: the base duration is 1000 times the travel distance divided by this, so a
     * 120 px view on a 1080 px screen takes 1000 * 1200 / 300 = 4000 ms.
     */
    private static final int DEF_SPEED = 300;

    public IntegralDanmuView(Context context) {
        this(context, null);
    }

    public IntegralDanmuView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IntegralDanmuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(Context context) {
        // Called from the base constructor, so mContent is set before any setDanmu call;
        // attachToRoot true makes the layout a child of this view.
        View view = LayoutInflater.from(context).inflate(VideoLayoutIds.layout_layer_danmu_item_integral, this, true);
        mContent = view.findViewById(VideoResIds.id_danmu_content);
    }


    @Override
    public void setDanmu(DanmuModel2 danmu) {
        super.setDanmu(danmu);
        // When the model or its comment is null the text is left unchanged, though the base has
        // already stored the model.
        if (danmu != null && danmu.getComment() != null) {
            ViewUtils.setTextValue(mContent, danmu.getComment().getReplyContent());
        }
    }

    @Override
    public LayoutParams getDanmuLp(DanmuContainer danmuHost) {
        LayoutParams lp = new LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.TOP | Gravity.START;
        // The view is pushed down from the container top by this dimension, with no start margin,
        // since the animation sets its horizontal position.
        int topMargin = DimenUtils.getDimensionPixelSize(ResourceIds.danmu_top_margin);
        lp.setMargins(0, topMargin, 0, 0);
        return lp;
    }

    @Override
    public int speed() {
        return DEF_SPEED;
    }

    @Override
    public DanmuType getType() {
        return DanmuType.INTEGRAL;
    }
}
