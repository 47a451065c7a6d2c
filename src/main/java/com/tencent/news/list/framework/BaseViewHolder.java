/*
 * Provides the base RecyclerView row holder for the news list. The constructor wires a root click
 * listener and calls the view-init hook; bind() stores the item and its operator callback on the
 * holder and as itemView tags, then runs the bind hooks in a fixed order; click and long-click
 * events pass through EventCollector to the configured action and handler. A two-phase background
 * highlight runs from setHighlight/animateHighlight into a delayed fade-back in
 * startHighlightAnimation, sharing highlightAnimator, pendingReset, highlightViews and nightMode,
 * and is torn down on window detach. Most methods first ask PatchRedirectCenter for a redirector
 * keyed by fixed numbers and, when one is returned, hand the call to it, usually instead of
 * running the local body.
 */
package com.tencent.news.list.framework;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.core.list.trace.ChannelTrace;
import com.tencent.news.list.framework.logic.CanInterceptListener;
import com.tencent.news.list.framework.logic.ListPage;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.list.framework.logic.PageShowable;
import com.tencent.news.list.framework.logic.WriteBackEventListener;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.skin.SkinHelper;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 列表卡片的基类：负责数据绑定、点击分发以及高亮背景动画。
 */
public abstract class BaseViewHolder<D extends ListItemHolder> extends BehaviorViewHolder implements WriteBackEventListener {
    /**
     * Page this holder belongs to; isShowing() asks it for page visibility when the context is not
     * a PageShowable.
     */
    public ListPage listLogic;
    /**
     * Last fallback for isShowing(): consulted only when the context is not PageShowable and
     * listLogic is null, and its canInterceptScroll() result is used as the showing state.
     */
    public CanInterceptListener itemLogic;

    /**
     * Called by the root click listener with this holder, only while allowClick() returns true;
     * when null, clicks are still reported to EventCollector but do nothing else.
     */
    public Action1<BaseViewHolder> clickAction;

    /**
     * Read at long-press time by the listener installed in setOnLongClickHandler; its Boolean
     * result is what that listener returns, that is, whether the press is consumed.
     */
    public Func1<BaseViewHolder,Boolean> longClickHandler;

    //实际的数据
    public ListItemHolder data;
    /**
     * Operator callback from the last bind(); also handed to the item through setHolderFactory and
     * stored as the list_operator_tag tag of itemView.
     */
    public BaseRecyclerAdapter.OperatorCallback bindExtra;
    /**
     * Night-mode state captured when the fade-back animator is built and refreshed when it ends;
     * it stays true until the first startHighlightAnimation call.
     */
    public boolean nightMode = true;
    public int position8 = -1;
    public boolean loadedFlag = false;
    public boolean stateFlag = false;
    /**
     * Shared by both highlight phases: animateHighlight stores the first animator here,
     * startHighlightAnimation replaces it with the fade-back animator, and runPendingHighlight
     * starts whatever is stored at the moment it runs.
     */
    public ValueAnimator highlightAnimator;
    /**
     * Delayed runnable that starts the fade-back phase; it is posted in startHighlightAnimation
     * and removed by a later call or on detach.
     */
    public Runnable pendingReset;
    /**
     * Views recolored by the highlight; set only by animateHighlight, and applyBackgroundColor
     * does nothing while it is null.
     */
    public View[] highlightViews;

    public BaseViewHolder(View view) {
        super(view);
        // When a redirector is returned, the constructor exits right after super(), so no root
        // click listener is installed and onInitView2 is not called.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30612, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, view);
            return;
        }
        // An existing root listener is left in place, and clickAction is then never fired by this
        // class; AdapterView is skipped because it throws on setOnClickListener.
        if (ViewUtils.hasClickListener(view)) {
            if (AppEnv.isProduction()) {
                SLog.logf("BaseViewHolder", "%s 在内部绑定了root监听器，请尽量使用外部监听器", getClass().getSimpleName());
            }
        } else if (!(view instanceof AdapterView)) {
            view.setOnClickListener(this::onItemClick2);
        }

        // Called from this base constructor, so when a subclass overrides onInitView2 its own
        // field initializers have not run yet.
        onInitView2(view);

        // Debug-only trace of holders created on the main thread.
        if (AppUtil.isDebugMode() && AppUtil.isMainThread()) {
            ChannelTrace.INSTANCE.logDebug("PreloadCell", "UI thread create: " + this);
        }
    }

    /**
     * Root click listener installed by the constructor; the EventCollector before and after calls
     * bracket the action, so reporting sees the click even when allowClick() is false or no action
     * is set.
     */
    private void onItemClick2(View v) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30612, (short) 42);
        if (redirector != null) {
            redirector.redirect((short) 42, this, v);
            return;
        }
        EventCollector.getInstance().onViewClickedBefore(v);

        if (allowClick() && clickAction != null) {
            clickAction.call(this);
        }

        EventCollector.getInstance().onViewClicked(v);
    }

    @Nullable
    public ListPage getListLogic() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30612, (short) 6);
        if (redirector != null) {
            return (ListPage) redirector.redirect((short) 6, this);
        }
        return listLogic;
    }

    public void setListLogic(ListPage p) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30612, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, p);
            return;
        }
        listLogic = p;
    }

    @Nullable
    public CanInterceptListener getItemLogic() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30612, (short) 9);
        if (redirector != null) {
            return (CanInterceptListener) redirector.redirect((short) 9, this);
        }
        return itemLogic;
    }

    public void setItemLogic(CanInterceptListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30612, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, listener);
            return;
        }
        this.itemLogic = listener;
    }



    /**
     * Returns this for chaining; the action only fires when the constructor installed the root
     * listener.
     */
    public BaseViewHolder<D> setOnClickAction(Action1<BaseViewHolder> action) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30612, (short) 11);
        if (redirector != null) {
            return (BaseViewHolder) redirector.redirect((short) 11, this, action);
        }
        this.clickAction = action;
        return this;
    }

    /**
     * 设置长按操作
     * @param handler 长按处理函数
     */
    public BaseViewHolder<D> setOnLongClickHandler(Func1<BaseViewHolder,Boolean> handler) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30612, (short) 12);
        if (redirector != null) {
            return (BaseViewHolder) redirector.redirect((short) 12, this, handler);
        }
        this.longClickHandler = handler;
        // A non-null handler installs a fresh listener on itemView; null removes any long-click
        // listener, so the row stops reacting to long presses.
        if (handler != null) {

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30609, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, this, BaseViewHolder.this);
                    }
                }

                @Override
                public boolean onLongClick(View v) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30609, (short) 2);
                    if (redirector != null) {
                        return (Boolean) redirector.redirect((short) 2, this, v);
                    }
                    EventCollector.getInstance().onViewLongClickedBefore(v);

                    // The field is read at press time rather than captured, and a null handler
                    // yields false, so the press is not consumed.
                    final boolean ops = longClickHandler != null ? longClickHandler.call(BaseViewHolder.this) : false;

                    EventCollector.getInstance().onViewLongClicked(v);

                    return ops;
                }
            });
        } else {
            itemView.setOnLongClickListener(null);
        }
        return this;
    }

    /**
     * Default lets every click through; subclasses override it to gate clickAction, and
     * isClickEnabled() reports the same value.
     */
    public boolean allowClick() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30612, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this);
        }
        return true;
    }

    /**
     * 子类实现，ui初始化
     */
    public void onInitView2(View itemView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30612, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, itemView);
        }
    }

    public void onBindTop(D data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30612, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this, data);
        }
    }

    /**
     * The only bind hook subclasses must implement; bind() calls it right after onBindTop, with
     * the item cast to D.
     */
    public abstract void onBindContent(D data);

    public void onBindMiddle(D data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30612, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, data);
        }
    }

    public void onBindBottom(D data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30612, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, data);
        }
    }

    /**
     * Called after onBindBottom with itemView's context, for binding work that needs a Context.
     */
    public void onBindWithContext(Context context, D data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30612, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this, context, data);
        }
    }

    /**
     * Receives any Exception thrown by a bind step, for example a ClassCastException raised when a
     * subclass hook gets an item of the wrong type; the default does nothing.
     */
    public void onBindError(Exception e) {
        //处理异常的绑定
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30612, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, this, e);
        }
    }

    /**
     * Last hook in bind(), reached only when every earlier step returned without throwing.
     */
    public void onBindFinished(D data) {
        //数据绑定完成
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30612, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this, data);
        }
    }

    public void onVisibleChanged(boolean visible) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30612, (short) 28);
        if (redirector != null) {
            redirector.redirect((short) 28, this, visible);
        }
    }

    @Override
    @CallSuper
    public void onAttachedToWindow(RecyclerView.ViewHolder holder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30612, (short) 31);
        if (redirector != null) {
            redirector.redirect((short) 31, this, holder);
            return;
        }
        super.onAttachedToWindow(holder);
    }

    @Override
    @CallSuper
    public void onDetachedFromWindow(RecyclerView.ViewHolder holder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30612, (short) 32);
        if (redirector != null) {
            redirector.redirect((short) 32, this, holder);
            return;
        }
        super.onDetachedFromWindow(holder);

        // Cancelling a running first-phase animator also delivers onAnimationEnd, which calls
        // startHighlightAnimation and posts a new pendingReset; the check below then removes that
        // runnable, so this order must stay. Either branch resets the views to their skin colors.
        if (highlightAnimator != null && highlightAnimator.isRunning()) {
            highlightAnimator.cancel();
            applyBackgroundColor(nightMode);
        }
        // A pending fade-back is taken off the main thread queue and the background restored at
        // once.
        if (pendingReset != null) {
            AppUtil.removeFromMainThread(pendingReset);
            applyBackgroundColor(nightMode);
        }
    }

    /**
     * The default only offers the event to a redirector; subclasses override it and must call
     * super.
     */
    @Override
    @CallSuper
    public void onReceiveWriteBackEvent(ListWriteBackEvent writeBackEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30612, (short) 29);
        if (redirector != null) {
            redirector.redirect((short) 29, this, writeBackEvent);
        }
    }

    public static void dispatchWriteBackEvent(RecyclerView root, ListWriteBackEvent writeBackEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30612, (short) 30);
        if (redirector != null) {
            redirector.redirect((short) 30, root, writeBackEvent);
            return;
        }
        // A null list or null event is ignored.
        if (root == null || writeBackEvent == null) {
            return;
        }
        // Only children currently attached to the RecyclerView are visited, so rows that are off
        // screen or recycled do not receive the event.
        for (int i = 0; i < root.getChildCount(); i++) {
            View childAt = root.getChildAt(i);
            RecyclerView.ViewHolder viewHolder = root.getChildViewHolder(childAt);
            // Lookup order for each child: the holder itself, then its itemView, then the
            // itemView's plain tag; the first that is a WriteBackEventListener receives the event.
            // A BaseViewHolder always matches the first case, since this class implements the
            // interface.
            if (viewHolder instanceof WriteBackEventListener) {
                ((WriteBackEventListener) viewHolder).onReceiveWriteBackEvent(writeBackEvent);
            } else {
                View itemView = viewHolder.itemView;
                if (itemView instanceof WriteBackEventListener) {
                    ((WriteBackEventListener) itemView).onReceiveWriteBackEvent(writeBackEvent);
                } else {
                    Object tag = itemView.getTag();
                    if (tag instanceof WriteBackEventListener) {
                        ((WriteBackEventListener) viewHolder.itemView.getTag()).onReceiveWriteBackEvent(writeBackEvent);
                    }
                }

            }
        }
    }

    @Nullable
    public static BaseViewHolder getViewHolder(View childAt) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30612, (short) 17);
        if (redirector != null) {
            return (BaseViewHolder) redirector.redirect((short) 17, childAt);
        }
        // Reads the holder that bind() stored under list_view_holder_tag; returns null for a null
        // view, a view never bound here, or a tag of another type.
        if (childAt != null) {
            Object tag = childAt.getTag(ListViewIds.list_view_holder_tag);
            if (tag instanceof BaseViewHolder) {
                return (BaseViewHolder) tag;
            }
        }
        return null;
    }

    @Override
    @NonNull
    public String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30612, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return getClass().getSimpleName();
    }

    /**
     * Shows the row's continue-reading tip: the tip's container, when the row's layout has one.
     */
    public void showContinueReadTip(ThemeSettingsHelper theme, @Nullable ViewGroup container) {
        // A null container makes this call do nothing.
        if (container != null) {
            container.setVisibility(View.VISIBLE);
        }
    }

    @SuppressWarnings({"unchecked"})
    public <T extends View> T findViewById2(int id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30612, (short) 13);
        if (redirector != null) {
            return (T) redirector.redirect((short) 13, this, id);
        }
        // Searches inside itemView only; the cast to T is unchecked, so a wrong type surfaces as a
        // ClassCastException at the caller's assignment.
        return itemView.findViewById(id);
    }

    public boolean isClickEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30612, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this);
        }
        // Mirrors allowClick(), so overriding allowClick also changes this result.
        return allowClick();
    }

    //核心部分
    public void bind(ListItemHolder data, int pos, BaseRecyclerAdapter.OperatorCallback bindExtra) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30612, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, new Object[]{this, data, Integer.valueOf(pos), bindExtra});
            return;
        }
        try {
            // The item is given its position, this holder as decoration, and the callback as
            // factory before any hook runs, so hooks can read them back from it. A null data
            // throws at setPosition and takes the catch path, with this.data already set to null.
            this.data = data;
            this.bindExtra = bindExtra;
            data.setPosition(pos);
            data.setDecoration(this);
            data.setHolderFactory(bindExtra);
            // Overwritten on every rebind of a recycled view; getViewHolder reads the first of
            // these three tags.
            itemView.setTag(ListViewIds.list_view_holder_tag,this);
            itemView.setTag(ListViewIds.list_item_data_tag, data);
            itemView.setTag(ListViewIds.list_operator_tag, bindExtra);

            // Hook order is fixed: onCheckAndBindData, then top, content, middle, bottom,
            // context-aware, and finished. An exception stops the chain, so the later hooks,
            // including onBindFinished, do not run for that bind.
            onCheckAndBindData(this, data, pos, bindExtra);
            onBindTop((D) data);
            onBindContent((D) data);
            onBindMiddle((D) data);
            onBindBottom((D) data);
            onBindWithContext(itemView.getContext(), (D) data);
            onBindFinished((D) data);
        } catch (Exception e) {
            // The error is logged and passed to onBindError; only when debug mode and
            // AppEnv.isProduction() are both true is a toast shown and the exception rethrown,
            // otherwise bind returns normally.
            AppEnv.getLogger().e("BaseViewHolder", ViewUtils.getObjectSimpleName(data) + ", bindDataError", e);
            onBindError(e);

            if (AppUtil.isDebugMode() && AppEnv.isProduction()) {
                ToastHelper2.getInstance().showIfEnabled("BaseViewHolder 绑定失败：" + e.getMessage());
                throw e;
            }
        }
    }

    public final void applyBackgroundColor(boolean isNightMode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30612, (short) 37);
        if (redirector != null) {
            redirector.redirect((short) 37, this, isNightMode);
            return;
        }

        // Does nothing until animateHighlight has set highlightViews.
        if (highlightViews == null) {
            return;
        }

        int lightColorInt = Color.parseColor("#FFFFFF");
        int darkColorInt = Color.parseColor("#1F1F1F");
        // SkinHelper is given both the light and the dark color, so the choice between them
        // follows the current skin.
        for (View view : highlightViews) {
            SkinHelper.setViewBackgroundColors(view, lightColorInt, darkColorInt);
        }
    }

    private void runPendingHighlight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30612, (short) 38);
        if (redirector != null) {
            redirector.redirect((short) 38, this);
            return;
        }
        // Runs from the delayed main-thread post made in startHighlightAnimation; it starts
        // whatever animator is in highlightAnimator at that moment and clears pendingReset.
        highlightAnimator.start();
        pendingReset = null;
    }

    public final void startHighlightAnimation(String startColor, String endColor, View... views) {
        // Second highlight phase: builds a 500 ms fade-back animator and schedules its start 2000
        // ms later on the main thread. The if below assigns SkinHelper.isNightMode() to nightMode
        // and branches on it; in night mode the animator runs from endColor back to startColor,
        // reversing the first phase.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30612, (short) 36);
        if (redirector != null) {
            redirector.redirect((short) 36, this, startColor, endColor, views);
            return;
        }

        //需要动态设置背景
        if (nightMode = SkinHelper.isNightMode()) {
            highlightAnimator = ValueAnimator.ofArgb(Color.parseColor(endColor), Color.parseColor(startColor));
        } else {
            // Day mode ignores the caller's colors and uses a fixed pair of one hue, going from
            // alpha 0x0F down to fully transparent.
            highlightAnimator = ValueAnimator.ofArgb(Color.parseColor("#0F2B65D9"), Color.parseColor("#002B65D9"));
        }
        highlightAnimator.setDuration(500);
        // Each frame paints the animated color onto the views directly; the end listener then
        // hands the views back to their skin colors.
        highlightAnimator.addUpdateListener(animator -> updateHighlightColor(views, animator));
        highlightAnimator.addListener(new Animator.AnimatorListener() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30611, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, BaseViewHolder.this);
                }
            }

            @Override
            public void onAnimationStart(@NonNull Animator animation) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30611, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, animation);
                }
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30611, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, animation);
                    return;
                }
                // When the fade-back ends, the skin background is restored on highlightViews; if
                // this phase was started without animateHighlight, highlightViews may be null and
                // nothing is restored.
                nightMode = SkinHelper.isNightMode();
                applyBackgroundColor(nightMode);
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30611, (short) 4);
                if (redirector != null) {
                    redirector.redirect((short) 4, this, animation);
                }
            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30611, (short) 5);
                if (redirector != null) {
                    redirector.redirect((short) 5, this, animation);
                }
            }
        });
        // A previously scheduled fade-back is removed first, so repeated calls within the 2000 ms
        // window leave only the newest one pending.
        if (pendingReset != null) {
            AppUtil.removeFromMainThread(pendingReset);
        }
        pendingReset = () -> runPendingHighlight();
        // Worked timing: a highlight started at t=0 ends at 500 ms, this posts the fade-back for
        // 2500 ms, and it ends at 3000 ms; until then highlightAnimator holds the new, unstarted
        // animator.
        AppUtil.postToMainThreadDelayed(pendingReset, 2000);
    }

    /**
     * Paints the animator's current value when it is an Integer, as ofArgb produces; null entries
     * in views are skipped.
     */
    public static void updateHighlightColor(View[] views, ValueAnimator animator) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30612, (short) 39);
        if (redirector != null) {
            redirector.redirect((short) 39, views, animator);
            return;
        }
        Object animatedValue = animator.getAnimatedValue();
        if (animatedValue instanceof Integer) {
            for (View view : views) {
                if (view != null) {
                    view.setBackgroundColor((Integer) animatedValue);
                }
            }
        }
    }

    /**
     * Same painting logic as updateHighlightColor; animateHighlight's first phase uses this one,
     * and the fade-back uses the other.
     */
    public static void updateHighlightColorAlt(View[] views, ValueAnimator animator) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30612, (short) 40);
        if (redirector != null) {
            redirector.redirect((short) 40, views, animator);
            return;
        }
        Object animatedValue = animator.getAnimatedValue();
        if (animatedValue instanceof Integer) {
            for (View view : views) {
                if (view != null) {
                    view.setBackgroundColor((Integer) animatedValue);
                }
            }
        }
    }


    public String getDataKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30612, (short) 15);
        if (redirector != null) {
            return (String) redirector.redirect((short) 15, this);
        }
        // The key is the item's title, so two items with equal titles share a key; with nothing
        // bound yet it is an empty string.
        return data != null ? data.getTitle() : "";
    }


    /**
     * The name Kotlin callers read as {@code context}; the same lookup as getContext3.
     */
    public Context getContext() {
        return getContext3();
    }

    public Context getContext3() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30612, (short) 24);
        if (redirector != null) {
            return (Context) redirector.redirect((short) 24, this);
        }
        // The context of itemView, which isShowing() checks for PageShowable.
        return itemView.getContext();
    }

    public D getData2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30612, (short) 14);
        if (redirector != null) {
            return (D) redirector.redirect((short) 14, this);
        }
        // Unchecked cast of the last bound item; null before the first bind.
        return (D) data;
    }

    public boolean isShowing() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30612, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, this);
        }
        // The first match wins: a PageShowable context, then listLogic's page visibility, then
        // itemLogic's canInterceptScroll(); with none of these the row counts as not showing.
        if (this.getContext3() instanceof PageShowable) {
            return ((PageShowable) this.getContext3()).isPageShowing();
        } else if (listLogic != null) {
            return ListPage.PageVisibilityHelper.isPageVisible(getListLogic());
        } else if (getItemLogic() != null){
            return getItemLogic().canInterceptScroll();
        }
        return false;
    }

    public boolean isLoaded() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30612, (short) 25);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 25, this);
        }
        // Flag written only through setLoaded in this class.
        return loadedFlag;
    }

    public void setLoaded(boolean loaded) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30612, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26, this, loaded);
            return;
        }
        this.loadedFlag = loaded;
    }

    public void setHighlight(boolean highlight, View... views) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30612, (short) 34);
        if (redirector != null) {
            redirector.redirect((short) 34, new Object[]{this, Boolean.valueOf(highlight), views});
            return;
        }
        // Delegates with a fixed start and end color of one blue, from fully transparent to alpha
        // 0x0F.
        animateHighlight(highlight, "#003377FF", "#0F3377FF", views);
    }

    public void animateHighlight(boolean highlight, String startColor, String endColor, View... views) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30612, (short) 35);
        if (redirector != null) {
            redirector.redirect((short) 35, this, Boolean.valueOf(highlight), startColor, endColor, views);
            return;
        }
        // A null views array leaves the current highlight and highlightViews unchanged.
        if (views == null) {
            return;
        }
        // Recorded for applyBackgroundColor, which later restores these same views.
        highlightViews = views;
        // When highlight is true, the animator runs from startColor to endColor; when false, the
        // caller's colors are ignored and a fixed pair is used. In both cases the end listener
        // starts the fade-back phase.
        if (highlight) {
            highlightAnimator = ValueAnimator.ofArgb(Color.parseColor(startColor), Color.parseColor(endColor));
        } else {
            highlightAnimator = ValueAnimator.ofArgb(Color.parseColor("#002B65D9"), Color.parseColor("#0F2B65D9"));
        }
        highlightAnimator.setDuration(500);
        highlightAnimator.addUpdateListener(animator -> updateHighlightColorAlt(views, animator));
        highlightAnimator.addListener(new Animator.AnimatorListener() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30610, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, BaseViewHolder.this, startColor, endColor, views);
                }
            }

            @Override
            public void onAnimationStart(@NonNull Animator animation) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30610, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, animation);
                }
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30610, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, animation);
                    return;
                }
                // Completion, which also arrives after a cancel, chains into the delayed fade-back
                // phase with the same colors and views.
                startHighlightAnimation(startColor, endColor, views);
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30610, (short) 4);
                if (redirector != null) {
                    redirector.redirect((short) 4, this, animation);
                }
            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30610, (short) 5);
                if (redirector != null) {
                    redirector.redirect((short) 5, this, animation);
                }
            }
        });
        // Starts at once, unlike the fade-back, which waits on pendingReset; the previous
        // highlightAnimator is replaced here but not cancelled.
        highlightAnimator.start();
    }
}
