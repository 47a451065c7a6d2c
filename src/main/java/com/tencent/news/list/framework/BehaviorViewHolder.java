/*
 * Fans list and window events out from a RecyclerView holder to BehaviorListener objects. Every
 * callback override funnels through forEachBehavior, which visits the flattened behaviors list,
 * then the flattened pendingBehaviors list, then any BehaviorProvider found on the holder, its
 * itemView or the itemView tag. The behaviors list is filled from ListLifecycleBehaviorRegistry at
 * construction. markAttached and markDetached keep the attached flag in step with window events
 * and decide whether a detach also counts as a scroll detach.
 */
package com.tencent.news.list.framework;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.list.framework.behavior.BehaviorListener;
import com.tencent.news.list.framework.behavior.BehaviorProvider;
import com.tencent.news.list.framework.behavior.BehaviorTreeUtils;
import com.tencent.news.list.framework.lifecycle.ListAttachListener;
import com.tencent.news.list.framework.lifecycle.ListVisibilityListener;
import com.tencent.news.list.framework.logic.MoveEventListener;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewHolderEx;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import rx.functions.Action1;

/**
 * 列表 ViewHolder 的基础类
 * 1. 实现了 [ListAttachListener] [ListVisibilityListener] 等方法的分发，将列表事件转发给 [BehaviorListener]。
 * 2. 实现了 ViewHolder 的【行为】注册。
 */
public class BehaviorViewHolder extends RecyclerViewHolderEx implements ListAttachListener, ListVisibilityListener {

    public boolean initialized = false;
    /**
     * True between markAttached and markDetached; read through isAttached.
     */
    public boolean attached = false;

    /**
     * Filled from the registry in the constructor; dispatched first on every event.
     */
    @NonNull
    public List<BehaviorListener> behaviors = new ArrayList<>();
    /**
     * Starts empty and is dispatched after behaviors, so its listeners see each event after those
     * in behaviors.
     */
    @NonNull
    public List<BehaviorListener> pendingBehaviors = new ArrayList<>();

    public BehaviorViewHolder(@NonNull View itemView) {
        super(itemView);

        // The registry's behaviors are added before the setter hooks run, so an override of
        // setBehaviors already sees them in the list.
        behaviors.addAll(ListLifecycleBehaviorRegistry.INSTANCE.createBehaviors());

        // These run from the constructor, so an override executes before the subclass's own field
        // initializers and must not rely on those fields.
        setBehaviors(behaviors);
        setPendingBehaviors(pendingBehaviors);
    }

    @CallSuper
    @Override
    public void onCheckAndBindData(RecyclerView.ViewHolder holder, ListItemHolder item, int position, BaseRecyclerAdapter.OperatorCallback operatorCallback) {
        // Because of @CallSuper, a subclass overriding this must call super or its behaviors stop
        // receiving bind events.
        forEachBehavior((behavior) -> {
            behavior.onCheckAndBindData(holder, item, position, operatorCallback);
        });
    }

    @CallSuper
    @Override
    public void onListScrollStateChanged(RecyclerView recyclerView, String channel, int newState) {
        forEachBehavior((behavior) -> {
            behavior.onListScrollStateChanged(recyclerView, channel, newState);
        });

    }

    @CallSuper
    @Override
    public void onListScrolled(RecyclerView recyclerView, String channel, int dx, int dy) {
        forEachBehavior((behavior) -> {
            behavior.onListScrolled(recyclerView, channel, dx, dy);
        });
    }

    @CallSuper
    @Override
    public void onListHeaderHeightChange(RecyclerView recyclerView, String channel, int headerDiff) {
        forEachBehavior((behavior) -> {
            behavior.onListHeaderHeightChange(recyclerView, channel, headerDiff);
        });
    }

    @CallSuper
    @Override
    public void onListScrollStateIdle(RecyclerView recyclerView, String channel) {
        forEachBehavior((behavior) -> {
            behavior.onListScrollStateIdle(recyclerView, channel);
        });
    }

    @CallSuper
    @Override
    public void onListHide(RecyclerView recyclerView, String channel) {
        forEachBehavior((behavior) -> {
            behavior.onListHide(recyclerView, channel);
        });
    }

    @CallSuper
    @Override
    public void onListShow(RecyclerView recyclerView, String channel) {
        forEachBehavior((behavior) -> {
            behavior.onListShow(recyclerView, channel);
        });
    }

    @Override
    public void onListDestroy(RecyclerView recyclerView, String channel) {
        forEachBehavior((behavior) -> {
            behavior.onListDestroy(recyclerView, channel);
        });
    }

    @Override
    public void onAnimateMove() {
        // The method reference compiles because BehaviorListener is a MoveEventListener.
        forEachBehavior(MoveEventListener::onAnimateMove);
    }

    @Override
    public void onMoveFinished() {
        forEachBehavior(MoveEventListener::onMoveFinished);
    }

    @CallSuper
    @Override
    public void onAttachedToWindow(RecyclerView.ViewHolder holder) {
        forEachBehavior((behavior) -> {
            behavior.onAttachedToWindow(holder);
        });
    }

    @CallSuper
    @Override
    public void onDetachedFromWindow(RecyclerView.ViewHolder holder) {
        forEachBehavior((behavior) -> {
            behavior.onDetachedFromWindow(holder);
        });
    }

    @CallSuper
    @Override
    public void onBottomIdleInScreen(RecyclerView.ViewHolder holder, String channel, int firstVisibleItem, int lastVisibleItem, int firstFullyVisibleItem, int lastFullyVisibleItem) {
        forEachBehavior((behavior) -> {
            behavior.onBottomIdleInScreen(holder, channel, firstVisibleItem, lastVisibleItem, firstFullyVisibleItem, lastFullyVisibleItem);
        });
    }

    @CallSuper
    @Override
    public void onFullIdleInScreen(RecyclerView.ViewHolder holder, String channel, int firstVisibleItem, int lastVisibleItem, int firstFullyVisibleItem, int lastFullyVisibleItem) {
        forEachBehavior((behavior) -> {
            behavior.onFullIdleInScreen(holder, channel, firstVisibleItem, lastVisibleItem, firstFullyVisibleItem, lastFullyVisibleItem);
        });
    }

    @Override
    public void onScrollDetachedFromWindow(RecyclerView.ViewHolder holder) {
        forEachBehavior((behavior) -> {
            behavior.onScrollDetachedFromWindow(holder);
        });
    }

    /**
     * Order is fixed: behaviors, then pendingBehaviors, then providers in the order holder,
     * itemView, tag; a null block is ignored.
     */
    public final void forEachBehavior(Action1<BehaviorListener> block) {
        if (block == null) {
            return;
        }
        // Each list goes through filterBehaviors on every call, so changes made to the lists
        // between events take effect on the next dispatch.
        for (BehaviorListener behavior : filterBehaviors(behaviors)) {
            block.call(behavior);
        }
        for (BehaviorListener behavior : filterBehaviors(pendingBehaviors)) {
            block.call(behavior);
        }
        // Providers are looked up again on each dispatch, so a tag set on itemView after
        // construction is picked up; BehaviorTreeUtils yields each provider's BehaviorListener
        // instances.
        for (BehaviorProvider provider : getLifecycleBehaviors()) {
            BehaviorTreeUtils.forEachBehavior(provider, BehaviorListener.class, result -> {
                block.call(result);
                return Unit.INSTANCE;
            });
        }
    }

    public final List<BehaviorListener> filterBehaviors(List<BehaviorListener> source) {
        return BehaviorTreeUtils.flattenBehaviors(source);
    }


    /**
     * Empty hook handed the behaviors list from the constructor; subclasses may override it to add
     * listeners.
     */
    public void setBehaviors(List<BehaviorListener> behaviors) {

    }

    public void setPendingBehaviors(List<BehaviorListener> behaviors) {

    }

    /**
     * 从 ViewHolder 自身、itemView 及其 tag 中收集 [BehaviorProvider]。
     */
    public final List<BehaviorProvider> getLifecycleBehaviors() {
        // The tag may be null; a null entry fails the instanceof test and is skipped.
        List dynamicSources = CollectionsKt.listOf(new Object[]{this, itemView, itemView.getTag()});
        List<BehaviorProvider> providers = new ArrayList<>();
        Iterator<?> it = dynamicSources.iterator();
        while (it.hasNext()) {
            Object item = it.next();
            if (item instanceof BehaviorProvider) {
                providers.add((BehaviorProvider) item);
            }
        }
        return providers;
    }

    public final boolean isAttached() {
        return attached;
    }

    /**
     * The recyclerView argument is not used; the flag is set before behaviors hear of the attach,
     * so they see isAttached() as true.
     */
    public final void markAttached(RecyclerView recyclerView) {
        attached = true;
        onAttachedToWindow(this);
    }

    public final void markDetached(RecyclerView recyclerView) {
        attached = false;
        // The view's lifecycle owner tag is cleared before behaviors are told of the detach.
        com.airbnb.mvrx.plain.ViewLifecycleUtils.INSTANCE.clearLifecycleOwnerTag(itemView);
        onDetachedFromWindow(this);
        // With a null recyclerView no scroll detach is reported. Example: a holder leaving the
        // screen during a fling finds state SETTLING, so behaviors get onDetachedFromWindow and
        // then onScrollDetachedFromWindow, while a detach at IDLE gets only the first.
        if (recyclerView != null) {
            int state = recyclerView.getScrollState();
            if (state == RecyclerView.SCROLL_STATE_DRAGGING || state == RecyclerView.SCROLL_STATE_SETTLING) {
                onScrollDetachedFromWindow(this);
            }
        }
    }
}
