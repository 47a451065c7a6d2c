/*
 * Builds the title bar of a topic detail page: a back button, a title, a follow button, a share
 * button and, on demand, a search box or a "back to source" bar. changeToShowMode and
 * changeToHideMode swap the title and follow button in and out with a fade-and-slide animation,
 * unless search style is on, in which case searchStyle takes over and neither animation runs.
 * Colours come from applyTheme, which reads the shared flags isShowMode, mIsSecondShowMode (set by
 * scrollRate), mShowSearchStyle, mIsVideoTopic and mWhiteMode. The setters for those flags only
 * store them, so the new look appears on the next call that reaches applyTheme. setData must run
 * before anything reads mTopicItem.
 */
package com.tencent.news.topic.topic.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.tencent.news.activitymonitor.ActivityMonitor;
import com.tencent.news.basebiz.BaseBizResIdsC;
import com.tencent.news.focus.behavior.config.AltBehaviorConfigThree;
import com.tencent.news.focus.behavior.config.FocusBehaviorConfigContract;
import com.tencent.news.focus.behavior.config.AltBehaviorConfigTwelve;
import com.tencent.news.focus.view.CustomFocusBtn;
import com.tencent.news.ResourceIdBlockB;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.SchemeFromValuesHelper;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResDimens;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.res.ResIds;
import com.tencent.news.search.api.SearchHotListViewFactory;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.topic.TopicLayouts;
import com.tencent.news.ui.search.hotlist.view.SearchBoxView;
import com.tencent.news.ui.view.BaseTitleBar4CpTagTopic;
import com.tencent.news.ui.view.titlebar.TitleBarUtils;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.immersive.ImmersiveHelper;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

/**
 * 话题详情页的标题栏
 */
public class TitleBar4Topic extends BaseTitleBar4CpTagTopic {

    /**
     * 搜索对应的容器布局
     */
    public LinearLayout mCenterContentLayout;
    /**
     * 搜索框视图
     */
    public SearchBoxView mSearchDetailSearchBoxView;
    private TextView mBtnShare;
    /**
     * 话题详情title文字处于第二阶段展示的状态
     */
    private boolean mIsSecondShowMode;
    /**
     * 话题详情是否使用视频样式 判断标题颜色用
     */
    private boolean mIsVideoTopic;
    /**
     * 是否使用白色样式
     */
    private boolean mWhiteMode;
    /**
     * 是否使用搜索样式
     */
    private boolean mShowSearchStyle;
    /**
     * Stays null until the refer-back stub is inflated, and initReferClickView uses that to
     * inflate the stub only once.
     */
    private View mRefererClickBack;
    private TextView mTitleClickBackBtn;
    /**
     * Set only by setData; initFocusBtn reads it without a null check, and isKeyWord reads it with
     * one.
     */
    private TopicItem mTopicItem;
    /**
     * 显示/隐藏时是否使用动画
     */
    private boolean mUseShowHideAnim = true;

    /**
     * Created lazily and then reused, so toggling white mode back and forth does not allocate a
     * new behaviour each time.
     */
    private FocusBehaviorConfigContract mFocusBtnDefaultBehavior;

    /**
     * 白色的行为
     */
    private FocusBehaviorConfigContract mFocusBtnWhiteBehavior;

    public TitleBar4Topic(Context context) {
        super(context);
    }

    public TitleBar4Topic(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleBar4Topic(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 初始化关注按钮
     */
    private void initFocusBtn() {
        if (mBtnRight == null) {
            return;
        }

        // UGC topics hide the follow prefix and get a different pair of follow/followed strings,
        // then refreshBtnState redraws the button with that text.
        if (mTopicItem.isUgc()) {
            mBtnRight.setHideFocusPrefix(true);
            mBtnRight.setFocusText(mContext.getString(ResourceIdBlockB.focus_add), mContext.getString(ResourceIdBlockB.focus_has_focus));
        } else {
            mBtnRight.setHideFocusPrefix(false);
            mBtnRight.setFocusText(mContext.getString(ResourceIdBlockB.focus_btn_added), mContext.getString(ResourceIdBlockB.focus_btn_not_add));
        }
        mBtnRight.refreshBtnState();

    }

    private void initReferClickView(String sourceName) {
        if (mRefererClickBack != null) {
            return;
        }

        // Once a ViewStub inflates it removes itself from the hierarchy, so a second lookup would
        // find nothing; the guard above avoids relying on that.
        ViewStub viewStub = (ViewStub) findViewById(ResIds.refer_back_stub);
        if (viewStub == null) {
            return;
        }
        View viewStubRoot = viewStub.inflate();
        if (viewStubRoot == null) {
            return;
        }

        mRefererClickBack = findViewById(ResIds.refer_back_layout);
        mRefererClickBack.setVisibility(VISIBLE);
        mTitleClickBackBtn = (TextView) findViewById(ResIds.title_click_back_btn);
        // The click finishes the page and moves the task to the background so the user returns to
        // the app they came from. If moveTaskToBack throws, every activity tracked by
        // ActivityMonitor is finished instead.
        mTitleClickBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The onViewClickedBefore and onViewClicked pair wraps the real handler so the
                // click is reported to EventCollector.
                EventCollector.getInstance().onViewClickedBefore(v);
                ((Activity) mContext).finish();
                try {
                    ((Activity) mContext).moveTaskToBack(true);
                } catch (Exception e) {
                    ActivityMonitor.finishAll();
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    /**
     * 添加搜索框
     */
    private void initSearchBox() {
        if (mSearchDetailSearchBoxView == null) {
            // The search box is built through the SearchHotListViewFactory service and added to
            // the centre layout only the first time. Later calls reuse it, so the other search
            // methods do nothing until this has run.
            mSearchDetailSearchBoxView = Services.getMayNull(SearchHotListViewFactory.class, factory -> factory.create(mContext));
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
            mCenterContentLayout.addView((View) mSearchDetailSearchBoxView, layoutParams);
        }
    }

    private boolean isKeyWord() {
        return mTopicItem != null && mTopicItem.isKeyword();
    }

    /**
     * Returns true only when search style is on. In that case it shows the centre layout, hides
     * the follow button and title, creates the search box if needed and reapplies the theme. Both
     * mode switches return early on true, so their animations never run in search style. When
     * search style is off, only the centre layout is hidden.
     */
    private boolean searchStyle() {
        if (!mShowSearchStyle) {
            ViewUtils.setVisibilityValue(mCenterContentLayout, GONE);
            return false;
        }

        ViewUtils.setVisibilityValue(mCenterContentLayout, VISIBLE);
        if (mBtnRight != null) {
            mBtnRight.setVisibility(View.GONE);
        }
        if (mTitleLeft != null) {
            mTitleLeft.setVisibility(GONE);
        }
        initSearchBox();
        applyTheme();
        return mShowSearchStyle;
    }

    /**
     * The default and white setters each swap the follow button's behaviour config and do nothing
     * if the button is absent.
     */
    private void setDefaultBehavior() {
        if (mBtnRight == null) {
            return;
        }
        if (mFocusBtnDefaultBehavior == null) {
            mFocusBtnDefaultBehavior = new AltBehaviorConfigThree();
        }

        mBtnRight.setFocusBtnConfigBehavior(mFocusBtnDefaultBehavior);
    }

    private void setWhiteBehavior() {
        if (mBtnRight == null) {
            return;
        }
        if (mFocusBtnWhiteBehavior == null) {
            mFocusBtnWhiteBehavior = new AltBehaviorConfigTwelve();
        }

        mBtnRight.setFocusBtnConfigBehavior(mFocusBtnWhiteBehavior);
    }

    @Override
    public void applyTheme() {
        // Base theming runs first so the colour overrides below are not overwritten.
        super.applyTheme();
        if (mBtnLeft != null) {
            // First-stage colour applies when search style is off and the page is either not
            // scrolled past the threshold or is a video or white topic. Example: a plain topic at
            // scroll rate 0.5 gives mIsSecondShowMode true with both style flags false, so the
            // button falls to attrGroup4Sub6.
            if (!mShowSearchStyle && (!mIsSecondShowMode || mIsVideoTopic || mWhiteMode)) {
                //第一个阶段
                SkinHelper.setTextColorRes(mBtnLeft, AttrRes2.attrGroup4Sub11);
            } else {
                //第二阶段所有样式全部一样
                SkinHelper.setTextColorRes(mBtnLeft, AttrRes2.attrGroup4Sub6);
            }
        }

        if (mBtnShare != null) {
            if (!mShowSearchStyle && (!mIsSecondShowMode || mIsVideoTopic || mWhiteMode)) {
                //第一个阶段
                SkinHelper.setTextColorRes(mBtnShare, AttrRes2.attrGroup4Sub11);
            } else {
                //第二阶段所有样式全部一样
                SkinHelper.setTextColorRes(mBtnShare, AttrRes2.attrGroup4Sub6);
            }
        }

        if (mTitleLeft != null) {
            // Unlike the buttons, the title ignores the scroll stage and depends only on the video
            // and white flags.
            SkinHelper.setTextColorRes(mTitleLeft, (mIsVideoTopic || mWhiteMode) ? AttrRes2.attrGroup4Sub11 : AttrRes2.attrGroup4Sub6);
        }

        // The background goes transparent when search style is off and the bar is in hidden mode
        // or the topic is a video topic.
        transBg(!mShowSearchStyle && (!isShowMode || mIsVideoTopic));
    }

    public void changeToHideMode() {
        if (searchStyle()) {
            return;
        }
        // Clickability is updated before the already-hidden check, so repeated calls still make
        // the root non-clickable.
        if (mRoot != null) {
            mRoot.setClickable(false);
        }
        if (!isShowMode) {
            return;
        }

        // 两个动画组合；
        AnimationSet setDown = new AnimationSet(true);
        // The hide animation fades from 1 to 0 while sliding down by the ResourceIds.D14
        // dimension, both over 250 ms, combined in one set with a shared interpolator.
        Animation alplasHide = new AlphaAnimation(1f, 0f);

        // 位移动画；
        Animation moveDown = new TranslateAnimation(
                0.0f, 0.0f, 0.0f, AppUtil.getGlobalApplication().getResources()
                .getDimensionPixelOffset(ResourceIds.D14));// 向下移动

        // 补间动画执行的时间；
        alplasHide.setDuration(250);
        moveDown.setDuration(250);

        // 添加两个动画；
        setDown.addAnimation(alplasHide);
        setDown.addAnimation(moveDown);

        // Keyword topics leave the follow button untouched in both mode switches.
        if (mBtnRight != null && !isKeyWord()) {
            mBtnRight.setVisibility(GONE);
            if (mUseShowHideAnim) {
                mBtnRight.startAnimation(setDown);
            }
        }

        if (mTitleLeft != null) {
            mTitleLeft.setVisibility(GONE);
            if (mUseShowHideAnim) {
                mTitleLeft.startAnimation(setDown);
            }
        }
        // The flag is updated before applyTheme because transBg reads isShowMode.
        isShowMode = false;
        applyTheme();
    }

    /**
     * Mirrors changeToHideMode: it makes the root clickable, then fades from 0 to 1 while sliding
     * up from the D14 offset, and only acts when the bar is currently hidden.
     */
    public void changeToShowMode() {
        if (searchStyle()) {
            return;
        }

        if (mRoot != null) {
            mRoot.setClickable(true);
        }
        if (isShowMode) {
            return;
        }

        // 两个动画组合；
        AnimationSet setUp = new AnimationSet(true);
        Animation alplasShow = new AlphaAnimation(0f, 1f);

        // 位移动画；
        Animation moveUp = new TranslateAnimation(0.0f, 0.0f, AppUtil.getGlobalApplication().getResources()
                .getDimensionPixelOffset(ResourceIds.D14), 0.0f);// 向上移动

        // 补间动画执行的时间；
        alplasShow.setDuration(250);
        moveUp.setDuration(250);

        // 添加两个动画；
        setUp.addAnimation(alplasShow);
        setUp.addAnimation(moveUp);

        if (mBtnRight != null && !isKeyWord()) {
            mBtnRight.setVisibility(VISIBLE);
            if (mUseShowHideAnim) {
                mBtnRight.startAnimation(setUp);
            }
        }

        if (mTitleLeft != null) {
            mTitleLeft.setVisibility(VISIBLE);
            if (mUseShowHideAnim) {
                mTitleLeft.startAnimation(setUp);
            }
        }
        isShowMode = true;
        applyTheme();
    }

    @Override
    public CustomFocusBtn getBtnRight() {
        return super.getBtnRight();
    }

    @Override
    public int getLayout() {
        // Layout id handed to the base title bar for this topic variant.
        return TopicLayouts.TOPIC_LAYOUT_06;
    }

    /**
     * 获取搜索后的editText
     */
    public EditText getSearchBox() {
        // Returns null until searchStyle has created the search box.
        if (mSearchDetailSearchBoxView == null) {
            return null;
        }
        return mSearchDetailSearchBoxView.getSearchBox();
    }

    /**
     * 隐藏搜索栏
     */
    public void hideSearchView() {
        ViewUtils.setVisibilityValue((View) mSearchDetailSearchBoxView, GONE);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // Immersive padding is applied once base initialisation has run and mRoot is available.
        updateImmersiveTitleBar(mContext);
    }

    @Override
    public void initView() {
        super.initView();
        mCenterContentLayout = (LinearLayout) findViewById(ResIds.center_content_layout);
        mBtnShare = (TextView) findViewById(ResIds.btn_share);
        // The share button starts visible; updateBtnShareVisibility can hide it later once topic
        // data is known.
        ViewUtils.setVisibilityValue(mBtnShare, VISIBLE);
    }

    /**
     * 是否支持沉浸式标题栏
     *
     * @return true -- 支持
     */
    public boolean isSupportTitleBarImmersive(Context context) {
        // All four host checks must pass, and a context that is not an ImmersiveHost always yields
        // false.
        return context instanceof ImmersiveHelper.ImmersiveHost &&
                ((ImmersiveHelper.ImmersiveHost) context).isImmersiveEnabled() &&
                ((ImmersiveHelper.ImmersiveHost) context).isSupportTitleBarImmersive() &&
                ((ImmersiveHelper.ImmersiveHost) context).isFullScreenMode();
    }

    public void scrollRate(float rate) {
        // The theme is reapplied only when the rate crosses 0.2. Going from 0.1 to 0.3 switches
        // stage, while going from 0.3 to 0.6 changes nothing.
        boolean isSecond = rate > 0.2f;
        if (mIsSecondShowMode != isSecond) {
            mIsSecondShowMode = isSecond;
            applyTheme();
        }
    }

    public void setBtnLeftTextSize(@DimenRes int dimen) {
        SkinHelper.setTextAppearanceRes(mBtnLeft, dimen);
    }

    public void setBtnShareClickListener(final Item item, final String appType, final View.OnClickListener listener) {
        // A null listener leaves any listener set earlier in place.
        if (listener == null) {
            return;
        }
        if (mBtnShare != null) {
            mBtnShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventCollector.getInstance().onViewClickedBefore(v);
                    listener.onClick(v);
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
        }
    }

    public void setBtnShareTextSize(@DimenRes int dimen) {
        SkinHelper.setTextAppearanceRes(mBtnShare, dimen);
    }

    public void setBtnShareTxt(@StringRes int resId) {
        mBtnShare.setText(resId);
    }

    /**
     * 传递TopicItem给标题栏，用来显示不同的标题
     */
    public void setData(TopicItem topicItem) {
        // A null item is ignored and the previous topic stays.
        if (topicItem == null) {
            return;
        }
        mTopicItem = topicItem;
        setTitle(topicItem.getTpname());
        // Must come after mTopicItem is assigned, because initFocusBtn reads its UGC flag.
        initFocusBtn();
    }

    public void setPageInfo(String channelId, Item topicItem) {
        // Does nothing if called before the search box exists.
        if (mSearchDetailSearchBoxView != null) {
            mSearchDetailSearchBoxView.setItem(topicItem);
            mSearchDetailSearchBoxView.setChannel(channelId);
        }
    }

    /**
     * 文案：返回到XXX; 层级：最上面; 点击事件响应：点击事件finish当前页
     */
    public void setReferBackBarViewSpecial(String clickedFrom) {
        // Only sources that SchemeFromValuesHelper recognises get the refer-back bar; any other
        // value leaves the bar uninflated.
        if (!SchemeFromValuesHelper.isQQorWXorOther(clickedFrom)) {
            return;
        }

        initReferClickView(clickedFrom);
        String shareTitle = TitleBarUtils.getSchemeTitle(clickedFrom);

        @DrawableRes int bgDrawableRes = BaseBizResIdsC.titleClickBackBackground;

        // When the scheme has no title text, the bar is still shown but keeps its layout defaults,
        // with no text, colours, icon or background applied here.
        if (!TextUtils.isEmpty(clickedFrom) && !TextUtils.isEmpty(shareTitle)) {
            mTitleClickBackBtn.setText(shareTitle);
            // The two colours are the day and night text colours passed to SkinHelper.
            SkinHelper.setTextColors(mTitleClickBackBtn, Color.parseColor("#ff5c5c5c"), Color.parseColor("#ff85888f"));
            // The source icon is chosen by both the current night-mode setting and the source
            // value.
            @DrawableRes int drawableId = TitleBarUtils.getSourceResId(ThemeSettingsHelper.getInstance().isNightMode(), clickedFrom);
            SkinHelper.setTextLeftDrawable(mTitleClickBackBtn, drawableId);
            SkinHelper.setViewBackgroundRes(mTitleClickBackBtn, bgDrawableRes);
        }
    }

    public void setSearchText(String lastSearchKey) {
        // Does nothing if called before the search box exists.
        if (mSearchDetailSearchBoxView == null) {
            return;
        }
        mSearchDetailSearchBoxView.setSearchText(lastSearchKey);
    }

    /**
     * 设置是否展示搜索样式
     */
    public void setShowSearchStyle(boolean showMode) {
        // Only stores the flag; it takes effect at the next changeToShowMode or changeToHideMode
        // call, which runs searchStyle.
        mShowSearchStyle = showMode;
    }

    @Override
    public void setTitle(String title) {
        mTitleLeft.setText(title);
    }

    public void setUseShowHideAnim(boolean useShowHideAnim) {
        // Read by both mode switches: when false, visibility still changes but no animation
        // starts.
        mUseShowHideAnim = useShowHideAnim;
    }

    /**
     * 设置是否为视频话题
     */
    public void setVideoTopic(boolean isVideoTopic) {
        // Only stores the flag; colours change at the next applyTheme.
        mIsVideoTopic = isVideoTopic;
    }

    public void setWhiteMode(boolean whiteMode) {
        this.mWhiteMode = whiteMode;

        // Switches the follow button's behaviour immediately, but text colours still wait for the
        // next applyTheme.
        if (mWhiteMode) {
            setWhiteBehavior();
        } else {
            setDefaultBehavior();
        }

    }

    /**
     * 显示搜索栏
     */
    public void showSearchView() {
        ViewUtils.setVisibilityValue((View) mSearchDetailSearchBoxView, VISIBLE);
    }

    public void updateBtnShareVisibility(TopicItem topicItem) {
        if (mBtnShare != null) {
            //专题分享链接没有的时候隐藏标题分享按钮
            if (topicItem != null && !StringUtil.isEmpty(topicItem.getSurl())) {
                mBtnShare.setVisibility(VISIBLE);
            } else {
                mBtnShare.setVisibility(GONE);
            }
        }
    }

    public void updateBtnShareVisibility(boolean show) {
        // Lets callers force visibility directly, without consulting topic data.
        ViewUtils.setVisibleOrGone(mBtnShare, show);
    }

    public void updateImmersiveTitleBar(Context context) {
        if (isSupportTitleBarImmersive(context)) {
            // Padding is added only when the host context supports an immersive full-screen title
            // bar.
            ImmersiveHelper.applyPaddingOnce(mRoot, context, 3);
        }
    }
}
