/*
 * Shows a floating Lottie icon at the bottom-right of a given RelativeLayout, with an optional
 * text tip above it that removes itself after five seconds. bindData is the entry point. On a
 * first entry it may show the tip. When the provider's float-layer entry differs from the held one
 * and has a day icon, it adds or reuses the animation view, rebinds the click and plays the icon.
 * The tip is placed against the animation view's id and found again through its wrapper's id, so
 * those two ids tie the pieces together. One hidden flag drives the icon, the tip and an external
 * content view together.
 */
package com.tencent.news.ui.view.functionbutton;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.tencent.news.CommonResIds;
import com.tencent.news.log.LogFacade;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.my.bean.OtherModuleEntry;
import com.tencent.news.ui.my.bean.UCDataProvider;
import com.tencent.news.ui.my.othermodule.UserCenterReporter;
import com.tencent.news.ui.view.CustomTipView;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.widget.nb.view.LottieAnimationEx;

import java.util.concurrent.TimeUnit;

/**
 * 浮层，完成数据和动画的显示。
 */
public class UcFloatLayer {

    /**
     * 父布局。
     */
    public RelativeLayout parentLayout;
    /**
     * 动画view。
     */
    public LottieAnimationEx animationView;
    /**
     * 提示tip，用Runnable移除。
     */
    public CustomTipView tipView;
    /**
     * Shared by showTip, which posts it with a five-second delay and also runs it directly after
     * cancelling any pending copy; running it removes whatever view in the parent carries the tip
     * layout id.
     */
    public Runnable dismissTask = new Runnable() {
        @Override
        public void run() {
            removeTipView();
        }
    };
    /**
     * 当前模块数据。
     */
    public OtherModuleEntry moduleEntry;

    public UcFloatLayer(RelativeLayout parentLayout) {
        this.parentLayout = parentLayout;
    }

    /**
     * 传入数据，刷新ui。
     */
    public void bindData(final UCDataProvider ucData, boolean firstEnter) {
        if (ucData == null) {
            return;
        }
        OtherModuleEntry newEntry = ucData.getFloatLayer();
        if (newEntry == null) {
            LogFacade.warnMessage("ucfloatlayer", "uc data: floatLayer is null"); //NON-NLS
            return;
        }
        // The tip step runs before the equality check, so a first entry can show the tip even when
        // the entry is unchanged and no animation is rebuilt.
        if (firstEnter){
            //展示浮层tip
            showTip(ucData);
            updateVisibility();
        }
        // An equal entry means the icon is already configured, so the view is not rebuilt and the
        // animation is not restarted.
        if (newEntry.equals(moduleEntry)) {
            return;
        }
        // An entry without a day icon is dropped and the previous moduleEntry stays in place;
        // startIconAnimation relies on iconDay being set.
        if (!isValidEntry(newEntry)){
            return;
        }
        //刷新entry数据，切换动画
        moduleEntry = newEntry;
        createAnimationView();
        setupClickListener();
        startIconAnimation();
        updateVisibility();
    }

    /**
     * 浮层提示展示及数据填充。
     */
    public final void showTip(UCDataProvider ucData) {
        if (!shouldShowTip(ucData)) {
            return;
        }

        // Cancelling the pending dismissal and then running it at once clears a tip still on
        // screen, so each call removes the previous tip before adding its own and the five-second
        // timer starts fresh.
        TaskBridge.getDispatcher().removeCallbacks(dismissTask);
        dismissTask.run();//先移除上一个

        String desc = ucData.getFloatLayer().desc;
        CustomTipView.CustomTipViewBuilder builder = new CustomTipView.CustomTipViewBuilder()
                .setContext(parentLayout.getContext())
                .setTipText(desc)
                .setTipSize(66);
        tipView = new CustomTipView(builder);
        tipView.setMinimumWidth(DimenUtils.getDimens(ResourceIds.D150));
        tipView.setArrowPositionFromRight(DimenUtils.getDimens(ResourceIds.D30));


        // The tip sits at the right edge of a FrameLayout wrapper; the wrapper carries the id
        // removeTipView searches for, so removing it takes the tip with it.
        FrameLayout.LayoutParams tipViewParams = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        //内统一用right布局
        tipViewParams.gravity = Gravity.RIGHT;
        FrameLayout tipLayout = new FrameLayout(parentLayout.getContext());
        tipLayout.setId(CommonResIds.uc_tip_layout);
        tipLayout.addView(tipView, tipViewParams);

        // The wrapper is anchored above the animation view's id and to the parent's right edge;
        // the negative bottom margin pulls it down slightly onto the icon.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DimenUtils.getDimens(ResourceIds.D70), WRAP_CONTENT);
        params.rightMargin = DimenUtils.getDimens(ResourceIds.D16);
        params.leftMargin = DimenUtils.getDimens(ResourceIds.D16);
        params.bottomMargin = -DimenUtils.getDimens(ResourceIds.D6);
        params.addRule(RelativeLayout.ABOVE, CommonResIds.ump_float_layer_id);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        parentLayout.addView(tipLayout, params);

        //5秒后再移除
        TaskBridge.getDispatcher().postDelayed(dismissTask, TimeUnit.SECONDS.toMillis(5));
    }

    /**
     * Only fresh data shows a tip: cached provider data, an empty desc or a parent without a
     * context all return false.
     */
    public final boolean shouldShowTip(UCDataProvider ucData){
        return parentLayout != null
                && parentLayout.getContext() != null
                && ucData != null
                && ucData.getFloatLayer() != null
                && !ucData.isCache()
                && !StringUtil.isEmpty(ucData.getFloatLayer().desc);
    }

    public final void removeTipView(){
        if (parentLayout!=null){
            View view = parentLayout.findViewById(CommonResIds.uc_tip_layout);
            ViewUtils.removeViewSafely(view);
        }
    }

    /**
     * 根据数据添加lottie动画view。
     */
    public final void createAnimationView() {
        // When a child with the animation id is already in the parent, the existing animationView
        // is kept and nothing new is added.
        if (isTipAttached()){
            return;
        }
        RelativeLayout.LayoutParams animParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        // Margins come from remote config in dp, defaulting to 0 dp right and 10 dp bottom, and
        // are converted to pixels.
        animParams.rightMargin = DimenUtils.dp2px(RemoteValueConfig.getRemoteInt("uc_float_layer_right_margin", 0));
        animParams.bottomMargin = DimenUtils.dp2px(RemoteValueConfig.getRemoteInt("uc_float_layer_bottom_margin", 10));
        animParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        animParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        animationView = new LottieAnimationEx(parentLayout.getContext());
        animationView.setId(CommonResIds.ump_float_layer_id);
        parentLayout.addView(animationView, animParams);
    }

    /**
     * 父布局中是否已有浮层动画view。
     */
    public final boolean isTipAttached() {
        // Checks for the animation view's id, not the tip wrapper's id.
        return ViewUtils.hasChildView(parentLayout, CommonResIds.ump_float_layer_id);
    }

    /**
     * 配置lottie动画，并开始播放。
     */
    public final void startIconAnimation() {
        if (animationView == null) {
            return;
        }
        animationView.setScale(0.5f);
        // moduleEntry must be non-null here; bindData assigns it before calling this.
        OtherModuleEntry moduleEntry = this.moduleEntry;
        String dayJson = moduleEntry.iconDay;
        // The night icon falls back to the day icon only when iconNight is null; an empty night
        // string is passed on unchanged.
        String nightJson = moduleEntry.iconNight == null ? dayJson : moduleEntry.iconNight;

        SkinHelper.setLottieImageFolder(animationView, dayJson, nightJson);
        animationView.playAnimation();
    }

    /**
     * 设置浮层的点击跳转。
     */
    public final void setupClickListener() {
        animationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry is read at click time rather than when the listener is set, so the
                // most recently bound entry's url is used.
                String url = getModuleEntry(UcFloatLayer.this).url;
                // An empty url only logs an error; the tip stays and no click is reported.
                if (TextUtils.isEmpty(url)) {
                    LogFacade.error("ucfloatlayer", "url is empty");
                } else {
                    RouterFacade.requestFromString(v.getContext(), url).navigate();
                    removeTipView();
                    onEntryClicked(UcFloatLayer.this);
                }
            }
        });
    }

    public final boolean isValidEntry(OtherModuleEntry newEntry) {
        return newEntry != null && !TextUtils.isEmpty(newEntry.iconDay);
    }

    /**
     * 暂停lottie播放。
     */
    public void cancelAnimation() {
        if (animationView == null) {
            return;
        }
        animationView.cancelAnimation();
    }

    /**
     * 重新播放动画并曝光。
     */
    public void refresh(){
        // Replays and reports exposure only once an entry is bound and the animation view is in
        // the parent; otherwise it does nothing.
        if (moduleEntry != null && isTipAttached()){
            startIconAnimation();
            exposeEntry();
        }
    }

    /**
     * 获取当前模块。
     */
    public static OtherModuleEntry getModuleEntry(UcFloatLayer ucFloatLayer) {
        return ucFloatLayer.moduleEntry;
    }

    /**
     * 处理浮层点击。
     */
    public static void onEntryClicked(UcFloatLayer ucFloatLayer){
        ucFloatLayer.jumpToEntry();
    }

    /**
     * 上报浮层点击。
     */
    public final void jumpToEntry() {
        // Only sends the click report; the navigation itself happens in the click listener.
        UserCenterReporter.reportEntryClick(moduleEntry, 0);
    }

    /**
     * 曝光。
     */
    public final void exposeEntry(){
        UserCenterReporter.reportEntryExposure(moduleEntry, 0);
    }

    public View contentView;

    public void setContentView(View contentView) {
        this.contentView = contentView;
        updateVisibility();
    }

    public boolean hidden;

    public void setHidden(boolean hidden){
        this.hidden = hidden;
        updateVisibility();
    }

    /**
     * One flag drives all three views, so setHidden and setContentView reapply it to everything,
     * including a content view set after the icon.
     */
    public final void updateVisibility(){
        ViewUtils.setVisibleOrGone(animationView, !hidden);
        ViewUtils.setVisibleOrGone(tipView, !hidden);
        ViewUtils.setVisibleOrGone(contentView, !hidden);
    }
}
