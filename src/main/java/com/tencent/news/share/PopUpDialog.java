/*
 * A bottom-anchored share and "more" dialog whose layout and behaviour are chosen by an integer
 * panel type at construction. The constructor stores the item, context and panel type, then init
 * inflates one shared layout, looks up views, fills in per-panel sections and registers element
 * exposure reporting. After that it binds dismiss listeners and positions the window. Callers then
 * fill the top and bottom item rows, the doodle capture view, the captured image or the blacklist
 * and report buttons through the public setters. Many view fields are found only for certain panel
 * types and stay null for the rest, so several setters depend on the dialog having been built with
 * the matching panel type.
 */
package com.tencent.news.share;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.biz.share.ShareDrawables;
import com.tencent.news.biz.share.ShareIds;
import com.tencent.news.biz.share.ShareLayoutIds;
import com.tencent.news.boss.ShareTo;
import com.tencent.news.config.api.ShareConfig2;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.congress.CongressConfigUtils;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.usergrowth.api.GrowthSwitchChecker;
import com.tencent.news.model.SettingInfo;
import com.tencent.news.model.pojo.BaseItem;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.res.ResStrings;
import com.tencent.news.share.capture.ScreenCaptureDoodleView;
import com.tencent.news.share.model.ShareData;
import com.tencent.news.share.model.pojo.ShareResouce;
import com.tencent.news.share.utils.QrCodeShareUrlBuilder;
import com.tencent.news.share.utils.ShareUrlParameterAttacher;
import com.tencent.news.shareprefrence.SettingPrefs;
import com.tencent.news.system.observable.SettingObservable;
import com.tencent.news.ui.component.DrawableIds;
import com.tencent.news.ui.component.LayoutIds;
import com.tencent.news.ui.listitem.ItemReportParams;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.view.HorizontalScrollViewEx;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.image.ImageUtil;
import com.tencent.news.utils.other.AccessibilityFocusUtilsKt;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.webview.jsapi.CaptureParams;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.module.videoreport.inject.dialog.ReportDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Dialog whose fields mostly hold views found in initView; which of them are non-null depends on
 * panelType.
 */
@SuppressLint("NewApi")
public class PopUpDialog extends ReportDialog implements View.OnClickListener {
    public LinearLayout bottomItemsLayout;
    public HorizontalScrollViewEx bottomScrollView;
    public ImageView bottomImage;
    public Button cancelButton;
    public ImageView captureImage;
    public CaptureParams captureParams;
    public Context context;
    public LinearLayout contentLayout;
    public TextView cpId;
    public ImageView cpIdIcon;
    public TextView cpIdText;
    public ScreenCaptureDoodleView doodleView;
    public Button firstButton;
    public TextView firstLine1;
    public TextView firstLine2;
    public TextView thirdLabel;
    public TextView fourthLabel;
    public TextView fifthLabel;
    public ShareDismissListener2 mListener;
    public GridView mShareGrid;
    public HorizontalScrollViewEx mTopScrollView;
    public TextView mTvTitle;
    /**
     * Item the dialog was opened for; its report map, URLs and card-type checks feed the exposure
     * report.
     */
    public Item newsItem;
    public RelativeLayout rlRoot;
    public LinearLayout topItemsLayout;
    public ImageView topImage;
    public ImageView vipImage;
    /**
     * Horizontal padding computed for panel 0 and applied to both sides of contentLayout.
     */
    public int leftPadding = 0;
    /**
     * Selects the switch branch in initView and the special cases in bindClickListeners,
     * initHeaderImageListener, buildReportParams and dispatchKeyEvent.
     */
    public int panelType = 0;
    public ImageView headerImage = null;
    public LinearLayout toolbarLayout = null;
    public LinearLayout shareBottomLayout = null;
    public LinearLayout extraPanel = null;
    public ImageView closeImage = null;
    public Button blacklistButton = null;
    public LinearLayout extraContainer = null;
    public Button reportButton = null;
    /**
     * Starts empty and is reported as cardpanel_type for every panel type other than 9, 10, 11 and
     * 13.
     */
    public String cardPanelType = "";
    public LinearLayout mainPanel = null;
    public LinearLayout secondaryPanel = null;
    /**
     * Both animations are loaded only for panel 5; for other panels they stay null.
     */
    public Animation mDlgAnimIn = null;
    public Animation mDlgAnimOut = null;
    /**
     * Values in dp, converted with DimenUtils.dp2px when panel 0 pads contentLayout.
     */
    public int mTopPaddingDp = 18;
    public int mItemWidthDp = 67;

    /**
     * The fields are assigned before init because initView reads panelType, newsItem and context
     * while building the views.
     */
    public PopUpDialog(Context context, int theme, int panel, Item item) {
        super(context, theme);
        this.newsItem = item;
        this.context = context;
        this.panelType = panel;
        ViewUtils.getTouchSlop();
        init();
    }

    /**
     * Order matters: bindClickListeners and configureWindow use views that initView has only just
     * looked up, such as headerImage, shareBottomLayout and closeImage.
     */
    public final void init() {
        initView();
        bindClickListeners();
        configureWindow();
    }

    /**
     * Inflates the shared layout, finds the views common to all panels, then lets the panel-type
     * switch find or inflate the sections that only some panels have.
     */
    public final void initView() {
        ThemeSettingsHelper.getInstance();
        View rootView = LayoutInflater.from(this.context).inflate(ShareLayoutIds.shareDialog, (ViewGroup) null);
        setContentView(rootView);
        this.headerImage = (ImageView) findViewById(ResIds.headerImage);
        this.toolbarLayout = (LinearLayout) findViewById(ResIds.toolbarLayout);
        this.mShareGrid = (GridView) findViewById(ShareIds.shareGridId);
        this.shareBottomLayout = (LinearLayout) findViewById(ShareIds.shareBottomLayoutId);
        TextView tvTitle = (TextView) findViewById(ShareIds.titleId);
        this.mTvTitle = tvTitle;
        // The title may be missing from the layout. When it is present, a click on it dismisses
        // through onClick, and its height is forced to the title dimension.
        if (tvTitle != null) {
            tvTitle.setOnClickListener(this);
            int titleBarHeight = DimenUtils.getDimenPixels(ResourceIds.titleHeight);
            this.mTvTitle.getLayoutParams().height = titleBarHeight;
        }
        this.captureImage = (ImageView) findViewById(ResIds.captureImage);
        // Inflating the optional stub before the lookups that follow lets those lookups reach any
        // views the stub's layout adds.
        ViewStub panelStub = (ViewStub) findViewById(ShareIds.stubPanelId);
        if (panelStub != null) {
            panelStub.inflate();
        }
        LinearLayout doodleLayout = (LinearLayout) findViewById(ShareViewIds.autoCutLayout);
        this.mTopScrollView = (HorizontalScrollViewEx) findViewById(ShareViewIds.topScrollView);
        this.bottomScrollView = (HorizontalScrollViewEx) findViewById(ShareViewIds.bottomScrollView);
        this.topItemsLayout = (LinearLayout) findViewById(ShareViewIds.topItemsLayout);
        this.bottomItemsLayout = (LinearLayout) findViewById(ShareViewIds.bottomItemsLayout);
        this.topImage = (ImageView) findViewById(ShareViewIds.topImage);
        this.bottomImage = (ImageView) findViewById(ResIds.bottomImage);
        ViewGroup panelGroup = (ViewGroup) findViewById(ShareIds.panelGroupId);
        TextView tvMeta = (TextView) findViewById(ShareIds.metaTextId);
        TextView tvDesc = (TextView) findViewById(ShareIds.descTextId);
        // Default report element id; the switch replaces it for every case except 9, 10, 11 and
        // 13, which keep this card-panel id.
        String elementId = "em_more_cardpanel";
        switch (this.panelType) {
            case 0:
                this.contentLayout = (LinearLayout) findViewById(ShareIds.contentLayoutId);
                this.rlRoot = (RelativeLayout) findViewById(ShareIds.rootLayoutId);
                this.cpIdIcon = (ImageView) findViewById(ShareIds.avatarImageId);
                this.cpId = (TextView) findViewById(ShareIds.nameTextId);
                this.cpIdText = (TextView) findViewById(ShareIds.subtitleTextId);
                this.vipImage = (ImageView) findViewById(ResIds.badgeImage);
                // centres each of the three items in its third of the screen width
                int horizontalPadding = this.leftPadding = ((ScreenUtils.getUsableWidth() / 3) - DimenUtils.dp2px(this.mItemWidthDp)) / 2 + DimenUtils.dp2px(6);
                // Worked example: usable width 1080 px at density 3 gives 360 per third,
                // dp2px(67)=201 and dp2px(6)=18, so (360-201)/2+18 = 79+18 = 97 px on each side
                // (integer division), with an 18 dp top padding.
                this.contentLayout.setPadding(horizontalPadding, DimenUtils.dp2px(this.mTopPaddingDp), this.leftPadding, 0);
                this.contentLayout.setVisibility(0);
                // The VIP badge is shown only when the growth switch check passes; otherwise its
                // layout visibility is kept.
                if (Services.call(GrowthSwitchChecker.class).isEnabled(11)) {
                    this.vipImage.setVisibility(0);
                }
                elementId = "em_more_panel";
                break;
            case 2:
                // Panel 2 swaps the bottom layout for the extra panel; closeImage is found here so
                // that bindClickListeners can attach its dismiss listener.
                this.shareBottomLayout.setVisibility(8);
                this.extraPanel = (LinearLayout) findViewById(ShareIds.extraPanelId);
                this.closeImage = (ImageView) findViewById(ShareIds.closeImageId);
                this.extraPanel.setVisibility(0);
                GridView gridView = this.mShareGrid;
                // Only the top padding of the grid is zeroed; the left, right and bottom padding
                // are read back and kept.
                gridView.setPadding(gridView.getPaddingLeft(), 0, this.mShareGrid.getPaddingRight(), this.mShareGrid.getPaddingBottom());
                elementId = "em_more_panel";
                break;
            case 5:
                // Panel 5 inflates its own button section and hides the share grid and bottom
                // layout, so this dialog shows only the button list.
                ViewStub panelStub2 = (ViewStub) findViewById(ShareIds.stubSectionId);
                panelStub2.inflate();
                this.firstButton = (Button) findViewById(ShareIds.firstButtonId);
                this.firstLine1 = (TextView) findViewById(ShareIds.firstLabelId);
                this.firstLine2 = (TextView) findViewById(ShareIds.secondLabelId);
                this.thirdLabel = (TextView) findViewById(ShareIds.thirdLabelId);
                this.fourthLabel = (TextView) findViewById(ShareIds.fourthLabelId);
                this.fifthLabel = (TextView) findViewById(ShareIds.fifthLabelId);
                this.blacklistButton = (Button) findViewById(ShareIds.blacklistButtonId);
                this.mainPanel = (LinearLayout) findViewById(ShareIds.mainPanelId);
                this.secondaryPanel = (LinearLayout) findViewById(ShareIds.secondaryPanelId);
                this.reportButton = (Button) findViewById(ShareIds.reportButtonId);
                this.cancelButton = (Button) findViewById(ResIds.cancelButton);
                SkinHelper.setViewBackgroundRes(this.firstButton, ResIdsPrimary.buttonBackground);
                SkinHelper.setViewBackgroundRes(this.blacklistButton, ResIdsPrimary.buttonBackground);
                SkinHelper.setViewBackgroundRes(this.cancelButton, ResIdsPrimary.buttonBackground);
                SkinHelper.setViewBackgroundRes(this.reportButton, ResIdsPrimary.buttonBackground);
                SkinHelper.setTextColors(this.firstButton, Color.parseColor("#ff141414"), Color.parseColor("#ffced1d5"));
                SkinHelper.setTextColors(this.blacklistButton, Color.parseColor("#ff141414"), Color.parseColor("#ffced1d5"));
                SkinHelper.setTextColors(this.reportButton, Color.parseColor("#ff141414"), Color.parseColor("#ffced1d5"));
                SkinHelper.setViewBackgroundRes(this.firstLine1, AttrRes2.lineColor);
                SkinHelper.setViewBackgroundRes(this.firstLine2, AttrRes2.lineColor);
                SkinHelper.setViewBackgroundRes(this.thirdLabel, AttrRes2.lineColor);
                SkinHelper.setViewBackgroundRes(this.fourthLabel, AttrRes2.lineColor);
                SkinHelper.setViewBackgroundRes(this.fifthLabel, AttrRes2.lineColor);
                this.cancelButton.setTextColor(Color.parseColor("#ff2b61c0"));
                this.mShareGrid.setVisibility(8);
                this.shareBottomLayout.setVisibility(8);
                // Animations must be loaded before the listener is set, because
                // setupFadeAnimationListener calls a method on mDlgAnimOut.
                loadAnimations();
                setupFadeAnimationListener();
                elementId = "em_more_panel";
                break;
            case 6:
                // Screen-capture panel: the doodle view is visible. dispatchKeyEvent also
                // dismisses this panel on a back-key release.
                initDoodleSection(Boolean.TRUE);
                elementId = "em_share_screenpanel";
                break;
            case 7:
                configureTitleView();
                elementId = "em_more_panel";
                break;
            case 8:
                ViewUtils.setVisibilityValue(this.mTvTitle, 8);
                elementId = "em_more_panel";
                break;
            case 9:
            case 10:
            case 11:
                // Panels 9 to 11 share the doodle setup and keep the card-panel element id;
                // buildReportParams tells them apart through cardpanel_type.
                initDoodleSection(Boolean.TRUE);
                break;
            case 12:
                initDoodleSection(Boolean.FALSE);
                // Panels 12 and 13 keep the doodle view invisible but still laid out, and clear
                // the window dim-behind flag so the content behind is not darkened.
                if (getWindow() != null) {
                    getWindow().clearFlags(2);
                }
                elementId = "em_more_panel";
                break;
            case 13:
                initDoodleSection(Boolean.FALSE);
                if (getWindow() != null) {
                    getWindow().clearFlags(2);
                }
                break;
            default:
                elementId = "em_more_panel";
                break;
        }
        // buildReportParams is handed over as a supplier, so cardpanel_type and the URLs are
        // computed when the reporter asks for them rather than at this point.
        PopUpDialog dlg = this;
        new ElementReporter.ElementReporterBuilder().setElementWithId(rootView, elementId).setEnableExposure(true).putParams(ItemReportParams.getItemReportMap(this.newsItem)).setDynamicParams(() -> dlg.buildReportParams(rootView)).report();
        // Skinning runs last because it reads rlRoot, cpIdIcon and vipImage, which only the
        // panel-0 branch fills in.
        applySkin();
    }

    /**
     * Example: panel 9 with a meeting-poster item reports "two_sessions"; a video-like item
     * reports "card_" plus the share type; panel 10 reports "huaci". Share URL and H5 URL are
     * added only when newsItem is non-null.
     */
    private Map buildReportParams(View rootView) {
        Map<String, String> map = new HashMap<>();
        if (this.panelType == 9) {
            map.put("cardpanel_type", buildCardPanelType(rootView.getContext()));
        } else if (this.panelType == 10) {
            map.put("cardpanel_type", "huaci");
        } else if (this.panelType == 11) {
            map.put("cardpanel_type", "comment");
        } else if (this.panelType == 13) {
            map.put("cardpanel_type", "daily_sign");
        } else {
            map.put("cardpanel_type", this.cardPanelType);
        }
        BaseItem item = this.newsItem;
        if (item != null) {
            map.put("share_url", item.getUrl());
            map.put("pg_h5_url", ItemClassifier.getH5PageUrl(this.newsItem));
        }
        return map;
    }

    /**
     * Fetched from the ShareConfig2 service on every call; createDoodle passes it to the doodle
     * view.
     */
    public static ShareResouce getShareResource() {
        return Services.call(ShareConfig2.class).getShareResource();
    }

    /**
     * The top row is searched first, so if both rows hold a view with the same tag, the top one is
     * returned. Both row layouts must have been found for this panel.
     */
    @Nullable
    public View findItemViewByTag(Object tag) {
        View targetView = this.topItemsLayout.findViewWithTag(tag);
        if (targetView != null) {
            return targetView;
        }
        return this.bottomItemsLayout.findViewWithTag(tag);
    }

    /**
     * Returns false when the row is absent, so "empty" means only a row that exists but has no
     * children.
     */
    public boolean isTopItemsEmpty() {
        LinearLayout linearLayout = this.topItemsLayout;
        return linearLayout != null && linearLayout.getChildCount() <= 0;
    }

    public boolean isBottomItemsEmpty() {
        LinearLayout linearLayout = this.bottomItemsLayout;
        return linearLayout != null && linearLayout.getChildCount() <= 0;
    }

    /**
     * Runs each time the dialog starts and sets both window dimensions to match_parent, overriding
     * the wrap_content height that configureWindow set during construction.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = -1;
        lp.height = -1;
        window.setAttributes(lp);
    }

    /**
     * The creator header views are styled only when rlRoot exists, which happens for panel 0;
     * other styling calls receive whatever views were found, possibly null.
     */
    public final void applySkin() {
        SkinHelper.setViewBackgroundRes(this.toolbarLayout, ShareDrawables.toolbarBackground);
        RelativeLayout relativeLayout = this.rlRoot;
        if (relativeLayout != null) {
            SkinHelper.setViewBackgroundRes(relativeLayout, ShareIconIds.cpHeaderBackground);
            SkinHelper.setViewBackgroundRes(this.cpIdIcon, ShareIconIds.cpIconBackground);
            SkinHelper.setTextColorRes(this.cpId, AttrRes2.secondaryTextColor);
            SkinHelper.setTextColorRes(this.cpIdText, AttrRes2.tertiaryTextColor);
        }
        SkinHelper.setViewBackgroundRes(this.topImage, AttrRes2.lineColor);
        SkinHelper.setViewBackgroundRes(this.bottomImage, AttrRes2.lineColor);
        ImageView imageView = this.vipImage;
        if (imageView != null) {
            SkinHelper.setImageViewRes(imageView, ShareIconIds.vipIcon);
        }
        SkinHelper.setTextColorRes(this.mTvTitle, AttrRes2.primaryTextColor);
        SkinHelper.setViewBackgroundRes(this.mTvTitle, AttrRes2.bg_global);
    }

    public LinearLayout getHeaderLayout() {
        return this.toolbarLayout;
    }

    /**
     * When the top row is GONE, the bottom row uses the padding resource for standing alone
     * instead of the one for sitting below the top row.
     */
    public final void updateBottomPadding(int topVisibility) {
        if (this.bottomItemsLayout != null) {
            boolean isTopGone = 8 == topVisibility;
            int bottomPadding = DimenUtils.getDimenPixels(ResourceIds.itemsBottomPadding);
            int topPadding = DimenUtils.getDimenPixels(isTopGone ? ResourceIds.itemsTopPaddingAlone : ResourceIds.itemsTopPadding);
            int sidePadding = DimenUtils.getDimenPixels(ResourceIds.itemsSidePadding);
            this.bottomItemsLayout.setPadding(sidePadding, topPadding, sidePadding, bottomPadding);
        }
    }

    /**
     * Also recomputes bottom-row padding and moves accessibility focus to the first top item. The
     * top separator image is hidden whatever visibility is passed.
     */
    public void setTopItemsVisibility(int visibility) {
        if (this.topItemsLayout != null) {
            this.topItemsLayout.setVisibility(visibility);
            updateBottomPadding(visibility);
            AccessibilityFocusUtilsKt.focusFirstChildDelayed(this.topItemsLayout);
        }
        HorizontalScrollView horizontalScrollView = this.mTopScrollView;
        if (horizontalScrollView != null) {
            horizontalScrollView.setVisibility(visibility);
        }
        ImageView imageView = this.topImage;
        if (imageView != null) {
            imageView.setVisibility(8);
        }
    }

    /**
     * Mirrors setTopItemsVisibility for the bottom row, without any padding change; the bottom
     * separator is always hidden.
     */
    public void setBottomItemsVisibility(int visibility) {
        if (this.bottomItemsLayout != null) {
            this.bottomItemsLayout.setVisibility(visibility);
        }
        if (this.bottomScrollView != null) {
            this.bottomScrollView.setVisibility(visibility);
        }
        if (this.bottomImage != null) {
            this.bottomImage.setVisibility(8);
        }
    }

    /**
     * For each bottom child, the text is tried first and the number is tried only when the text
     * was not applied. A "0" text therefore falls through to the number check, which does nothing
     * for that child because the tag differs.
     */
    public void updateItemTexts(String text, String number) {
        int childCount;
        LinearLayout linearLayout = this.bottomItemsLayout;
        if (linearLayout == null || (childCount = linearLayout.getChildCount()) == 0) {
            return;
        }
        for (int index = 0; index < childCount; index++) {
            View view = this.bottomItemsLayout.getChildAt(index);
            if (!bindTextIfMatch(text, view)) {
                bindCountText(number, view);
            }
        }
    }

    /**
     * Writes only to a child tagged 45 that has a TextView under itemCountText, and only when
     * count is non-null and not "0". A zero count leaves the earlier text in place.
     */
    public final void bindCountText(String count, View view) {
        if (view != null && (view.getTag() instanceof Integer) && ((Integer) view.getTag()).intValue() == 45) {
            boolean notZero = true ^ "0".equals(count);
            int i = ShareViewIds.itemCountText;
            if (notZero && view.findViewById(i) != null && (view.findViewById(i) instanceof TextView) && count != null) {
                TextView likeText = (TextView) view.findViewById(i);
                likeText.setText(StringUtil.tenTh2wanRose(count));
            }
        }
    }

    /**
     * Returns true for a child tagged 44 that has the count TextView and a text other than "0",
     * even when text is null and nothing is written. Example: "12000" is formatted by
     * tenTh2wanRose and shown. A "0" returns false so the caller goes on.
     */
    public final boolean bindTextIfMatch(String text, View view) {
        if (view != null && (view.getTag() instanceof Integer) && ((Integer) view.getTag()).intValue() == 44) {
            boolean notZero = true ^ "0".equals(text);
            int i = ShareViewIds.itemCountText;
            if (view.findViewById(i) != null && (view.findViewById(i) instanceof TextView) && notZero) {
                if (text == null) {
                    return true;
                }
                TextView likeText = (TextView) view.findViewById(i);
                likeText.setText(StringUtil.tenTh2wanRose(text));
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * No-op unless initDoodleSection found the doodle view. The share URL is built with the
     * QR-code builder. The item's doodle theme is used once and then reset to 0, so a later call
     * falls back to theme 0.
     */
    public void bindDoodleView(View imageView, ShareData shareData) {
        ScreenCaptureDoodleView screenCaptureDoodleView = this.doodleView;
        if (screenCaptureDoodleView != null) {
            String shareUrl = shareData != null ? shareData.getShareUrl(new QrCodeShareUrlBuilder()) : null;
            int doodleTheme = shareData != null ? shareData.doodleTheme : 0;
            this.doodleView.setDoodleView(imageView, shareUrl, doodleTheme);
            if (shareData != null) {
                shareData.doodleTheme = 0;
            }
        }
    }

    /**
     * Same contract as bindDoodleView, but takes a ready bitmap and builds the URL with
     * ShareUrlParameterAttacher instead of the QR-code builder.
     */
    public void setDoodleBitmap(Bitmap bitmap, ShareData shareData) {
        ScreenCaptureDoodleView screenCaptureDoodleView = this.doodleView;
        if (screenCaptureDoodleView != null) {
            String shareUrl = shareData != null ? shareData.getShareUrl(new ShareUrlParameterAttacher()) : null;
            int doodleTheme = shareData != null ? shareData.doodleTheme : 0;
            this.doodleView.setBitmap(bitmap, shareUrl, doodleTheme);
            if (shareData != null) {
                shareData.doodleTheme = 0;
            }
        }
    }

    /**
     * No-op without a doodle view; otherwise it hands the callback, the current share resource and
     * the share target flag to the doodle view.
     */
    public void createDoodle(@ShareTo String shareFlag, ScreenCaptureDoodleView.ShareCallback callback) {
        ScreenCaptureDoodleView screenCaptureDoodleView = this.doodleView;
        if (screenCaptureDoodleView != null) {
            screenCaptureDoodleView.create(callback, getShareResource(), shareFlag);
        }
    }

    /**
     * Panel 8 reacts on ACTION_DOWN and returns true for every event, consuming touches on the
     * header. All other panels dismiss on a plain click of the header.
     */
    public final void initHeaderImageListener() {
        if (8 == this.panelType) {
            // only touches outside the captured area close the dialog
            this.headerImage.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == 0) {
                        PopUpDialog.this.dismissIfOutsideCapture(event);
                    }
                    return true;
                }
            });
        } else {
            this.headerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventCollector.getInstance().onViewClickedBefore(v);
                    PopUpDialog.this.dismiss();
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
        }
    }

    /**
     * A tap on shareBottomLayout goes to onClick, which dismisses. The close icon is wired only
     * for panel 2, the only branch that looks it up.
     */
    public final void bindClickListeners() {
        initHeaderImageListener();
        this.shareBottomLayout.setOnClickListener(this);
        if (this.panelType == 2) {
            this.closeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventCollector.getInstance().onViewClickedBefore(v);
                    PopUpDialog.this.dismiss();
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
        }
    }

    /**
     * Full width and wrap-content height. Outside multi-window mode the window is anchored to the
     * bottom gravity with the given offset. The changed attributes are pushed through
     * onWindowAttributesChanged, and both back and outside touches cancel.
     */
    public final void configureWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = -1;
        lp.height = -2;
        if (!ScreenUtils.isInMultiWindowMode2(this.context)) {
            lp.x = 0;
            lp.y = -1000;
            lp.gravity = 80;
        }
        onWindowAttributesChanged(lp);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * true shows the doodle view; false leaves it INVISIBLE, still taking layout space. The extra
     * stub is inflated here, so this must run at most once per dialog. The auto-cut row is hidden,
     * and the toggle icon starts from the stored setting.
     */
    public final void initDoodleSection(Boolean hasExtraViews) {
        this.doodleView = (ScreenCaptureDoodleView) findViewById(ShareIds.doodleViewId);
        if (hasExtraViews.booleanValue()) {
            this.doodleView.setVisibility(0);
        } else {
            this.doodleView.setVisibility(4);
        }
        ViewStub addTalkStub = (ViewStub) findViewById(ShareIds.stubExtraId);
        View talkView = addTalkStub.inflate();
        this.extraContainer = (LinearLayout) findViewById(ShareViewIds.extraContainer);
        final TextView tvTitle = (TextView) findViewById(ShareViewIds.autoCaptureText);
        TextView textView = (TextView) findViewById(ShareViewIds.cancelText);
        final int iconOn = ShareIconIds.autoCaptureOnIcon;
        final int iconOff = ShareIconIds.autoCaptureOffIcon;
        textView.setOnClickListener(this);
        SkinHelper.setViewBackgroundRes(talkView, LayoutIds.panelBackground);
        SkinHelper.setTextColorRes(tvTitle, AttrRes2.primaryTextColor);
        SkinHelper.setTextColorRes(textView, AttrRes2.secondaryTextColor);
        View autoCutParent = findViewById(ShareViewIds.autoCutLayout);
        if (autoCutParent != null) {
            autoCutParent.setVisibility(8);
        }
        SkinHelper.setTextLeftDrawable(tvTitle, SettingObservable.getInstance().getSettingInfo().isAutoShareCapture() ? iconOn : iconOff);
        // toggles the automatic share-on-capture setting
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                // Flips the stored flag, persists it with SettingPrefs, then swaps the icon so
                // that the icon matches the saved value.
                SettingInfo satting = SettingObservable.getInstance().getSettingInfo();
                boolean autoShare = !satting.isAutoShareCapture();
                satting.setAutoShareCapture(autoShare);
                SettingPrefs.saveSettings(satting);
                int iconId = autoShare ? iconOn : iconOff;
                SkinHelper.setTextLeftDrawable(tvTitle, iconId);
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    /**
     * Panel 7 replaces the title text and sets its size in raw pixels (unit 0) from a dimension
     * resource.
     */
    public final void configureTitleView() {
        if (this.mTvTitle != null) {
            this.mTvTitle.setText(AppUtil.getString(ResStrings.share_simple_capture_have_share));
            this.mTvTitle.setTextSize(0, DimenUtils.getDimenPixels(ResourceIds.titleTextSize));
        }
        if (this.topItemsLayout != null) {
            ViewUtils.setLayoutGravity(this.topItemsLayout, 1);
        }
    }

    /**
     * When the out animation ends, the main panel becomes invisible and the secondary panel is
     * shown and animated in. This needs the panel-5 fields set in initView.
     */
    public final void setupFadeAnimationListener() {
        this.mDlgAnimOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                PopUpDialog.this.mainPanel.setVisibility(4);
                PopUpDialog.this.secondaryPanel.setVisibility(0);
                PopUpDialog.this.secondaryPanel.startAnimation(PopUpDialog.this.mDlgAnimIn);
            }
        });
    }

    public final void loadAnimations() {
        this.mDlgAnimIn = AnimationUtils.loadAnimation(this.context, DrawableIds.panelAnimIn);
        this.mDlgAnimOut = AnimationUtils.loadAnimation(this.context, DrawableIds.panelAnimOut);
    }

    /**
     * The three ids all dismiss; the EventCollector calls around them report the click whatever
     * the id.
     */
    @Override
    public void onClick(View v) {
        EventCollector.getInstance().onViewClickedBefore(v);
        int id = v.getId();
        if (id == ShareIds.shareBottomLayoutId) {
            dismiss();
        } else if (id == ShareViewIds.cancelText) {
            dismiss();
        } else if (id == ShareIds.titleId) {
            dismiss();
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    /**
     * Reverses the fade swap at once, without animation.
     */
    public void showMainPanel() {
        this.mainPanel.setVisibility(0);
        this.secondaryPanel.setVisibility(4);
    }

    /**
     * true shows the first label with the skin text colours; false shows the other label in a
     * fixed colour. No-op outside panel 5.
     */
    public void setBlacklistState(boolean b) {
        if (this.blacklistButton != null) {
            if (b) {
                this.blacklistButton.setText("拉黑");
                SkinHelper.setTextColors(this.blacklistButton, Color.parseColor("#ff141414"), Color.parseColor("#ffced1d5"));
                return;
            }
            this.blacklistButton.setText("取消拉黑");
            this.blacklistButton.setTextColor(Color.parseColor("#fff54040"));
        }
    }

    /** Shows or hides the blacklist button (absent outside panel type 5, then nothing happens). */
    public void setBlacklistItemVisible(boolean visible) {
        if (this.blacklistButton != null) {
            this.blacklistButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Requires panel 5; for other panels blacklistButton is null.
     */
    public void setBlacklistClickListener(View.OnClickListener callback) {
        this.blacklistButton.setOnClickListener(callback);
    }

    public void setCancelClickListener(View.OnClickListener callback) {
        this.cancelButton.setOnClickListener(callback);
    }

    /**
     * false shows the second label and disables the button; true changes only the text, so a
     * button disabled earlier stays disabled.
     */
    public void setReportEnabled(boolean enable) {
        if (enable) {
            this.reportButton.setText("举报");
            return;
        }
        this.reportButton.setText("已举报");
        this.reportButton.setEnabled(false);
    }

    public void setReportClickListener(View.OnClickListener callback) {
        this.reportButton.setOnClickListener(callback);
    }

    /**
     * The wrapper reads mListener when the dialog dismisses, so the listener stored at that moment
     * is called, and nothing is called if it is null.
     */
    public void setDismissListener(ShareDismissListener2 listener) {
        this.mListener = listener;
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (PopUpDialog.this.mListener != null) {
                    PopUpDialog.this.mListener.onDlgdismiss(dialog);
                }
            }
        });
    }

    /**
     * Panel 0 dismisses on a menu-key release, and panel 6 on a back-key release; both consume the
     * event. Key-down events and every other panel go to the default handling.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (this.panelType == 0 && event.getKeyCode() == 82 && event.getAction() == 1) {
            dismiss();
            return true;
        } else if (this.panelType == 6 && event.getKeyCode() == 4 && event.getAction() == 1) {
            dismiss();
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    /**
     * Only panel 0 finds contentLayout; for other panels this does nothing. Hiding uses GONE, so
     * the space collapses.
     */
    public void setContentVisible(boolean visible) {
        LinearLayout linearLayout = this.contentLayout;
        if (linearLayout != null) {
            if (visible) {
                linearLayout.setVisibility(0);
            } else {
                linearLayout.setVisibility(8);
            }
        }
    }

    public void addToTopItems(View view) {
        if (this.topItemsLayout != null) {
            this.topItemsLayout.addView(view);
        }
    }

    /**
     * Read by dismissIfOutsideCapture for panel-8 header touches.
     */
    public void setCaptureParams(CaptureParams captureParams) {
        this.captureParams = captureParams;
    }

    /**
     * Without capture params any touch dismisses. Otherwise the capture rectangle is inclusive and
     * shifted down by webViewTop. Example: x=20, width=300, y=100, height=400, webViewTop=50
     * accepts x 20..320 and y 150..550, so (150,200) stays and (150,600) dismisses.
     */
    public final void dismissIfOutsideCapture(MotionEvent ev) {
        boolean inCaptureWidth;
        boolean inCaptureHeight;
        if (this.captureParams == null) {
            dismiss();
            return;
        }
        int evx = (int) ev.getX();
        int evy = (int) ev.getY();
        if (evx < this.captureParams.x || evx > this.captureParams.x + this.captureParams.width) {
            inCaptureWidth = false;
        } else {
            inCaptureWidth = true;
        }
        if (evy < this.captureParams.y + this.captureParams.webViewTop || evy > this.captureParams.y + this.captureParams.height + this.captureParams.webViewTop) {
            inCaptureHeight = false;
        } else {
            inCaptureHeight = true;
        }
        if (inCaptureWidth && inCaptureHeight) {
            return;
        }
        dismiss();
    }

    /**
     * Ignored when the bottom row is absent for this panel, matching addToTopItems.
     */
    public void addToBottomItems(View view) {
        if (this.bottomItemsLayout != null) {
            this.bottomItemsLayout.addView(view);
        }
    }

    /**
     * extraContainer exists only after initDoodleSection, so views added on other panels are
     * dropped.
     */
    public void addToExtraContainer(View view) {
        if (this.extraContainer != null) {
            this.extraContainer.addView(view);
        }
    }

    /**
     * A null bitmap leaves the image view unchanged. When the remote switch is on (default true),
     * corners are rounded with the corner-radius dimension before the image is shown.
     */
    public void setCaptureImage(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        if (this.captureImage != null) {
            Bitmap compressedBitmap = RDConfig.getSwitch("enable_share_image_corner", true)
                    ? ImageUtil.cropRounded(bitmap, DimenUtils.getDimenPixels(ResourceIds.imageCornerRadius)) : bitmap;
            this.captureImage.setImageBitmap(compressedBitmap);
            this.captureImage.setVisibility(0);
        }
    }

    public String getCardPanelType() {
        return this.cardPanelType;
    }

    /**
     * A meeting-poster item takes priority; otherwise "card" is used when the item is video-like
     * or a timeline is present, "abstract" otherwise, joined by an underscore to the share type.
     */
    @NonNull
    public final String buildCardPanelType(Context context) {
        if (CongressConfigUtils.isMeetingPoster(this.newsItem)) {
            return "two_sessions";
        }
        boolean isCardType = ListItemUtils.isVideoLike(this.newsItem) || ShareInfoHelper.hasTimeLine(context);
        String cardOrAbstract = isCardType ? "card" : "abstract";
        return cardOrAbstract + "_" + ShareInfoHelper.getShareType(context);
    }
}
