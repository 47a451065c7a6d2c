/*
 * Renders a live-broadcast status badge inside a rounded frame, mapping a status code from 1 to 6
 * to a label and a background drawable. The setLiveStatus, setRoseLiveStatus and
 * setRoseLiveStatusWithMax entry points read the code from an Item, apply their own range check
 * and hand valid codes to showStatus; invalid ones hide the view. showStatus loads the Lottie
 * animation only on its first call and then plays it, and attach and detach restart or clear it.
 * Statuses 4 to 6 share one label and one background.
 */
package com.tencent.news.ui.listitem.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.ext.ZipAssetAnimation;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.framework.list.cell.view.LiveStateView;
import com.tencent.news.live.model.LiveInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.nb_view.NbViewIds;
import com.tencent.news.news.list.NewsListLayout;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.res.ResDrawables;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LayoutInflaterUtils;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.widget.nb.view.LifeCycleLottieAnimationView;
import com.tencent.news.widget.nb.view.RoundedFrameLayout;

import java.util.HashMap;

/**
 * 实现直播组件中标签的UI。
 *
 * @Use {@link #setLiveStatus(Item)}
 * {@link #showStatus(int)}
 * <p>
 * {@link #getLayoutResId()} 包含对LottieView的实现
 */
public class LiveStatusView extends RoundedFrameLayout implements LiveStateView {

    /**
     * 所支持状态（1到6）的文案
     */
    public static HashMap<Integer, String> sFlagText = new HashMap<Integer, String>() {
        private static final long serialVersionUID = 5261059194357479819L;

        {
            put(1, "即将直播");
            put(2, "直播中");
            put(3, "直播结束");
            put(4, "回放");
            put(5, "回放");
            put(6, "回放");
        }
    };

    /**
     * Built once when the class loads, so the experiment flag that picks the status 1 background
     * is read only at that time. Its keys decide which statuses showStatus can display.
     */
    private static final HashMap<Integer, Integer> sBgDrawable = new HashMap<Integer, Integer>() {
        private static final long serialVersionUID = -3987737431781672684L;

        {
            put(1, getComingBgRes());
            put(2, getLivingBgRes());
            put(3, com.tencent.news.res.ResDrawables.corner_blue_btn);
            put(4, com.tencent.news.res.ResDrawables.corner_blue_btn);
            put(5, com.tencent.news.res.ResDrawables.corner_blue_btn);
            put(6, com.tencent.news.res.ResDrawables.corner_blue_btn);
        }
    };

    public LifeCycleLottieAnimationView mLivingAnimation;
    public TextView mLiveText;
    /**
     * Stays false until showStatus first loads the animation file; playAnimation does nothing
     * until then.
     */
    private boolean hasSetLottieFile;

    /**
     * This constructor skips initAttrs, so no skin attributes or corner radius are read.
     */
    public LiveStatusView(@NonNull Context context) {
        super(context);
        hasSetLottieFile = false;
        init();
    }

    public LiveStatusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        hasSetLottieFile = false;
        initAttrs(context, attrs);
        init();
    }

    public LiveStatusView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        hasSetLottieFile = false;
        initAttrs(context, attrs);
        init();
    }

    @DrawableRes
    private static int getComingBgRes() {
        if (ClientExpHelper.isListLabelMajorUpgradeEnabled()) {
            return ResDrawables.corner_orange_btn_with_no_alpha_2dp;
        }
        return ResDrawables.corner_orange_btn;
    }

    @DrawableRes
    private static int getLivingBgRes() {
        return ResDrawables.corner_orange_btn;
    }

    private float getDefaultCorner() {
        return DimenUtils.getDimension(ResourceIds.t26);
    }

    private void init() {
        // The layout is inflated into this view itself, so the two child views can be looked up
        // right after. getLayoutResId is called from the constructor, so an override runs before
        // its subclass's fields are set.
        LayoutInflaterUtils.inflateAttached(getContext(), getLayoutResId(), this, true);

        mLivingAnimation = (LifeCycleLottieAnimationView) findViewById(ResIds.live_text_lottie);
        mLiveText = (TextView) findViewById(ResIds.live_text);
    }

    public int getLayoutResId() {
        return NewsListLayout.i_list_item_view_live_status;
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        SkinHelper.applySkinAttrs(this, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, NbViewIds.TAB_IDS);
        // Falls back to the t26 dimension when the attribute is absent. The value is read before
        // recycle, because the TypedArray must not be used after it is recycled.
        float corner = typedArray.getDimension(NbViewIds.ITEM_2, getDefaultCorner());

        typedArray.recycle();
        setCornerRadius(corner);
    }

    private void handleILiveItem(Item liveItem) {
        int liveStatus = ItemClassifier.getLiveStatus(liveItem);
        // A status of -1 hides the view. Any other value goes to showStatus, which also hides it
        // if the value has no background entry.
        if (liveStatus == -1) {
            setVisibility(GONE);
        } else {
            showStatus(liveStatus);
        }
    }

    public void setLiveStatus(final Item item) {
        // This check runs before the null check, so a null item reaches isArticleType575 first.
        if (ItemClassifier.isArticleType575(item)) {
            handleILiveItem(item);
            return;
        }

        if (item == null || ListItemUtils.isVideoTypeItem(item)) {
            setVisibility(GONE);
            return;
        }

        final LiveInfo live_info = item.getLive_info();
        final int liveStatus = ListItemUtils.getLiveStatusCode(item);

        // Codes 1 to 6 match the keys of both maps; for example, a code of 7 is hidden here
        // instead of reaching showStatus.
        if (live_info == null || (liveStatus < 1 || liveStatus > 6)) {
            setVisibility(GONE);
            return;
        }

        showStatus(liveStatus);
    }

    /**
     * 玫瑰样式组件
     * <p>
     * 支持状态1到3的文案
     */
    public void setRoseLiveStatus(final Item item) {
        setRoseLiveStatusWithMax(item, 3);
    }


    /**
     * 玫瑰样式组件，可设置最大的可支持的文案状态
     */
    public void setRoseLiveStatusWithMax(final Item item, int lastSupportStatus) {
        if (ItemClassifier.isArticleType575(item)) {
            handleILiveItem(item);
            return;
        }
        if (item == null || ListItemUtils.isVideoTypeItem(item)) {
            setVisibility(GONE);
            return;
        }

        // If parsing yields zero, the status fails the range check below and the view is hidden.
        int status = StringUtil.parseIntOrZero(item.getRoseLiveStatus());

        // With the default maximum of 3, a status of 4 is hidden. A maximum above 6 lets larger
        // codes through, but showStatus then hides them because they have no background.
        if (status < 1 || status > lastSupportStatus) {
            setVisibility(GONE);
        } else {
            showStatus(status);
        }
    }

    /**
     * 直播中状态
     */
    @Override
    public void showLiving() {
        setVisibility(VISIBLE);
        showStatus(2);
    }

    /**
     * 展示直播状态
     */
    public void showStatus(int status) {
        // The label is set before the background check, so an unknown status writes a null label
        // into the text view before the view is hidden.
        ViewUtils.setTextValue(mLiveText, sFlagText.get(status));

        Integer bgResId = getBgResId(status);

        if (bgResId == null) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        ViewUtils.setBackgroundResourceValue(this, bgResId);

        // The animation is visible only for status 2.
        ViewUtils.setVisibleOrGone(mLivingAnimation, status == 2);

        if (!hasSetLottieFile) {
            // Loaded once per view from app assets. The first call also starts playback whatever
            // the status is, since the file must be set before playAnimation will run.
            ZipAssetAnimation.setZipFromAssets(mLivingAnimation, AppUtil.getGlobalApplication(), getAnimPath());
            hasSetLottieFile = true;
            playAnimation();
        }
    }

    public String getAnimPath() {
        return "animation/icon_video_playing.lottie";
    }

    @Nullable
    public Integer getBgResId(int status) {
        return sBgDrawable.get(status);
    }

    @Override
    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Restarts playback when the view is reattached, for example after a list recycles it.
        // Nothing plays if showStatus has never run.
        playAnimation();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (mLivingAnimation != null) {
            mLivingAnimation.clearAnimation();
        }
    }

    public void playAnimation() {
        if (mLivingAnimation != null && hasSetLottieFile) {
            // Clearing first makes each call restart the animation from a stopped state.
            mLivingAnimation.clearAnimation();
            mLivingAnimation.playAnimation();
        }
    }

    public void adaptDensity(boolean isFontSize) {
    }

}
