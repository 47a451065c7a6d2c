/*
 * Shows a strip of match information under a list video and opens its target on tap. Construction
 * inflates the layout named by getLayoutId and finds the text and icon views. setData then builds
 * a fresh MatchController from the item's type and lets it fill this view through the
 * MatchInfoDisplay callbacks. show and hide toggle visibility; show can grow the height from 0
 * with an animation, and both need the controller installed by setData. Subclasses change the
 * layout, height, type and controller through the overridable hooks that the constructor and
 * setData call.
 */
package com.tencent.news.ui.listitem.view.videoextra.bottomlayer;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.R;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.anim.AnimatorCallbackListener;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.list.cell.VideoPlayCell;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class VideoMatchInfoView extends LinearLayout implements View.OnClickListener, MatchInfoDisplay {
    public static final String TAG = "VideoMatchInfoView";

    /**
     * Icon loaded by updateIcon with day and night URLs.
     */
    private AsyncImageView icon;
    /**
     * Label text; updateMessage writes the title here and tints it with the given color resource.
     */
    private TextView descIcon;
    /**
     * Nullable because findViewById returns null when the inflated layout has no tv_more_text
     * view.
     */
    @Nullable
    public TextView mMoreText;
    public TextView matchInfoText;

    /**
     * Null until setData or initController runs; onClick and show dereference it, so setData must
     * come first.
     */
    public MatchController controller;
    /**
     * Video cell from bindVideoItemView; setData passes it to controllers for types other than 4,
     * so it must be bound before setData.
     */
    private VideoPlayCell mVideoItemView;
    private Item mItem;

    /**
     * Set as soon as show starts rather than when the animation ends, so a second animated show
     * during expansion returns early; hide clears it.
     */
    private boolean isShow = false;

    public VideoMatchInfoView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27585, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // init runs inside the constructor, so a subclass's overrides of getLayoutId, initView and
        // initListener execute before that subclass's constructor body.
        init(context, null);
    }

    /**
     * Only stores the cell; it reaches a controller at the next setData.
     */
    public void bindVideoItemView(VideoPlayCell bean){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27585, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this, bean);
            return;
        }
        mVideoItemView = bean;
    }

    public VideoMatchInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27585, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        init(context, attrs);
    }

    public VideoMatchInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27585, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, context, attrs, defStyleAttr);
            return;
        }
        init(context, attrs);
    }

    public MatchController getController() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27585, (short) 8);
        if (redirector != null) {
            return (MatchController) redirector.redirect((short) 8, this);
        }
        return controller;
    }

    public void init(Context context, AttributeSet attrs) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27585, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, context, attrs);
            return;
        }
        // attrs is null when the view is built with the one-argument constructor.
        SkinHelper.applySkinAttrs(this, attrs);
        // Children are inflated straight into this layout, which is where initView's findViewById
        // calls look for them.
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        initView();
        initListener();
    }

    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27585, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        return com.tencent.news.news.list.R.layout.f_short_vid_simple_matchinfo;
    }

    public int getShowHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27585, (short) 14);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 14, this);
        }
        return DimenUtils.getDimens(R.dimen.match_info_show_height);
    }

    public void initController() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27585, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // Default controller for every type other than 4.
        controller = new SportsJumpBottomLayer(this);
    }

    public void initListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27585, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // The whole strip is the click target.
        setOnClickListener(this);
    }

    public void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27585, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        matchInfoText = findViewById(R.id.h3);
        icon = findViewById(R.id.icon);
        descIcon = findViewById(R.id.descIcon);
        mMoreText = findViewById(com.tencent.news.news.list.R.id.tv_more_text);
    }


    @Override
    public void onClick(View v) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27585, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, v);
            return;
        }
        // The EventCollector before and after calls wrap the navigation so the click report
        // brackets it.
        EventCollector.getInstance().onViewClickedBefore(v);
        // The boolean result is ignored.
        controller.openDetail(getContext());
        EventCollector.getInstance().onViewClicked(v);
    }

    /**
     * 设置相关视频比赛数据
     * @param item
     * @param channelId
     * @return 返回播放信息，可能为空
     */
    public MatchPlayback setData(@NonNull final Item item, String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27585, (short) 11);
        if (redirector != null) {
            return (MatchPlayback) redirector.redirect((short) 11, this, item, channelId);
        }
        // The null check stays despite the annotation: a null item returns null and keeps the
        // current controller.
        if (item == null) {
            return null;
        }
        mItem = item;
        // For example, type 4 from the item's match info installs a MatchInfoBottomLayer, while
        // type 0 or any other value installs the default controller with the video cell bound.
        final int type = getType(item);
        // A new controller is built on every setData, dropping the old one and its state.
        initController(type);
        return controller.setData(item, channelId);
    }

    public void initController(int type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27585, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, type);
            return;
        }
        // The type 4 controller is built without the video cell.
        if (type == 4) {
            controller = new MatchInfoBottomLayer(this);
        } else {
            initController();
            // Binds the cell stored earlier, which is null if bindVideoItemView has not run yet.
            controller.bindVideoItemView(mVideoItemView);
        }
    }

    public int getType(@NonNull Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27585, (short) 12);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 12, this, item);
        }
        // Uses the type in the item's match info, or 0 when the item has none.
        return BaseMatchController.getMatchType(item);
    }

    public void hide() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27585, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this);
            return;
        }
        isShow = false;
        // 8 is View.GONE's value; the height set by an earlier animated show stays in the layout
        // params.
        ViewUtils.setVisibilityValue(this, 8);
    }

    public boolean show(boolean needShowExpandAnim) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27585, (short) 15);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 15, this, needShowExpandAnim);
        }
        // Nothing is shown when the controller found no match info.
        if (controller.isEmpty()) {
            return false;
        }
        if (needShowExpandAnim) {
            //动画正在进行或者已经展开
            if (isShow) {
                return true;
            }
            //播放展开动画
            int showHeight = getShowHeight();
            setMinimumHeight(showHeight);
            // The height runs from 0 to showHeight; with a show height of 40 px it steps through 0
            // to 40 over 250 ms, slowing toward the end.
            final ValueAnimator animator = ValueAnimator.ofInt(0, showHeight);

            animator.addListener(new AnimatorCallbackListener() {
                {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27583, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, this, VideoMatchInfoView.this);
                    }
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27583, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, animation);
                        return;
                    }
                    // The view becomes visible only when the animation starts, so it never shows
                    // at full height before the first frame.
                    VideoMatchInfoView.this.setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation, boolean isReverse) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27583, (short) 3);
                    if (redirector != null) {
                        redirector.redirect((short) 3, this, animation, isReverse);
                        return;
                    }
                    // The expansion hook runs only on the animated path, never after a direct
                    // show.
                    onExpand();
                }
            });

            //设置动画更新的监听，每次更新都重新设置布局的高度
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27584, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, this, VideoMatchInfoView.this);
                    }
                }

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27584, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, animation);
                        return;
                    }
                    //在动画每一次更新的时候设置布局的高度
                    ViewGroup.LayoutParams lp = getLayoutParams();
                    // getLayoutParams must be non-null here, which needs the view to have been
                    // added to a parent.
                    lp.height = (Integer) (animation.getAnimatedValue());
                    setLayoutParams(lp);
                }
            });
            final AnimatorSet as = new AnimatorSet();
            // The set's 250 ms duration and decelerate interpolator apply to its single height
            // animator.
            as.setDuration(250);
            as.setInterpolator(new DecelerateInterpolator());
            as.play(animator);
            as.start();
        } else {
            //不需要动画展开，直接展示出来
            setVisibility(VISIBLE);
        }
        // Recorded on both paths, before any animation finishes.
        isShow = true;
        return true;
    }

    /**
     * Empty hook for subclasses, called when the expand animation ends.
     */
    public void onExpand() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27585, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this);
        }
    }

    public void setTitleText(CharSequence text) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27585, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, text);
            return;
        }
        // Main text line; the base controller fills it with the match content.
        ViewUtils.setTextValue(matchInfoText, text);
    }

    @Override
    public void updateIcon(String url, String urlNight, int placeHolderIcon) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27585, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, url, urlNight, placeHolderIcon);
            return;
        }
        icon.setDefaultImageScaleType(ImageView.ScaleType.CENTER_CROP);
        // Hands both URLs and the placeholder to SkinHelper for loading.
        SkinHelper.loadImageWithDefault(icon, url, urlNight, placeHolderIcon);
    }

    @Override
    public void updateMessage(String title, CharSequence message, String more, @ColorRes int moreColorRes) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27585, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, title, message, more, moreColorRes);
            return;
        }
        // title goes to descIcon, message to matchInfoText and more to mMoreText; the base
        // controller supplies these as the label, content and trailing text.
        ViewUtils.setTextValue(descIcon, title);
        SkinHelper.setTextColorRes(descIcon, moreColorRes);
        setTitleText(message);
        ViewUtils.setTextValue(mMoreText, more);
    }

    @Override
    public void updateTheme(String url, String urlNight) {
        // No theme is drawn here, so skin URLs pushed by a skin controller have no visible effect
        // unless a subclass overrides this.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27585, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this, url, urlNight);
        }
    }

}
