/*
 * Hosts the comment reply detail page. It reads article, comment, channel and scheme extras from
 * the launching intent, wires a title bar and a CommentDetailView, and reports page views,
 * exposure and stay time. onCreate fixes the order: layout, then CommentActionHelper, then intent
 * data, views, theme, listeners and finally the page report, each step relying on fields the
 * earlier ones filled. Stay time runs in TimerPool under a key taken from this instance's hash
 * code: started or resumed in onResume, paused in onPause, stopped and reported in onDestroy. Most
 * methods first ask PatchRedirectCenter for a redirector and, when one exists, hand the call to it
 * instead of running their body.
 */
package com.tencent.news.module.comment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.autoreport.PageReport.PageReportBuilder;
import com.tencent.news.boss.ChannelNavigator;
import com.tencent.news.boss.ItemDurationReport;
import com.tencent.news.commentlist.CommentListLayouts;
import com.tencent.news.commentlist.CommentListStrings;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.utils.CommentActionHelper;
import com.tencent.news.module.comment.view.CommentDetailView;
import com.tencent.news.module.comment.view.CommentReplyTitleBar;
import com.tencent.news.module.webdetails.WebDetailParams;
import com.tencent.news.qnrouter.annotation.LandingPage;
import com.tencent.news.report.staytime.TimerPool;
import com.tencent.news.res.ResIds;
import com.tencent.news.ui.NavActivity;
import com.tencent.news.ui.listitem.ItemReportParams;
import com.tencent.news.ui.module.core.CommentAreaBehavior;
import com.tencent.news.ui.module.core.LifecycleReportDetailImpl;
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry;
import com.tencent.news.ui.slidingout.SlidingControl;
import com.tencent.news.utils.immersive.ImmersiveChecker;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.Map;

/**
 * 评论详情的页面
 */
@LandingPage(alias = "304", path = "/comment/reply/list")
public class ReplyContentListActivity extends NavActivity {
    /**
     * Assigned in the static initializer at the end of the class.
     */
    public static final String TAG;
    /**
     * Set to this activity in onCreate, before any helper or report that takes a context.
     */
    public Context context;
    /**
     * Parcelable item from the com.tencent.news.write extra; it stays null when the extra is
     * missing, and the reporting paths check for that.
     */
    public Item item;
    /**
     * Root comment id from the comment_id extra; the page report sends it as cmt_rootid.
     */
    public String commentId;
    public CommentReplyTitleBar titleBar;
    public View emptyView;

    public CommentDetailView commentDetailView;

    /**
     * Resolved in three steps: the item's channel, then a non-empty com.tencent_news_detail_chlid
     * extra overrides it, then the top channel fills in if it is still empty.
     */
    public String chlId;
    public String articleId;
    /**
     * From the orig_id extra; passed to the duration report and to replyTracker on pause.
     */
    public String origId;
    /**
     * Created in onCreate before the intent is read, so readItemFromIntent can already give it the
     * item and channel.
     */
    public CommentActionHelper commentHelper;
    public ViewGroup contentContainer;

    /**
     * Sends the click report on pause and the show report on resume, but only while item is
     * non-null.
     */
    public LifecycleReportDetailImpl listPresenter;
    public CommentAreaBehavior replyTracker;
    public String schemeParam;
    /**
     * Lazily parsed cache of schemeParam; see getSchemaParams.
     */
    public Map<String, String> schemaParams;
    /**
     * False unless the comment_detail_show_top extra says otherwise; handed to the detail view in
     * initViews.
     */
    public boolean showTop;

    public ReplyContentListActivity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18358, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            // Returning here skips the field setup below, so every default is then left to the
            // redirector.
            return;
        }
        this.item = null;
        this.showTop = false;
        this.listPresenter = new LifecycleReportDetailImpl();
        this.replyTracker = new CommentAreaBehavior("reply");
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent ev) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18358, (short) 13);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 13, this, ev);
        }
        // The collector is told before dispatch, with a placeholder false result, and again
        // afterwards with the real result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        if (this.commentHelper != null) {
            // Every touch, before the views see it, passes its raw screen Y to the action helper
            // as its max height.
            this.commentHelper.setMaxHeight((int) ev.getRawY());
        }
        final boolean ret = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, ret, false);
        return ret;
    }

    /**
     * Any exception while reading extras closes the page, since the views cannot be set up without
     * this data. A null intent leaves all fields at their defaults.
     */
    public final void getIntentData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18358, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this);
            return;
        }
        final Intent intent = this.getIntent();
        if (intent != null) {
            try {
                // Runs before the channel extra is read, so an explicit channel extra can override
                // the item's channel.
                this.readArticleExtras(intent);
                this.readItemFromIntent(intent);
                if (intent.hasExtra("com.tencent_news_detail_chlid")) {
                    final String tempchlid = intent.getStringExtra("com.tencent_news_detail_chlid");
                    if (!StringUtil.isEmpty(tempchlid)) {
                        this.chlId = tempchlid;
                    }
                }
                // Covers both a missing extra and an item without a channel, so chlId is filled
                // whenever the top channel is non-empty.
                if (StringUtil.isEmpty(this.chlId)) {
                    this.chlId = ChannelNavigator.getTopChannel();
                }
                if (intent.hasExtra("scheme_from")) {
                    this.mSchemeFrom = intent.getStringExtra("scheme_from");
                }
                if (intent.hasExtra("scheme_param")) {
                    this.schemeParam = intent.getStringExtra("scheme_param");
                }
                if (intent.hasExtra("comment_detail_show_top")) {
                    this.showTop = intent.getBooleanExtra("comment_detail_show_top", false);
                }
            } catch (Exception e) {
                this.quitActivity();
            }
        }
    }

    @LayoutRes
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18358, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        return CommentListLayouts.layoutId;
    }

    public Map<String, String> getSchemaParams() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18358, (short) 23);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 23, this);
        }
        // Parses at most once while the result is non-null. An empty schemeParam returns null
        // without parsing, so callers must accept null.
        if (this.schemaParams == null && !StringUtil.isEmpty(this.schemeParam)) {
            this.schemaParams = WebDetailParams.parseQueryParams(this.schemeParam);
        }
        return this.schemaParams;
    }

    /**
     * Must run after initViews, because it reads titleBar; a missing title bar means no listeners
     * at all.
     */
    public final void initListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18358, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this);
            return;
        }
        if (this.titleBar != null) {
            this.titleBar.setCenterLayoutClickListener(new View.OnClickListener() {
                {
                    // Even the anonymous listener's construction can be taken over by a
                    // redirector, under its own id.
                    IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(18356, (short) 1);
                    if (initRedirector != null) {
                        initRedirector.redirect((short) 1, this, ReplyContentListActivity.this);
                    }
                }

                @Override
                public void onClick(final View v) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18356, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, v);
                        return;
                    }
                    EventCollector.getInstance().onViewClickedBefore(v);
                    if (ReplyContentListActivity.this.commentDetailView != null) {
                        // A tap on the title centre scrolls the detail list back to its top.
                        ReplyContentListActivity.this.commentDetailView.scrollToPageTop();
                    }
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
            this.titleBar.setComplaintClickListener(new View.OnClickListener() {
                {
                    IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(18357, (short) 1);
                    if (initRedirector != null) {
                        initRedirector.redirect((short) 1, this, ReplyContentListActivity.this);
                    }
                }

                @Override
                public void onClick(final View v) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18357, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, v);
                        return;
                    }
                    EventCollector.getInstance().onViewClickedBefore(v);
                    if (ReplyContentListActivity.this.commentDetailView != null) {
                        // The complaint button forwards to the detail view, which reports the
                        // comment as invalid.
                        ReplyContentListActivity.this.commentDetailView.reportInvalidComment();
                    }
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
        }
    }

    /**
     * Needs getIntentData to have run first: the back bar uses mSchemeFrom and item, and the
     * detail view flags come from schemeParam, showTop and the parsed scheme params.
     */
    public void initViews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18358, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this);
            return;
        }
        this.contentContainer = (ViewGroup) this.findViewById(ResIds.contentContainer);
        this.emptyView = this.findViewById(ResIds.emptyView);
        this.titleBar = (CommentReplyTitleBar) this.findViewById(ResIds.titleBar);
        // titleBar is used without a null check here, so the layout has to contain it.
        this.titleBar.setTitleText(this.getResources().getString(CommentListStrings.commentListTitleRes));
        this.titleBar.showReferenceBackBarNormal(this.mSchemeFrom, this.item);
        this.commentDetailView = (CommentDetailView) this.findViewById(ResIds.commentDetailView);
        if (this.commentDetailView != null) {
            this.commentDetailView.setFromDetail(true);
            this.commentDetailView.setIsFromScheme(this.isFromScheme());
            this.commentDetailView.setShowTop(this.showTop);
            // The like behaviour flag comes from the parsed scheme query; with no scheme
            // parameters the map is null.
            this.commentDetailView.setAutoLike(WebDetailParams.isLikeBehavior(this.getSchemaParams()));
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18358, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, new Object[]{this, Integer.valueOf(requestCode), Integer.valueOf(resultCode), data});
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (this.commentDetailView != null) {
            // Results are forwarded only after the superclass has handled them.
            this.commentDetailView.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18358, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);
        // The content view must be set before initViews looks up views by id.
        this.setContentView(this.getLayoutId());
        this.context = this;
        // Built before getIntentData so readItemFromIntent can give it the item; 6 and
        // "commentlist" are the arguments this page passes to it.
        this.commentHelper = new CommentActionHelper(this.context, 6, "commentlist");
        this.getIntentData();
        this.initViews();
        this.applyTheme();
        this.initListener();
        // Last step, so chlId, articleId and commentId are already resolved when the page is
        // reported.
        this.setPageInfo();
    }

    @Override
    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18358, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        try {
            final String timeKey = this.getTimerKey();
            // Stops this instance's timer. If onResume never started it, no holder comes back and
            // nothing is reported.
            final TimerPool.TimeHolder timerHolder = TimerPool.getInstance().stopAndGet(timeKey);
            if (timerHolder != null) {
                // Divides by 1000 and rounds, so a duration of 2500 reports 3 and 2499 reports 2.
                final long timesecond = Math.round(timerHolder.duration / 1000.0f);
                ItemDurationReport.reportItemDurationWithExtra(this.item, this.chlId, timesecond, this.origId);
            }
        } catch (Exception e) {
            // Timer or report failures are only logged, so super.onDestroy always runs.
            LogFacade.errorWithThrowable("ReplyContentListActivity", "error", e);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyUp(final int keyCode, final KeyEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18358, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this, keyCode, event);
        }
        // 4 is Android's KEYCODE_BACK. Back goes through quitActivity, and the event counts as
        // handled.
        if (event.getKeyCode() == 4) {
            this.quitActivity();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onPause() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18358, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        super.onPause();
        this.reportOnPause();
        final String timeKey = this.getTimerKey();
        // Pausing keeps the timer entry, so onResume continues the same measurement.
        TimerPool.getInstance().pause(timeKey);
        if (this.commentDetailView != null) {
            this.commentDetailView.onActivityPause();
        }
    }

    @Override
    public void onResume() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18358, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        super.onResume();
        this.reportOnResume();
        final String timeKey = this.getTimerKey();
        // The first resume starts the timer; later resumes continue the paused entry until
        // onDestroy stops it.
        if (TimerPool.getInstance().contains(timeKey)) {
            TimerPool.getInstance().resume(timeKey);
        } else {
            TimerPool.getInstance().start(timeKey);
        }
        if (this.commentDetailView != null) {
            this.commentDetailView.onActivityResume();
        }
    }

    @Override
    public void quitActivity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18358, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this);
            return;
        }
        super.quitActivity();
    }

    @Override
    public void setPageInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18358, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // Page pg_cmt_detail carries the channel, article and root comment ids plus the item's
        // report map; ids whose extras were missing go out as null.
        new PageReportBuilder().setPage(this, "pg_cmt_detail").addParam("chl_id", this.chlId).addParam("article_id", this.articleId).addParam("cmt_rootid", this.commentId).addParams(ItemReportParams.getItemReportMap(this.item)).reportNow();
    }

    public final void reportOnPause() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18358, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        if (this.item != null) {
            // A null item skips the list presenter's report.
            this.listPresenter.reportClick(this.context, this.item, this.chlId, this.mSchemeFrom, this.getOperationPageType());
        }
        // Called even when item is null, with origId as extra context.
        this.replyTracker.onItemClick(this.context, this.item, this.chlId, this.origId);
    }

    public final String getTimerKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18358, (short) 12);
        if (redirector != null) {
            return (String) redirector.redirect((short) 12, this);
        }
        // The instance hash code, as a string, so onResume, onPause and onDestroy all address one
        // timer entry for this page.
        return "" + this.hashCode();
    }

    public final void reportOnResume() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18358, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        if (this.item != null) {
            this.listPresenter.reportShow(this.context, this.item);
        }
        // Runs whether or not item is null.
        this.replyTracker.onItemLeave(this.context, this.item, this.chlId);
    }

    public final void readArticleExtras(final Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18358, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, intent);
            return;
        }
        // Each field is set only when its extra exists, so missing extras leave the fields null.
        if (intent.hasExtra("article_id")) {
            this.articleId = intent.getStringExtra("article_id");
        }
        if (intent.hasExtra("comment_id")) {
            this.commentId = intent.getStringExtra("comment_id");
        }
        if (intent.hasExtra("orig_id")) {
            this.origId = intent.getStringExtra("orig_id");
        }
    }

    public final void readItemFromIntent(final Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18358, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, intent);
            return;
        }
        // With the extra present, item may still come out null; the helper then gets the null item
        // but no channel.
        if (intent.hasExtra("com.tencent.news.write")) {
            this.item = (Item) intent.getParcelableExtra("com.tencent.news.write");
            if (this.commentHelper != null) {
                this.commentHelper.setItem(this.item);
                if (this.item != null) {
                    this.commentHelper.setChannel(this.item.getChannel());
                }
            }
            if (this.item != null) {
                // chlId taken here can still be overridden by the channel extra in getIntentData.
                this.chlId = this.item.getChannel();
            }
        }
    }

    public boolean isFromScheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18358, (short) 22);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 22, this);
        }
        // True whenever a non-empty scheme_param extra was supplied.
        return !StringUtil.isEmpty(this.schemeParam);
    }

    @Override
    public void addSlideCaller(final SlidingControl.SlideInterceptor caller) {
        // Slide interceptors are kept in a registry keyed by this activity rather than in a field
        // here; no redirector is consulted.
        SlideInterceptorRegistry.addSlideInterceptor(this, caller);
    }

    @Override
    public boolean disableReplace() {
        // The answer is whatever ImmersiveChecker allows for this activity.
        return ImmersiveChecker.isImmersiveAllowed(this);
    }

    @Override
    public String getOperationPageType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18358, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        // Fixed page type that reportOnPause passes along with the click report.
        return "ReplyDetail";
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18358, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24, this, newConfig);
            return;
        }
        super.onConfigurationChanged(newConfig);
        // The collector is notified after the superclass has applied the new configuration.
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    public void removeSlideCaller(final SlidingControl.SlideInterceptor caller) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, caller);
    }

    static {
        TAG = "ReplyContentListActivity";
    }
}
