/*
 * Shows a topic page's bottom publish bar: a text-publish area, a video-publish button, a Q&A
 * icon, a share button and a WeChat share entrance that slides in. setPubAbility wires the click
 * handlers and picks which pieces show from the topic type and the caller's flags.
 * onInjectPageModel stores the channel model that onPageDataUpdate later reads to choose the share
 * label and bind the share button. Page lifecycle callbacks are relayed to
 * PageLifecycleDispatcher. Most methods first ask PatchRedirectCenter for a redirector under their
 * own id and, if one exists, hand the call to it instead of running their body; in plus builds the
 * bar is kept hidden.
 */
package com.tencent.news.topic.topic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.page.framework.PageContext2;
import com.tencent.news.page.framework.PageHost;
import com.tencent.news.page.framework.PageInjectable;
import com.tencent.news.page.framework.PageLifecycleDispatcher;
import com.tencent.news.publish.api.PublishInfo;
import com.tencent.news.qnchannel.api.ChannelModelExtras;
import com.tencent.news.qnchannel.api.ChannelPageHelper;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.share.utils.PosterShareHelper;
import com.tencent.news.topic.TopicIds;
import com.tencent.news.topic.TopicLayouts;
import com.tencent.news.topic.pubweibo.tips.BasePubEntranceView;
import com.tencent.news.topic.topic.util.QaTextUtil;
import com.tencent.news.ui.page.component.ItemPageDataHolder;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.List;

/**
 * 话题页发布入口
 */

public class PubEntranceView extends BasePubEntranceView implements PageInjectable, PageHost {
    /**
     * Placeholder for the text-publish area on ordinary topics; setPubAbility puts QaTextUtil's
     * hint in its place when the topic type is "12".
     */
    private static final String PUB_TEXT_TIP = "\u53c2\u4e0e\u8ba8\u8bba...";
    public LinearLayout mPubTxtContainer;
    private View mPubVideo;
    private TextView mQAPubIcon;
    @Nullable
    private TextView mPubTextTip;
    private IconFontView mShare;
    private IconFontView mWxShareEntrance;
    private View mLeftContainer;
    /**
     * Holds the topicType passed to setPubAbility; only its comparison with "12" is used.
     */
    private String mTopicType;
    /**
     * Set from setPubAbility's topic flag; when true, setViewVisibility hides the whole bar
     * whatever the other flags say.
     */
    private boolean mIsVideoTopic;
    /**
     * Built on the first tryShowWxShareEntrance call and reused after that.
     */
    private ExpandAnimator mAnimHelper;

    /**
     * Set by onInjectPageModel and read by onPageDataUpdate, so injection must happen before a
     * successful data update for the share label and button to be bound.
     */
    private IChannelModel mPageChannelModel;

    /**
     * Delegates through the two-argument constructor to the three-argument one, which inflates the
     * layout, so this redirect check runs after the view is built and does not return early.
     */
    public PubEntranceView(Context context) {
        this(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9045, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public PubEntranceView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9045, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    /**
     * When a redirector is present it takes over construction and init is skipped, so none of the
     * child view fields are assigned.
     */
    public PubEntranceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9045, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        init(context);
    }

    private void init(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9045, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
            return;
        }
        // Inflates with attachToRoot true, so the children are added to this view and the
        // findViewById lookups below find them; getLayoutId is public and overridable, and any
        // layout it returns must hold these ids or the fields stay null.
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        mPubTxtContainer = (LinearLayout) findViewById(TopicIds.pub_txt_container);
        mPubVideo = findViewById(TopicIds.pub_video);
        mQAPubIcon = (TextView) findViewById(TopicIds.qa_pub_icon);
        mPubTextTip = (TextView) findViewById(ResIds.pub_text_tip);
        mShare = (IconFontView) findViewById(TopicIds.share);
        mWxShareEntrance = (IconFontView) findViewById(TopicIds.wx_share_entrance);
        mLeftContainer = findViewById(ResIds.left_container);

        // setVisibility is overridden below, so this call also passes through the plus-build check
        // there.
        if (AppEnv.isPlusVersion()) {
            setVisibility(View.GONE);
        }
    }

    private void setPubEntryElement(View view, String pubType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9045, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, view, pubType);
            return;
        }
        // Reports the view as element "em_weibo_pub_entrance" with weibo_pub_type set to the
        // caller's value, "img" or "video" in this class.
        new ElementReporter.ElementReporterBuilder().setElementWithId(view, "em_weibo_pub_entrance")
                .putParam("weibo_pub_type", pubType).report();
    }

    private void setViewVisibility(boolean showEntrance, boolean showVideoPub) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9045, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, new Object[]{this, Boolean.valueOf(showEntrance), Boolean.valueOf(showVideoPub)});
            return;
        }
        ViewUtils.setVisibleOrGone(mPubVideo, showVideoPub);
        // The video button's visibility is set on its own first; the bar itself shows only when it
        // is not a video topic and at least one flag is true. For example, mIsVideoTopic false,
        // showEntrance false and showVideoPub true shows the bar with just the video button, while
        // both flags false gives GONE.
        ViewUtils.setVisibleOrGone(this, !(mIsVideoTopic || !showEntrance && !showVideoPub));
    }

    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9045, (short) 8);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 8, this);
        }
        return TopicLayouts.pub_entrance_view;
    }

    @Override
    public void onInjectPageModel(@NonNull IChannelModel model) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9045, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, model);
            return;
        }
        mPageChannelModel = model;
    }

    @Override
    public void onPageDataUpdate(boolean success, @Nullable Object result) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9045, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, new Object[]{this, Boolean.valueOf(success), result});
            return;
        }
        if (!success) {
            return;
        }
        // Fetches the ItemPageDataHolder from the injected channel model; when none is found the
        // share label and button keep their current state.
        ItemPageDataHolder pageModel = ChannelPageHelper.getPageModel(mPageChannelModel, ItemPageDataHolder.class);
        if (pageModel != null) {
            Item detailItem = ChannelModelExtras.getDetailItem(pageModel);
            // Uses the poster label when the detail item has a poster share image or a post-title
            // poster, and the plain share label otherwise.
            setPubShareText(PosterShareHelper.hasPosterShareImage(detailItem) || PosterShareHelper.hasPostTitlePoster(detailItem));
            PubEntranceShareHelper.bindShareButton(this, pageModel);
        }
    }

    @Override
    public void setBtnShareClickListener(final Item item, final String str, final View.OnClickListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9045, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, item, str, listener);
            return;
        }
        // A null listener returns early and leaves any earlier click listener on the share button
        // in place.
        if (mShare == null || listener == null) {
            return;
        }
        // Wraps the caller's listener so EventCollector is told before and after it runs, which
        // puts the click report around the caller's handler.
        mShare.setOnClickListener(new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(9044, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, PubEntranceView.this, listener);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(9044, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this, v);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(v);
                listener.onClick(v);
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    public void setOnPubTextContainerClick(View.OnClickListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9045, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, listener);
            return;
        }
        mPubTxtContainer.setOnClickListener(listener);
        setPubEntryElement(mPubTxtContainer, "img");
    }

    @Override
    public void setPubAbility(final PublishInfo publishInfo, boolean topic, boolean showPubView, boolean showPubVideo,
                              String topicType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9045, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, publishInfo, Boolean.valueOf(topic), Boolean.valueOf(showPubView),
                    Boolean.valueOf(showPubVideo), topicType);
            return;
        }
        // Both fields must be set before the setViewVisibility call at the end, which reads
        // mIsVideoTopic.
        mTopicType = topicType;
        mIsVideoTopic = topic;

        // One listener serves both the text container and the Q&A icon, so the two trigger the
        // same callback; with a null publishInfo a click is only reported to EventCollector.
        View.OnClickListener imgPubVideoClickListener = new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(9042, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, PubEntranceView.this, publishInfo);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(9042, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this, v);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(v);
                if (publishInfo != null) {
                    publishInfo.onPublishSuccess();
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        };
        // Besides setting the listener, setOnPubTextContainerClick also tags the container as an
        // "img" publish element.
        setOnPubTextContainerClick(imgPubVideoClickListener);
        mQAPubIcon.setOnClickListener(imgPubVideoClickListener);
        setPubEntryElement(mQAPubIcon, "img");

        // The video button gets its own listener, with the same null check on publishInfo and the
        // same EventCollector bracketing.
        mPubVideo.setOnClickListener(new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(9043, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, PubEntranceView.this, publishInfo);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(9043, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this, v);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(v);
                if (publishInfo != null) {
                    publishInfo.onPublishFailure();
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        setPubEntryElement(mPubVideo, "video");

        // Topic type "12" turns on Q&A mode: the hint comes from QaTextUtil, the Q&A icon is
        // shown, and video publishing is turned off whatever the caller passed as showPubVideo.
        boolean isQaTopic = "12".equals(mTopicType);
        if (isQaTopic) {
            if (mPubTextTip != null) {
                mPubTextTip.setText(QaTextUtil.getDescHint());
            }
            showPubVideo = false;
        } else {
            if (mPubTextTip != null) {
                mPubTextTip.setText(PUB_TEXT_TIP);
            }
        }
        ViewUtils.setVisibleOrGone(mQAPubIcon, isQaTopic);
        // The label is set even when the icon is hidden, so a later call that shows it finds the
        // text already in place.
        ViewUtils.setTextValue(mQAPubIcon, QaTextUtil.getInviteLabel());
        setViewVisibility(showPubView, showPubVideo);
    }

    /**
     * hasPic picks between the poster_share_text and share_text strings from the application
     * resources; if there is no share button the call does nothing.
     */
    public void setPubShareText(boolean hasPic) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9045, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, hasPic);
            return;
        }
        if (mShare == null) {
            return;
        }

        String title = hasPic ? AppUtil.getGlobalApplication().getResources()
                .getString(ResourceIdTable.poster_share_text) : AppUtil.getGlobalApplication()
                .getResources()
                .getString(ResourceIdTable.share_text);
        mShare.setText(title);
    }

    @Override
    public void setVisibility(int visibility) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9045, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, visibility);
            return;
        }
        // In plus builds any request other than GONE is turned into GONE, so no caller can make
        // the bar visible there.
        if (AppEnv.isPlusVersion() && visibility != View.GONE) {
            visibility = View.GONE;
        }
        super.setVisibility(visibility);
    }

    @Override
    public void tryShowWxShareEntrance(View.OnClickListener onClickListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9045, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, onClickListener);
            return;
        }
        // 弹出微信分享入口
        if (mWxShareEntrance != null && mWxShareEntrance.getVisibility() != View.VISIBLE) {
            // The animator is tied to the left container and the entrance view at first use and is
            // reused by later calls.
            if (mAnimHelper == null) {
                mAnimHelper = new ExpandAnimator(mLeftContainer, mWxShareEntrance);
            }
            // The listener is replaced on each call that gets past the visibility check; once the
            // entrance is visible, further calls change neither the listener nor the animation.
            mWxShareEntrance.setOnClickListener(onClickListener);
            mAnimHelper.show();
        }
    }

    public void setThingDetailBottomView(@NonNull View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9045, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, view);
        }
    }

    @Override
    public void onAllDataReady(@Nullable Object struct, @Nullable Object list) {
        // The lifecycle callbacks from here on skip the redirector check and pass this view as
        // host to PageLifecycleDispatcher; all-data-ready goes to dispatchPageEvent.
        PageLifecycleDispatcher.dispatchPageEvent(this, struct, list);
    }

    @Override
    public void onInjectPageContext(@NonNull PageContext2 env) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9045, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, env);
        }
    }

    @Override
    public void onMainListDataUpdate(boolean success, @Nullable Object list) {
        // The main-list result is forwarded as a page-state event.
        PageLifecycleDispatcher.dispatchPageState(this, success, list);
    }

    @Override
    public void onStartFetchMainListData(int dataIndex) {
        // The index of the main-list fetch being started is forwarded as a page-index event.
        PageLifecycleDispatcher.dispatchPageIndex(this, dataIndex);
    }

    @Override
    public void onStartFetchPageData() {
        // The start of page-data fetching is forwarded as a page-create event.
        PageLifecycleDispatcher.dispatchPageCreate(this);
    }

    @Override
    public void onStructPageDataUpdate(boolean success, @Nullable Object result) {
        // The struct-data result is forwarded as a page-load event.
        PageLifecycleDispatcher.dispatchPageLoad(this, success, result);
    }

    @Override
    public void onSubListDataUpdate(boolean success, boolean nextIsAd, @NonNull List<? extends Item> listItems, @Nullable Object dataResponse, int responseCode) {
        // All sub-list arguments, including the ad flag and response code, are passed on to
        // dispatchPageList unchanged.
        PageLifecycleDispatcher.dispatchPageList(this, success, nextIsAd, listItems, dataResponse, responseCode);
    }

    @Override
    public void onTabDataReady(@NonNull List<? extends IChannelModel> tabData, String defaultId, boolean isActivity) {
        // Tab data, the default id and the activity flag are forwarded as a page-list-update
        // event.
        PageLifecycleDispatcher.dispatchPageListUpdate(this, tabData, defaultId, isActivity);
    }

}
