/*
 * Shows one user row: portrait, nickname, description, right-side VIP icon, medal, icon tag,
 * co-creator label and a follow button. Each constructor calls init with a MedalStyle. init
 * inflates the layout from getLayoutID and uses the style for text sizes, colours and which
 * optional views stay visible. setData then fills every part from a GuestInfo, and each setter
 * returns early when the style has hidden its view. The follow button gets a fresh
 * GuestFocusController on each setData, which refreshFocusState later drives, and a non-clickable
 * style blocks all touches.
 */
package com.tencent.news.ui.listitem.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.extension.ViewExtKt;
import com.tencent.news.focus.behavior.config.FocusBehaviorConfigContract;
import com.tencent.news.focus.view.CustomFocusBtn;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.portrait.api.size.PortraitSize;
import com.tencent.news.portrait.api.vip.VipType;
import com.tencent.news.portrait.impl.PortraitView;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.guest.UserTag.IconTag;
import com.tencent.news.ui.guest.view.VipPortraitBuilder;
import com.tencent.news.ui.listitem.ListImageUtils;
import com.tencent.news.ui.medal.view.OneMedalView;
import com.tencent.news.ui.GuestFocusController;
import com.tencent.news.user.medal.api.DefaultMedalStyle;
import com.tencent.news.user.medal.api.MedalStyle;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.VideoResIds;

import org.jetbrains.annotations.NotNull;

public class CommonUserView extends FrameLayout {
    public CustomFocusBtn mFocusBtn;
    public TextView mMediaDesc;
    public TextView mMediaName;
    /**
     * Read in initView and by every setter, so it must be assigned before initView runs, as init
     * does.
     */
    public MedalStyle mUIConfig;
    public OneMedalView mOneMedalView;
    private TextView coCreator;
    /**
     * 创建关注/相互关注按钮的处理类
     */
    private GuestFocusController mGuestFocusBtnHandler;
    private IconTag mIconTag;
    private PortraitView mPortraitView;
    private AsyncImageView mRightIconFlag;

    public CommonUserView(@NonNull Context context) {
        super(context);
        init(getDefaultUIConfig());
    }

    public CommonUserView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(getDefaultUIConfig());
    }

    public CommonUserView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(getDefaultUIConfig());
    }

    /**
     * Lets a caller supply its own style instead of the one from getDefaultUIConfig.
     */
    public CommonUserView(@NonNull Context context, MedalStyle style) {
        super(context);
        init(style);
    }

    /**
     * Runs from every constructor, so subclass overrides of getLayoutID, getDefaultUIConfig or
     * initView execute before the subclass's own field initializers.
     */
    private void init(MedalStyle config) {
        mUIConfig = config;
        initView();
        initListener();
    }

    /**
     * 初始化UI配置项
     */

    public MedalStyle getDefaultUIConfig(){
        return new DefaultMedalStyle();
    }

    public int getLayoutID() {
        return VideoResIds.commonUserViewLayout;
    }

    public void initView() {
        LayoutInflater.from(getContext()).inflate(getLayoutID(), this, true);
        // Padding on all four sides of the content root comes from the style's desc size
        // dimension.
        ViewUtils.setPaddingAll(findViewById(ResIds.contentRoot),
                DimenUtils.getDimenPixels(mUIConfig.getDescSize()));
        mPortraitView = (PortraitView) findViewById(ResIds.portraitView);
        mMediaName = (TextView) findViewById(ResIds.mediaName);
        ViewUtils.setTextSizePx(mMediaName, DimenUtils.getDimenPixels(mUIConfig.getNameSize()));
        SkinHelper.setTextColorRes(mMediaName, mUIConfig.getNameColor());
        mMediaDesc = (TextView) findViewById(ResIds.mediaDesc);
        mRightIconFlag = (AsyncImageView) findViewById(ResIds.rightIconFlag);
        mOneMedalView = (OneMedalView) findViewById(ResIds.oneMedalView);
        // The medal and tag views are configured only when found in the layout, and setMedal and
        // setTag repeat the same null checks.
        if (mOneMedalView != null) {
            mOneMedalView.setMedalSize(mUIConfig.getIconSize(),
                    mUIConfig.getIconSize());
        }
        mIconTag = (IconTag) findViewById(ResIds.iconTag);
        if (mIconTag != null) {
            mIconTag.resize(mUIConfig.getTagSizeScale());
        }
        coCreator = (TextView) findViewById(ResIds.coCreator);
        mFocusBtn = (CustomFocusBtn) findViewById(ResIds.focusBtn);
        // Views hidden here stay hidden, because the matching setters return before touching them.
        // The flags map as follows: the shadow flag governs the description, the icon flag the
        // right VIP icon, the border flag the follow button, the tag flag the icon tag, and the
        // badge flag the medal.
        if (!mUIConfig.isShadowEnabled()) {
            ViewUtils.setVisibleOrGone(mMediaDesc, false);
        }
        if (!mUIConfig.isIconVisible()) {
            ViewUtils.setVisibleOrGone(mRightIconFlag, false);
        }
        if (!mUIConfig.isBorderVisible()) {
            ViewUtils.setVisibleOrGone(mFocusBtn, false);
        }
        if (!mUIConfig.isTagVisible()) {
            ViewUtils.setVisibleOrGone(mIconTag, false);
        }
        if (!mUIConfig.isBadgeVisible()) {
            ViewUtils.setVisibleOrGone(mOneMedalView, false);
        }
    }

    private void initListener() {
        // showFocusBtn later replaces this listener with the focus controller.
        ViewUtils.setClickListenerSafe(mFocusBtn, new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    public void setData(GuestInfo guestInfo, String channel) {
        // A null guest leaves the previously shown content in place.
        if (guestInfo == null) {
            return;
        }
        guestInfo.debuggingPortrait();
        // Overload resolution picks the private setTag(GuestInfo) below, not View.setTag, so no
        // view tag is stored.
        setTag(guestInfo);
        setPortrait(guestInfo);
        setMediaName(guestInfo);
        setMediaDes(guestInfo);
        setRightVipIcon(guestInfo);
        setMedal(guestInfo);
        setCoCreator(guestInfo);
        setFocusBtn(guestInfo, channel);
    }

    private void setCoCreator(GuestInfo guestInfo) {
        int type = guestInfo.coCreatorType;
        // A value of 1 shows the author label and 2 shows the co-creation label with two theme
        // colours; any other value hides the label.
        switch (type) {
            case 1:
                coCreator.setVisibility(VISIBLE);
                coCreator.setText("作者");
                SkinHelper.setViewBackgroundRes(coCreator, ResIdsPrimary.authorTagBg);
                SkinHelper.setTextColorRes(coCreator, AttrRes2.coCreatorTextColor);
                break;
            case 2:
                coCreator.setVisibility(VISIBLE);
                coCreator.setText("共创");
                SkinHelper.setViewBackgroundRes(coCreator, ResIdsPrimary.coCreatorTagBg);
                int accentColor = ViewExtKt.getColorById(AttrRes2.coCreatorAccentColor);
                int textColor = ViewExtKt.getColorById(AttrRes2.coCreatorTextColor);
                SkinHelper.setTextColors(coCreator, accentColor, textColor);
                break;
            default:
                coCreator.setVisibility(GONE);
        }
    }

    private void setFocusBtn(GuestInfo guestInfo, String channel) {
        if (!mUIConfig.isBorderVisible()) {
            return;
        }
        if (!GuestInfoUtils.isCurrentUser(guestInfo)) {
            showFocusBtn(guestInfo, channel);
        } else {
            // The follow button is hidden when the guest is the current user.
            ViewUtils.setVisibilityValue(mFocusBtn, View.GONE);
        }
    }

    private void setMedal(GuestInfo guestInfo) {
        if (!mUIConfig.isBadgeVisible()) {
            return;
        }
        if (mOneMedalView != null) {
            mOneMedalView.setMedalFromGuestInfo(guestInfo);
        }
    }

    private void setMediaName(GuestInfo guestInfo) {
        int maxLength = mUIConfig.getMedalLimit();
        String nick = guestInfo.getNonEmptyNick();
        // A limit of zero or less leaves the nickname as it is; otherwise the length passed is
        // (limit + 1) * 2, so a limit of 5 gives 12.
        if (maxLength > 0) {
            nick = StringUtil.truncate(nick, (maxLength + 1) * 2);
        }
        mMediaName.setText(nick);
    }

    private void setPortrait(GuestInfo guestInfo) {
        int holder = GuestInfoUtils.getAvatarResByGuest(guestInfo);
        mPortraitView.setPortraitImageHolder(holder);
        VipPortraitBuilder builder = VipPortraitBuilder.create().setTag(guestInfo.getHead_url())
                .setText(guestInfo.getNick())
                .setLiveInfo(guestInfo.liveInfo)
                .setJumpUrl(guestInfo.suid)
                .setSizeConfig(getPortraitSize());
        // When vip_place is right-aligned the portrait gets no VIP badge, because setRightVipIcon
        // shows the icon on the right instead.
        if (!ListImageUtils.isRightAlign(guestInfo.vip_place)) {
            builder.setVipResource(guestInfo.getVipTypeNew());
        } else {
            builder.setVipType(VipType.NONE);
        }
        mPortraitView.setData(builder.build());
    }

    private void setRightVipIcon(GuestInfo guestInfo) {
        if (!mUIConfig.isIconVisible()) {
            return;
        }
        // With a non-empty icon and a position that isn't right-aligned, neither branch runs, so
        // the right flag keeps its previous visibility.
        if (StringUtil.isEmpty(guestInfo.vip_icon)) {
            ViewUtils.setVisibilityValue(mRightIconFlag, View.GONE);
        } else if (ListImageUtils.isRightAlign(guestInfo.vip_place)) {
            ViewUtils.setVisibilityValue(mPortraitView.getVipTag(), View.GONE);
            ViewUtils.setVisibilityValue(mRightIconFlag, View.VISIBLE);
            ListImageUtils.loadCenteredImage(guestInfo.vip_icon, guestInfo.vip_icon_night,
                    mRightIconFlag);
        }
    }

    public void setMediaDes(GuestInfo guestInfo) {
        if (!mUIConfig.isShadowEnabled()) {
            return;
        }
        ViewUtils.setTextOrGone(mMediaDesc, guestInfo.getVipDesc());
    }

    private void setTag(GuestInfo guestInfo) {
        if (!mUIConfig.isTagVisible()) {
            return;
        }
        if (mIconTag != null) {
            mIconTag.setIconLabelFromGuestInfo(guestInfo);
        }
    }

    @NotNull
    public PortraitSize getPortraitSize() {
        return mUIConfig.getPortraitSize();
    }

    public void showFocusBtn(GuestInfo guestInfo, String channel) {
        ViewUtils.setVisibilityValue(mFocusBtn, View.VISIBLE);
        // A new controller is built on every call and replaces the button's click listener;
        // refreshFocusState uses whichever controller was created last.
        mGuestFocusBtnHandler = createFocusHandler(guestInfo);
        mGuestFocusBtnHandler.setChannel(channel);
        mFocusBtn.setOnClickListener(mGuestFocusBtnHandler);
    }


    @NonNull
    public GuestFocusController createFocusHandler(GuestInfo guestInfo) {
        // Subclasses can override this to supply another controller bound to the same button.
        return new GuestFocusController(getContext(), guestInfo, mFocusBtn);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false for a non-clickable style stops the event from reaching any child,
        // including the follow button, and tells the parent it was not handled.
        if (mUIConfig.isClickable()) {
            return super.dispatchTouchEvent(ev);
        }
        return false;
    }

    @NotNull
    public View getView() {
        return this;
    }

    public void refreshFocusState() {
        // Does nothing until showFocusBtn has run at least once.
        if (mGuestFocusBtnHandler != null) {
            mGuestFocusBtnHandler.onActionClick();
        }
    }

    public void setFocusBtnConfigBehavior(FocusBehaviorConfigContract behavior) {
        // The behaviour is applied only when the layout contains a follow button.
        if (mFocusBtn != null) {
            mFocusBtn.setFocusBtnConfigBehavior(behavior);
        }
    }
}
