/*
 * Shows a topic guide overlay with the topic's icon, title and focus description plus a Lottie
 * focus button, and closes itself through a DismissListener supplied by the dialog. setData fills
 * the views, picks the animation and syncs the button's frame with TopicFocusCache. A tap on the
 * button, when nothing is playing and the topic is not cached as subscribed, caches the topic,
 * plays the animation, reports the focus and publishes a ChangeFocusEvent on RxBus; the end of
 * that play schedules a dismissal 50 ms later. mplayAnimation is shared by the click handler, the
 * animation listener and refreshFocusBtnState so the frame is not reset mid-play. Every method
 * first asks PatchRedirectCenter for a redirector and, when one is returned, hands it the call,
 * and most then skip their own body.
 */
package com.tencent.news.topic.topic.view;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.AppStrings;
import com.tencent.news.commonutils.LottieUrls;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResStrings;
import com.tencent.news.rx.RxBus;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.topic.TopicIds;
import com.tencent.news.topic.TopicLayouts;
import com.tencent.news.topic.topic.cache.TopicFocusCache;
import com.tencent.news.topic.topic.controller.BaseFocusBtnHandler;
import com.tencent.news.topic.topic.controller.ChangeFocusEvent;
import com.tencent.news.topic.topic.controller.FocusReporter;
import com.tencent.news.ui.emojiinput.view.EmojiCustomEllipsizeTextView;
import com.tencent.news.utils.lang.MapBuilder;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.renews.network.netstatus.NetStatusHelper;

import java.util.Map;

public class TopicGuideUgcView extends RelativeLayout implements TopicPopUpDialog.Dismissible {
    /**
     * Wraps non-UGC titles on both sides and serves as their custom ellipsis.
     */
    public static final String SHARP = "#";
    /**
     * Passed along with every focus report and ChangeFocusEvent.
     */
    private String mChlid;
    private Context mContext;
    /**
     * 防误触ImageView,用于接收新手引导“大浮层”自动消失的事件
     */
    private ImageView mTouchEvent;
    /**
     * Public and also set through setDismissListener; callDismiss does nothing while it is null.
     */
    public TopicPopUpDialog.DismissListener mDismissListener;
    /**
     * Created on first report if still null; being public, callers may pre-fill extra keys, but
     * "focusPos" is overwritten on every report.
     */
    public PropertiesSafeWrapper mFocusExtraBossProperties;
    private LinearLayout mMain;
    private AsyncImageView mIconTopImg;
    private EmojiCustomEllipsizeTextView mTitle;
    private TextView mFocusDesc;
    private LottieAnimationView mLottieAnimationView;
    private IconFontView mTipCloseIcon;
    /**
     * True from the start of a play begun in handleTopicFocus until that play ends or is
     * cancelled; while true, taps and refreshFocusBtnState leave the frame alone.
     */
    private boolean mplayAnimation;
    private Item mItem;
    /**
     * Set only by setData; handleTopicFocus and the notification do nothing useful until then.
     */
    private TopicItem mTopicItem;
    /**
     * Start of the one-second window during which taps on mTouchEvent do not dismiss; reset by the
     * constructors and by setData.
     */
    private long startTime;

    public TopicGuideUgcView(Context context) {
        super(context);
        // When a redirector is returned it receives the construction arguments and init is
        // skipped, so no views are inflated here.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9062, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        mplayAnimation = false;
        startTime = System.currentTimeMillis();
        init(context);
    }

    public TopicGuideUgcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9062, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        mplayAnimation = false;
        startTime = System.currentTimeMillis();
        // Skin attributes are applied before the child views are inflated by init.
        SkinHelper.applySkinAttrs(this, attrs);
        init(context);
    }

    public TopicGuideUgcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9062, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        mplayAnimation = false;
        startTime = System.currentTimeMillis();
        SkinHelper.applySkinAttrs(this, attrs);
        init(context);
    }

    private void addToCache(TopicItem item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9062, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, item);
            return;
        }
        // Stores the topic id and name with the current time in the shared cache; the item must
        // already have passed validateData since its id is read directly.
        TopicFocusCache.getInstance().putTopic(item.getTpid(), item.getTpname(), System.currentTimeMillis());
    }

    private void bossFocusEvent(boolean isFocus) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9062, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, isFocus);
            return;
        }
        if (mFocusExtraBossProperties == null) {
            mFocusExtraBossProperties = new PropertiesSafeWrapper();
        }
        mFocusExtraBossProperties.put("focusPos", "topicDetailFocusPage");
        // The focus type is always "topic" here, and the extra properties carry the position set
        // just above.
        BaseFocusBtnHandler.reportFocusEvent(mTopicItem, mChlid, isFocus, getFocusType(), null, null, mFocusExtraBossProperties);
        FocusReporter.INSTANCE.bindFocusReport(mLottieAnimationView);
    }

    private void callDismiss() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9062, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this);
            return;
        }
        // Runs on whatever listener is set at call time, including from a delayed post.
        if (mDismissListener != null) mDismissListener.onDismiss();
    }

    private void delayDismiss(long delay) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9062, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, delay);
            return;
        }
        // The Runnable reads mDismissListener when it runs, not when it is posted, so a listener
        // swapped in meanwhile is the one called.
        TaskBridge.getDispatcher().postDelayed(new Runnable() {
            {
                // Instance initializer of the anonymous Runnable; it passes the outer view to its
                // redirector but never skips anything.
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(9061, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, TopicGuideUgcView.this);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9061, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                callDismiss();
            }
        }, delay);
    }

    private void doTopicFocusNotification() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9062, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // Both the item and the topic are needed to build the event; otherwise nothing is
        // published.
        if (mTopicItem == null || mItem == null) return;
        RxBus.getDefault().publish(new ChangeFocusEvent(mContext, mItem, mChlid, "focus_topic", mTopicItem, null));
    }

    private void handleTopicFocus() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9062, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        // Needs a non-null topic with a non-empty id; otherwise nothing is cached, played or
        // reported.
        if (!validateData(mTopicItem)) return;

        addToCache(mTopicItem);

        // A new listener is added on each call and none is removed here, so they pile up; on end
        // the first to run sees the flag true, schedules the dismissal and clears it, so later
        // ones schedule nothing.
        mLottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(9060, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, TopicGuideUgcView.this);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9060, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, animation);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9060, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, animation);
                    return;
                }
                // Only an end that follows a play started here dismisses; after a cancel the flag
                // is already false, so the end callback that Android animators send after cancel
                // schedules nothing.
                if (mplayAnimation) {
                    delayDismiss(50L);
                }
                mplayAnimation = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9060, (short) 4);
                if (redirector != null) {
                    redirector.redirect((short) 4, this, animation);
                    return;
                }
                // Clears the flag first so refreshFocusBtnState is allowed to snap the frame back
                // to the cached state.
                mplayAnimation = false;
                refreshFocusBtnState();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9060, (short) 5);
                if (redirector != null) {
                    redirector.redirect((short) 5, this, animation);
                }
            }
        });
        // Raised before playAnimation so that any tap arriving during the play is ignored by the
        // button's click handler.
        mplayAnimation = true;
        mLottieAnimationView.playAnimation();
        bossFocusEvent(true);
    }

    private void init(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9062, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, context);
            return;
        }
        // mContext must be set before initView, which inflates the layout with it.
        mContext = context;
        initView();
        // Listeners go on after initView, because they attach to the views found there.
        initListener();
    }

    private void initListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9062, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        mTouchEvent.setOnClickListener(new OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(9055, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, TopicGuideUgcView.this);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9055, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, v);
                    return;
                }
                // The before and after collector calls bracket the handler so the tap is recorded
                // even when no dismissal happens.
                EventCollector.getInstance().onViewClickedBefore(v);
                // Dismisses once at least 1000 ms have passed since startTime, or when the clock
                // reads earlier than startTime; e.g. startTime 5000, a tap at 5600 keeps the
                // overlay and a tap at 6000 closes it.
                long currentTime = System.currentTimeMillis();
                //保持大浮层，1秒内无操作
                if (currentTime < startTime || currentTime - startTime >= 1000L) {
                    callDismiss();
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        // Setting a listener makes the card clickable; unless a redirector is returned its taps
        // simply do nothing.
        mMain.setOnClickListener(new OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(9056, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, TopicGuideUgcView.this);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9056, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, v);
                }
            }
        });
        // Same as the card: the icon takes the tap and does nothing without a redirector.
        mIconTopImg.setOnClickListener(new OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(9057, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, TopicGuideUgcView.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9057, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, view);
                }
            }
        });
        mTipCloseIcon.setOnClickListener(new OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(9058, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, TopicGuideUgcView.this);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9058, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, v);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(v);
                // The close icon has no time window and dismisses at once.
                callDismiss();
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        mLottieAnimationView.setOnClickListener(new OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(9059, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, TopicGuideUgcView.this);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9059, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, v);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(v);
                // Taps while a play is running only reach the event collector.
                if (!mplayAnimation) {
                    // Already subscribed: just show the last frame, with no report or event.
                    if (checkFocusStateFromCache()) {
                        mLottieAnimationView.setProgress(1.0F);
                    } else {
                        // Shows the first frame before the network check, so an offline tap leaves
                        // the button unfocused.
                        mLottieAnimationView.setProgress(0.0F);
                        // Offline: show the network toast and stop, caching and reporting nothing.
                        if (!NetStatusHelper.isConnected()) {
                            ToastHelper2.getInstance()
                                    .showIfEnabled(mContext.getResources().getString(ResStrings.network_tips_txt));
                        } else {
                            // handleTopicFocus returns early on an empty topic id, yet the
                            // notification below still publishes whenever the item and topic are
                            // both non-null.
                            handleTopicFocus();
                            doTopicFocusNotification();
                        }
                    }
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    private void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9062, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // Attached to this layout, so the findViewById calls below search the inflated children.
        LayoutInflater.from(mContext).inflate(TopicLayouts.topic_guide_ugc_view, this, true);
        mTouchEvent = (ImageView) findViewById(ResIds.touch_event);
        mMain = (LinearLayout) findViewById(ResIds.main);
        mIconTopImg = (AsyncImageView) findViewById(ResIds.icon);
        mTitle = (EmojiCustomEllipsizeTextView) findViewById(ResIds.title);
        mFocusDesc = (TextView) findViewById(TopicIds.focus_desc);
        mLottieAnimationView = (LottieAnimationView) findViewById(ResIds.lottie);
        // Default animation; setData later replaces it based on whether the topic is UGC.
        mLottieAnimationView.setAnimationFromUrl(LottieUrls.getTopicJoinLottie());
        mTipCloseIcon = (IconFontView) findViewById(ResIds.tip_close_icon);
        // Title limited to one line, with a custom colour for its ellipsis.
        mTitle.setMaxLines(1);
        mTitle.setMaxShowLine(1);
        mTitle.setEllipsizeColor(ResColors.title_ellipsize_color);
        // Registers the dynamic focus-report parameters once the button exists.
        reportFocus();
    }

    private void reportFocus() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9062, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        // Each time the lambda is invoked it returns is_focus=1 and the focus type from
        // getFocusType.
        FocusReporter.INSTANCE.setFocusBtnDynamicParams(mLottieAnimationView, () -> {
            IPatchRedirector lambdaRedirector = PatchRedirectCenter.getRedirector(9062, (short) 23);
            if (lambdaRedirector != null) {
                return (Map) lambdaRedirector.redirect((short) 23, this);
            }
            String type = getFocusType();
            return new MapBuilder().put("is_focus", 1).put("focus_type", type).getParams();
        });
    }

    private String getFocusType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9062, (short) 12);
        if (redirector != null) {
            return (String) redirector.redirect((short) 12, this);
        }
        // Always "topic" unless a redirector supplies another value.
        return "topic";
    }

    private void setFocusDesc() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9062, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this);
            return;
        }
        // UGC topics get the user-create text, others the add text; mTopicItem must be non-null,
        // which setData ensures before calling.
        int focusDescResId = mTopicItem.isUgc() ? AppStrings.topic_focus_user_create : AppStrings.topic_focus_add;
        ViewUtils.setTextResource(mFocusDesc, focusDescResId);
    }

    private void setImage(String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9062, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, url);
            return;
        }
        // Loads the topic icon, with default_image_bg given as the default resource.
        AsyncImageView.LoadParams loadParams = new AsyncImageView.LoadParams.LoadParamsBuilder()
                .setUrl(url)
                .setDefaultResId(ResColors.default_image_bg, true)
                .build();
        mIconTopImg.setUrl(loadParams);
    }

    private void setTitle(String title) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9062, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, title);
            return;
        }
        // UGC titles are shown as given; others are wrapped, e.g. "Music" becomes "#Music#", with
        // "#" set as the custom ellipsis.
        if (mTopicItem != null && mTopicItem.isUgc()) {
            mTitle.setText(title);
        } else {
            mTitle.setCustomEllipsize(SHARP);
            title = SHARP + title + SHARP;
            mTitle.setText(title);
        }
    }

    private boolean validateData(TopicItem item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9062, (short) 14);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 14, this, item);
        }
        // Valid means non-null with a non-empty topic id.
        return item != null && !StringUtil.isEmpty(item.getTpid());
    }

    public boolean checkFocusStateFromCache() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9062, (short) 21);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 21, this);
        }
        // With no topic set this reports unsubscribed.
        if (mTopicItem != null) {
            return TopicFocusCache.getInstance().isSubscribedId(mTopicItem.getTpid());
        } else {
            return false;
        }
    }

    public void refreshFocusBtnState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9062, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this);
            return;
        }
        // Frame 1.0 is the subscribed end state and 0.0 the unsubscribed start; nothing changes
        // while a play is running.
        if (!mplayAnimation) {
            if (checkFocusStateFromCache()) {
                mLottieAnimationView.setProgress(1.0F);
            } else {
                mLottieAnimationView.setProgress(0.0F);
            }
        }
    }

    public void setData(Item item, TopicItem topicItem, String chlid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9062, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, item, topicItem, chlid);
            return;
        }
        // A null topic leaves every earlier value and view untouched.
        if (topicItem == null) return;
        // Restarts the one-second guard window for the new content.
        startTime = System.currentTimeMillis();
        this.mTopicItem = topicItem;
        this.mChlid = chlid;
        this.mItem = item;
        setImage(topicItem.getIcon());
        setTitle(topicItem.getTpname());
        setFocusDesc();
        // The flag is cleared before cancelAnimation, so the cancel and end callbacks of an
        // interrupted play see false and do not schedule a dismissal.
        mplayAnimation = false;
        mLottieAnimationView.cancelAnimation();
        // UGC topics use the join animation, others the follow animation.
        if (mTopicItem.isUgc()) {
            mLottieAnimationView.setAnimationFromUrl(LottieUrls.getTopicJoinLottie());
        } else {
            mLottieAnimationView.setAnimationFromUrl(LottieUrls.getTopicFollowLottie());
        }
        // Synced last, after the animation is chosen, so the frame matches the cached state of the
        // new topic.
        refreshFocusBtnState();
    }

    @Override
    public void setDismissListener(TopicPopUpDialog.DismissListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9062, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, listener);
            return;
        }
        // Replaces any earlier listener.
        mDismissListener = listener;
    }
}
