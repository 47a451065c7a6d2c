/*
 * Builds the header of a user's profile page: a subclass supplies the layout through
 * getLayoutResID, and the constructor inflates it, binds the view fields and attaches the click
 * listeners. setData is the entry point. It stores the guest, host activity, channel and item,
 * then updateUi picks the logged-in or not-logged-in header, fills the avatar, title, counts,
 * medals and description, and sets the background image. configThemeScrollView then wires the
 * theme picker, which the background click opens. While the picker is open, mGuestInfo.data holds
 * the previewed theme until a save commits it or a cancel restores the saved one.
 */
package com.tencent.news.ui.guest.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.tencent.fresco.drawee.drawable.ScalingUtils;
import com.tencent.news.ResourceIdBlockB;
import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.biz.user.UserResIds;
import com.tencent.news.channelbar.ChannelBar;
import com.tencent.news.constants.UrlConstants;
import com.tencent.news.focus.view.CustomFocusBtn;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.medal.api.MedalApi;
import com.tencent.news.mine.theme.GuestThemeDataProviderKt;
import com.tencent.news.mine.theme.GuestThemeUtils;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.TNBaseModel;
import com.tencent.news.model.pojo.medal.MedalInfo;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.oauth.LoginHelper;
import com.tencent.news.oauth.rx.subscriber.AbsLoginSubscriber;
import com.tencent.news.portrait.api.info.AvatarFrameWrapper;
import com.tencent.news.portrait.api.size.PortraitSize;
import com.tencent.news.portrait.impl.PortraitView;
import com.tencent.news.portrait.impl.ShadowPortraitView;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResDimens;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResStrings;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.topic.api.TopicHeaderBinder;
import com.tencent.news.topic.api.TopicViewUpdater;
import com.tencent.news.topic.topic.view.CustomEllipsizeTextView;
import com.tencent.news.ui.cp.view.AvatarSettingDialog;
import com.tencent.news.ui.guest.GuestActivity;
import com.tencent.news.ui.guest.controller.GuestChannelHelper;
import com.tencent.news.ui.guest.theme.GuestThemeHelper;
import com.tencent.news.ui.guest.theme.GuestUserThemeScrollView;
import com.tencent.news.ui.guest.utils.AvatarFrameGuide;
import com.tencent.news.ui.guest.utils.GuestPageBgImageHelper;
import com.tencent.news.ui.medal.view.OneMedalView;
import com.tencent.news.ui.my.utils.UserCardViewInitializer;
import com.tencent.news.ui.my.utils.UserDataClickReporter;
import com.tencent.news.ui.util.GuestCommentUtilsKt;
import com.tencent.news.ui.util.GuestViewUtilsKt;
import com.tencent.news.ui.utils.UiTextUtils;
import com.tencent.news.ui.view.BubbleTip;
import com.tencent.news.user.UserStringRes;
import com.tencent.news.user.api.GuestPortraitChecker;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.immersive.ImmersiveHelper;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.DialogBuilder;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewScaleKt;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.widget.nb.view.RoundedRelativeLayout;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.StringParser;
import com.tencent.renews.network.base.command.TNRequest;

import java.util.ArrayList;
import java.util.Locale;

import javax.annotation.Nullable;

import rx.functions.Action0;

/**
 * <pre>
 * 用户主页头部组件
 *
 * 具体样式见各子类的layout文件
 * 具体逻辑在此处实现
 *
 * </pre>
 */
public abstract class GuestHeaderView extends FrameLayout {
    /**
     * Form key under which saveThemeAndUpload posts the selected theme id.
     */
    private static final String THEME_ID = "theme_id";
    public static final String ALERT_DIALOG_MSG = "是否保存当前封面";
    /**
     * Path that saveThemeAndUpload appends to UrlConstants.readHostUrl to build the theme-save
     * POST URL.
     */
    public static final String GW_USER_SET_USER_CONFIG = "gw/user/setUserConfig";
    /**
     * Toast text that saveThemeAndUpload shows after a successful save, only when the committed
     * theme data is non-null.
     */
    private static final String MSG_SAVE_SUCCESS = "封面已保存";
    /**
     * Toast text shown when the save request reports cancellation, just before the former theme is
     * restored.
     */
    private static final String MSG_SAVE_CANCEL = "用户已取消";
    public static final String SAVE = "保存";

    /**
     * Root of the inflated layout, found by guest_root once the subclass layout is attached.
     */
    public View mRoot;
    public Context mContext;
    /**
     * Host activity stored by setData; it stays null until then, and most theme paths check it
     * before use.
     */
    public GuestActivity mGuestActivity;
    public CustomEllipsizeTextView mDesc;
    private TextView mProfile;
    public TextView mBigVDesc;

    /**
     * 编辑资料入口
     */
    public View mEditInformationArea;

    /**
     * 头部图片
     */
    public AsyncImageView mBgImg;

    /**
     * 评论隐私设置入口
     */
    public View mEditPrivacyArea;
    /**
     * Created only in checkIfCurrentUser when the page is the viewer's own and comment privacy is
     * enabled; showThemeModule hides it before opening the picker.
     */
    public BubbleTip mCommentPrivacyTips;
    public TextView mTitle;

    /**
     * Nullable because the layout may lack answer_label; setAnswerLabel passes it to
     * setVisibleOrGone either way.
     */
    @Nullable
    public ImageView mAnswerLabel;
    /**
     * Starts fully transparent in initView; outside code reaches it through getMask.
     */
    private ImageView mMaskTop;
    public PortraitView mPortraitView;
    public ChannelBar mTypeBar;

    public UserCardViewInitializer mUserDataBar;

    public CustomFocusBtn mFocusBtn;

    /**
     * Remote skin switch, read once in initView; needDisableTheme treats false as "no theme
     * picker".
     */
    public boolean isGuestSkinSwitchOn;

    /**
     * Stub for the theme picker, inflated at most once by initThemeScrollView.
     */
    @Nullable
    public ViewStub mGuestThemeViewStub;
    /**
     * Stays null until initThemeScrollView inflates the stub for the current user and the result
     * is a GuestUserThemeScrollView, so every use checks it first.
     */
    @Nullable
    public GuestUserThemeScrollView mGuestUserThemeScrollView;
    /**
     * Set to true by showThemeModule and back to false by hideThemeModule.
     */
    public boolean mIsThemeModuleShowing;
    @Nullable
    public RoundedRelativeLayout mFocusBtnContainer;
    /**
     * Guest last passed to setData. setTitle, setHeadBgUrl and the theme callbacks read this field
     * rather than a parameter, and the select, save and restore paths overwrite its data field.
     */
    public GuestInfo mGuestInfo;

    /**
     * Avatar-frame guide image, shown by setAvatarGuide and hidden after a delay or on a portrait
     * click.
     */
    public ImageView mAvatarGuide;

    public RelativeLayout mCpHeaderAreaLayout;
    /**
     * Shown by setLoginUI and hidden by setUnLoginUi; showThemeModule makes it INVISIBLE while the
     * picker covers the header.
     */
    @Nullable
    private View mLoginHeaderRoot;
    /**
     * Counterpart of mLoginHeaderRoot, shown only by setUnLoginUi.
     */
    @Nullable
    private View mNoLoginHeaderRoot;
    @Nullable
    private View mNoLoginHeaderView;

    private OneMedalView mOneMedalView;
    private View mChatView;
    /**
     * Stored by setData after updateUi has run.
     */
    private String mChannelId;
    /**
     * Item stored by setData; the portrait click handler reads it at click time for the owner
     * check and the portrait checker.
     */
    private Item mItem;
    /**
     * Created by setAllDescView from the TopicHeaderBinder service and null when that service is
     * absent; setDesc calls update after each description change.
     */
    private TopicViewUpdater mTopicHeaderViewDescController;
    /**
     * Full-description view passed to setAllDescView; setDesc mirrors the prefixed description
     * into it.
     */
    private TextView mAllDesc;
    private TextView mIpLocation;
    /**
     * Nullable medal count text; when absent, setReport registers nothing and setMedal skips the
     * count and its click handler.
     */
    @Nullable
    private TextView mMedalCountTxt;
    @Nullable
    private View mMedalContainer;

    public GuestHeaderView(Context context) {
        this(context, null);
    }

    public GuestHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor funnels here. init inflates the layout during construction, so a
     * subclass's getLayoutResID runs before that subclass's own field initializers and must not
     * depend on them.
     */
    public GuestHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mIsThemeModuleShowing = false;
        init(context);
    }

    /**
     * The base header adds no extra height; subclasses may override this.
     */
    public int getExtraIdentifyHeight() {
        return 0;
    }

    /**
     * The layout returned here must contain the ids this class dereferences without a null check:
     * desc, mask_top, user_data_bar, title, portrait_view and type_bar.
     */
    public abstract int getLayoutResID();

    /**
     * Views are bound before listeners because initListener attaches handlers to mBgImg, the edit
     * areas and mDesc found in initView.
     */
    public void init(Context context) {
        mContext = context;
        initView();
        initListener();
    }

    public void initView() {
        // With attachToRoot true, the layout's children become children of this FrameLayout, so
        // the findViewById calls below search them directly.
        LayoutInflater.from(mContext).inflate(getLayoutResID(), this, true);
        mRoot = findViewById(ResIds.guest_root);

        mCpHeaderAreaLayout =  findViewById(ResIds.cp_header_area);

        mAvatarGuide = findViewById(ResIds.avatar_guide);
        mTitle = findViewById(ResIds.title);
        mAnswerLabel = findViewById(ResIds.answer_label);
        mOneMedalView = findViewById(ResIds.one_medal_view);
        mMedalCountTxt = findViewById(UserResIds.tv_medal_num);
        mMedalContainer = findViewById(ResIds.medal_container);
        mBigVDesc = findViewById(ResIds.bigv_desc);
        mProfile = findViewById(UserResIds.profile);
        mDesc = findViewById(ResIds.desc);

        mMaskTop = findViewById(ResIds.mask_top);
        mPortraitView = findViewById(ResIds.portrait_view);
        mTypeBar = findViewById(ResIds.type_bar);
        mUserDataBar = findViewById(ResIds.user_data_bar);
        // Tags clicks on the counts bar with the GUEST page name for click reporting.
        mUserDataBar.initPageName(UserDataClickReporter.PageName.GUEST);
        mFocusBtn = findViewById(ResIds.focus_btn);
        mFocusBtnContainer = findViewById(ResIds.focus_btn_container);

        mChatView = findViewById(UserResIds.chat_view);
        // The chat button starts hidden; checkIfCurrentUser later decides its visibility through
        // applyGuestVisibility.
        ViewUtils.setVisibleOrGone(mChatView, false);

        mIpLocation = findViewById(UserResIds.ip_location);
        // The IP location starts hidden until setData passes the guest to showIpAddress.
        ViewUtils.setVisibleOrGone(mIpLocation, false);

        // Runs after mFocusBtn is found, because it sets the text size of the button's label.
        initFocusBtn();
        mEditInformationArea = findViewById(ResIds.edit_information_area);
        mEditPrivacyArea = findViewById(ResIds.edit_privacy_area);
        mBgImg = findViewById(UserResIds.head_background);
        if (mBgImg != null) {
            mBgImg.setActualScaleType(ScalingUtils.ScaleType.FIT_X_CROP_Y);
        }

        // Both header roots may be absent from a subclass layout; ViewUtils.setVisibilityValue
        // receives them as found.
        mLoginHeaderRoot = findViewById(UserResIds.login_header_root);
        mNoLoginHeaderRoot = findViewById(UserResIds.no_login_header_root);
        mNoLoginHeaderView = findViewById(UserResIds.no_login_header_view);

        isGuestSkinSwitchOn = RemoteConfigValues.isSkinSwitchOn();
        mGuestThemeViewStub = findViewById(ResIds.guest_theme_view_stub);

        // The collapsed description shows at most two lines with a "more" marker in
        // desc_more_color, and once expanded it cannot be collapsed again.
        mDesc.setCustomMaxLine(2);
        //设置“更多”文本的颜色
        mDesc.setCustomeMoreColor(AppUtil.getColor2(ResColors.desc_more_color), AppUtil.getColor2(ResColors.desc_more_color));
        // 只能展开，不能折叠
        mDesc.setOnlyExtend(true);

        mMaskTop.setAlpha(0);
        SkinHelper.setViewBackgroundRes(mMaskTop, ResColors.mask_bg_color);
        // Registers click reporting for the medal count, then scales the entry buttons to the
        // density factor.
        setReport();
        adaptDensity();
    }

    /**
     * Registers the medal count text as the "em_medal" element, with every click reported and
     * exposure reporting off; it is skipped when the layout has no medal count view.
     */
    private void setReport() {
        if (mMedalCountTxt != null) {
            new ElementReporter.ElementReporterBuilder()
                    .setElementWithId(mMedalCountTxt, "em_medal")
                    .setClickReportAll(true)
                    .setEnableExposure(false)
                    .report();
        }
    }

    /**
     * 设置描述
     * 如果内容为空，则隐藏描述
     */
    private void setDesc(@NonNull GuestInfo guestInfo) {
        CharSequence descriptionStr = GuestChannelHelper.getDescription(guestInfo);
        if (StringUtil.isEmpty(descriptionStr)) {
            mDesc.setVisibility(View.GONE);
        } else {
            String descStr = getResources().getString(ResourceIdBlockB.cpDescPrefix) + descriptionStr;
            mDesc.setVisibility(View.VISIBLE);
            mDesc.setText(descStr);
            if (mAllDesc != null) {
                mAllDesc.setText(descStr);
            }
        }
        if (mTopicHeaderViewDescController != null) {
            mTopicHeaderViewDescController.update();
        }
        mDesc.requestLayout();
    }

    /**
     * In local debug mode, a guest with no medals is given eight entries with the same name, which
     * changes the passed GuestInfo itself. The count shown is then derived as in the comment
     * below. For example, a server count of 3 with 5 listed medals shows 5.
     */
    private void setMedal(@NonNull GuestInfo guestInfo) {
        if (AppEnv.isLocalDebugMode() && CollectionUtils.isEmpty(guestInfo.medal_list)) {
            guestInfo.medal_list = new ArrayList<>();
            for (int i = 0; i < 8; i++) {
                MedalInfo data = new MedalInfo();
                data.medal_name = "神评达人";
                guestInfo.medal_list.add(data);
            }
        }
        if (mMedalCountTxt != null) {
            // The count is the larger of the server count and the list size. A single medal_info
            // with no count still shows as one medal. Counts above 99 are capped by
            // formatCountWithCap.
            int medal_count = Math.max(guestInfo.getMedalCount(), CollectionUtils.countOf(guestInfo.medal_list));
            if (medal_count == 0 && guestInfo.getMedal_info() != null) {
                medal_count = 1;
            }
            // The container is hidden only when the count stays 0. A server count of 0 with an
            // empty list but a medal_info present becomes 1, so the container shows.
            ViewUtils.setVisibleOrGone(mMedalContainer, medal_count > 0);
            ViewUtils.setTextValue(mMedalCountTxt, String.format(Locale.CHINA, "%s枚", StringUtil.formatCountWithCap(medal_count, 99)));
            // The handler is set again on each call and captures this guestInfo. It opens the
            // medal list through MedalApi, wrapped in the EventCollector before and after calls.
            ViewUtils.setClickListenerSafe(mMedalCountTxt, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventCollector.getInstance().onViewClickedBefore(view);
                    Services.call(MedalApi.class).openMedalList(guestInfo, mMedalCountTxt.getContext());
                    EventCollector.getInstance().onViewClicked(view);
                }
            });
        }
        // The single-medal view is fed from the same GuestInfo, after any debug entries have been
        // added.
        if (mOneMedalView != null) {
            mOneMedalView.setMedalFromGuestInfo(guestInfo);
        }
    }

    /**
     * 设置认证描述
     */
    public void setVip(@NonNull GuestInfo guestInfo) {
        VipIcon.setVipIconClick(mPortraitView.getVipTag());
        String profileStr = StringUtil.isBlank(guestInfo.getVipDesc()) ? "" : "认证：" + guestInfo.getVipDesc();
        ViewUtils.setTextOrGone(mBigVDesc, profileStr);
    }

    private void setAnswerLabel(@NonNull GuestInfo guestInfo) {
        // The answer label shows only when GuestInfoUtils.isPermitAnswer allows it for this guest.
        ViewUtils.setVisibleOrGone(mAnswerLabel, GuestInfoUtils.isPermitAnswer(guestInfo));
    }

    /**
     * The two edit entries are scaled from their own sizes, while the chat and focus containers
     * are scaled to squares of chat_btn_size and focus_btn_size.
     */
    private void adaptDensity() {
        ViewScaleKt.scaleSizeByFactor(mEditInformationArea);
        ViewScaleKt.scaleSizeByFactor(mEditPrivacyArea);
        ViewScaleKt.scaleSizeByFactor(mChatView, ResDimens.chat_btn_size, ResDimens.chat_btn_size);
        ViewScaleKt.scaleSizeByFactor(mFocusBtnContainer, ResDimens.focus_btn_size, ResDimens.focus_btn_size);
    }

    private void initListener() {
        // A background tap opens the theme picker only when needDisableTheme returns false, that
        // is on the viewer's own non-VIP page with themes available.
        ViewUtils.setClickListenerSafe(mBgImg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                if (!needDisableTheme()) {
                    showThemeModule();
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        if (mEditInformationArea != null) {
            mEditInformationArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventCollector.getInstance().onViewClickedBefore(view);
                    // Opens the profile editor with request code 102.
                    RouterFacade.requestFromString(mContext, "/user/my/profile")
                            .setRequestCode(102)
                            .start();
                    EventCollector.getInstance().onViewClicked(view);
                }
            });
        }
        if (mEditPrivacyArea != null) {
            mEditPrivacyArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventCollector.getInstance().onViewClickedBefore(view);
                    // Opens the settings list with FLAG_ACTIVITY_CLEAR_TOP and an extra asking it
                    // to scroll to the comment privacy entry.
                    RouterFacade.requestFromString(mContext, "/settings/list")
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .putExtra("key_scroll_to", "target_comment_privacy")
                            .start();
                    EventCollector.getInstance().onViewClicked(view);
                }
            });
        }
        // The listener ignores ellipsis changes.
        mDesc.setSHowEllipsizeListener(new CustomEllipsizeTextView.ShowEllipsizeListener() {
            @Override
            public void onEllipsizeChanged(boolean result) {
            }
        });
    }

    /**
     * Public way to refresh only the counts bar without rebinding the rest of the header.
     */
    public void updateDataBarCount(GuestInfo guestInfo) {
        mUserDataBar.initCount(guestInfo);
    }

    /**
     * 设置title，即用户昵称
     */
    private void setTitle() {
        mTitle.setText(mGuestInfo.getNick());
    }

    private void setUserDataCount(GuestInfo guestInfo) {
        mUserDataBar.initCount(guestInfo);
    }

    /**
     * The value from getRealIcon is passed as the portrait tag, and the placeholder is chosen per
     * guest before the data is set. On click, the GuestPortraitChecker service gets the first
     * chance to handle the tap. Services.getMayNull yields null when no service exists, and
     * Boolean.TRUE.equals turns null or false into false. The avatar dialog opens only when the
     * item belongs to the viewer, the checker did not handle the tap, and AvatarFrameGuide allows
     * it. The guide is hidden first.
     */
    private void setUserIcon(final GuestInfo guestInfo) {
        String tag = guestInfo.getRealIcon();
        guestInfo.debuggingPortrait();
        mPortraitView.setPortraitImageHolder((GuestInfoUtils.getAvatarResByGuest(guestInfo)));
        mPortraitView.setData(VipPortraitBuilder.create4()
                .setLiveRoomInfo2(guestInfo.liveInfo)
                .setJumpUrl(guestInfo.suid)
                .setTag(tag)
                .setEnabled(true)
                .setText(guestInfo.getNick())
                .setVipResource(guestInfo.getVipTypeNew())
                .setVipFlag(guestInfo.vip_place)
                .setSizeConfig(getPortraitSize())
                .setPortraitInfo(new AvatarFrameWrapper(guestInfo.avatarFrameInfo))
                .build());
        mPortraitView.setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            boolean ret = Boolean.TRUE.equals(Services.getMayNull(GuestPortraitChecker.class, checker -> {
                return checker.handlePortraitClick(mContext, mItem, guestInfo, getPortraitSize());
            }));
            if (GuestInfoUtils.isItemOwnerMe(mItem) && !ret && AvatarFrameGuide.canShowAvatarDialog()) {
                hideAvatarGuide();
                new AvatarSettingDialog(mContext, false).show();
            }
            EventCollector.getInstance().onViewClicked(v);
        });

        // 由头像服务判断是否需要隐藏背景
        GuestPortraitChecker mPortraitChecker = Services.get(GuestPortraitChecker.class);
        // The background is hidden only when the view is a ShadowPortraitView and the checker
        // reports that the portrait can show at the same LARGE3 size.
        if (mPortraitView instanceof ShadowPortraitView && mPortraitChecker != null && mPortraitChecker.canShowPortrait(mGuestInfo, getPortraitSize())) {
            ((ShadowPortraitView) mPortraitView).hideBackground();
        }
    }

    @NonNull
    private PortraitSize getPortraitSize() {
        // A single fixed size, so the portrait builder, the click check and the background check
        // all agree.
        return PortraitSize.LARGE3;
    }

    public PortraitView getPortraitView() {
        return mPortraitView;
    }

    /**
     * 未登录时的登录header
     */
    public View getNoLoginHeaderView() {
        return mNoLoginHeaderView;
    }

    public TextView getTitle() {
        return mTitle;
    }

    /**
     * Steps are checked in order: no guide view does nothing, and an existing frame URL hides the
     * guide. Someone else's page, or a guide that is no longer allowed, leaves it as it is.
     * Otherwise the guide shows and hides itself after 5000 ms.
     */
    private void setAvatarGuide(@NonNull GuestInfo guestInfo) {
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
        showAvatarGuide();
        // The top margin is D17 plus the status bar height. If D17 resolved to 34 px and the
        // status bar were 60 px, the margin would be 94 px.
        ViewUtils.setTopMargin(mAvatarGuide, DimenUtils.getDimenPxInt(ResDimens.D17) + ImmersiveHelper.statusBarHeight);
        AppUtil.postToMainThreadDelayed(() -> {
            hideAvatarGuide();
        }, 5000L);
    }

    private void showAvatarGuide() {
        // The frame guide is disabled before it is shown, so later canShowFrameGuide checks see it
        // as already used.
        AvatarFrameGuide.disableFrameGuide();
        ViewUtils.setVisibleOrGone(mAvatarGuide, true);
        ViewUtils.setLeftMargin(mAvatarGuide, DimenUtils.getDimenOffset(ResDimens.D43));
    }

    public void hideAvatarGuide() {
        ViewUtils.setVisibleOrGone(mAvatarGuide, false);
    }

    /**
     * The base header ignores audit results; subclasses may override this.
     */
    public void refreshUserInfoAuditResult(GuestInfo guestInfo) {
    }

    public CustomFocusBtn getFocusBtn() {
        return mFocusBtn;
    }

    public void initFocusBtn() {
        if (mFocusBtn != null) {
            // Sets the focus button label to 14 sp; called from initView once mFocusBtn has been
            // found.
            mFocusBtn.getFocusText().setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
    }

    public View getChatBtn() {
        return mChatView;
    }

    /**
     * This listener and the three below are forwarded to the counts bar, which owns the actual
     * click targets.
     */
    public void initPublishClickListener(View.OnClickListener listener) {
        mUserDataBar.initPublishClickListener(listener);
    }

    public void initZanClickListener(View.OnClickListener listener) {
        mUserDataBar.initZanClickListener(listener);
    }

    public void initFocusDataClickListener(View.OnClickListener listener) {
        mUserDataBar.initFocusClickListener(listener);
    }

    public void initFansDataClickListener(View.OnClickListener listener) {
        mUserDataBar.initFansClickListener(listener);
    }

    /**
     * A null guest is ignored and leaves the previous state in place. The guest and activity are
     * stored before updateUi because the methods it calls read those fields. The theme picker is
     * configured last, once the header reflects the guest.
     */
    public void setData(GuestInfo guestInfo, boolean isThemeApply, GuestActivity guestActivity, String channelId, Item item) {
        if (guestInfo == null) {
            return;
        }
        GuestHeaderKt.showIpAddress(guestInfo, mIpLocation);
        mGuestInfo = guestInfo;
        mGuestActivity = guestActivity;
        updateUi(mGuestInfo, isThemeApply);
        mChannelId = channelId;
        mItem = item;

        configThemeScrollView(mGuestInfo);
    }

    private void updateUi(@NonNull GuestInfo guestInfo, boolean isThemeApply) {
        // A page that isOtherMaster identifies gets the not-logged-in header; every other guest
        // gets the full logged-in header. The background and avatar guide are set in both cases.
        if (GuestInfoUtils.isOtherMaster(guestInfo)) {
            setUnLoginUi();
        } else {
            setLoginUI(guestInfo);
        }
        setHeaderBgImage(guestInfo, isThemeApply);
        setAvatarGuide(guestInfo);
    }

    /**
     *     根据theme数据或remote字段，更新底图
     */
    private void setHeaderBgImage(@NonNull GuestInfo guestInfo, boolean isThemeEnabled) {
        if (isThemeEnabled) {
            //应用主题封面
            updateHeaderTheme(guestInfo, false);
        } else {
            //应用远端配置的默认封面
            String remoteUrl = RemoteValueConfig.getGuestHeadBgUrl();
            if (mBgImg != null) {
                String localBgUrl = GuestPageBgImageHelper.getBgUrl(guestInfo.suid, remoteUrl);
                mBgImg.setUrl(localBgUrl, ImageType.LARGE_IMAGE, 0);
            }
        }
    }

    /**
     * Delegates to setHeadBgUrl, which works from the mGuestInfo field.
     */
    public void updateHeaderTheme(@NonNull GuestInfo guestInfo, boolean isPriorToBgUrl) {
        setHeadBgUrl(isPriorToBgUrl);
    }

    /**
     *     根据主题数据设置头部背景色和背景图
     */
    private void setHeadBgUrl(boolean isPriorToBgUrl) {
        if (mBgImg == null) {
            return;
        }
        if (mGuestInfo.data == null) {
            return;
        }
        int defaultColor = Color.parseColor(mGuestInfo.data.theme_default_color);
        mBgImg.setBackgroundColor(defaultColor);
        if (isPriorToBgUrl && mGuestInfo.data != null && UiTextUtils.isHttpUrl(mGuestInfo.data.theme_url)) {
            mBgImg.setUrl(mGuestInfo.data.theme_url, ImageType.LARGE_IMAGE, 0);
            return;
        }
        if (isNeedApplyThemeBgUrl()) {
            // 可应用主题背景时，使用theme_url
            mBgImg.setUrl(mGuestInfo.data.theme_url, ImageType.LARGE_IMAGE, 0);
            GuestPageBgImageHelper.setBgUrl(mGuestInfo.suid, mGuestInfo.data.theme_url);
        } else {
            // 否则使用主题的头图
            String bgUrl = GuestThemeUtils.getHeadBannerUrl(mGuestInfo);
            if (!StringUtil.isEmpty(bgUrl)) {
                mBgImg.setUrl(bgUrl, ImageType.LARGE_IMAGE, 0);
                GuestPageBgImageHelper.setBgUrl(mGuestInfo.suid, bgUrl);
            }
        }
    }

    public ImageView getMask() {
        return mMaskTop;
    }

    public View getCpHeaderAreaLayout() {
        return mCpHeaderAreaLayout;
    }

    /**
     * A visible bar with a non-zero height returns that height, and a GONE bar returns 0. Any
     * other case, such as an INVISIBLE bar or one not yet laid out, returns the raw height. An
     * INVISIBLE bar 120 px tall returns 120, and a visible bar not yet measured returns 0.
     */
    public int getBottomHeight() {
        if (mTypeBar.getHeight() != 0 && mTypeBar.getVisibility() == View.VISIBLE) {
            return mTypeBar.getHeight();
        } else if (mTypeBar.getVisibility() == View.GONE) {
            return 0;
        } else {
            return mTypeBar.getHeight();
        }
    }

    /**
     * Shows the logged-in root, then fills each part from the guest. setTitle inside reads
     * mGuestInfo, so this expects setData to have stored the same guest.
     */
    public void setLoginUI(@NonNull GuestInfo guestInfo) {
        ViewUtils.setVisibilityValue(mLoginHeaderRoot, View.VISIBLE);
        ViewUtils.setVisibilityValue(mNoLoginHeaderRoot, View.GONE);
        setUserIcon(guestInfo);
        setTitle();
        setUserDataCount(guestInfo);
        setVip(guestInfo);
        setAnswerLabel(guestInfo);
        setMedal(guestInfo);
        setDesc(guestInfo);
        checkIfCurrentUser(guestInfo);
    }

    /**
     * On the viewer's own page, the focus button hides and the edit entry shows; the privacy entry
     * and its tip, offset by D89, appear only when comment privacy is enabled. On someone else's
     * page, the focus button shows and both edit entries hide. The chat button is left to
     * applyGuestVisibility in every case.
     */
    private void checkIfCurrentUser(GuestInfo guestInfo) {
        if (GuestInfoUtils.isCurrentUser(guestInfo)) {
            ViewUtils.setVisibilityValue(mFocusBtn, View.GONE);
            ViewUtils.setVisibilityValue(mEditInformationArea, View.VISIBLE);
            if (GuestCommentUtilsKt.isCommentPrivacyEnabled()) {
                ViewUtils.setVisibilityValue(mEditPrivacyArea, View.VISIBLE);
                //设置关注按钮空出来后评论设置的气泡位置
                mCommentPrivacyTips = GuestCommentUtilsKt.createPrivacyTip(this, mEditPrivacyArea, DimenUtils.getDimenPxInt(ResDimens.D89));
            } else {
                ViewUtils.setVisibilityValue(mEditPrivacyArea, View.GONE);
            }
        } else {
            //他人主页显示关注按钮，隐藏编辑入口
            ViewUtils.setVisibilityValue(mFocusBtn, View.VISIBLE);
            ViewUtils.setVisibilityValue(mEditPrivacyArea, View.GONE);
            ViewUtils.setVisibilityValue(mEditInformationArea, View.GONE);
        }
        GuestViewUtilsKt.applyGuestVisibility(mChatView, guestInfo);
    }

    /**
     * Also hides the theme picker if it has been inflated, since the not-logged-in header offers
     * no themes.
     */
    public void setUnLoginUi() {
        ViewUtils.setVisibilityValue(mLoginHeaderRoot, View.GONE);
        ViewUtils.setVisibilityValue(mNoLoginHeaderRoot, View.VISIBLE);
        if (mGuestUserThemeScrollView != null) {
            mGuestUserThemeScrollView.hide(true);
        }
    }

    /**
     * The picker exists only for the current user. When themes are disabled, it is hidden with
     * changeTheme true. Otherwise, a logged-in user gets the picker hidden with the title bar
     * restored, and the saved theme id becomes the working theme. Closing asks before leaving, and
     * saving prompts login on a page isOtherMaster identifies. Selecting writes the previewed skin
     * into mGuestInfo.data and reskins the page.
     */
    private void configThemeScrollView(GuestInfo guestInfo) {
        initThemeScrollView(guestInfo);
        if (mGuestUserThemeScrollView == null) {
            return;
        }
        if (needDisableTheme()) {
            hideThemeModule(true);
            return;
        }

        mGuestUserThemeScrollView.setAllThemeData(new Action0() {
            @Override
            public void call() {
                hideThemeModule(true);
            }
        });
        if (GuestInfoUtils.isLoggedIn()) {
            hideThemeModule(false);
        }

        mGuestUserThemeScrollView.setWorkingThemeById(GuestThemeUtils.getThemeId(mGuestInfo));

        mGuestUserThemeScrollView.setCloseCallBack(new Action0() {
            @Override
            public void call() {
                tryShowExitAlertDialog(false);
            }
        });
        mGuestUserThemeScrollView.setSaveCallBack(new Action0() {
            @Override
            public void call() {
                if (GuestInfoUtils.isOtherMaster(mGuestInfo)) {
                    tryLogin();
                } else {
                    saveThemeAndUpload();
                    exitThemeSelection(false);
                }
            }
        });
        mGuestUserThemeScrollView.setSelectCallBack(new Action0() {
            @Override
            public void call() {
                mGuestInfo.data = mGuestUserThemeScrollView.getCurrentSelectedSkinData();
                if (mGuestActivity != null) {
                    mGuestActivity.updateGuestPageSkin(mGuestInfo);
                }
                //主人预览未保存的主题时禁止滑动手势
                if (GuestInfoUtils.isMaster(mGuestInfo)
                        && mGuestUserThemeScrollView.getCurrentSelectedThemeId()
                        != GuestThemeUtils.getThemeId(mGuestInfo)) {
                    mGuestActivity.disableSlide(true);
                } else {
                    mGuestActivity.disableSlide(false);
                }
            }
        });
    }

    /**
     * Hides the privacy bubble, then stops if the logged-in header is hidden, the picker is absent
     * or already visible, or no themes load. A VIP guest gets the module hidden instead.
     */
    public void showThemeModule() {
        if (mCommentPrivacyTips != null) {
            mCommentPrivacyTips.hide(true);
        }
        if (!ViewUtils.isVisible(mLoginHeaderRoot)
            || mGuestUserThemeScrollView == null
            || ViewUtils.isVisible(mGuestUserThemeScrollView)
            || CollectionUtils.isEmpty(GuestThemeHelper.loadThemes())) {
            return;
        }

        if (GuestInfoUtils.isVip(mGuestInfo)) {
            hideThemeModule(true);
            return;
        }

        initThemeScrollView(mGuestInfo);
        if (mGuestUserThemeScrollView == null) {
            return;
        }
        // INVISIBLE keeps the header's space in the layout while the picker shows. Both the
        // working and the selected theme start at the saved id, so the picker opens on the current
        // theme.
        ViewUtils.setVisibilityValue(mLoginHeaderRoot, INVISIBLE);
        mGuestUserThemeScrollView.show(false);
        mGuestUserThemeScrollView.setWorkingThemeById(GuestThemeUtils.getThemeId(mGuestInfo));
        mGuestUserThemeScrollView.setSelectedThemeById(GuestThemeUtils.getThemeId(mGuestInfo));
        if (mGuestActivity != null) {
            mGuestActivity.hideTitleBarCenterAndRightLayout();
        }
        mIsThemeModuleShowing = true;
    }

    /**
     * Returns early once the picker exists or when the guest is not the current user, so the stub
     * is inflated at most once here.
     */
    private void initThemeScrollView(GuestInfo guestInfo) {
        if (mGuestUserThemeScrollView != null) {
            return;
        }
        if (!GuestInfoUtils.isCurrentUser(guestInfo)) {
            return;
        }
        if (mGuestThemeViewStub != null) {
            View inflatedView = mGuestThemeViewStub.inflate();
            if (inflatedView instanceof GuestUserThemeScrollView) {
                mGuestUserThemeScrollView = (GuestUserThemeScrollView) inflatedView;
            }
        }
    }

    /**
     * 退出主题选择，有未保存的主题时弹窗确认
     */
    public boolean tryShowExitAlertDialog(final boolean isPopupToParentPage) {
        if (canThemeModuleCloseImmediately()) {
            exitThemeSelection(isPopupToParentPage);
            exitActivity(isPopupToParentPage);
            return false;
        }
        DialogBuilder.createDialogBuilder(mContext)
                .setMessage(ALERT_DIALOG_MSG)
                .setPositiveButton(SAVE, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (GuestInfoUtils.isOtherMaster(mGuestInfo)) {
                            tryLogin();
                        } else {
                            saveThemeAndUpload();
                            exitActivity(isPopupToParentPage);
                            exitThemeSelection(isPopupToParentPage);
                        }
                    }
                })
                .setNegativeButton(mContext.getResources().getString(ResStrings.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                restoreFormerWorkingTheme();
                                if (!GuestInfoUtils.isOtherMaster(mGuestInfo)) {
                                    exitThemeSelection(isPopupToParentPage);
                                }
                                exitActivity(isPopupToParentPage);
                            }
                        })
                .show();
        return true;
    }

    /**
     * The picker can close immediately when it is not visible or the selected id already equals
     * the saved theme id, so nothing is unsaved.
     */
    public boolean canThemeModuleCloseImmediately() {
        return !ViewUtils.isVisible(mGuestUserThemeScrollView)
                || (mGuestUserThemeScrollView.getCurrentSelectedThemeId() == GuestThemeUtils.getThemeId(mGuestInfo));
    }

    /**
     * Quits the host activity only when asked to return to the parent page and the activity is
     * known.
     */
    private void exitActivity(boolean isPopupToParentPage) {
        if (isPopupToParentPage) {
            if (mGuestActivity != null) {
                mGuestActivity.quitActivity();
            }
        }
    }

    /**
     * Hides the picker and restores the title bar. The logged-in header is shown again only when
     * the user stays on the page.
     */
    private void exitThemeSelection(boolean isPopupToParentPage) {
        hideThemeModule(false);
        if (!isPopupToParentPage) {
            ViewUtils.setVisibleOrGone(mLoginHeaderRoot, true);
        }
    }

    /**
     * Rebuilds the theme data from the guest's saved configuration via getGuestThemeData and
     * reskins the page. It needs both the picker and the activity.
     */
    private void restoreFormerWorkingTheme() {
        if (mGuestUserThemeScrollView != null && mGuestActivity != null) {
            mGuestInfo.data = GuestThemeDataProviderKt.getGuestThemeData(mGuestInfo);
            mGuestActivity.updateGuestPageSkin(mGuestInfo);
        }
    }

    /**
     * Posts the selected theme id as a string, parses the reply with Gson and delivers callbacks
     * on the main thread. Cancel and error show a toast and restore the saved theme. Success
     * commits the id into userConfig, copies the selected skin data, makes it the working theme,
     * reskins the page, and stores the theme_url per suid when data is non-null.
     */
    private void saveThemeAndUpload() {
        if (mGuestUserThemeScrollView == null) {
            return;
        }
        new TNRequest.PostRequest<TNBaseModel>(UrlConstants.readHostUrl + GW_USER_SET_USER_CONFIG)
                .addBodyParam(THEME_ID, String.valueOf(mGuestUserThemeScrollView.getCurrentSelectedThemeId()))
                .responseOnMain(true)
                .jsonParser(new StringParser<TNBaseModel>() {
                    @Override
                    public TNBaseModel parse(String json) throws Exception {
                        return GsonProvider.getGsonInstance().fromJson(json, TNBaseModel.class);
                    }
                })
                .response(new ResponseCallback<TNBaseModel>() {
                    @Override
                    public void onCanceled(TNRequest<TNBaseModel> request, CommandResult<TNBaseModel> cmdResult) {
                        ToastHelper2.getInstance().showWithDuration(MSG_SAVE_CANCEL, Toast.LENGTH_SHORT);
                        restoreFormerWorkingTheme();
                    }

                    @Override
                    public void onError(TNRequest<TNBaseModel> request, CommandResult<TNBaseModel> cmdResult) {
                        ToastHelper2.getInstance().showWithDuration(cmdResult.getMessage(), Toast.LENGTH_SHORT);
                        restoreFormerWorkingTheme();
                    }

                    @Override
                    public void onSuccess(TNRequest<TNBaseModel> request, CommandResult<TNBaseModel> cmdResult) {
                        if (mGuestUserThemeScrollView != null) {
                            mGuestInfo.userConfig.theme_id = mGuestUserThemeScrollView.getCurrentSelectedThemeId();
                            mGuestInfo.data = mGuestUserThemeScrollView.getCurrentSelectedSkinData();

                            mGuestUserThemeScrollView.setWorkingThemeById(mGuestUserThemeScrollView.getCurrentSelectedThemeId());

                            mGuestActivity.updateGuestPageSkin(mGuestInfo);

                            if (mGuestInfo.data != null) {
                                GuestPageBgImageHelper.setBgUrl(mGuestInfo.suid, mGuestInfo.data.theme_url);
                                ToastHelper2.getInstance().showWithDuration(MSG_SAVE_SUCCESS, Toast.LENGTH_SHORT);
                            }
                        }
                    }
                })
                .build()
                .start();
    }

    /**
     * Starts login with the theme guide words. The success callback does nothing here, so the
     * picker stays as it was after login.
     */
    private void tryLogin() {
        LoginHelper.loginWithGuideWord(new AbsLoginSubscriber() {
            @Override
            public void onLoginSuccess(String channel) {
            }
        }, getContext().getResources().getString(UserStringRes.guestThemeLoginGuideWord));
    }

    /**
     * Always re-enables sliding. changeTheme true only hides the skin guide text in the title bar,
     * while false shows the title bar center and right layouts that showThemeModule hid. The
     * picker is hidden and the showing flag cleared.
     */
    private void hideThemeModule(boolean changeTheme) {
        if (mGuestActivity != null) {
            mGuestActivity.disableSlide(false);
            if (changeTheme) {
                mGuestActivity.hideSkinGuideTextFromTitleBar();
            } else {
                mGuestActivity.showTitleBarCenterAndRightLayout();
            }
        }
        if (mGuestUserThemeScrollView != null) {
            mGuestUserThemeScrollView.hide(false);
        }
        mIsThemeModuleShowing = false;
    }

    private boolean needDisableTheme() {
        // 换肤开关关闭或没有可用主题时，不展示换肤
        if (!isGuestSkinSwitchOn || CollectionUtils.isEmpty(GuestThemeHelper.loadThemes())) {
            return true;
        }

        // 非主人页或VIP用户时，不展示换肤
        if (!GuestInfoUtils.isMaster(mGuestInfo) || GuestInfoUtils.isVip(mGuestInfo)) {
            return true;
        }

        // Reached only with the switch on, at least one theme loaded, and a master page whose
        // guest is not VIP.
        return false;
    }

    /**
     * 有主题背景且非VIP用户时才应用theme_url
     */
    private boolean isNeedApplyThemeBgUrl() {
        return (mGuestInfo.data != null)
                && (!TextUtils.isEmpty(mGuestInfo.data.theme_url))
                && (!GuestInfoUtils.isVip(mGuestInfo));
    }

    /**
     * 初始化描述view
     */
    public void setAllDescView(final TextView allDesc) {
        mAllDesc = allDesc;
        mTopicHeaderViewDescController = Services.getMayNull(
                TopicHeaderBinder.class,
                (header) -> header.bindHeader(allDesc, mDesc, null, null)
        );
    }
}
