/*
 * Renders a list card that points to a recommended channel: icon, name, description and, in one
 * remote mode, a right-side label that depends on whether the target channel is already enabled.
 * setData hides the bar when the item lacks a complete recommend channel. Otherwise it fills the
 * views and, if the list is visible, notifies the channel service and reports exposure. onListShow
 * repeats that pair when the page later becomes visible. A tap on the container marks the entry
 * origin and opens the target channel through JumpChannelHelper.
 */
package com.tencent.news.ui.view.jumpchannel;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.data.ItemClassifier;
import com.tencent.news.framework.entry.EntryProvider;
import com.tencent.news.job.image.RoundedAsyncImageView;
import com.tencent.news.list.framework.logic.ListPage;
import com.tencent.news.list.framework.logic.PageShowable;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.RecommendChannel;
import com.tencent.news.news.list.ListResourceIds;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.res.ResIds;
import com.tencent.news.ui.listitem.ListItemHost;
import com.tencent.news.utils.remotevalue.RemoteValues;
import com.tencent.news.utils.view.ViewUtils;

/**
 * 推荐频道卡片UI
 */
public class ItemTopJumpChannelBar extends FrameLayout {

    /**
     * 父节点view
     */
    private View mRootView;

    /**
     * 频道图标
     */

    private RoundedAsyncImageView mChannelIcon;
    /**
     * 目标频道名称
     */
    private TextView mTargetChannelName;

    /**
     * 目标频道描述
     */
    private TextView mTargetChannelDesc;

    /**
     * 右侧文案
     */
    private TextView mRightDesc;


    /**
     * 右侧文案区域
     */
    private View mRightDescArea;

    /**
     * Set only by setData after the item passes the completeness check; the click handler and
     * onListShow read these values.
     */
    private Item mItem;

    private String mChannel;
    private int mPosition;


    private ListPage mPageStatus;

    public ListItemHost mOperatorHandler;

    public ItemTopJumpChannelBar(@NonNull Context context) {
        super(context);
        init();
    }

    private void init() {
        // Inflated into this FrameLayout itself, so the views found below are its children;
        // initListener needs mRootView to be found first.
        inflate(getContext(), NewsListResourceIds.layout_jump_channel_bar, this);
        mRootView = findViewById(ListResourceIds.jump_channel_container);
        mChannelIcon = (RoundedAsyncImageView) findViewById(ResIds.icon_icon);
        mTargetChannelName = (TextView) findViewById(ResIds.title_basic);
        mTargetChannelDesc = (TextView) findViewById(ListResourceIds.title_desc);
        mRightDesc = (TextView) findViewById(ResIds.join_button);
        mRightDescArea = findViewById(ListResourceIds.join_button_root);

        initListener();
    }

    private void initListener() {
        mRootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The origin marker is set before the jump so channel navigation sees the
                // recommend bar as its source.
                RcmdBarReporter.setRcmdBarExposureKey();
                JumpChannelHelper.jumpToChannel(getContext(), mChannel, mItem);
            }
        });
    }

    /**
     * 页面真正显示的时候调用
     */
    public void onListShow() {
        // Covers a card that was bound while the list was not visible; repeated exposure for one
        // item is suppressed in RcmdBarReporter.
        if (ItemClassifier.hasCompleteRecommendChannel(mItem)) {
            JumpChannelHelper.notifyChannel(ItemClassifier.getRecommendChannelId(mItem));
            exposeRcmdBar();
        }
    }

    private void exposeRcmdBar() {
        RcmdBarReporter.reportExposure(mItem, mChannel);
    }

    @Nullable
    public ListItemHost getOperatorHandler() {
        return mOperatorHandler;
    }

    @Nullable
    private ListPage getPageStatus() {
        return mPageStatus;
    }

    /**
     * 判断列表是否正在显示
     */
    public boolean isListShowing() {
        // Visibility sources are tried in order: a PageShowable host context wins, then the bound
        // ListPage, and last whether the item host can intercept scroll; with none of them it
        // returns false.
        if (getContext() instanceof PageShowable) {
            return ((PageShowable)getContext()).isPageShowing();
        } else if (getPageStatus() != null) {
            return ListPage.PageVisibilityHelper.isPageVisible(getPageStatus());
        } else {
            return getOperatorHandler() != null && getOperatorHandler().canInterceptScroll();
        }
    }

    public void setData(Item item, String channel, int position, ListPage pageStatus, ListItemHost itemHost) {
        // Incomplete items hide the card and return before any field is overwritten, so the
        // previously bound values remain.
        if (!ItemClassifier.hasCompleteRecommendChannel(item)) {
            ViewUtils.setVisibilityValue(this, View.GONE);
            return;
        }

        ViewUtils.setVisibilityValue(this, View.VISIBLE);
        mItem = item;
        mChannel = channel;
        mPosition = position;
        mPageStatus = pageStatus;
        mOperatorHandler = itemHost;

        RecommendChannel recommendChannel = item.getRecommendChannel();
        boolean isChannelsAdd = EntryProvider.getDefault().isChannelEnabled(recommendChannel.channelId);

        // Remote mode 1 shows the right label: inChannelsDesc when the target channel is already
        // enabled, notInChannelsDesc otherwise; any other mode hides the label area.
        if (RemoteValues.getRecommendChannelInTL() == 1) {
            if (isChannelsAdd) {
                ViewUtils.setTextValue(mRightDesc, recommendChannel.inChannelsDesc);
            } else {
                ViewUtils.setTextValue(mRightDesc, recommendChannel.notInChannelsDesc);
            }
            ViewUtils.setVisibleOrGone(mRightDescArea, true);
        } else {
            ViewUtils.setVisibleOrGone(mRightDescArea, false);
        }

        if (mChannelIcon != null) {
            mChannelIcon.setPlaceHolderType(0);
            mChannelIcon.setUrl(recommendChannel.channelPic, ImageType.SMALL_IMAGE, 0);
        }

        ViewUtils.setTextValue(mTargetChannelName, recommendChannel.channelName);
        ViewUtils.setTextValue(mTargetChannelDesc, recommendChannel.channelDesc);

        //模式2下强制不曝光
        if (RemoteValues.getRecommendChannelInTL() == 2) {
            mItem.setForceNotExposure("1");
        }

        // Exposure is reported here only when the list is already visible; otherwise onListShow
        // reports it later.
        if (isListShowing()) {
            JumpChannelHelper.notifyChannel(recommendChannel.channelId);
            exposeRcmdBar();
        }
    }

}
