/*
 * Runs RecyclerView item animations by letting pluggable AnimateActionProvider objects fill one
 * AnimatorInfo per remove, add, move or change request, then starting that info at once or
 * queueing it by group. RecyclerView calls animateRemove, animateAdd, animateMove or
 * animateChange, and each returns true only when an info was queued, so that runPendingAnimations
 * follows. That method starts removes first, then runs moves and changes after the remove
 * duration, then adds after both. A range mode, switched on by setRangeAnimation and off once
 * nothing is running, swaps in the range providers, drops these chaining delays and staggers each
 * queue by order. The pending lists, animatingGroups and holderAnimators together decide
 * isRunning, and infos marked to hold report their finish only after everything stops.
 */
package com.tencent.news.pullrefreshrecyclerview.animator;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.core.view.ViewPropertyAnimatorUpdateListener;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.tencent.news.pullrefreshrecyclerview.PullRefreshInjection;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx;
import com.tencent.news.pullrefreshrecyclerview.ViewHolderKtExKt;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/**
 * This implementation of {@link RecyclerView.ItemAnimator} provides basic animations on remove,
 * add, and move events that happen to the items in a RecyclerView.
 *
 * @see RecyclerView#setItemAnimator(RecyclerView.ItemAnimator)
 */
public class DefaultItemAnimatorEx extends SimpleItemAnimator {

    /**
     * Carries one request from a provider to the scheduler: the provider fills the animator and
     * flags through the chained setters, getListForInfo reads orderGroup or animateType to pick a
     * queue, the sorter reads order, and the dispatchFinished flag lets this info report its
     * holder at most once.
     */
    public static class AnimatorInfo {
        @Override
        public String toString() {
            // Includes every flag and both holders, so the error log written by dispatchFinished
            // shows the whole state of a rejected info.
            return "mDisPatchFinished=" + dispatchFinished + " animateType=" + animateType + " holdAnimateView=" + holdFlag
                    + " pend=" + pendingFlag + " order=" + order + " orderGroup="
                    + orderGroup + " onHoldFinished=" + holdFinishListener + " newHolder=" + newHolder
                    + " holder=" + holder + " old dispatched=" + oldDispatched
                    + " new dispatched=" + newDispatched;
        }

        public AnimatorInfo(RecyclerView.ViewHolder holder, AnimateActionProvider actionProvider, int animateType) {
            this.holder = holder;
            this.actionProvider = actionProvider;
            this.animateType = animateType;
        }

        /**
         * Used for change requests, which carry an outgoing holder and an incoming newHolder; the
         * other request types leave newHolder null, and the start and dispatch paths then skip it.
         */
        public AnimatorInfo(RecyclerView.ViewHolder holder, AnimateActionProvider actionProvider,
                     int animateType, RecyclerView.ViewHolder newHolder) {
            this(holder, actionProvider, animateType);
            this.newHolder = newHolder;
        }

        public RecyclerView.ViewHolder getHolder() {
            return holder;
        }

        public RecyclerView.ViewHolder getNewHolder() {
            return newHolder;
        }

        /**
         * If a provider leaves this null, applyAnimation and animateChange report the holder
         * finished at once instead of animating.
         */
        public ViewPropertyAnimatorCompat animator;
        /**
         * Started next to animator by startAnimation; it is set only through animatorNew, which
         * none of the default providers call.
         */
        public ViewPropertyAnimatorCompat newAnimator;
        /**
         * -1 means no explicit group, so getListForInfo falls back to animateType;
         * DefaultRangeMove sets TYPE_REMOVE here, which is how its moves land in pendingRemoves.
         */
        public int orderGroup = -1;
        /**
         * Sort key used by AnimatorInfoSorter in range mode; the range and add defaults fill it
         * with a holder position, so lower positions start earlier.
         */
        public int order;
        /**
         * True keeps the info until runPendingAnimations; false starts it inside the animateXxx
         * call, which then returns false.
         */
        public boolean pendingFlag;
        /**
         * Set by dispatchFinished after the first report; any later call for this same info only
         * logs an error.
         */
        public boolean dispatchFinished;
        /**
         * Marked when the info is dropped through finishAndClear or removeHolderFrom, recording
         * which holder was settled that way.
         */
        public boolean oldDispatched;
        public boolean newDispatched;
        /**
         * Called by dispatchHeldInfos after a held info is finally reported, so the provider can
         * restore view properties its animation left changed.
         */
        public HoldFinishListener holdFinishListener;
        public RecyclerView.ViewHolder holder;
        public RecyclerView.ViewHolder newHolder;
        public AnimateActionProvider actionProvider;
        /**
         * True defers reporting: the end listener skips this info and it waits in holdingInfos
         * until isRunning is false, so RecyclerView hears the holder is done only when the whole
         * batch has ended.
         */
        public boolean holdFlag;
        public int animateType;

        public AnimatorInfo animator(ViewPropertyAnimatorCompat animator) {
            this.animator = animator;
            return this;
        }

        public AnimatorInfo animatorNew(ViewPropertyAnimatorCompat animator) {
            this.newAnimator = animator;
            return this;
        }

        public int order() {
            return order;
        }

        @Override
        public void finalize() throws Throwable {
            super.finalize();
        }

        public AnimatorInfo holdFinishWith(HoldFinishListener holdFinishListener) {
            this.holdFinishListener = holdFinishListener;
            return this;
        }

        public AnimatorInfo holdPosition(boolean holdFlag) {
            this.holdFlag = holdFlag;
            return this;
        }

        public AnimatorInfo pending(boolean pendingFlag) {
            this.pendingFlag = pendingFlag;
            return this;
        }

        public AnimatorInfo sort(int order) {
            this.order = order;
            return this;
        }

        public AnimatorInfo sortGroup(int group) {
            this.orderGroup = group;
            return this;
        }

        public ViewPropertyAnimatorCompat animator() {
            return animator;
        }
    }

    /**
     * When false, applyAnimation and animateChange report holders finished immediately and queue
     * nothing.
     */
    public boolean animEnabled = true;
    public static final String TAG = "animatorsss";
    /**
     * Queues filled by applyAnimation and animateChange and emptied by runPendingAnimations; the
     * list an info joins follows its orderGroup, which can differ from its request type.
     */
    public ArrayList<AnimatorInfo> pendingRemoves = new ArrayList<>();
    public ArrayList<AnimatorInfo> pendingAdds = new ArrayList<>();
    public ArrayList<AnimatorInfo> pendingMoves = new ArrayList<>();
    public ArrayList<AnimatorInfo> pendingChanges = new ArrayList<>();
    /**
     * Copies of queues whose start is posted with a delay; each stays here until its runnable has
     * started it, so isRunning stays true during the wait and endAnimation or endAnimations can
     * still abort those infos.
     */
    public ArrayList<ArrayList<AnimatorInfo>> animatingGroups = new ArrayList<>();

    /**
     * Maps each holder whose animation has started to its animator; the end listener and
     * endAnimation remove entries, and isRunning checks the map.
     */
    public HashMap<RecyclerView.ViewHolder, ViewPropertyAnimatorCompat> holderAnimators = new HashMap<>();
    /**
     * Started infos with holdFlag set; dispatchHeldInfos reports and clears them once isRunning
     * turns false.
     */
    public ArrayList<AnimatorInfo> holdingInfos = new ArrayList<>();

    /**
     * Set by setRangeAnimation from its argument; isResetRangeAnim reports it only while range
     * mode is on.
     */
    public boolean rangeFlag;
    /**
     * Range mode: selects the range providers, lets the schedule methods start every group without
     * chained delays, and turns on the sorter; endRangeAnimation clears it when the batch ends.
     */
    public boolean rangeAnimating;

    /**
     * Reorders and staggers each queue before it starts in range mode; with null, queue order is
     * kept and no stagger is applied.
     */
    public RangeSorter rangeSorter = AnimatorInfoSorter.getInstance();

    /**
     * A null provider means that request type is reported finished without animation; the range
     * providers are used only while rangeAnimating is true, and changeProvider serves both modes.
     */
    public AnimateActionProvider removeProvider;
    public AnimateActionProvider addProvider;
    public AnimateActionProvider moveProvider;
    public AnimateActionProvider changeProvider;
    public AnimateActionProvider rangeRemoveProvider;
    public AnimateActionProvider rangeAddProvider;
    public AnimateActionProvider rangeMoveProvider;

    /**
     * Request kinds stored in animateType and reused as orderGroup values; getListForInfo and
     * dispatchFinished map them to queues and callbacks, and TYPE_UNKNOWN matches none of their
     * cases.
     */
    public static final int TYPE_REMOVE = 0;
    public static final int TYPE_ADD = 1;
    public static final int TYPE_MOVE = 2;
    public static final int TYPE_CHANGE = 3;
    public static final int TYPE_UNKNOWN = -1;

    /**
     * Read only to add channel and header counts to log text; when null those parts read "null".
     */
    @Nullable
    public RecyclerViewEx recyclerView;

    /**
     * Called once a held info is finally reported, which can be well after its own animation
     * ended.
     */
    public interface HoldFinishListener {
        void onHoldFinished(AnimatorInfo info);
    }

    /**
     * Receives one pending queue in range mode and may reorder it in place and change start delays
     * before the queue starts.
     */
    public interface RangeSorter {
        void pendingSort(ArrayList<AnimatorInfo> info);
    }

    /**
     * One animation style: setAnimatorInfo fills the info, and the listener methods are forwarded
     * by attachListener from the old holder's animator rather than being set on it directly.
     */
    public interface AnimateActionProvider extends ViewPropertyAnimatorListener {
        /**
         * For moves and changes params holds fromX, fromY, toX, toY; removes and adds pass none.
         * Leaving the animator null means no animation.
         */
        void setAnimatorInfo(AnimatorInfo info, int... params);

        /**
         * Called when an info is dropped before it finishes; the defaults cancel the animator and
         * restore the view properties they touched.
         */
        void abort(AnimatorInfo items);
    }

    /**
     * Called on every animation frame of DefaultMove's animator.
     */
    public interface ItemAnimUpdateListener {
        void onUpdate(View item);
    }

    /**
     * Normal removal: shifts the view by -5 along Z over 300 ms without moving or fading it, and
     * holds its finish report until the batch ends; the end, cancel, abort and hold callbacks all
     * put Z back to 0.
     */
    public static class DefaultRemove implements AnimateActionProvider, HoldFinishListener {
        @Override
        public void onAnimationStart(View view) {
        }

        @Override
        public void onAnimationEnd(View view) {
            ViewCompat.setTranslationZ(view, 0f);
        }

        @Override
        public void onAnimationCancel(View view) {
            ViewCompat.setTranslationZ(view, 0f);
        }

        @Override
        public void setAnimatorInfo(AnimatorInfo info, int... params) {
            RecyclerView.ViewHolder holder = info.getHolder();
            View view = holder.itemView;
            // With no sortGroup call, getListForInfo queues it in pendingRemoves by its
            // TYPE_REMOVE type, and runPendingAnimations starts it at once.
            info.animator(ViewCompat.animate(view).setDuration(300)
                    .setStartDelay(0)
                    .zBy(-5))
                    .holdPosition(true).pending(true)
                    .holdFinishWith(this);
        }

        @Override
        public void abort(AnimatorInfo items) {
            items.animator.cancel();
            View holderView = items.holder.itemView;
            ViewCompat.setTranslationZ(holderView, 0);
        }

        @Override
        public void onHoldFinished(AnimatorInfo info) {
            View viewHolder = info.holder.itemView;
            ViewCompat.setTranslationZ(viewHolder, 0);
        }
    }

    /**
     * Range-mode removal: fades the view to alpha 0 while shifting it down by getTranslationOffset
     * over 300 ms, queued with removes and held; end, cancel, abort and hold finish all reset
     * translation and alpha.
     */
    public static class DefaultRangeRemove implements AnimateActionProvider, HoldFinishListener {
        @Override
        public void onAnimationStart(View view) {
        }

        @Override
        public void onAnimationEnd(View animateItem) {
            ViewCompat.setTranslationY(animateItem, 0);
            ViewCompat.setAlpha(animateItem, 1);
        }

        @Override
        public void onAnimationCancel(View item) {
            onAnimationEnd(item);
        }

        @Override
        public void setAnimatorInfo(AnimatorInfo info, int... params) {

            RecyclerView.ViewHolder holder = info.getHolder();
            View view = holder.itemView;
            // holder.getPosition gives the layout position, while the add providers and
            // DefaultRangeMove sort by adapter position.
            info.animator(ViewCompat.animate(view).alpha(0f)
                    .translationY(getTranslationOffset()).setDuration(300))
                    .pending(true).sort(holder.getPosition()).sortGroup(TYPE_REMOVE)
                    .holdPosition(true)
                    .holdFinishWith(this);
        }

        @Override
        public void abort(AnimatorInfo items) {
            items.animator.cancel();
            View holderView = items.holder.itemView;
            onAnimationEnd(holderView);
        }

        @Override
        public void onHoldFinished(AnimatorInfo info) {
            View viewHolder = info.holder.itemView;
            onAnimationEnd(viewHolder);
        }
    }

    /**
     * Range-mode insert: places the view getTranslationOffset below its slot at alpha 0 and
     * animates it up to rest over 300 ms; with an offset of 40 it starts at translationY 40, and
     * the sorter staggers inserts by adapter position.
     */
    public static class DefaultRangeAdd implements AnimateActionProvider {
        @Override
        public void onAnimationStart(View item) {

        }

        @Override
        public void onAnimationEnd(View item) {
            ViewCompat.setTranslationY(item, 0);
            ViewCompat.setAlpha(item, 1);
        }

        @Override
        public void onAnimationCancel(View item) {
            onAnimationEnd(item);
        }

        @Override
        public void setAnimatorInfo(AnimatorInfo info, int... params) {
            RecyclerView.ViewHolder holder = info.getHolder();
            View view = holder.itemView;
            // The start values are set before the animator is built, so the view is already hidden
            // and shifted while it waits in the queue.
            ViewCompat.setTranslationY(view, getTranslationOffset());
            ViewCompat.setAlpha(view, 0);
            info.animator(ViewCompat.animate(view)
                    .alpha(1)
                    .translationY(0).setDuration(300))
                    .pending(true)
                    .sort(holder.getAdapterPosition())
                    .sortGroup(TYPE_ADD);
        }

        @Override
        public void abort(AnimatorInfo items) {
            items.animator.cancel();
            View holderView = items.holder.itemView;
            onAnimationEnd(holderView);
        }
    }

    /**
     * Normal insert: drops the view in from above, starting 1.5 times the offset above its slot at
     * alpha 0; with an offset of 40 it starts at translationY -60 and reaches 0 in 300 ms.
     */
    public static class DefaultAdd implements AnimateActionProvider {

        @Override
        public void onAnimationStart(View view) {
        }

        @Override
        public void onAnimationEnd(View animateItem) {
            ViewCompat.setTranslationY(animateItem, 0);
            ViewCompat.setAlpha(animateItem, 1);
        }

        @Override
        public void onAnimationCancel(View animateItem) {
            onAnimationEnd(animateItem);
        }

        @Override
        public void setAnimatorInfo(AnimatorInfo info, int... params) {
            View view = info.getHolder().itemView;
            // The product is a double, so the float cast keeps the fraction: an offset of 41 gives
            // -61.5.
            ViewCompat.setTranslationY(view, (float) (-getTranslationOffset() * 1.5));
            ViewCompat.setAlpha(view, 0);
            info.animator(ViewCompat.animate(view)
                    .alpha(1)
                    .translationY(0).setDuration(300))
                    .pending(true)
                    .sort(info.getHolder().getAdapterPosition())
                    .sortGroup(TYPE_ADD);
        }

        @Override
        public void abort(AnimatorInfo items) {
            items.animator.cancel();
            View holderView = items.holder.itemView;
            onAnimationEnd(holderView);
        }
    }

    /**
     * Normal move: draws the view back at its old place and slides it to its new slot in 300 ms,
     * reporting each frame to updateListener; it does not hold, so its finish is reported as soon
     * as it ends.
     */
    public static class DefaultMove implements AnimateActionProvider {

        public ItemAnimUpdateListener updateListener;

        public DefaultMove setAnimUpdateListener(ItemAnimUpdateListener listener) {
            this.updateListener = listener;
            return this;
        }

        @Override
        public void onAnimationStart(View view) {

        }

        @Override
        public void onAnimationEnd(View animateItem) {
            ViewCompat.setTranslationX(animateItem, 0);
            ViewCompat.setTranslationY(animateItem, 0);
        }

        @Override
        public void onAnimationCancel(View animateItem) {
            onAnimationEnd(animateItem);
        }

        @Override
        public void setAnimatorInfo(AnimatorInfo info, int... params) {
            // Without exactly four positions no animator is set, so applyAnimation reports the
            // move finished at once.
            if (params == null || params.length != 4) {
                return;
            }

            View item = info.getHolder().itemView;

            int oldX = params[0];
            int oldY = params[1];
            int newX = params[2];
            int newY = params[3];

            // Adding the current translation measures from where the view is drawn. Example with
            // no translation: oldY 100 and newY 250 give deltaY 150, so translationY -150 keeps
            // the view drawn at 100, then it animates to 0 and lands at 250.
            int fromX = (int) (oldX + ViewCompat.getTranslationX(item));
            int fromY = (int) (oldY + ViewCompat.getTranslationY(item));

            int deltaX = newX - fromX;
            int deltaY = newY - fromY;

            if (deltaX != 0) {
                ViewCompat.setTranslationX(item, -deltaX);
                ViewCompat.animate(item).translationX(0);
            }
            if (deltaY != 0) {
                ViewCompat.setTranslationY(item, -deltaY);
                ViewCompat.animate(item).translationY(0);
            }

            // ViewCompat.animate returns the same animator object for a given view, so this
            // duration and listener apply to the translation animations set above.
            ViewPropertyAnimatorCompat animator = ViewCompat.animate(item);
            animator.setDuration(300).setStartDelay(0);
            animator.setUpdateListener(new ViewPropertyAnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(View view) {
                    if (updateListener != null) {
                        updateListener.onUpdate(view);
                    }
                }
            });

            // The animator exists even when both deltas are 0, so the info is still queued and
            // started.
            info.animator(animator).pending(true).holdPosition(false);
        }

        @Override
        public void abort(AnimatorInfo items) {
            items.animator.cancel();
            View holderView = items.holder.itemView;
            ViewCompat.setTranslationX(holderView, 0);
            ViewCompat.setTranslationY(holderView, 0);
        }
    }

    /**
     * Range-mode move for items pushed downward: the view stays drawn at its old place, drifts
     * down by the offset and fades out, queued with the removes and held; upward moves and view
     * type -2 get no animator and finish at once.
     */
    public static class DefaultRangeMove implements AnimateActionProvider, HoldFinishListener {
        @Override
        public void onAnimationStart(View view) {
        }

        @Override
        public void onAnimationEnd(View animateItem) {
            ViewCompat.setTranslationY(animateItem, 0);
            ViewCompat.setAlpha(animateItem, 1);
        }

        @Override
        public void onAnimationCancel(View item) {
            onAnimationEnd(item);
        }

        @Override
        public void setAnimatorInfo(AnimatorInfo info, int... params) {
            if (params == null || params.length != 4) {
                return;
            }

            RecyclerView.ViewHolder holder = info.getHolder();
            if (holder.getItemViewType() == -2) {
                return;
            }
            View view = holder.itemView;

            int oldY = params[1];
            int newY = params[3];

            int fromY = (int) (oldY + ViewCompat.getTranslationY(view));

            int deltaY = newY - fromY;
            // A negative delta is an upward move; returning without an animator makes
            // applyAnimation report it finished with no animation.
            if (deltaY < 0) {
                return;
            }

            // Example with an offset of 40: oldY 100 and newY 300 give deltaY 200; translationY
            // -200 keeps the view drawn at 100, and it animates to -160, 40 further down, while
            // fading to 0.
            ViewCompat.setTranslationY(view, -deltaY);
            ViewCompat.animate(view).translationY(-deltaY + getTranslationOffset());

            ViewPropertyAnimatorCompat animatorCompat = ViewCompat.animate(view);
            animatorCompat.setDuration(300).alpha(0);

            // Grouped as TYPE_REMOVE so it lands in pendingRemoves and starts with the removes;
            // the hold delays its finish report, and the reset in onHoldFinished, until the batch
            // ends.
            info.animator(animatorCompat).pending(true).holdPosition(true)
                    .sort(holder.getAdapterPosition())
                    .sortGroup(TYPE_REMOVE)
                    .holdFinishWith(this);
        }

        @Override
        public void abort(AnimatorInfo items) {
            items.animator.cancel();
            View holderView = items.holder.itemView;
            onAnimationEnd(holderView);
        }

        @Override
        public void onHoldFinished(AnimatorInfo info) {
            View viewHolder = info.getHolder().itemView;
            onAnimationEnd(viewHolder);
        }
    }

    /**
     * Collects providers and the list view for the constructor; build copies them as they are,
     * leaving any unset provider null so that request type is not animated.
     */
    public static class Builder {

        public AnimateActionProvider removeProvider;
        public AnimateActionProvider addProvider;
        public AnimateActionProvider moveProvider;
        public AnimateActionProvider changeProvider;
        public AnimateActionProvider rangeRemoveProvider;
        public AnimateActionProvider rangeAddProvider;
        public AnimateActionProvider rangeMoveProvider;
        public RecyclerViewEx recyclerView;

        public Builder remove(AnimateActionProvider removeProvider) {
            this.removeProvider = removeProvider;
            return this;
        }

        public Builder addition(AnimateActionProvider addProvider) {
            this.addProvider = addProvider;
            return this;
        }

        public Builder moved(AnimateActionProvider moveProvider) {
            this.moveProvider = moveProvider;
            return this;
        }

        public Builder changed(AnimateActionProvider changeProvider) {
            this.changeProvider = changeProvider;
            return this;
        }

        /**
         * Fills only providers that are still null; changeProvider is left unchanged, and the move
         * default gets no update listener.
         */
        public Builder useDefaultForOtherAction() {
            if (addProvider == null) {
                addProvider = new DefaultAdd();
            }
            if (moveProvider == null) {
                moveProvider = new DefaultMove();
            }
            if (removeProvider == null) {
                removeProvider = new DefaultRemove();
            }
            if (rangeAddProvider == null) {
                rangeAddProvider = new DefaultRangeAdd();
            }
            if (rangeRemoveProvider == null) {
                rangeRemoveProvider = new DefaultRangeRemove();
            }
            if (rangeMoveProvider == null) {
                rangeMoveProvider = new DefaultRangeMove();
            }
            return this;
        }

        public Builder bindRecyclerView(RecyclerViewEx recyclerViewEx) {
            recyclerView = recyclerViewEx;
            return this;
        }

        /**
         * Overwrites every provider except changeProvider with the defaults, whatever was set
         * before, and wires the move default to trigger scrolling on each frame.
         */
        public DefaultItemAnimatorEx buildDefault() {
            addProvider = new DefaultAdd();
            moveProvider = new DefaultMove().setAnimUpdateListener(new ItemAnimUpdateListener() {
                @Override
                public void onUpdate(View item) {
                    // Reads the builder's recyclerView when each frame fires, so bindRecyclerView
                    // must have been called for the scroll trigger to run; other list types are
                    // ignored.
                    if (recyclerView instanceof AbsPullRefreshRecyclerView) {
                        ((AbsPullRefreshRecyclerView) recyclerView).triggerScroll();
                    }
                }
            });

            removeProvider = new DefaultRemove();
            rangeAddProvider = new DefaultRangeAdd();
            rangeRemoveProvider = new DefaultRangeRemove();
            rangeMoveProvider = new DefaultRangeMove();
            return build();
        }

        public DefaultItemAnimatorEx build() {
            return new DefaultItemAnimatorEx(this);
        }
    }

    /**
     * Copies the builder's fields once, so later builder calls do not change this animator, though
     * the listener made in buildDefault keeps reading the builder's recyclerView.
     */
    public DefaultItemAnimatorEx(Builder builder) {
        this.removeProvider = builder.removeProvider;
        this.addProvider = builder.addProvider;
        this.moveProvider = builder.moveProvider;
        this.changeProvider = builder.changeProvider;
        this.rangeRemoveProvider = builder.rangeRemoveProvider;
        this.rangeAddProvider = builder.rangeAddProvider;
        this.rangeMoveProvider = builder.rangeMoveProvider;
        this.recyclerView = builder.recyclerView;
    }

    /**
     * Always returns false; afterwards requests are reported finished with no animation until
     * enableAnim is called.
     */
    public boolean disableAnim() {
        animEnabled = false;
        return false;
    }

    public void enableAnim() {
        animEnabled = true;
    }

    /**
     * Distance the default providers shift views by, read from the injected config on every call.
     */
    public static int getTranslationOffset() {
        return getAnimMoveDistance();
    }

    public static int getAnimMoveDistance() {
        return PullRefreshInjection.getIns().getConfig().getAnimMoveDistance();
    }

    /**
     * Clears any running or queued animation for the holder first, then picks the range or normal
     * remove provider; returns true only when the request was queued.
     */
    @Override
    public boolean animateRemove(final RecyclerView.ViewHolder holder) {
        resetAnimation(holder);
        logDebug("begin remove animate info=" + holder
                + " channel=" + getChannelText());

        return rangeAnimating
                ? applyAnimation(TYPE_REMOVE, holder, rangeRemoveProvider)
                :
                applyAnimation(TYPE_REMOVE, holder, removeProvider);
    }

    public final String getHeaderCountText() {
        if (recyclerView == null) {
            return "null";
        }
        return "" + recyclerView.getHeaderViewsCount();
    }

    public final String getChannelText() {
        if (recyclerView == null) {
            return "null";
        }
        return "" + recyclerView.getChannel();
    }

    @Override
    public boolean animateAdd(final RecyclerView.ViewHolder holder) {
        resetAnimation(holder);
        logDebug("begin add animate info=" + holder
                + " channel=" + getChannelText());

        return rangeAnimating
                ? applyAnimation(TYPE_ADD, holder, rangeAddProvider)
                :
                applyAnimation(TYPE_ADD, holder, addProvider);
    }

    /**
     * Passes the positions on as fromX, fromY, toX, toY, the order DefaultMove and
     * DefaultRangeMove read them in.
     */
    @Override
    public boolean animateMove(final RecyclerView.ViewHolder holder,
                               int fromX, int fromY, int toX, int toY) {
        ViewHolderKtExKt.onAnimateMove(holder);
        resetAnimation(holder);
        logDebug("begin move animate info=" + holder
                + " channel=" + getChannelText());

        return rangeAnimating
                ? applyAnimation(TYPE_MOVE, holder, rangeMoveProvider, fromX, fromY, toX, toY)
                :
                applyAnimation(TYPE_MOVE, holder, moveProvider, fromX, fromY, toX, toY);
    }

    /**
     * Handles both holders in one info: the provider receives the positions, a queued info goes to
     * pendingChanges, and paths that do not animate report the holders finished before returning
     * false.
     */
    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder,
                                 RecyclerView.ViewHolder newHolder,
                                 int fromLeft, int fromTop, int toLeft, int toTop) {
        logDebug("begin changed animate info=" + oldHolder + "new=" + newHolder
                + " channel=" + getChannelText());

        AnimatorInfo info = new AnimatorInfo(oldHolder, changeProvider,
                TYPE_CHANGE, newHolder);
        if (oldHolder == newHolder || !animEnabled) {
            // oldHolder == newHolder 说明View没有变化，只是adapterPosition变化了。
            dispatchFinished(info, oldHolder, true);
            return false; // we are not going to animate changing of payload only
        }

        if (changeProvider == null) {
            dispatchFinished(info, oldHolder, true);
            dispatchNewHolderFinished(info);
            return false;
        }

        // Both holders are reset before the provider runs, so any earlier animation on them has
        // been ended and reported first.
        if (newHolder != null) {
            resetAnimation(newHolder);
        }
        resetAnimation(oldHolder);

        logDebug("animateChange, headViewCnt=" + getHeaderCountText());
        changeProvider.setAnimatorInfo(info, fromLeft, fromTop, toLeft, toTop);

        // Unlike applyAnimation, a pending change goes straight to pendingChanges whatever its
        // orderGroup; a change started at once returns false because nothing was queued.
        if (info.animator != null) {
            if (info.pendingFlag) {
                pendingChanges.add(info);
            } else {
                startAnimation(info);
            }
            return info.pendingFlag;
        }

        dispatchFinished(info, oldHolder, true);
        dispatchNewHolderFinished(info);
        return false;
    }

    /**
     * Works from the end, aborting each info, marking both holders settled and reporting them,
     * then empties the list; infos already reported only produce an error log.
     */
    public final void finishAndClear(List<AnimatorInfo> infos) {
        for (int i = infos.size() - 1; i >= 0; i--) {
            AnimatorInfo info = infos.get(i);
            if (info.actionProvider != null) {
                info.actionProvider.abort(info);
            }
            info.oldDispatched = true;
            info.newDispatched = true;
            dispatchFinished(info, info.holder, true);
            dispatchNewHolderFinished(info);
        }
        infos.clear();
    }

    public final boolean isDebugMode() {
        return PullRefreshInjection.getIns().getConfig().isDebugMode();
    }

    /**
     * Shared path for removes, adds and moves: the info is started now, queued, or reported
     * finished at once when there is no provider, animations are off, no animator was set or no
     * queue matches. The true result tells RecyclerView to call runPendingAnimations.
     */
    public final boolean applyAnimation(final int animateType, final RecyclerView.ViewHolder holder,
                                   AnimateActionProvider actionProvider, int... positions) {
        ArrayList<AnimatorInfo> pendingInfos = null;
        AnimatorInfo info = new AnimatorInfo(holder, actionProvider, animateType);

        if (actionProvider == null || !animEnabled) {
            dispatchFinished(info, holder, false);
            return false;
        }
        logDebug("applyOrPendingAnimation, headViewCnt=" + getHeaderCountText());
        actionProvider.setAnimatorInfo(info, positions);
        if (info.animator != null) {
            // 非延迟动画直接执行
            if (!info.pendingFlag) {
                startAnimation(info);
                return false;
            }
            // 按类型加入延迟动画队列
            pendingInfos = getListForInfo(info);
            if (pendingInfos != null) {
                pendingInfos.add(info);
                return true;
            }
        }
        dispatchFinished(info, holder, false);
        return false;
    }

    /**
     * Example: a DefaultRangeMove info has animateType TYPE_MOVE but orderGroup TYPE_REMOVE, so it
     * gets pendingRemoves. An unknown group throws in debug mode and otherwise yields null, which
     * applyAnimation treats as not animating.
     */
    public final ArrayList<AnimatorInfo> getListForInfo(AnimatorInfo info) {
        ArrayList<AnimatorInfo> pendingInfos = null;
        int orderGroup = info.orderGroup;
        if (orderGroup == -1) {
            orderGroup = info.animateType;
        }
        switch (orderGroup) {
            case TYPE_CHANGE:
                pendingInfos = pendingChanges;
                break;
            case TYPE_ADD:
                pendingInfos = pendingAdds;
                break;
            case TYPE_MOVE:
                pendingInfos = pendingMoves;
                break;
            case TYPE_REMOVE:
                pendingInfos = pendingRemoves;
                break;
            default:
                if (isDebugMode()) {
                    throw new RuntimeException("UnExpected Animation Type" + ", type=" + orderGroup);
                }
        }
        return pendingInfos;
    }

    @Override
    public void runPendingAnimations() {
        // Each flag is read before any schedule call clears its list, so the later steps still
        // know which groups existed and can size their delays.
        boolean removalsPending = !pendingRemoves.isEmpty();
        boolean movesPending = !pendingMoves.isEmpty();
        boolean changesPending = !pendingChanges.isEmpty();
        boolean additionsPending = !pendingAdds.isEmpty();
        if (!removalsPending && !movesPending && !additionsPending && !changesPending) {
            // nothing to animate
            return;
        }
        // First, remove stuff
        if (removalsPending) {
            scheduleRemoves();
        }
        // Next, move stuff
        if (movesPending) {
            scheduleMoves(removalsPending);
        }
        // Next, change stuff, to run in parallel with move animations
        if (changesPending) {
            scheduleChanges(removalsPending);
        }

        // Next, add stuff
        if (additionsPending) {
            scheduleAdds(removalsPending, movesPending, changesPending);
        }
    }

    /**
     * Adds wait whenever another group runs, except in range mode, where all groups start together
     * and only the sorter's stagger spaces items out.
     */
    public final boolean needsDelay(boolean removalsPending, boolean movesPending, boolean changesPending) {
        return (removalsPending || movesPending || changesPending) && !rangeAnimating;
    }

    /**
     * Copies the queue into a group listed in animatingGroups before clearing it, so the infos
     * stay visible to isRunning and endAnimation during the delay; the runnable starts them and
     * then unlists the group.
     */
    public final void scheduleAdds(boolean removalsPending, boolean movesPending,
                              boolean changesPending) {
        final ArrayList<AnimatorInfo> group = new ArrayList<>();
        if (rangeAnimating && rangeSorter != null) {
            rangeSorter.pendingSort(pendingAdds);
        }
        group.addAll(pendingAdds);
        animatingGroups.add(group);
        pendingAdds.clear();
        Runnable adder = new Runnable() {
            @Override
            public void run() {
                for (AnimatorInfo item : group) {
                    startAnimation(item);
                }
                group.clear();
                animatingGroups.remove(group);
            }
        };
        if (needsDelay(removalsPending, movesPending, changesPending)) {
            // behave chain with other animations
            long removeDuration = removalsPending ? getRemoveDuration() : 0;
            long moveDuration = movesPending ? getMoveDuration() : 0;
            long changeDuration = changesPending ? getChangeDuration() : 0;
            // Moves and changes run in parallel after removes, so adds wait for removes plus the
            // longer of the two; with ItemAnimator's default durations of 120 ms for remove and
            // 250 ms for move and change, the delay is 120 + 250 = 370 ms.
            long totalDelay = removeDuration + Math.max(moveDuration, changeDuration);
            // The runnable is posted on the first added item's view, so it runs on an animation
            // frame after the delay.
            View view = group.get(0).holder.itemView;
            ViewCompat.postOnAnimationDelayed(view, adder, totalDelay);
        } else {
            adder.run();
        }
    }

    /**
     * Same group handling as scheduleAdds; moves wait only for removes, by getRemoveDuration, and
     * not at all in range mode.
     */
    public final void scheduleMoves(boolean removalsPending) {
        final ArrayList<AnimatorInfo> group = new ArrayList<>();
        if (rangeAnimating && rangeSorter != null) {
            rangeSorter.pendingSort(pendingMoves);
        }
        group.addAll(pendingMoves);
        animatingGroups.add(group);
        pendingMoves.clear();
        Runnable mover = new Runnable() {
            @Override
            public void run() {
                for (AnimatorInfo item : group) {
                    startAnimation(item);
                }
                group.clear();
                animatingGroups.remove(group);
            }
        };

        if (removalsPending && !rangeAnimating) {
            // behave chain with removal
            View view = group.get(0).holder.itemView;
            ViewCompat.postOnAnimationDelayed(view, mover, getRemoveDuration());
        } else {
            mover.run();
        }
    }

    /**
     * Removes always start at once, so no delayed group is needed; in range mode the sorter first
     * orders and staggers them.
     */
    public final void scheduleRemoves() {
        if (rangeAnimating && rangeSorter != null) {
            rangeSorter.pendingSort(pendingRemoves);
        }
        for (AnimatorInfo info : pendingRemoves) {
            startAnimation(info);
        }
        pendingRemoves.clear();
    }

    /**
     * Runs in parallel with moves: like scheduleMoves it waits only for removes.
     */
    public final void scheduleChanges(boolean removalsPending) {
        final ArrayList<AnimatorInfo> group = new ArrayList<>();
        if (rangeAnimating && rangeSorter != null) {
            rangeSorter.pendingSort(pendingChanges);
        }
        group.addAll(pendingChanges);
        animatingGroups.add(group);
        pendingChanges.clear();
        Runnable changer = new Runnable() {
            @Override
            public void run() {
                for (AnimatorInfo item : group) {
                    startAnimation(item);
                }
                group.clear();
                animatingGroups.remove(group);
            }
        };

        if (removalsPending && !rangeAnimating) {
            // behave chain with removal
            View view = group.get(0).holder.itemView;
            ViewCompat.postOnAnimationDelayed(view, changer, getRemoveDuration());
        } else {
            changer.run();
        }
    }

    /**
     * Listeners and the holder map are set up before starting, so isRunning is already true when
     * the animator begins.
     */
    public final void startAnimation(AnimatorInfo animatorInfo) {
        attachListener(animatorInfo, animatorInfo.holder, true);
        attachListener(animatorInfo, animatorInfo.newHolder, false);

        if (animatorInfo.holdFlag) {
            holdingInfos.add(animatorInfo);
        }

        if (animatorInfo.animator() != null) {
            animatorInfo.animator().start();
        }
        if (animatorInfo.newAnimator != null) {
            animatorInfo.newAnimator.start();
        }
    }

    /**
     * Maps the holder to info.animator(), for the new holder as well, so isRunning and
     * endAnimation can find it, but sets the listener only for the old holder, so one end callback
     * reports both holders.
     */
    public final void attachListener(AnimatorInfo info, RecyclerView.ViewHolder holder, final boolean old) {
        if (info == null || holder == null) {
            return;
        }
        final AnimatorInfo finalInfo = info;
        final RecyclerView.ViewHolder finalholder = holder;
        final ViewPropertyAnimatorCompat compat = info.animator();
        if (compat == null) {
            return;
        }
        holderAnimators.put(holder, compat);
        if (!old) {
            return;
        }
        // setListener keeps a single listener per animator, so the provider's callbacks are
        // forwarded from this one instead of being registered separately.
        compat.setListener(new ViewPropertyAnimatorListener() {
            @Override
            public void onAnimationStart(View view) {
                if (finalInfo.actionProvider != null) {
                    finalInfo.actionProvider.onAnimationStart(view);
                }

                dispatchStarting(finalInfo.animateType, finalholder, old);
                dispatchStarting(finalInfo.animateType, finalInfo.newHolder, false);
            }

            @Override
            public void onAnimationCancel(View view) {
                if (finalInfo.actionProvider != null) {
                    finalInfo.actionProvider.onAnimationCancel(view);
                }
            }

            @Override
            public void onAnimationEnd(View view) {
                if (finalInfo.actionProvider != null) {
                    finalInfo.actionProvider.onAnimationEnd(view);
                }
                // Held infos are not reported here; dispatchHeldInfos reports them once the whole
                // batch has ended.
                if (!finalInfo.holdFlag) {
                    dispatchFinished(finalInfo, finalholder, old);
                    dispatchNewHolderFinished(finalInfo);
                }
                holderAnimators.remove(finalholder);
                holderAnimators.remove(finalInfo.newHolder);
                // Runs after both map entries are removed, so the last animation to end sees
                // isRunning false and closes the batch.
                dispatchFinishedWhenDone();
            }
        });
    }

    /**
     * Cancels the view's animation first, then drops the holder from every queue and delayed
     * group, aborting and reporting it, removes and cancels its map entry, and reports the batch
     * over if nothing is left.
     */
    @Override
    public void endAnimation(RecyclerView.ViewHolder item) {
        View view = item.itemView;
        // this will trigger end callback which should set properties to their target values.
        ViewPropertyAnimatorCompat animation = ViewCompat.animate(view);
        animation.cancel();
        removeHolderFrom(pendingRemoves, item);
        removeHolderFrom(pendingChanges, item);
        removeHolderFrom(pendingAdds, item);
        removeHolderFrom(pendingMoves, item);
        // animations should be ended by the cancel above.
        for (int i = animatingGroups.size() - 1; i >= 0; i--) {
            // The loop runs backward so removing an emptied group by index does not skip the next
            // one.
            ArrayList<AnimatorInfo> oldInfos = animatingGroups.get(i);
            removeHolderFrom(oldInfos, item);
            if (oldInfos.isEmpty()) {
                animatingGroups.remove(i);
            }
        }


        ViewPropertyAnimatorCompat remove = holderAnimators.remove(item);
        if (remove != null) {
            remove.cancel();
        }

        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    /**
     * Matches the holder as either the old or the new holder; only the last matching info in the
     * list is removed, and only the matched holder is reported for it.
     */
    public final void removeHolderFrom(List<AnimatorInfo> oldInfos, RecyclerView.ViewHolder item) {

        for (int i = oldInfos.size() - 1; i >= 0; i--) {
            AnimatorInfo info = oldInfos.get(i);
            RecyclerView.ViewHolder holder3 = info.holder;
            if (holder3 == item) {
                if (info.actionProvider != null) {
                    info.actionProvider.abort(info);
                }

                info.oldDispatched = true;
                oldInfos.remove(i);
                dispatchFinished(info, item, true);
                return;
            } else if (info.newHolder == item) {
                if (info.actionProvider != null) {
                    info.actionProvider.abort(info);
                }
                info.newDispatched = true;
                oldInfos.remove(i);
                dispatchFinished(info, item, false);
                return;
            }
        }
    }

    public final void logDebug(String internalError) {
        PullRefreshInjection.getIns().getLog().d(TAG, internalError);
    }

    public final void logError(String errorContent) {
        PullRefreshInjection.getIns().getLog().uploadE(TAG, errorContent);
    }

    /**
     * Flushes the four queues, then, if anything still runs, the delayed groups and the started
     * animators.
     */
    @Override
    public void endAnimations() {
        finishAndClear(pendingMoves);
        finishAndClear(pendingAdds);
        finishAndClear(pendingChanges);
        finishAndClear(pendingRemoves);

        if (!isRunning()) {
            return;
        }

        // Finish any group animations
        for (int i = animatingGroups.size() - 1; i >= 0; i--) {
            ArrayList<AnimatorInfo> toAnim = animatingGroups.get(i);
            finishAndClear(toAnim);
        }
        animatingGroups.clear();
        // The map is copied before cancelling because each cancel fires the end listener, which
        // removes entries from holderAnimators while it is being walked.
        HashMap<RecyclerView.ViewHolder, ViewPropertyAnimatorCompat> holderAnimatorsCopy = new HashMap<>();
        holderAnimatorsCopy.putAll(holderAnimators);
        for (Map.Entry<RecyclerView.ViewHolder, ViewPropertyAnimatorCompat> entry : holderAnimatorsCopy.entrySet()) {
            entry.getValue().cancel();
        }
        holderAnimators.clear();
        dispatchFinishedWhenDone();
    }

    /**
     * Held infos are not counted, so they are reported right after this turns false.
     */
    @Override
    public boolean isRunning() {
        return (!pendingAdds.isEmpty()
                || !pendingChanges.isEmpty()
                || !pendingMoves.isEmpty()
                || !pendingRemoves.isEmpty()
                || !animatingGroups.isEmpty()
                || !holderAnimators.isEmpty());
    }

    @Override
    public void onMoveFinished(RecyclerView.ViewHolder item) {
        super.onMoveFinished(item);
        ViewHolderKtExKt.onMoveFinished(item);
    }

    /**
     * Guards against finishing the same info twice. The dispatchFinished flag is set after the
     * first call, so later calls are logged and ignored. A change info's new holder is therefore
     * reported through dispatchNewHolderFinished, with an info of its own.
     */
    public final void dispatchFinished(AnimatorInfo animatorInfo, RecyclerView.ViewHolder items, boolean old) {
        // A null holder or info takes the same logged early return as a repeat call.
        if (items == null || animatorInfo == null || animatorInfo.dispatchFinished) {
            logError("has already dispatchXXFinished, animatorInfo:"
                    + animatorInfo + " channel=" + getChannelText());
            return;
        }

        logDebug("dispatchXXFinished, Info=" + items
                + " old " + old
                + " animateType=" + animatorInfo.animateType
                + " channel=" + getChannelText());

        switch (animatorInfo.animateType) {
            case TYPE_ADD:
                dispatchAddFinished(items);
                break;
            case TYPE_REMOVE:
                dispatchRemoveFinished(items);
                break;
            case TYPE_MOVE:
                dispatchMoveFinished(items);
                break;
            case TYPE_CHANGE:
                dispatchChangeFinished(items, old);
                break;
            default:
                if (isDebugMode()) {
                    throw new RuntimeException("UnExceptedAnimationType type="
                            + animatorInfo.animateType);
                }
                break;
        }
        animatorInfo.dispatchFinished = true;
    }

    /**
     * Wraps newHolder in a fresh info so it passes the guard even when the old holder's info is
     * already flagged, and passes false so the change callback treats it as the incoming holder;
     * infos without a newHolder do nothing here.
     */
    private void dispatchNewHolderFinished(AnimatorInfo info) {
        if (info.newHolder != null) {
            dispatchFinished(new AnimatorInfo(info.newHolder, info.actionProvider, info.animateType),
                    info.newHolder, false);
        }
    }

    /**
     * The old flag matters only for change callbacks; an unknown type starts nothing.
     */
    public final void dispatchStarting(int type, RecyclerView.ViewHolder items, boolean old) {
        if (items == null) {
            return;
        }
        switch (type) {
            case TYPE_ADD:
                dispatchAddStarting(items);
                break;
            case TYPE_REMOVE:
                dispatchRemoveStarting(items);
                break;
            case TYPE_MOVE:
                dispatchMoveStarting(items);
                break;
            case TYPE_CHANGE:
                dispatchChangeStarting(items, old);
                break;
        }
    }

    /**
     * Gives the view's platform animator the interpolator a new ValueAnimator uses, then ends any
     * animation on the holder, so the provider starts from rest and earlier infos have been
     * reported.
     */
    public final void resetAnimation(RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        if (view != null) {
            ViewPropertyAnimator translateRemoveDuration = view.animate();
            TimeInterpolator interpolator = new ValueAnimator().getInterpolator();
            translateRemoveDuration.setInterpolator(interpolator);
        }
        endAnimation(holder);
    }

    /**
     * Range mode lasts until the last animation of the batch ends; held infos are reported before
     * RecyclerView hears the batch is over.
     */
    public final void dispatchFinishedWhenDone() {
        if (!isRunning()) {
            logDebug("dispatch end ");
            endRangeAnimation();
            dispatchHeldInfos();
            dispatchAnimationsFinished();
        }
    }

    /**
     * Reports each held info's holders, then calls its hold listener to restore the view; an info
     * already reported, such as by endAnimation, only logs an error yet still gets the listener
     * call.
     */
    public final void dispatchHeldInfos() {
        if (!holdingInfos.isEmpty()) {
            for (AnimatorInfo info : holdingInfos) {
                dispatchFinished(info, info.holder, true);
                dispatchNewHolderFinished(info);
                notifyHoldFinished(info);
            }
            holdingInfos.clear();
        }
    }

    public final void notifyHoldFinished(AnimatorInfo animatorInfo) {
        if (animatorInfo.holdFinishListener != null) {
            animatorInfo.holdFinishListener.onHoldFinished(animatorInfo);
        }
    }

    public boolean isRangeAnimation() {
        return rangeAnimating;
    }

    /**
     * Must be called before the updates it should affect, since the range providers are chosen
     * when each animateXxx call runs; the mode ends by itself in dispatchFinishedWhenDone.
     */
    public void setRangeAnimation(boolean resetRange) {
        rangeAnimating = true;
        rangeFlag = resetRange;
        logDebug("setRangeAnimation, mRange = true, hash=" + hashCode()
                + " mChannel=" + getChannelText());
    }

    public void endRangeAnimation() {
        rangeAnimating = false;
        rangeFlag = false;
        logDebug("endRangeAnimation, mRange = false, hash=" + hashCode()
                + " mChannel=" + getChannelText());
    }

    /**
     * True only while range mode is on and it was started with resetRange true.
     */
    public boolean isResetRangeAnim() {
        return rangeFlag && rangeAnimating;
    }

    /**
     * Default RangeSorter: orders infos by order and spaces their starts 40 ms apart, acting as
     * its own comparator.
     */
    public static class AnimatorInfoSorter implements RangeSorter, Comparator<AnimatorInfo> {
        public static final AnimatorInfoSorter INSTANCE = new AnimatorInfoSorter();

        public static AnimatorInfoSorter getInstance() {
            return INSTANCE;
        }

        @Override
        public int compare(AnimatorInfo o1, AnimatorInfo o2) {
            // Ascending by order; Arrays.sort on objects is stable, so equal orders keep their
            // queue order.
            return o1.order - o2.order;
        }

        @Override
        public void pendingSort(ArrayList<AnimatorInfo> mPendingChanges) {
            // sort by order and stagger the start delays
            AnimatorInfo[] objects = mPendingChanges.toArray(new AnimatorInfo[0]);
            Arrays.sort(objects, INSTANCE);
            // Writing back through the list iterator reorders the caller's list in place, so the
            // schedule methods then start infos in sorted order.
            ListIterator<AnimatorInfo> infoListIterator = mPendingChanges.listIterator();
            for (int i = 0; i < objects.length; i++) {
                infoListIterator.next();
                AnimatorInfo info = objects[i];
                int duration = 40;
                info.animator().setStartDelay(i * duration);
                infoListIterator.set(info);
            }
        }
    }
}
