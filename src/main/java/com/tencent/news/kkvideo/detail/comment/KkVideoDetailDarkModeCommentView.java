/*
 * Shows the comment list inside the dark-mode video detail page and keeps the page's comment-count
 * header in step with comment changes sent over RxBus. Construction runs init(), which calls
 * registerEvent() to subscribe to ListWriteBackEvent. Each event that
 * ListItemUtils.applyCommentEvent applies to the current item makes updateCount() retitle the
 * VideoDetailCommentHeader found in the host Activity. initSomethingWhenInitView() swaps the
 * inherited list view for the inflated KkVideoDetailDarkModeCommentListView, and setNewStyle()
 * records the flag that showCommentViewTips() reads and forwards it to that list. Every method
 * except clearReference() first asks PatchRedirectCenter for a redirector and, when one comes
 * back, hands the call to it and skips the rest of its body.
 */
package com.tencent.news.kkvideo.detail.comment;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.commentlist.CommentListIds;
import com.tencent.news.kkvideo.detail.widget.VideoDetailCommentHeader;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.module.comment.commentlist.CommentListView;
import com.tencent.news.module.comment.view.CommentView;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.rx.RxBus;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.module.comment.viewpool.ViewPoolUtils;
import com.tencent.news.ui.BaseActivity;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class KkVideoDetailDarkModeCommentView extends CommentView {
    /**
     * Set only by setNewStyle() and reset to false in the three-argument constructor; when true,
     * showCommentViewTips() shows the list with its forbidden-post view instead of the inherited
     * tips text.
     */
    private boolean newStyle;
    /**
     * Holds the single ListWriteBackEvent subscription. Non-null means registerEvent() has already
     * subscribed, and unregisterEvent() sets it back to null so a later registerEvent() can
     * subscribe again.
     */
    private Subscription mListEventReceiver;

    public KkVideoDetailDarkModeCommentView(Context context) {
        // The one-argument constructor chains through the two- and three-argument ones, so init()
        // runs once per constructor level, up to three times. The null check on mListEventReceiver
        // in registerEvent() keeps that to a single subscription.
        this(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10839, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        init();
    }

    public KkVideoDetailDarkModeCommentView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10839, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
            return;
        }
        init();
    }

    public KkVideoDetailDarkModeCommentView(Context context, AttributeSet attributeSet, int i) {
        // Only this constructor calls the parent, sets newStyle and tints the tips text; the
        // shorter constructors reach it through this(...).
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10839, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        this.newStyle = false;
        init();
        checkThemeSettingsHelper();
    }

    /**
     * Called once from the three-argument constructor, after init(); it does nothing when the
     * inherited commentViewTips view is null.
     */
    private void checkThemeSettingsHelper() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10839, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        if (this.commentViewTips == null) {
            return;
        }
        SkinHelper.setTextColorRes(this.commentViewTips, AttrRes2.attrGroup4Sub9);
    }

    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10839, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        registerEvent();
    }

    /**
     * Retitles the comment header that lives in the host Activity, not in this view. The lookup
     * goes through Activity.findViewById, so a non-Activity context, or a missing or differently
     * typed view, leaves the title unchanged. A count above zero is passed along with the title
     * text; for example, j = 12 calls setTitle with the text and 12. A value of 0 or below shows
     * the title text alone.
     */
    private void updateCount(long j) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10839, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, j);
            return;
        }
        if (getContext() != null && (getContext() instanceof Activity)) {
            View findViewById = ((Activity) getContext()).findViewById(ResIds.videoDetailCommentHeader);
            if (findViewById != null && (findViewById instanceof VideoDetailCommentHeader)) {
                if (j > 0) {
                    ((VideoDetailCommentHeader) findViewById).setTitle("全部评论 ", j);
                } else {
                    ((VideoDetailCommentHeader) findViewById).setTitle("全部评论");
                }
            }
        }
    }

    @Override
    public boolean checkNeedApplyTheme(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10839, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this, view);
        }
        return true;
    }

    @Override
    public void clearReference() {
        ViewPoolUtils.recycle(this);
    }

    @Override
    public void initSomethingWhenInitView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10839, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        super.initSomethingWhenInitView();
        // Inflates the comment-list stub only while it is still in the layout. An inflated
        // ViewStub is removed from the hierarchy, so a repeat call finds null and skips the
        // inflate.
        ViewStub viewStub = (ViewStub) findViewById(CommentListIds.commentListStubId);
        if (viewStub != null) {
            viewStub.inflate();
        }
        KkVideoDetailDarkModeCommentListView kkVideoDetailDarkModeCommentListView = (KkVideoDetailDarkModeCommentListView) findViewById(CommentListIds.commentListViewId);
        // Hides the list view the parent had assigned (8 is View.GONE), then points
        // mCommentListView at the dark-mode list, whose type setNewStyle() later checks before
        // forwarding its flag.
        RelativeLayout relativeLayout = this.mCommentListView;
        if (relativeLayout != null) {
            relativeLayout.setVisibility(8);
        }
        this.mCommentListView = kkVideoDetailDarkModeCommentListView;
    }

    public void registerEvent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10839, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // Subscribes only once, even though init() can run several times during construction.
        if (this.mListEventReceiver == null) {
            Observable observable = RxBus.getDefault().toObservable(ListWriteBackEvent.class);
            Context context = getContext();
            // For a BaseActivity host the stream ends on the Activity's DESTROY event. Any other
            // context keeps the subscription until unregisterEvent() is called.
            if (context instanceof BaseActivity) {
                observable = observable.compose(((BaseActivity) context).bindUntilEvent(ActivityEvent.DESTROY));
            }
            this.mListEventReceiver = observable.subscribe(new Action1<ListWriteBackEvent>() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(10836, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, KkVideoDetailDarkModeCommentView.this);
                    }
                }

                @Override
                public void call(ListWriteBackEvent listWriteBackEvent) {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(10836, (short) 3);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 3, this, listWriteBackEvent);
                        return;
                    }
                    onListWriteBackEvent(listWriteBackEvent);
                }

                public void onListWriteBackEvent(ListWriteBackEvent listWriteBackEvent) {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(10836, (short) 2);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 2, this, listWriteBackEvent);
                        return;
                    }
                    if (listWriteBackEvent == null) {
                        return;
                    }
                    // applyCommentEvent checks the event against this view's current item; only
                    // when it returns true is the header count replaced by the event's long value.
                    if (ListItemUtils.applyCommentEvent(listWriteBackEvent, KkVideoDetailDarkModeCommentView.this.getItem())) {
                        KkVideoDetailDarkModeCommentView.this.updateCount(listWriteBackEvent.getLongValue());
                    }
                }
            }, new Action1<Throwable>() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(10837, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, KkVideoDetailDarkModeCommentView.this);
                    }
                }

                @Override
                public void call(Throwable th) {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(10837, (short) 3);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 3, this, th);
                        return;
                    }
                    handleError(th);
                }

                // Errors are ignored.
                public void handleError(Throwable th) {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(10837, (short) 2);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 2, this, th);
                    }
                }
            });
        }
    }

    /**
     * Stores the flag for showCommentViewTips(). It passes the flag on only when the current list
     * view is the dark-mode list that initSomethingWhenInitView() installs.
     */
    public void setNewStyle(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10839, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, z);
            return;
        }
        this.newStyle = z;
        CommentListView commentListView = this.mCommentListView;
        if (commentListView instanceof KkVideoDetailDarkModeCommentListView) {
            ((KkVideoDetailDarkModeCommentListView) commentListView).setIsNewStyle(z);
        }
    }

    @Override
    public void showCommentViewTips(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10839, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, str);
            return;
        }
        // In the new style the tips text is never shown and str is unused. Instead the list is
        // made visible (0 is View.VISIBLE), its header is initialised and the forbidden-post view
        // is set.
        if (this.newStyle) {
            setCommentListViewVisibility(0);
            getCommentListView().initCommentViewHeader();
            if (getCommentListView() != null) {
                getCommentListView().setForbidViewWithPost();
                return;
            }
            return;
        }
        // Otherwise the inherited behaviour shows the tips text.
        super.showCommentViewTips(str);
    }

    public void unregisterEvent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10839, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        // Unsubscribes and clears the field, so registerEvent() can subscribe again afterwards;
        // with no subscription stored it does nothing.
        Subscription subscription = this.mListEventReceiver;
        if (subscription != null) {
            subscription.unsubscribe();
            this.mListEventReceiver = null;
        }
    }
}
