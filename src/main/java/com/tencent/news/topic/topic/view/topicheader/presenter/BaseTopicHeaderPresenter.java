/*
 * Fills a topic detail header view from a TopicItem and keeps its layout consistent as data,
 * scrolling and visibility change. setData stores the host info, report item and channel, then
 * calls bindTopic, which binds these in a fixed order: title, host avatar, background, counts,
 * description, banner, margins, Q&A/guest block, visibilities and style. It then calls onPause to
 * reapply the font size. Subclasses choose the background source, light style, extra count text
 * and focus guide behaviour. refreshVisibilities reads topicItem, which only bindTopic assigns,
 * and it reads the type bar visibility that setHeaderVisible sets first.
 */
package com.tencent.news.topic.topic.view.topicheader.presenter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.news.ResourceIdBlockB;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.ImagePlaceholderUrl;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.topic.TopicBanner;
import com.tencent.news.model.pojo.topic.TopicDetailExtInfo;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.config.RemoteConfigHelper;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.topic.TopicIds;
import com.tencent.news.topic.topic.TopicDetailView;
import com.tencent.news.topic.topic.focusguide.controller.FocusGuideController;
import com.tencent.news.topic.topic.view.topicheader.AbsTopicHeaderView;
import com.tencent.news.topic.topic.view.topicheader.TopicHeaderController;
import com.tencent.news.ui.imageplaceholder.ImagePlaceHolderController;
import com.tencent.news.user.api.UserMediaHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.text.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Topic header 数据逻辑实现基类。
 * 功能：
 * 1. setData 通用入口
 * 2. 背景图处理
 * 3. setTopicCallback 设置页面回调
 * 4. hostInfo 绑定
 * 5. 阅读数等计数信息
 * 次级的展示由具体子类自行处理
 */
public abstract class BaseTopicHeaderPresenter implements TopicHeaderController {

    /**
     * The view this presenter drives; every binding method writes into it.
     */
    public AbsTopicHeaderView headerView;

    /**
     * Page host set by setTopicCallback; bindFocusGuide uses it to enable horizontal scrolling of
     * the header pager.
     */
    public TopicDetailView pageHost;

    /**
     * Report item passed to setData, kept apart from the TopicItem being shown.
     */
    public Item item;
    /**
     * Channel id from setData, also passed as the source when the guest space is opened.
     */
    public String source;

    /**
     * 用于判断是不是要隐藏阅读量
     */
    public boolean hideReadNum;

    /**
     * Last scroll top received in onScrollChanged, reapplied by applyUserContentMargin.
     */
    public int userContentMarginTop;

    /**
     * Created in initViews, scheduled by bindTopic only when write-back is requested, cancelled in
     * onDestroy.
     */
    public FocusGuideController focusGuideController;

    /**
     * Topic last bound by bindTopic; refreshVisibilities and the focus button logic read it.
     */
    public TopicItem topicItem;

    /**
     * 专题主持人信息，头像为空时为 null
     */
    public GuestInfo hostInfo;

    /**
     * Assigned only when the header contains the TOPIC_ID_09 view; every method here checks it for
     * null before use.
     */
    @NonNull
    public TopicQaGuestPresenter extraView;

    public boolean showSearchStyle;

    /**
     * Last offset passed to setStatusBarOffset, kept even when mUserRoot is absent.
     */
    public int statusBarOffset;

    /**
     * initViews runs inside the constructor, so headerView must already contain its child views
     * when this presenter is built.
     */
    public BaseTopicHeaderPresenter(AbsTopicHeaderView headerView) {
        this.headerView = headerView;
        initViews();
    }

    /**
     * Final so subclasses cannot change the setup that runs during construction; without the Q&A
     * view, extraView stays null.
     */
    public final void initViews() {
        focusGuideController = new FocusGuideController(this);
        // 初始化问答/嘉宾相关的视图
        View tryInitTopicQaGuestView = headerView.findViewById(TopicIds.TOPIC_ID_09);
        if (tryInitTopicQaGuestView != null) {
            extraView = new TopicQaGuestPresenter(tryInitTopicQaGuestView);
        }
    }

    /**
     * Stops a pending focus guide task so it cannot fire after the page is gone.
     */
    @Override
    public void onDestroy() {
        if (focusGuideController != null) {
            focusGuideController.cancelTask();
        }
    }

    /**
     * Refreshes the Q&A/guest block's follow state when the page comes back.
     */
    @Override
    public void onResume() {
        if (extraView != null) {
            extraView.refreshFocus();
        }
    }


    /**
     * The type bar is toggled before refreshVisibilities runs, because that method decides spacing
     * from the type bar's current visibility.
     */
    @Override
    public void setHeaderVisible(boolean visible) {
        headerView.mTypeBarSetVisibility(visible ? View.VISIBLE : View.GONE);
        refreshDataWrapperMargin(topicItem, source, true);
        refreshVisibilities();
    }

    /**
     * The avatar shows only when the guest has a non-empty head URL, the same test setData and
     * bindReadInfo use; otherwise the user group view is hidden.
     */
    public void bindHostInfo(GuestInfo guestInfo) {
        if (guestInfo != null && !StringUtil.isEmpty(guestInfo.getHead_url())) {
            headerView.userGroupViewSetVisibility(View.VISIBLE);
            headerView.userGroupViewSetUrl(
                    guestInfo.getHead_url(),
                    ImageType.SMALL_IMAGE,
                    GuestInfoUtils.getAvatarResByGuest(guestInfo));
            headerView.userGroupViewSetOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // callMayNull runs the lambda only if a UserMediaHelper service is available,
                    // so a click can do nothing.
                    Services.callMayNull(UserMediaHelper.class, UserMediaHelper -> openGuest(guestInfo, UserMediaHelper));
                }

                private void openGuest(GuestInfo info, UserMediaHelper helper) {
                    helper.openGuestSpaceAlt(headerView.getContext(), info, source, "", null);
                }
            });
        } else {
            headerView.userGroupViewSetVisibility(View.GONE);
        }
    }

    /**
     * setData also calls this, so every rebind reapplies the header font size.
     */
    @Override
    public void onPause() {
        headerView.changeFontSize();
    }

    // 更新结构。和 setHeaderVisible 结构类似
    public void refreshDataWrapperMargin(TopicItem topicItem, String chlid, boolean needWriteBack) {
        // The base version ignores its arguments and only resets the data wrapper's top margin;
        // subclasses can override it to use the topic or channel.
        headerView.mDataWrapperSetMarginTop();
    }

    /**
     * A null item returns early and leaves all earlier state and views untouched.
     */
    @Override
    public void setData(TopicItem item, TopicDetailExtInfo ext, Item reportItem, boolean needWriteBack, String chlid) {
        if (item == null) {
            return;
        }

        if (item.getHostInfo() != null && !StringUtil.isEmpty(item.getHostInfo().getHead_url())) {
            this.hostInfo = item.getHostInfo();
        } else {
            hostInfo = null;
        }
        // The report item is stored before bindTopic so subclass bindings that run from bindTopic
        // can read it.
        this.item = reportItem;
        source = chlid;

        bindTopic(item, needWriteBack, chlid);

        // 保证 header 相关的通用逻辑能够更新
        onPause();
    }

    /**
     * Horizontal header scrolling is switched on only when the Q&A/guest container ends up visible
     * after binding; it is never switched off here.
     */
    public final void bindFocusGuide(TopicItem item, String chlid) {
        if (extraView == null) {
            return;
        }

        extraView.bindData(item, chlid);
        if (extraView.isContainerVisible()) {
            // 允许嘉宾头像类 header 水平滚动
            if (pageHost != null && pageHost.getScrollHeaderViewPager() != null) {
                pageHost.getScrollHeaderViewPager().setHeadCanXScroll(true);
            }
        }
    }

    @Override
    public void onScrollChanged(int top) {
        // The value is stored before it is applied so later calls to applyUserContentMargin reuse
        // it.
        userContentMarginTop = top;
        applyUserContentMargin();
    }

    /**
     * 刷新头部子视图的可见性和边框的边距样式
     */
    public void refreshVisibilities() {
        // Example: type bar visible, rank or description present and a banner present gives show
        // false, so padding and divider are hidden; type bar hidden with only a banner gives show
        // true but no divider.
        boolean isContentExist = headerView.haveRankOrDesc();
        boolean isHaveBannerOrGuestCard = headerView.haveBannerOrGuestCard();
        // 根据子视图之间关系计算底部间距的可见性
        boolean hideTypeBar = headerView.mTypeBarGetVisibility() != View.VISIBLE;
        boolean show = hideTypeBar ?
                            (isContentExist || isHaveBannerOrGuestCard) :
                            (isContentExist && !isHaveBannerOrGuestCard);
        if (show) {
            headerView.mExtendWrapperBottomPaddingSetVisibility(View.VISIBLE);
            // The divider appears only when the type bar is visible and the topic is not a video
            // topic.
            if (hideTypeBar || topicItem.isVideoTopic()) {
                // 视频化专题隐藏
                headerView.mRankTipDividerSetVisibility(View.GONE);
            } else {
                headerView.mRankTipDividerSetVisibility(View.VISIBLE);
            }
        } else {
            headerView.mExtendWrapperBottomPaddingSetVisibility(View.GONE);
            headerView.mRankTipDividerSetVisibility(View.GONE);
        }

        // QA 上联线的可见性
        boolean haveBanner = headerView.haveBanner();
        if (extraView != null) {
            // The line above the Q&A block needs content or a banner above it and the block's
            // "more" option enabled.
            if ((isContentExist || haveBanner) && extraView.isMoreEnabled()) {
                headerView.setQAUpLineVisibility(View.VISIBLE);
            } else {
                headerView.setQAUpLineVisibility(View.GONE);
            }
        } else {
            headerView.setQAUpLineVisibility(View.GONE);
        }
    }

    @Override
    public void setFocusable(boolean focusable) {
        // Takes effect at the next bindReadInfo, which blanks the read count when this flag is
        // true.
        hideReadNum = focusable;
    }

    public final void setTitle(String tpname) {
        String text = tpname;
        // The title is wrapped with no spans; subclasses or the view may style it later.
        SpannableString span = new SpannableString(text);
        headerView.setTitle(span);
    }

    @Override
    public void setTopicCallback(TopicDetailView callBack) {
        this.pageHost = callBack;
    }

    @Override
    public void setShowSearchStyle(boolean showSearchStyle) {
        this.showSearchStyle = showSearchStyle;
    }

    // The header's own content starts below the status bar and title bar it lies under.
    @Override
    public void setStatusBarOffset(int offset) {
        this.statusBarOffset = offset;
        // Only the top padding is replaced; left, right and bottom keep their current values.
        if (headerView.mUserRoot != null) {
            headerView.mUserRoot.setPadding(headerView.mUserRoot.getPaddingLeft(), offset, headerView.mUserRoot.getPaddingRight(), headerView.mUserRoot.getPaddingBottom());
        }
    }

    public void applyUserContentMargin() {
        // Passes the stored scroll-derived margin to the view.
        headerView.setUserContentMarginTop(userContentMarginTop);
    }

    public void adaptUi() {
        // The style flag comes from isLightStyle, which subclasses may override.
        headerView.adapteUI(isLightStyle());
    }

    public boolean isLightStyle() {
        // Default dark style; adaptUi passes this to the view.
        return false;
    }

    public String buildExtraText(TopicItem topicItem) {
        // With the default empty text, bindReadInfo shows only host and read count and adds no dot
        // separator.
        return "";
    }

    public String formatReadNum(long readNum, String suffiex) {
        // Zero or negative counts give an empty string, so bindReadInfo drops both the read text
        // and its separators.
        return readNum <= 0 ? "" : StringUtil.formatLongCount(readNum) + suffiex;
    }

    public String formatCount(String count, String suffiex) {
        // Null, empty or "0" counts give an empty string; anything else is formatted and the
        // suffix is appended.
        return StringUtil.isEmpty(count) || "0".equals(count) ? "" : StringUtil.formatCount(count) + suffiex;
    }

    public final void reportWriteBackCounts(String tpid, long readNum, long joinnum) {
        List<ListWriteBackEvent> subs = new ArrayList<>();
        // Sub-event types 14 and 15 carry the read count and the join count, each keyed by topic
        // id, and are posted together as one event.
        subs.add(ListWriteBackEvent.create(14).putLong(tpid, readNum));
        subs.add(ListWriteBackEvent.create(15).putLong(tpid, joinnum));
        ListWriteBackEvent.createWithSubEvents(subs).post();
    }

    public final void bindBanner(TopicBanner banner) {
        // The banner is hidden when the header has no banner view, the topic has no banner, or the
        // banner URL is empty.
        if (headerView.getBanner() == null
                || banner == null
                || StringUtil.isEmpty(banner.getBanner_url())) {
            headerView.mBannerSetVisibility(View.GONE);
            return;
        }
        headerView.mBannerSetVisibility(View.VISIBLE);
        // Day and night placeholder images come from remote config and show until the banner image
        // loads.
        ImagePlaceholderUrl urlGetter = RemoteConfigHelper.getInstance().getRemoteConfig().getNonNullImagePlaceholderUrl();
        headerView.mBannerSetUrl(
                banner.getBanner_url(),
                ImagePlaceHolderController.getPlaceholderProvider(
                        urlGetter.special_header_default_img,
                        urlGetter.special_header_default_img_night));
        headerView.mBannerSetOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // article_id takes priority over activity_link; when both are empty the click does
                // nothing.
                if (!StringUtil.isEmpty(banner.article_id)) {
                    RouterFacade.buildRequest(headerView.getContext(), banner.article_id, "inner")
                            .jump();
                } else if (!StringUtil.isEmpty(banner.activity_link)) {
                    RouterFacade.requestFromString(headerView.getContext(), banner.activity_link)
                            .jump();
                }
            }
        });
    }

    public void bindTopic(TopicItem item, boolean needWriteBack, String chlid) {
        topicItem = item;

        // 专题标题的绑定
        setTitle(item.getTpname());
        // hostInfo comes from setData, so this binds whatever host info setData stored last.
        bindHostInfo(hostInfo);
        // 背景图
        bindBackground(item);
        // 阅读量，参与人数
        bindCounts(item, needWriteBack);
        // 专题简介
        setDesc(item.getDesc());
        // 宣传栏
        bindBanner(item.banner);

        // 更新结构。和 setHeaderVisible 结构类似
        refreshDataWrapperMargin(item, chlid, needWriteBack);

        // 问答/嘉宾的绑定
        bindFocusGuide(item, chlid);

        // 子视图可见性和间距刷新
        refreshVisibilities();
        // 界面样式刷新
        adaptUi();

        // 关注引导
        if (needWriteBack) {
            // The focus guide is scheduled only on write-back binds; onDestroy cancels it.
            focusGuideController.scheduleTask();
        }
        // 自定义个性关注按钮可见性刷新
        headerView.mCustomFocusBtnSetVisibility(topicItem.isKeyword() ? View.GONE : View.VISIBLE);
    }

    public void bindBackground(TopicItem item) {
        String bgUrl;
        // When a subclass opts in, the HD image is shown unblurred; a blank HD URL falls back to a
        // remote default URL with the mask hidden, and otherwise the topic icon is used.
        if (shouldUseBgImage(item)) {
            headerView.setBgImageBlurDegree(0);
            bgUrl = item.getBgImageHd();
            if (StringUtil.isBlank(bgUrl)) {
                bgUrl = RemoteConfigValues.getTopicBgHdUrl();
                headerView.setBgImageMaskVisibility(View.INVISIBLE);
            } else {
                headerView.setBgImageMaskVisibility(View.VISIBLE);
            }
        } else {
            bgUrl = item.getIcon();
        }
        headerView.setBottomHeadBg(bgUrl);
    }

    /**
     * bind 文本和样式
     */
    public void bindReadInfo(TopicItem item) {
        // Text is built as host part, read count, " · " and extra text, each present only when
        // non-empty. Example: host present, read text present, extra empty gives nick + " " +
        // label + " | " + read text.
        headerView.mCountSetVisibility(View.VISIBLE);
        // 阅读数绑定
        long readNum = item.getReadNum();
        // 开始绑定
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String readText = formatReadNum(readNum, "阅读");
        if (hideReadNum) {
            readText = "";
        }

        // 拓展信息的绑定，有差异性，由子类填充
        String extraText = buildExtraText(item);

        // Same non-empty head URL test as in setData, so it matches whether the avatar is shown.
        boolean haveHostInfo = hostInfo != null && !StringUtil.isEmpty(hostInfo.getHead_url());

        if (haveHostInfo) {
            // 机构号名字 + 后面的分隔符
            String divideText = AppUtil.getString(ResourceIdBlockB.topic_host_label);
            if (!StringUtil.isEmpty(readText) || !StringUtil.isEmpty(extraText)) {
                // The " | " is added only when something follows the host label.
                divideText = AppUtil.getString(ResourceIdBlockB.topic_host_label) + " | ";
            }
            // The translucent white span covers only the label and divider, not the nick; its
            // start is derived from divideText's length.
            builder.append(hostInfo.nick).append(" ").append(divideText);
            // 半透明白色
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#b3ffffff")),
                    builder.length() - divideText.length(),
                    builder.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        builder.append(readText);
        // The dot goes only between two non-empty parts, so one part alone has no stray separator.
        if (!StringUtil.isEmpty(readText) && !StringUtil.isEmpty(extraText)) {
            builder.append(" · ");
        }
        builder.append(extraText);
        headerView.mCountSetText(builder);
    }

    public void bindCounts(TopicItem item, boolean needWriteBack) {
        // 阅读数、机构名字、额外内容绑定
        bindReadInfo(item);
        // Write-back events are posted only when the caller requests write-back, using the same
        // counts just shown.
        if (needWriteBack) {
            // 数字回写数据
            reportWriteBackCounts(item.getTpid(), item.getReadNum(), item.tpjoincount);
        }
    }

    public boolean shouldUseBgImage(@NonNull TopicItem item) {
        // With the default false, bindBackground always uses the topic icon.
        return false;
    }

    public abstract boolean isFocusGuideEnabled();

    public final void setDesc(String desc) {
        // The description is passed straight to the view; the rank/description check in
        // refreshVisibilities depends on what the view does with it.
        headerView.setDesc(desc);
    }

}
