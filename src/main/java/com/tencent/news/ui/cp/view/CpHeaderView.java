/*
 * Renders the header of a creator's profile page: avatar, name, counts, medals, description,
 * certification, background images and two follow buttons. Construction runs init, which sets up
 * focus configs, then inflates the subclass layout and finds views, then attaches listeners; that
 * order matters because the listener step uses views found earlier. Callers then pass a GuestInfo
 * to setData, which stores it as mCpInfo and runs updateUi to fill every part. As the page
 * scrolls, the host drives updateHeaderBackground, updatePortraitView and updateFocusBtnAlpha with
 * progress values to cross-fade the plain and member styles.
 */
package com.tencent.news.ui.cp.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.tencent.fresco.drawee.drawable.ScalingUtils;
import com.tencent.news.ItemViewTypes;
import com.tencent.news.ResourceIdBlockB;
import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.biz.user.UserResIdsB;
import com.tencent.news.channelbar.ChannelBar;
import com.tencent.news.focus.behavior.config.AltBehaviorConfigThree;
import com.tencent.news.focus.behavior.config.AltBehaviorConfigTwo;
import com.tencent.news.focus.behavior.config.FocusBehaviorConfigContract;
import com.tencent.news.focus.view.CustomFocusBtn;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.medal.api.MedalApi;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.medal.MedalInfo;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.portrait.api.info.AvatarFrameWrapper;
import com.tencent.news.portrait.api.size.PortraitSize;
import com.tencent.news.portrait.impl.PortraitView;
import com.tencent.news.portrait.impl.ShadowPortraitView;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.res.ResIds;
import com.tencent.news.rx.RxBus;
import com.tencent.news.rx.event.RxEventData;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.topic.api.TopicHeaderBinder;
import com.tencent.news.topic.api.TopicViewUpdater;
import com.tencent.news.topic.topic.view.CustomEllipsizeTextView;
import com.tencent.news.topic.topic.view.topicheader.HeaderViewHeightListener;
import com.tencent.news.ui.cp.CpView;
import com.tencent.news.ui.guest.utils.AvatarFrameGuide;
import com.tencent.news.ui.guest.view.UserAccountOwnerInfoView;
import com.tencent.news.ui.guest.view.UserCertificationView;
import com.tencent.news.ui.guest.view.VipIcon;
import com.tencent.news.ui.guest.view.VipPortraitBuilder;
import com.tencent.news.ui.medal.view.OneMedalView;
import com.tencent.news.ui.my.utils.UserCardViewInitializer;
import com.tencent.news.ui.my.utils.UserDataClickReporter;
import com.tencent.news.ui.util.GuestCommentUtilsKt;
import com.tencent.news.ui.view.BubbleTip;
import com.tencent.news.user.api.GuestPortraitChecker;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.immersive.ImmersiveHelper;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ClickThrottleUtils;
import com.tencent.news.utils.view.ColorUtils;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.vip.api.VipAttrIds;
import com.tencent.news.ui.cp.loader.CpProfileChecker;
import com.tencent.news.mine.theme.GuestThemeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

/**
 * 自媒体头部布局
 */
public abstract class CpHeaderView extends FrameLayout {
    public RelativeLayout mCpHeaderAreaLayout;
    /** 大V简介v标签 */
    public TextView mBigVDesc;

    /**
     * Shown only when GuestInfoUtils reports that the guest may answer; otherwise gone (see
     * setAnswerLabel).
     */
    @Nullable
    public ImageView mAnswerLabel;
    
    @Nullable
    private TextView mProfile;

    /**
     * Starts hidden in initView and gets its data from mCpInfo in initCertification, which setData
     * calls after storing the guest.
     */
    @Nullable
    private UserCertificationView mCertificationInfo;

    /**
     * Starts hidden in initView; setData passes it every non-null guest before anything else is
     * updated.
     */
    private UserAccountOwnerInfoView mAccountOwnerInfo;

    /**
     * Collapsed description is limited to this many lines before the custom expand text is shown.
     */
    private static final int DESC_MAX_LINE = 2;

    /** 描述 */
    public CustomEllipsizeTextView mDesc;

    /** 全部描述 */
    private TextView mAllDesc;

    /** 头像 */
    public PortraitView mPortraitView;

    /**
     * Upper limit passed to formatCountWithCap when the medal count text is built in setMedal.
     */
    private static final int MAX_MEDAL_COUNT = 99;

    /** 点击间隔，用于防止重复点击 */
    private static final int MIN_CLICK_INTERVAL = 1000;

    public Context mContext;

    public TextView mTitle;

    public TextView mEditInformationArea;

    public TextView mEditPrivacyArea;

    public BubbleTip mCommentPrivacyTips;

    public String mChannelId;

    /**
     * Guest currently shown; set by setData before updateUi, so setTitle, initCertification and
     * the portrait click handler read the new value.
     */
    public GuestInfo mCpInfo;

    /**
     * Shared style configs that updateFocusBtnStatus swaps between the two focus buttons;
     * initFocusBtn gives each button its own separate instances at start-up.
     */
    private FocusBehaviorConfigContract mDefaultFocusBtnConfigBehavior;
    private FocusBehaviorConfigContract mCpVipFocusBtnConfigBehavior;

    public View mRoot;

    @Nullable
    private OneMedalView mOneMedalView;

    public ChannelBar mTypeBar;

    public AsyncImageView mBackImg;
    /**
     * Member background layered with mBackImg; updateHeaderBackground gives the two opposite
     * alphas so one fades in as the other fades out.
     */
    public AsyncImageView mCpVipBackImg;

    /**
     * Top mask, created fully transparent in initView and tinted with the mask colour.
     */
    private ImageView mMaskTop;
    /** 登录头部布局 */
    private View mLoginHeaderRoot;

    @Nullable
    private TextView mMedalCountTxt;

    private IconFontView mDescMoreIcon;

    public UserCardViewInitializer mUserDataBar;

    public CustomFocusBtn mCustomFocusBtn;

    public CustomFocusBtn mCpVipCustomFocusBtn;

    /**
     * May stay null when no TopicHeaderBinder service is present; setDesc checks for null before
     * calling update.
     */
    private TopicViewUpdater mTopicHeaderViewDescController;

    @Nullable
    private View mMedalContainer;
    public Item mItem;


    /**
     * Gate for updateFocusBtnAlpha and updateFocusBtnStyle; nothing in this class sets it, so both
     * do nothing until outside code turns it on.
     */
    public boolean mIsShowFocusBtn;
    public ImageView mAvatarGuide;

    private CpView mCpUI;

    private boolean mHasCustomOrder;

    /**
     * Collects listeners from addOnHeightChangedListener; null is skipped, but the same listener
     * can be added more than once.
     */
    private List<OnHeightChangedListener> mOnHeightChangedListeners = new ArrayList<>();

    private HeaderViewHeightListener mHeaderViewHeightChangedListener;

    public CpHeaderView(Context context) {
        this(context, null);
    }

    public CpHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here; skin attributes are applied before init so inflation happens on
     * an already skinned view.
     */
    public CpHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        SkinHelper.applySkinAttrs(this, attrs);
        init(context);
    }

    /**
     * Called from the constructor through init and initView, before subclass field initializers
     * run, so it must not read subclass instance state.
     */
    public abstract int getLayoutResID();

    @NotNull
    public PortraitSize getPortraitSize() {
        return PortraitSize.LARGE3;
    }

    /**
     * 获取自媒体头像View
     */
    public PortraitView getPortraitView() {
        return mPortraitView;
    }

    /**
     * 设置头部背景图透明度
     */
    public void updateHeaderBackground(float alpha) {
        // Cross-fade: alpha 0.3 gives mBackImg 0.3 and the member background 0.7; null views are
        // left to ViewUtils.
        ViewUtils.setAlphaValue(mCpVipBackImg, 1 - alpha);
        ViewUtils.setAlphaValue(mBackImg, alpha);
    }

    /**
     * 按进度更新头像描边颜色
     */
    public void updatePortraitView(float fraction) {
        // Blends the member stroke colour toward the mask colour by fraction, e.g. 0 keeps the
        // stroke colour and 1 gives the mask colour; only a ShadowPortraitView has its outer
        // stroke updated.
        int outStroke = ColorUtils.blendColors(fraction, SkinHelper.getContextColor(mContext, VipAttrIds.portraitStrokeColor),
                ResourcesCompat.getColor(mContext.getResources(), AttrRes2.maskColor, null),
                false);
        if (mPortraitView instanceof ShadowPortraitView) {
            ((ShadowPortraitView) mPortraitView).setOutStrokeColor(outStroke);
        }
    }

    /**
     * 获取自媒体头部标题
     */
    public TextView getTitle() {
        return mTitle;
    }
    /**
     * 获取顶部蒙层
     */
    public ImageView getMask() {
        return mMaskTop;
    }
    public View getCpHeaderAreaLayout() { return mCpHeaderAreaLayout;}

    /**
     * 获取大Button
     * @return 大Btn
     */
    public CustomFocusBtn getBig_focus_btn() {
        return mCustomFocusBtn;
    }

    /**
     * 更新标题样式
     */
    public void applyTitleTheme() {
    }

    private void initConfig() {
        // These two instances are the ones updateFocusBtnStatus assigns later; Three is the plain
        // style and Two the member style.
        mDefaultFocusBtnConfigBehavior = new AltBehaviorConfigThree();
        mCpVipFocusBtnConfigBehavior = new AltBehaviorConfigTwo();
    }

    /**
     * Sets the initial styles: the member button uses config Two and the plain button config
     * Three, each refreshed right away so its look matches.
     */
    private void initFocusBtn() {
        if (mCpVipCustomFocusBtn != null) {
            mCpVipCustomFocusBtn.setFocusBtnConfigBehavior(new AltBehaviorConfigTwo());
            mCpVipCustomFocusBtn.refreshBtnState();
        }
        if (mCustomFocusBtn != null) {
            mCustomFocusBtn.setFocusBtnConfigBehavior(new AltBehaviorConfigThree());
            mCustomFocusBtn.refreshBtnState();
        }

    }

    /**
     * 设置回答标签
     */
    private void setAnswerLabel(@NonNull GuestInfo guestInfo) {
        ViewUtils.setVisibleOrGone(mAnswerLabel, GuestInfoUtils.isPermitAnswer(guestInfo));
    }

    private void setAvatarGuide(@NonNull GuestInfo guestInfo) {
        // Checks run in order: no guide view, then an avatar frame already set (hide the guide),
        // then another user's page, then the guide being disallowed; only if all pass is it shown.
        if (mAvatarGuide == null) {
            return;
        }
        if (guestInfo.avatarFrameInfo != null && !TextUtils.isEmpty(guestInfo.avatarFrameInfo.getUrl())) {
            hideAvatarGuide();
            return;
        }
        if (!GuestInfoUtils.isCurrentUser(guestInfo)) {
            return;
        }
        if (!AvatarFrameGuide.canShowFrameGuide()) {
            return;
        }

        // showAvatarGuide also disables the frame guide through AvatarFrameGuide before making the
        // view visible.
        showAvatarGuide();
        //下移，避开标题栏和状态栏
        ViewUtils.setTopMargin(mAvatarGuide, DimenUtils.getDimen(ResourceIds.titleBarHeight) + ImmersiveHelper.statusBarHeight);
        // Hides the guide automatically on the main thread after 5000 ms; hideAvatarGuide only
        // changes visibility, so a second call is harmless.
        AppUtil.postToMainThreadDelayed(this::hideAvatarGuide, 5 * 1000);
    }

    /**
     * 设置描述
     */
    private void setDesc(@NonNull GuestInfo info) {
        // Text is the resource prefix plus the trimmed description; e.g. "  hi " becomes prefix +
        // "hi". If the trimmed description is empty only mDesc is hidden, and mAllDesc keeps its
        // earlier text.
        String nick = getResources().getString(ResourceIdBlockB.cpDescPrefix) + info.getDesc().trim();
        if (StringUtil.isEmpty(info.getDesc().trim())) {
            mDesc.setVisibility(View.GONE);
        } else {
            mDesc.setVisibility(View.VISIBLE);
            mDesc.setText(nick);
            mAllDesc.setText(nick);
            // Lets the bound controller re-measure the new text for the collapsed and expanded
            // views.
            if (mTopicHeaderViewDescController != null) {
                mTopicHeaderViewDescController.update();
            }
        }
    }

    /**
     * 设置勋章
     */
    private void setMedal(@NonNull GuestInfo guestInfo) {
        // In local debug mode an empty medal list is filled with eight placeholder medals, and
        // this writes into the passed GuestInfo itself.
        if (AppEnv.isLocalDebugMode() && CollectionUtils.isEmpty(guestInfo.medal_list)) {
            guestInfo.medal_list = new ArrayList<>();
            for (int i = 0; i < 8; i++) {
                MedalInfo info = new MedalInfo();
                info.medal_name = "神评达人";
                guestInfo.medal_list.add(info);
            }
        }
        if (mMedalCountTxt != null) {
            // Takes the larger of the server count and the list size. A guest with zero of both
            // but a single medal_info still counts as one, so the container is not hidden. Counts
            // above MAX_MEDAL_COUNT are formatted with a limit by formatCountWithCap.
            int medalCount = Math.max(guestInfo.getMedalCount(), CollectionUtils.countOf(guestInfo.medal_list));
            // E.g. server count 3 and list of 5 gives 5; a count of 150 is shown with the 99 limit
            // applied.
            if (medalCount == 0 && guestInfo.getMedal_info() != null) {
                medalCount = 1;
            }
            ViewUtils.setVisibleOrGone(mMedalContainer, medalCount > 0);
            ViewUtils.setTextValue(mMedalCountTxt, String.format(Locale.CHINA, "%s枚", StringUtil.formatCountWithCap(medalCount, MAX_MEDAL_COUNT)));
            // A new click listener is set on every call, so it always opens the medal list for the
            // latest guest.
            ViewUtils.setClickListenerSafe(mMedalCountTxt, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Services.call(MedalApi.class).openMedalList(guestInfo, mMedalCountTxt.getContext());
                }
            });
        }

        if (mOneMedalView != null) {
            mOneMedalView.setMedalFromGuestInfo(guestInfo);
        }
    }

    private void setReport() {
        if (mMedalCountTxt != null) {
            // Marks the medal count text as element "em_medal" with click reporting on and
            // exposure reporting off; nothing happens when the layout has no medal text.
            new ElementReporter.ElementReporterBuilder()
                    .setElementWithId(mMedalCountTxt, "em_medal")
                    .setClickReportAll(true)
                    .setEnableExposure(false)
                    .report();
        }
    }

    /**
     * 设置用户头像信息
     */
    private void setUserIcon(GuestInfo info) {
        String icon = info.getRealIcon();
        // Called before the portrait data is built, so whatever it changes on the guest is in
        // place when getRealIcon's result and the other fields are used.
        info.debuggingPortrait();

        mPortraitView.setPortraitImageHolder(GuestInfoUtils.getAvatarResByGuest(info));
        mPortraitView.setData(
                VipPortraitBuilder.create()
                        .setTag(icon)
                        .setText(info.getNick())
                        .setEnabled(true)
                        .setVipResource(info.getVipTypeNew())
                        .setVipFlag(info.vip_place)
                        .setSizeConfig(getPortraitSize())
                        .setLiveRoomInfo(info.liveInfo)
                        .setSizeListener(visible -> {
                            // When the live badge's size changes, publishes the live room id (null
                            // when there is no live info) and the visibility on the RxBus.
                            String roomId = (null != info.liveInfo) ? info.liveInfo.getRoomID() : null;
                            RxBus.getDefault().publish(new RxEventData(roomId, visible));
                            return null;
                        })
                        .setSuid(info.suid)
                        .setAnimInfo(new AvatarFrameWrapper((info.avatarFrameInfo)))
                        .build()
        );

        GuestPortraitChecker checker = Services.get(GuestPortraitChecker.class);
        // The background is hidden only when a GuestPortraitChecker service exists and allows the
        // portrait for mCpInfo, the stored guest, not the info argument.
        if (mPortraitView instanceof ShadowPortraitView && checker != null && checker.canShowPortrait(mCpInfo, getPortraitSize())) {
            ((ShadowPortraitView) mPortraitView).hideBackground();
        }
    }

    /**
     * 设置title
     */
    public void setTitle() {
        // Needs mCpInfo to be set, so it may only run after setData has stored a guest.
        mTitle.setText(mCpInfo.getNick());
        applyTitleTheme();
    }


    public void setCpUI(CpView cpUI) {
        this.mCpUI = cpUI;
    }

    public void initZanDataClickListener(OnClickListener onClickListener) {
        mUserDataBar.initZanClickListener(onClickListener);
    }

    public int getExtraIdentifyHeight() {
        return 0;
    }

    /**
     * 根据是否为cp会员显示会员背景图
     */
    public void updateUIStatus(boolean isCpVip) {
        ViewUtils.setVisibleOrGone(mCpVipBackImg, isCpVip);
    }

    /**
     * Null listeners are ignored.
     */
    public void addOnHeightChangedListener(OnHeightChangedListener listener) {
        if (listener != null) {
            mOnHeightChangedListeners.add(listener);
        }
    }

    public void setData(GuestInfo guestinfo, boolean isCpVip, String channelId, Item item) {
        // A null guest leaves the header unchanged, including mChannelId and mItem.
        if (guestinfo == null) return;

        if (mAccountOwnerInfo != null) {
            mAccountOwnerInfo.setData(guestinfo);
        }

        mCpInfo = guestinfo;
        //初始化认证
        initCertification();
        updateUi(mCpInfo, isCpVip);
        // Channel id and item are stored after updateUi, so during that update they still hold the
        // values from the previous call.
        mChannelId = channelId;
        mItem = item;
    }

    public void init(Context context) {
        mContext = context;
        initConfig();
        // initView must run before initListener, which attaches listeners to mDesc, mPortraitView
        // and the description views found there.
        initView();
        initListener();
    }

    private void initListener() {
        // Returns null when no TopicHeaderBinder is present; otherwise the binder links the short
        // description, full description and more icon.
        mTopicHeaderViewDescController = Services.getMayNull(TopicHeaderBinder.class, binder -> binder.bindHeader(mAllDesc,
                mDesc,
                mDescMoreIcon,
                mHeaderViewHeightChangedListener));
        if (mEditInformationArea != null) {
            mEditInformationArea.setOnClickListener(
                ClickThrottleUtils.wrapClickListener(v -> CpProfileChecker.startCheck(mContext), MIN_CLICK_INTERVAL));
        }

        mDesc.setSHowEllipsizeListener(new CustomEllipsizeTextView.ShowEllipsizeListener() {
            @Override
            public void onEllipsizeChanged(boolean isEllipsizeDisplyed) {
                if (isEllipsizeDisplyed) {
                    ViewUtils.setVisibilityValue(mDescMoreIcon, View.VISIBLE);
                }else{
                    // INVISIBLE rather than GONE keeps the icon's space, so the layout does not
                    // shift when ellipsizing changes.
                    ViewUtils.setVisibilityValue(mDescMoreIcon, View.INVISIBLE);
                }
            }
        });

        mPortraitView.setOnClickListener(v -> {
            // The checker may take the click itself; if the service is missing getMayNull yields
            // null and Boolean.TRUE.equals reads it as not handled.
            boolean handleClick = Boolean.TRUE.equals(Services.getMayNull(GuestPortraitChecker.class, checker -> checker.handlePortraitClick(
                    mContext,
                    mItem,
                    mCpInfo,
                    getPortraitSize())));
            // The avatar settings dialog opens only on the viewer's own item, when the checker did
            // not handle the click and avatar frames are enabled; the guide is hidden first.
            if (GuestInfoUtils.isItemOwnerMe(mItem) && !handleClick && AvatarFrameGuide.isAvatarFrameEnabled()) {
                hideAvatarGuide();
                AvatarSettingDialog dialog = new AvatarSettingDialog(mContext, true);
                dialog.show();
            }
        });
    }

    public void initView() {
        // With attachToRoot true, inflate returns this view as the root, so mRoot is this header
        // and the layout's views are its children.
        mRoot = LayoutInflater.from(mContext).inflate(getLayoutResID(), this, true);
        mCpHeaderAreaLayout = (RelativeLayout) findViewById(ResIds.cpHeaderAreaLayoutId);
        mAvatarGuide = findViewById(ResIds.avatarGuideId);
        mTitle = (TextView) findViewById(ResIds.titleId);

        mMedalCountTxt = findViewById(UserResIdsB.medalCountTxtId);
        mMedalContainer = findViewById(ResIds.medalContainerId);

        mAnswerLabel = findViewById(ResIds.answerLabelId);
        mBigVDesc = findViewById(ResIds.bigVDescId);

        mProfile = (TextView) findViewById(UserResIdsB.profileId);
        mDescMoreIcon = findViewById(ItemViewTypes.descMoreIconId);
        mDesc = (CustomEllipsizeTextView) findViewById(ResIds.descId);

        mAllDesc = (TextView) findViewById(ResIds.allDescId);

        // 定义头部蒙层
        mMaskTop = findViewById(ResIds.maskTopId);
        mPortraitView = findViewById(ResIds.portraitViewId);
        mTypeBar = findViewById(ResIds.typeBarId);
        mUserDataBar = findViewById(ResIds.userDataBarId);
        // mUserDataBar is used without a null check here and in the click setters, so every layout
        // must contain it.
        mUserDataBar.initPageName(UserDataClickReporter.PageName.CP);
        mCustomFocusBtn = findViewById(ResIds.customFocusBtnId);
        mCpVipCustomFocusBtn = findViewById(UserResIdsB.cpVipFocusBtnId);
        mEditPrivacyArea = findViewById(ResIds.editPrivacyAreaId);
        mEditInformationArea = findViewById(ResIds.editInformationAreaId);
        //头部背景图层
        mBackImg = findViewById(ResIds.backImgId);
        mCpVipBackImg = findViewById(UserResIdsB.cpVipBackImgId);
        mCertificationInfo = findViewById(UserResIdsB.certificationInfoId);
        // Certification and owner-info views start hidden; their own setData decides what is shown
        // later.
        ViewUtils.setVisibleOrGone(mCertificationInfo, false);

        mAccountOwnerInfo = findViewById(UserResIdsB.accountOwnerInfoId);
        ViewUtils.setVisibleOrGone(mAccountOwnerInfo, false);

        if (mBackImg != null) {
            mBackImg.setActualScaleType(ScalingUtils.ScaleType.FIT_X_CROP_Y);
        }

        // Loads the remote-config default background before any guest data, so the header is not
        // blank before setData.
        setDefaultBgImg();

        mLoginHeaderRoot = findViewById(UserResIdsB.loginHeaderRootId);
        // 顶部蒙层初始为透明
        mMaskTop.setAlpha(0);
        SkinHelper.setViewBackgroundRes(mMaskTop, AttrRes2.maskColor);

        mOneMedalView = findViewById(ResIds.oneMedalViewId);
        if (mDesc != null) {
            mDesc.setEllipsize(TextUtils.TruncateAt.END);
            // Two lines, end ellipsis and only-extend mode: the description can be expanded by the
            // custom text but not collapsed again.
            mDesc.setCustomMaxLine(DESC_MAX_LINE);
            mDesc.setCustomeMoreColor(AppUtil.getColor(ResColors.desc_more_color), AppUtil.getColor(ResColors.desc_more_color));
            mDesc.setOnlyExtend(true);
            mDesc.setCustomEllipsize(" 展开  ");
        }

        // Runs after the focus buttons have been looked up, so both buttons get their initial
        // style.
        initFocusBtn();
        setReport();
    }

    public void setDefaultBgImg() {
        if (mBackImg != null) {
            mBackImg.setUrl(RemoteValueConfig.getCpHeadBgUrl(), ImageType.LARGE_IMAGE, 0);
        }
    }

    /**
     * 更新头部背景图
     */
    public void setHeadBannerUrl(GuestInfo guestInfo, boolean cpVip) {
        // Only member pages change images: a non-empty banner replaces the plain background, and
        // the member layer gets a fixed remote image. Non-members keep the default from
        // setDefaultBgImg.
        String url = GuestThemeUtils.getHeadBannerUrl(guestInfo);
        if (cpVip && !StringUtil.isEmpty(url) && mBackImg != null) {
            mBackImg.setUrl(url, ImageType.LARGE_IMAGE, 0);
        }

        if (cpVip && mCpVipBackImg != null) {
            mCpVipBackImg.setUrl("https://cdn.example/commonfile/om_detail_cpvip_bg_day.png", ImageType.LARGE_IMAGE, 0);
        }
    }

    private void setUserDataCount(GuestInfo guestInfo) {
        // Null guard is needed because updateSubCount is public and passes its argument straight
        // through.
        if (guestInfo == null) {
            return;
        }

        mUserDataBar.initCount(guestInfo);
    }

    /**
     * 更新UI
     */
    public void updateUi(@NonNull GuestInfo guestInfo, boolean isCpVip) {
        // Fills every header part from the same guest; setAvatarGuide runs last so its frame check
        // follows the portrait update.
        ViewUtils.setVisibilityValue(mLoginHeaderRoot, View.VISIBLE);
        setUserIcon(guestInfo);
        setTitle();
        setUserDataCount(guestInfo);
        setVip(guestInfo);
        setAnswerLabel(guestInfo);
        setMedal(guestInfo);
        setDesc(guestInfo);
        updateUiByMasterStatus(guestInfo);
        setHeadBannerUrl(guestInfo, isCpVip);
        setAvatarGuide(guestInfo);
    }

    /**
     * 更新关注数
     */
    public void updateSubCount(GuestInfo guestInfo) {
        setUserDataCount(guestInfo);
    }

    /**
     * 不同身份有不同的UI展示
     */
    public void updateUiByMasterStatus(GuestInfo guestInfo) {
        // The viewer's own page hides both follow buttons and shows edit information; the privacy
        // entry appears only when comment privacy is enabled.
        if (GuestInfoUtils.isCurrentUser(guestInfo)) {
            //如果是owner，不展示关注按钮但展示编辑资料按钮
            focusBtnSetVisibility(View.GONE);
            if (GuestCommentUtilsKt.isCommentPrivacyEnabled()) {
                ViewUtils.setVisibleOrGone(mEditPrivacyArea, true);
                // Each owner update builds a new tip anchored on the privacy area, with the card
                // radius.
                mCommentPrivacyTips = GuestCommentUtilsKt.createPrivacyTip(this, mEditPrivacyArea,
                    DimenUtils.getDimen(ResourceIds.cardRadius));
                // Opens the settings list with FLAG_ACTIVITY_CLEAR_TOP, and passes the key telling
                // it to scroll to the comment privacy item.
                mEditPrivacyArea.setOnClickListener(
                    v -> RouterFacade.requestFromString(mContext, "/settings/list")
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .putExtra("key_scroll_to", "target_comment_privacy").start());
            } else {
                ViewUtils.setVisibleOrGone(mEditPrivacyArea, false);
            }
            ViewUtils.setVisibilityValue(mEditInformationArea, View.VISIBLE);
        } else {
            //非Owner，展示关注按钮
            focusBtnSetVisibility(View.VISIBLE);
            ViewUtils.setVisibleOrGone(mEditPrivacyArea, false);
            ViewUtils.setVisibilityValue(mEditInformationArea, View.GONE);
        }
    }

    /**
     * Despite the name, the argument is a View visibility constant applied to both follow buttons.
     */
    public void focusBtnSetVisibility(int id) {
        ViewUtils.setVisibilityValue(mCustomFocusBtn, id);
        ViewUtils.setVisibilityValue(mCpVipCustomFocusBtn, id);
    }



    public void setVip(@NonNull GuestInfo guestInfo) {
        VipIcon.setVipIconClick(mPortraitView.getVipTag());
        // A blank VIP description yields an empty string, so setTextOrGone hides mBigVDesc;
        // otherwise the text is "认证：" plus the description.
        String description = StringUtil.isBlank(guestInfo.getVipDesc()) ? "" : "认证：" + guestInfo.getVipDesc();
        ViewUtils.setTextOrGone(mBigVDesc, description);
    }

    /**
     * 根据头部蒙层的透明度，调整关注按钮透明度
     */
    public void updateFocusBtnAlpha(float alphaRate, boolean cpVip) {
        // The two buttons get opposite alphas. For non-members, rate 0.95 gives the plain button
        // 0.95 and the member button 0.05, which is below 0.1, so the member button is set to
        // GONE.
        if (!mIsShowFocusBtn) return;

        if (!cpVip) {
            updateFocusBtnStatus(false);
            updateOriginalFocusBtn(mCustomFocusBtn, alphaRate);
            float customAlphaRate = 1 - alphaRate;
            updateOriginalFocusBtn(mCpVipCustomFocusBtn, customAlphaRate);
            updateAnimalFocusBtnVisible(!(customAlphaRate < 0.1));
            return;
        }
        // Member page: the roles are reversed, so rate 0.95 makes the member button 0.95 and
        // visible while the plain button fades to 0.05.
        updateFocusBtnStatus(true);
        updateOriginalFocusBtn(mCustomFocusBtn, 1 - alphaRate);
        updateOriginalFocusBtn(mCpVipCustomFocusBtn, alphaRate);
        updateAnimalFocusBtnVisible(!(alphaRate < 0.1));
    }

    /**
     * btn must be non-null, since its text views are read without a check; alpha is applied to the
     * button and both its text views.
     */
    private void updateOriginalFocusBtn(CustomFocusBtn btn, float alphaRate) {
        ViewUtils.setAlphaValue(btn, alphaRate);
        ViewUtils.setAlphaValue(btn.getFocusBtnText(), alphaRate);
        ViewUtils.setAlphaValue(btn.getFocusBtnPreText(), alphaRate);
    }

    private void updateAnimalFocusBtnVisible(boolean show) {
        ViewUtils.setVisibilityValue(mCpVipCustomFocusBtn, show ? View.VISIBLE : View.GONE);
    }

    /**
     * true gives the plain button the member config and the member button the plain config; false
     * does the reverse. The member button then gets its focus state from
     * mCustomFocusBtn.isFocused().
     */
    private void updateFocusBtnStatus(boolean cpVip) {
        if (mCustomFocusBtn != null) {
            mCustomFocusBtn.setFocusBtnConfigBehavior(cpVip ? mCpVipFocusBtnConfigBehavior : mDefaultFocusBtnConfigBehavior);
            mCustomFocusBtn.refreshBtnState();
        }
        if (mCpVipCustomFocusBtn != null) {
            mCpVipCustomFocusBtn.setFocusBtnConfigBehavior(cpVip ? mDefaultFocusBtnConfigBehavior : mCpVipFocusBtnConfigBehavior);
            mCpVipCustomFocusBtn.setIsFocus(mCustomFocusBtn.isFocused());
            mCpVipCustomFocusBtn.refreshBtnState();
        }
    }


    /**
     * Resets both buttons to full opacity and hides the member button, with headOpen choosing the
     * config pair through updateFocusBtnStatus.
     */
    public void updateFocusBtnStyle(boolean headOpen) {
        if (!mIsShowFocusBtn) return;
        updateFocusBtnStatus(headOpen);
        updateOriginalFocusBtn(mCustomFocusBtn, 1.0f);
        updateOriginalFocusBtn(mCpVipCustomFocusBtn, 1.0f);
        updateAnimalFocusBtnVisible(false);
    }

    public void initFocusDataClickListener(OnClickListener clickListener) {
        mUserDataBar.initFocusClickListener(clickListener);
    }

    public void initPublishClickListener(OnClickListener clickListener) {
        mUserDataBar.initPublishClickListener(clickListener);
    }

    public void initFansDataClickListener(OnClickListener clickListener) {
        mUserDataBar.initFansClickListener(clickListener);
    }

    private void initCertification() {
        if (mCertificationInfo != null) {
            mCertificationInfo.setData(mCpInfo);
        }
    }

    public void setHasCustomOrder(boolean hasCustomOrder) {
        mHasCustomOrder = hasCustomOrder;
    }

    public int getHeaderHeight() {
        // Returns the laid-out height when known; before layout it measures at the exact usable
        // screen width, with height at most the usable screen height.
        if (getHeight() > 0) {
            return getHeight();
        }
        measureSelf();
        return getMeasuredHeight();
    }

    public void measureSelf() {
        measure(MeasureSpec.makeMeasureSpec(ScreenUtils.getUsableWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(ScreenUtils.getUsableHeight(), MeasureSpec.AT_MOST));
    }

    public int getTypeBarHeight() {
        // View.getHeight is 0 until the type bar has been laid out.
        return mTypeBar.getHeight();
    }
    
    private void showAvatarGuide() {
        AvatarFrameGuide.disableFrameGuide();
        ViewUtils.setVisibleOrGone(mAvatarGuide, true);
        // Left margin is applied every time the guide is shown; the top margin is set by
        // setAvatarGuide.
        ViewUtils.setLeftMargin(mAvatarGuide, DimenUtils.getDimenPixelSize(ResourceIds.D54));
    }

    public void hideAvatarGuide() {
        ViewUtils.setVisibleOrGone(mAvatarGuide, false);
    }

    /**
     * 头部高度变化监听
     */
    public interface OnHeightChangedListener {
    }

    public void onDestroyed(){
        // Cancels a profile check that the edit-information click may have started.
        CpProfileChecker.cancelCheck();
    }
}
