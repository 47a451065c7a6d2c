/*
 * Builds the title bar for the gallery image detail page. It adds a share button, a center view
 * and, on request, a leading picture-indicator text. showCpHeadIfNeed can add a content-provider
 * header with a portrait, a name and a follow button, built from the detail's card info. It wires
 * a CpNormalFocusBtnHandler to that button and registers a FocusSyncListener with MyFocusCache so
 * that subscription syncs reach the current handler. Header views are created once and reused on
 * later calls. showCpLayout and hideCpLayout swap the header against the plain title text, and
 * they do nothing until a header has been built.
 */
package com.tencent.news.ui.view.titlebar;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tencent.fresco.drawee.generic.RoundingParams;
import com.tencent.news.basebiz.BaseBizIds;
import com.tencent.news.biz.weibo.api.WeiboActionClickListener;
import com.tencent.news.biz.weibo.api.WeiboGuestCardFactory;
import com.tencent.news.cache.focus.AbsFocusCache;
import com.tencent.news.focus.behavior.config.ThirdFocusConfig;
import com.tencent.news.focus.view.CustomFocusBtn;
import com.tencent.news.model.SubSimpleItem;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.portrait.api.size.PortraitSize;
import com.tencent.news.portrait.impl.PortraitView;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.cp.controller.CpNormalFocusBtnHandler;
import com.tencent.news.ui.guest.view.VipPortraitBuilder;
import com.tencent.news.ui.imagedetail.ImageDetailMarker;
import com.tencent.news.ui.imagedetail.ImageDetailTag;
import com.tencent.news.ui.my.focusfans.focus.utils.MyFocusCache;
import com.tencent.news.ui.my.focusfans.focus.utils.SubListNotifier;
import com.tencent.news.user.api.UserMediaHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.List;

/**
 * 图集详情页TitleBar
 */

public class GalleryImageTitleBar extends TitleBarType2 implements AbsFocusCache.FocusCacheListener {

    /**
     * Created on the first initFocusBtn call and reused afterwards; the header show and hide
     * methods toggle its visibility.
     */
    private CustomFocusBtn mFocusBtn;
    private View mOmTitleLayout;
    /**
     * Becomes true only after showCpHeadIfNeed builds a header, and it is never reset.
     * showCpLayout and hideCpLayout return early while it is false.
     */
    private boolean isHasCpLayout;
    private TextView mTvPicIndicator;
    /**
     * Replaced on each qualifying showCpHeadIfNeed call. The button click listener and
     * FocusSyncListener read this field when an event fires, so they always reach the latest
     * handler.
     */
    private CpNormalFocusBtnHandler cpHandler;
    private FocusSyncListener mOnFocusChangeListener;
    private WeiboActionClickListener mGuestFocusHandler;

    public GalleryImageTitleBar(Context context) {
        super(context);
    }

    public GalleryImageTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GalleryImageTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addContentView() {
        super.addContentView();
        addShareBtn();
        mReferenceClickBack = mCreateViewHelper.addCenterView();
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void initView() {
        super.initView();
        showShareBtn();
    }

    public void showCpHeadIfNeed(Context context, final SimpleNewsDetail detail, final Item item, final String channel, ImageDetailTag tag) {
        // Without a tag no header is built, and isHasCpLayout stays as it was.
        if (tag == null) {
            return;
        }
        // The tag type picks the focus button variant and is also passed on to the handler.
        boolean fromPhoto = tag instanceof ImageDetailMarker;
        String cpTitle = getCpTitleName(item, detail);
        GuestInfo guestInfo = getCpInfo(detail);
        // All three must hold: the remote switch must not disable the header, the detail must
        // carry card info, and a title must resolve (card nick, else item source).
        if (!RemoteValueConfig.isGalleryCpHeadDisabled() && guestInfo != null && !TextUtils.isEmpty(cpTitle)) {
            initTitleCpLayout(getCpIcon(detail), cpTitle, guestInfo, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventCollector.getInstance().onViewClickedBefore(v);
                    startCpActivity(item, channel, detail);
                    EventCollector.getInstance().onViewClicked(v);
                }
            }, true);
            // initFocusBtn must run after initTitleCpLayout, because the non-photo branch sets a
            // weight on mOmTitleLayout, which initTitleCpLayout creates.
            CustomFocusBtn btn = initFocusBtn(fromPhoto);
            cpHandler = new CpNormalFocusBtnHandler(context, guestInfo, btn);
            cpHandler.setFocusItem(item);
            cpHandler.setChannel(channel);
            cpHandler.setFromPhoto(fromPhoto);
            cpHandler.setFocusPosition("news_detail_page");
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventCollector.getInstance().onViewClickedBefore(v);
                    if (cpHandler != null) {
                        cpHandler.onClick(v);
                    }
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
            isHasCpLayout = true;
            showCpLayout();

            // The null check registers the listener only once per instance, so repeated header
            // builds do not add duplicate listeners to MyFocusCache.
            if (mOnFocusChangeListener == null) {
                mOnFocusChangeListener = new FocusSyncListener();
                MyFocusCache.getInstance().addSubListener(mOnFocusChangeListener);
            }
        }
    }

    private static WeiboActionClickListener createGuestCardHandler(CustomFocusBtn btn, GuestInfo guestInfo, WeiboGuestCardFactory factory) {
        return factory.createGuestCard(btn.getContext(), guestInfo, btn);
    }

    private static void onFocusChanged(boolean isFocus) {
    }

    @Override
    public void onChannelChange() {
        // Forwards the channel change only when a guest focus handler has been set.
        if (this.mGuestFocusHandler != null) {
            this.mGuestFocusHandler.onActionClick();
        }
    }

    /**
     * Returns the shared focus button and creates it on the first call. A later call with a
     * different fromPhoto value keeps the variant chosen first.
     */
    private CustomFocusBtn initFocusBtn(boolean fromPhoto) {
        if (mFocusBtn == null) {
            if (!fromPhoto) {
                mFocusBtn = mCreateViewHelper.addFocusButton(false);
                // Weight 1 lets the name layout take the width left over beside the focus button.
                ViewUtils.setLinearWeight(mOmTitleLayout, 1);
            } else {
                mFocusBtn = mCreateViewHelper.addFocusButton(true);
            }
            mFocusBtn.setFocusBtnConfigBehavior(new ThirdFocusConfig());
        }

        if (mOmTitleLayout != null) {
            // Runs on every call, capping the provider name at 8 ems so a long name cannot push
            // the button out.
            TextView mTitleTextInner = mOmTitleLayout.findViewById(BaseBizIds.title_om_username);
            if (mTitleTextInner != null) {
                mTitleTextInner.setMaxEms(8);
            }
        }
        return mFocusBtn;
    }

    /**
     * 启动cp页面
     */
    private void startCpActivity(Item item, String channel, SimpleNewsDetail detail) {
        String cpTitle = getCpTitleName(item, detail);
        // The guest space opens only when the resolved title equals the card nick, ignoring case.
        // When the title fell back to the item source, for example a card with an empty nick and a
        // source of "abc", nothing happens.
        if (!TextUtils.isEmpty(cpTitle) && cpTitle.equalsIgnoreCase(getCpName(detail))) {
            // callMayNull runs the lambda only when a UserMediaHelper service is available.
            Services.callMayNull(UserMediaHelper.class, helper -> helper.openGuestSpace(
                    getContext(), getCpInfo(detail), channel, helper.getItemJumpUrl(item), null
            ));
        }
    }

    /**
     * Fills the provider header. The layout is created once, so the style chosen by isNewStyle on
     * the first call sticks; the only caller passes true.
     */
    private void initTitleCpLayout(String cpIcon, final String cpTitle, GuestInfo guestInfo, View.OnClickListener onClickListener, boolean isNewStyle) {
        if (TextUtils.isEmpty(cpTitle)) {
            return;
        }
        // The header layout is created lazily and reused, and later calls only refresh its
        // contents.
        if (mOmTitleLayout == null) {
            if (isNewStyle) {
                mOmTitleLayout = mCreateViewHelper.addOptionalView(true);
            } else {
                mOmTitleLayout = mCreateViewHelper.addOptionalView(false);
            }
        }
        guestInfo.debuggingPortrait();
        PortraitView icon = mOmTitleLayout.findViewById(ResIds.omTitlePortrait);
        // With no portrait URL the portrait is hidden and only the name shows.
        if (StringUtil.isEmpty(cpIcon)) {
            ViewUtils.setViewVisibility(icon, View.GONE);
        } else {
            ViewUtils.setViewVisibility(icon, View.VISIBLE);
            icon.setPortraitImageHolder(ResIdsPrimary.defaultPortrait);
            icon.setData(VipPortraitBuilder.create()
                    .setTitle(cpIcon)
                    .setSubtitle(guestInfo.getNick())
                    .setPortraitSize(PortraitSize.SMALL2)
                    .setVipResource(guestInfo.getVipTypeNew())
                    .setVipPlace(guestInfo.vip_place)
                    .build());
            // The style choice matches the layout variant: new style gets the 1dp bordered circle,
            // old style the 0.5dp one.
            if (!isNewStyle) {
                setIconCircleStyle(icon);
            } else {
                setIconCircleNewStyle(icon);
            }
        }
        final TextView mTitleText = (TextView) mOmTitleLayout.findViewById(BaseBizIds.title_om_username);
        mTitleText.setText(cpTitle);
        applyOmTitleLayoutTheme(this.getContext());
        // Replaces any earlier click listener, so the newest detail, item and channel win.
        mOmTitleLayout.setOnClickListener(onClickListener);
    }

    /**
     * init title themes for cp .
     */
    public void applyOmTitleLayoutTheme(Context context) {
        // Recolors the name only when the layout exists and a positive color resource id is held
        // in mTitleTextColor.
        if (mOmTitleLayout != null && mTitleTextColor > 0) {
            TextView mTitleText = (TextView) mOmTitleLayout.findViewById(BaseBizIds.title_om_username);
            SkinHelper.setTextColorRes(mTitleText, mTitleTextColor);
        }
    }

    /**
     * 头像带描边样式的
     */
    public static void setIconCircleNewStyle(PortraitView icon) {
        // The hierarchy check skips portraits whose image hierarchy is not set up yet.
        if (icon != null && icon.getPortrait().getHierarchy() != null) {
            icon.getPortrait().getHierarchy().setRoundingParams(RoundingParams.asCircle()
                    .setBorder(AppUtil.getAppContext().getResources().getColor(ResColors.portraitNewBorderColor), DimenUtils.dp2px(1)));
        }
    }

    /**
     * cp头像默认圆角
     */
    public static void setIconCircleStyle(PortraitView icon) {
        if (icon != null && icon.getPortrait().getHierarchy() != null) {
            icon.getPortrait().getHierarchy().setRoundingParams(RoundingParams.asCircle()
                    .setBorder(AppUtil.getAppContext().getResources().getColor(ResColors.portraitBorderColor), DimenUtils.dpToPx(0.5f)));
        }
    }

    /**
     * 新增CP layout 头像和title的样式显示
     */
    public void showCpLayout() {
        if (!isHasCpLayout) {
            return;
        }
        // Visibility is set only when it differs from VISIBLE.
        if (mOmTitleLayout != null && mOmTitleLayout.getVisibility() != View.VISIBLE) {
            mOmTitleLayout.setVisibility(View.VISIBLE);
        }
        if (mFocusBtn != null) {
            mFocusBtn.setVisibility(View.VISIBLE);
        }
        // The header takes the place of the plain title, so the two never show together.
        hideTitleText();
    }

    /**
     * 新增CP layout 头像和title的样式隐藏
     */
    public void hideCpLayout() {
        if (!isHasCpLayout) {
            return;
        }
        if (mOmTitleLayout != null) {
            mOmTitleLayout.setVisibility(View.GONE);
        }
        if (mFocusBtn != null) {
            mFocusBtn.setVisibility(View.GONE);
        }
        // Brings back the plain title that showCpLayout hid.
        showTitleText();
    }

    /**
     * 设置分享按钮点击事件
     */
    public void setShareClickListener(Item item, String channelID, final View.OnClickListener listener,
                                      boolean isFromTopRightShare) {
        // When either the share button or the listener is null, the earlier click listener stays
        // in place. The EventCollector calls bracket the listener's call.
        if (mShareBtn != null && listener != null) {
            mShareBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventCollector.getInstance().onViewClickedBefore(v);
                    listener.onClick(v);
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
        }
    }

    private String getCpTitleName(Item item, SimpleNewsDetail intent) {
        // Order of choice: the card nick if it is non-empty, else the item source, else "" when
        // item is null.
        return !TextUtils.isEmpty(getCpName(intent)) ? getCpName(intent) : item != null ? item.getSource() : "";
    }

    /**
     * Every Cp getter goes through here, so a null detail yields null info and empty name and icon
     * strings.
     */
    private GuestInfo getCpInfo(SimpleNewsDetail intent) {
        return intent != null ? intent.getCard() : null;
    }

    private String getCpName(SimpleNewsDetail intent) {
        GuestInfo guestInfo = getCpInfo(intent);
        return guestInfo != null ? guestInfo.getNick() : "";
    }

    private String getCpIcon(SimpleNewsDetail intent) {
        GuestInfo guestInfo = getCpInfo(intent);
        return guestInfo != null ? guestInfo.getHead_url() : "";
    }

    /**
     * Creates the indicator view on the first call and only updates its text afterwards.
     */
    public void showPicIndicator(String indicator) {
        if (mTvPicIndicator == null) {
            mTvPicIndicator = mCreateViewHelper.addLeadingTextItem();
            mTvPicIndicator.setVisibility(View.VISIBLE);
        }
        mTvPicIndicator.setText(indicator);
    }

    /**
     * Registered with MyFocusCache by showCpHeadIfNeed.
     */
    public class FocusSyncListener implements MyFocusCache.SubSyncListener {

        @Override
        public void syncSubCount(List<SubSimpleItem> subSimpleItemList) {
            // The null check covers a sync that arrives before any handler exists.
            if (cpHandler != null) {
                cpHandler.onActionClick();
            }
        }

        @Override
        public void syncSubItem(SubSimpleItem subSimpleItem) {
            // Passes this listener along with the item to SubListNotifier.
            SubListNotifier.notifySubItem(this, subSimpleItem);
        }
    }
}
