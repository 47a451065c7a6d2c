/*
 * Header view for a UGC topic page, built on TopicHeaderView, that fills a club icon, description,
 * user group, club leader banner and a top-posts section from a TopicItem. Every method and
 * constructor first asks PatchRedirectCenter for a redirector under this class's id and its own
 * short index. If one is found, the call goes to it and the body is skipped; the two shorter
 * constructors consult it only after the chained constructor has run. initView must run before the
 * setters, since they use the child views it looks up. The top-posts section keeps only items
 * whose front label has a title and both day and night tag pictures, and shows at most two of them
 * with dividers between rows.
 */
package com.tencent.news.topic.topic.view.topicheader;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ResourceIdBlockB;
import com.tencent.news.download.DownloadLayoutIds;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ListItemLeftBottomLabel;
import com.tencent.news.model.pojo.topic.TopUsersInfo;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.report.beaconreport.BeaconEventBuilder;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.topic.TopicIds;
import com.tencent.news.topic.TopicLayouts;
import com.tencent.news.topic.topic.event.TopicEvent;
import com.tencent.news.topic.topic.view.TopicClubLeaderV2;
import com.tencent.news.topic.topic.view.TopicDetailTopWeiBo;
import com.tencent.news.topic.topic.view.TopicUserGroup;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TopicUgcHeaderView extends TopicHeaderView {
    private static final int MAX_ITEMS = 2;
    private TextView mAbstractText;
    private AsyncImageView mClubIcon;
    private TopicClubLeaderV2 mClubLeader;
    /**
     * Holds the top-post rows and their dividers; setTopWeiBoData clears and refills it only when
     * at least one item passes the filter.
     */
    public LinearLayout mTopWeiBoContainer;
    private TopicUserGroup mUserGroup;
    /**
     * Shown or hidden together with mUserInfoBottomDivider by setUserInfoBannerData, based only on
     * whether the club leader accepted data.
     */
    public LinearLayout mUserInfoBanner;
    private View mUserInfoBottomDivider;

    /**
     * Chains to the two-argument constructor with null attrs, which chains on with defStyleAttr 0,
     * so all setup happens in the three-argument constructor.
     */
    public TopicUgcHeaderView(Context context) {
        this(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9090, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public TopicUgcHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9090, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public TopicUgcHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9090, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        // Skin attributes from XML are applied only on the non-redirected path.
        SkinHelper.applySkinAttrs(this, attrs);
    }

    @Override // com.tencent.news.topic.topic.view.topicheader.TopicHeaderView
    public int getLayoutResID() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9090, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        // Layout resource that must contain every id looked up in initView.
        return TopicLayouts.TOPIC_LAYOUT_08;
    }

    @Override // com.tencent.news.topic.topic.view.topicheader.TopicHeaderView
    public void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9090, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // Base setup runs first; the lines below also use the inherited mCustomFocusBtn and
        // mContext.
        super.initView();
        this.mClubIcon = (AsyncImageView) findViewById(TopicIds.TOPIC_ID_67);
        this.mUserGroup = (TopicUserGroup) findViewById(TopicIds.TOPIC_ID_35);
        this.mClubLeader = (TopicClubLeaderV2) findViewById(TopicIds.TOPIC_ID_63);
        this.mAbstractText = (TextView) findViewById(TopicIds.TOPIC_ID_01);
        this.mUserInfoBanner = (LinearLayout) findViewById(TopicIds.TOPIC_ID_42);
        this.mTopWeiBoContainer = (LinearLayout) findViewById(TopicIds.TOPIC_ID_36);
        this.mUserInfoBottomDivider = findViewById(TopicIds.TOPIC_ID_40);
        // The focus button drops its prefix and takes both of its texts from string resources
        // rather than its defaults.
        this.mCustomFocusBtn.setHideFocusPrefix(true);
        this.mCustomFocusBtn.setFocusText(this.mContext.getString(ResourceIdBlockB.resIdA021), this.mContext.getString(ResourceIdBlockB.resIdA022));
    }

    @Override // com.tencent.news.topic.topic.view.topicheader.TopicHeaderView
    public void adaptView(boolean isListNoEmpty, boolean isAuthorNoEmpty) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9090, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, new Object[]{this, Boolean.valueOf(isListNoEmpty), Boolean.valueOf(isAuthorNoEmpty)});
            return;
        }
        // Base-class hooks adjust the bottom header and type bar for whether the list and author
        // data are present.
        updateBottomHead(isListNoEmpty);
        resetTypeBar(isListNoEmpty, isAuthorNoEmpty);
        // Rule 8 is RelativeLayout.ALIGN_BOTTOM. addRule overwrites the earlier anchor for that
        // verb, so repeated calls switch the mask's bottom edge between the two views instead of
        // stacking rules.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.mMaskTop.getLayoutParams();
        if (isListNoEmpty) {
            params.addRule(8, TopicIds.TOPIC_ID_73);
        } else {
            params.addRule(8, TopicIds.TOPIC_ID_61);
        }
    }

    @Override
    public void setDesc(String desc) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9090, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, desc);
            return;
        }
        // The description goes into the abstract text view found in initView.
        ViewUtils.setTextValue(this.mAbstractText, desc);
    }

    @Override
    public void setHeadIcon(String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9090, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, url);
            return;
        }
        // Loading is skipped when the layout had no club icon view; the image loads as a large
        // list image with an alternate download layout.
        AsyncImageView asyncImageView = this.mClubIcon;
        if (asyncImageView != null) {
            asyncImageView.setUrl(url, ImageType.LIST_LARGE_IMAGE, DownloadLayoutIds.layoutDownloadAlt);
        }
    }

    /**
     * topicItem must be non-null, and item and its context info are read for each row shown. If
     * the news list is empty, or nothing passes getFilterData, the container is left unchanged, so
     * rows from an earlier call stay on screen.
     */
    public void setTopWeiBoData(TopicItem topicItem, String channel, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9090, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, topicItem, channel, item);
            return;
        }
        if (!CollectionUtils.isEmpty(topicItem.getNewslist())) {
            List<Item> weiboList = topicItem.getNewslist();
            List<Item> filterWeiboList = new ArrayList<>();
            // Filtered items keep their original order, so the first two qualifying items are the
            // ones shown.
            getFilterData(weiboList, filterWeiboList);
            if (!CollectionUtils.isEmpty(filterWeiboList)) {
                this.mTopWeiBoContainer.removeAllViews();
                int index = 0;
                Iterator<Item> it = filterWeiboList.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    Item top = it.next();
                    // index is 1-based and incremented before the row is built, so the first row
                    // receives 1 and the second 2.
                    index++;
                    addTopWeiBo(channel, index, top);
                    // Only shown items are tagged with the page's page type, the context type
                    // "topic_recommend" and the topic id; items beyond the second row are left
                    // untouched.
                    top.getContextInfo().setPageType(item.getContextInfo().getPageType());
                    top.getContextInfo().setContextType("topic_recommend");
                    top.setTpid(topicItem.getTpid());
                    // Dividers go only between rows. Three filtered items give row, divider, row
                    // and stop, because the check also honours the cap.
                    if (index < filterWeiboList.size() && index < 2) {
                        addTopWeiBoDivider();
                    }
                    // Stops after the second row. Five qualifying items yield row, divider, row.
                    if (index >= 2) {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Appends qualifying items from tempList to newslist without clearing it first. An item
     * qualifies when it is non-null, has front label info with a non-empty title, and its first
     * label has both frontTagPic and frontTagPicNight. Later labels are not checked. For example,
     * [A with title and both pictures, null, B with no title] adds only A.
     */
    public void getFilterData(List<Item> tempList, List<Item> newslist) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9090, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, tempList, newslist);
            return;
        }
        for (Item temp : tempList) {
            if (!(temp == null || temp.getFront_label_info() == null || TextUtils.isEmpty(temp.getFront_label_info().title))) {
                ListItemLeftBottomLabel[] labelList = temp.getFront_label_info().labelList;
                if (!CollectionUtils.isEmptyArray(labelList) && !TextUtils.isEmpty(labelList[0].frontTagPic) && !TextUtils.isEmpty(labelList[0].frontTagPicNight)) {
                    newslist.add(temp);
                }
            }
        }
    }

    private void addTopWeiBo(String channel, int index, Item top) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9090, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, new Object[]{this, channel, Integer.valueOf(index), top});
            return;
        }
        // Each call creates a fresh row, passes it its 1-based position, and adds it at full width
        // (-1, MATCH_PARENT) with wrapped height (-2, WRAP_CONTENT).
        TopicDetailTopWeiBo topWeiBoItemView = new TopicDetailTopWeiBo(getContext());
        topWeiBoItemView.setData(top, channel, index);
        this.mTopWeiBoContainer.addView(topWeiBoItemView, new LinearLayout.LayoutParams(-1, -2));
    }

    private void addTopWeiBoDivider() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9090, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
        // Full-width separator whose height and equal left and right margins come from dimension
        // resources, with a skin-aware background.
        View view = new View(getContext());
        LinearLayout.LayoutParams lllpDivider = new LinearLayout.LayoutParams(-1, DimenUtils.getDimenPxInt(ResourceIds.resId024));
        lllpDivider.setMargins(DimenUtils.getDimenPxInt(ResourceIds.resId214), 0, DimenUtils.getDimenPxInt(ResourceIds.resId214), 0);
        SkinHelper.setViewBackgroundRes(view, AttrRes2.attrGroup2Sub8);
        this.mTopWeiBoContainer.addView(view, lllpDivider);
    }

    public void setUserInfoBannerData(TopicItem topicItem, String channel, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9090, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, topicItem, channel, item);
            return;
        }
        // A null topicItem changes nothing, leaving the banner's earlier visibility in place.
        if (topicItem != null) {
            // The user group is filled first and its result is ignored; banner and divider
            // visibility follow only the club leader's result.
            setUserGroupData(topicItem.top_user_info, channel, topicItem, item);
            if (setClubLeaderData(topicItem, channel, item)) {
                ViewUtils.setVisibleOrGone(this.mUserInfoBanner, true);
                ViewUtils.setVisibleOrGone(this.mUserInfoBottomDivider, true);
                return;
            }
            ViewUtils.setVisibleOrGone(this.mUserInfoBanner, false);
            ViewUtils.setVisibleOrGone(this.mUserInfoBottomDivider, false);
        }
    }

    /**
     * The parameter named item is the TopicItem and topicItem is the Item; the names are swapped
     * relative to the callers. Returns false without attaching a listener when the layout has no
     * user group view.
     */
    private boolean setUserGroupData(TopUsersInfo top_user_info, String channel, @NonNull TopicItem item, Item topicItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9090, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, this, top_user_info, channel, item, topicItem);
        }
        TopicUserGroup topicUserGroup = this.mUserGroup;
        if (topicUserGroup == null) {
            return false;
        }
        String mChannel = channel;
        // A null or empty channel becomes "", so the click report and the user group both receive
        // a non-null channel.
        if (TextUtils.isEmpty(mChannel)) {
            mChannel = "";
        }
        final String channel2 = mChannel;
        final TopicItem topicItem2 = item;
        final Item item2 = topicItem;
        ViewUtils.setClickListenerSafe(this.mUserGroup, new View.OnClickListener() {
            {
                IPatchRedirector innerRedirector = PatchRedirectCenter.getRedirector(9089, (short) 1);
                if (innerRedirector != null) {
                    innerRedirector.redirect((short) 1, this, TopicUgcHeaderView.this, channel2, topicItem2, item2);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector innerRedirector = PatchRedirectCenter.getRedirector(9089, (short) 2);
                if (innerRedirector != null) {
                    innerRedirector.redirect((short) 2, this, v);
                    return;
                }
                // The EventCollector calls bracket the click handling, before and after, for
                // automatic view-click reporting.
                EventCollector.getInstance().onViewClickedBefore(v);
                TopicUgcHeaderView.this.gotoUserListTab();
                // The topic's UGC flag is the value passed as "is_ugc".
                new BeaconEventBuilder("userHeadClick").withPageArea("circlestar").withChannel(channel2).put2("is_ugc", topicItem2.is_ugc).withItem(item2).report();
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        // Returns the user group's own result for whether it accepted the top-user data.
        return this.mUserGroup.setData(top_user_info, channel2, item.is_ugc, topicItem);
    }

    private boolean setClubLeaderData(TopicItem topicItem, String channel, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9090, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, this, topicItem, channel, item);
        }
        TopicClubLeaderV2 topicClubLeaderV2 = this.mClubLeader;
        // Without a club leader view this returns false, which hides the user info banner and
        // divider.
        if (topicClubLeaderV2 == null) {
            return false;
        }
        return topicClubLeaderV2.setData(topicItem, channel, item);
    }

    private void gotoUserListTab() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9090, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this);
            return;
        }
        // Reached from a tap on the user group: it obtains a TopicEvent, sets its content to
        // "topic_fans" and calls unregister on it.
        TopicEvent.obtain().setContent("topic_fans").unregister();
    }
}
