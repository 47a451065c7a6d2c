/*
 * Defines the abstract base for list items, which subclasses specialise through getViewType and
 * overridable defaults for span, visibility and lifecycle hooks. Views carry their item and an
 * adapter-side OperatorCallback as tags, so the static helpers can go from a View to its item, to
 * neighbouring items, or across all children of a ViewGroup. Each item lazily builds two
 * ListBehavior objects whose methods route back into the deprecated item methods, so subclasses
 * that override those still steer the behavior. Style values such as colors and the divider height
 * come from ListStyleBridge.
 */
package com.tencent.news.list.framework;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.autoreport.VirtualParentParams;
import com.tencent.news.list.framework.behavior.DefaultBehavior;
import com.tencent.news.list.framework.behavior.ListBehavior;
import com.tencent.news.list.framework.bridge.ListStyleBridge;
import com.tencent.news.utils.text.StringUtil;

import java.util.Arrays;
import java.util.Map;

import rx.functions.Action0;
import rx.functions.Action1;

public abstract class ListItemHolder {
    public String title;
    public int position;
    public BaseViewHolder decoration;
    public BaseRecyclerAdapter.OperatorCallback holderFactory;
    public CallbackHolder callbackHolder;

    /**
     * Both behaviors start null and are built on first access by their getters; setting either to
     * null makes the next get rebuild the default.
     */
    public ListBehavior behavior = null;
    public ListBehavior secondaryBehavior = null;

    public ListItemHolder() {
    }

    @Nullable
    public static ListItemHolder getItemFromView(View view) {
        if (view == null) return null;

        // Returns the item only when the view's data tag holds a ListItemHolder; a missing tag or
        // a value of another type gives null.
        final Object item = view.getTag(ListViewIds.list_item_data_tag);
        if (item instanceof ListItemHolder) {
            return (ListItemHolder) item;
        }
        return null;
    }

    @Nullable
    public static ListItemHolder resolveItemFromView(View view) {
        if (view == null) return null;

        // The operator tag supplies the neighbour lookup, with the view's own item, possibly null,
        // passed as the reference point; a view without an operator callback yields null.
        final Object holderFactory = view.getTag(ListViewIds.list_operator_tag);
        if (holderFactory instanceof BaseRecyclerAdapter.OperatorCallback) {
            return ((BaseRecyclerAdapter.OperatorCallback) holderFactory).getNextItem(getItemFromView(view));
        }

        return null;
    }

    @Nullable
    public static ListItemHolder resolveItemFromViewAlt(View view) {
        if (view == null) return null;

        // Same lookup as resolveItemFromView, but asks the callback for the previous item instead
        // of the next.
        final Object holderFactory = view.getTag(ListViewIds.list_operator_tag);
        if (holderFactory instanceof BaseRecyclerAdapter.OperatorCallback) {
            return ((BaseRecyclerAdapter.OperatorCallback) holderFactory).getPreviousItem(getItemFromView(view));
        }

        return null;
    }

    public static void forEachItem(ViewGroup viewGroup, Action1<ListItemHolder> action) {
        if (viewGroup == null || action == null) {
            return;
        }

        // Visits only direct children, in child order, and skips any child whose data tag holds no
        // item.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            final ListItemHolder itemHolder = getItemFromView(viewGroup.getChildAt(i));
            if (itemHolder != null) {
                action.call(itemHolder);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ListItemHolder)) return false;
        ListItemHolder holder = (ListItemHolder) o;
        // Equality rests on view type alone, so two items of the same type compare equal even at
        // different positions or with different titles.
        return this.getViewType() == holder.getViewType();
    }

    @Override
    public int hashCode() {
        // Hashing the one-element array gives 31 + viewType, for example 36 for view type 5, which
        // keeps hashCode consistent with equals.
        final int[] fields = new int[]{getViewType()};

        return Arrays.hashCode(fields);
    }

    @Override
    @NonNull
    public String toString() {
        return "pos:" + position;
    }

    /**
     * 默认以位置作为稳定 ID
     */
    public long getStableId() {
        // The ID is the position widened to long, so it changes whenever setPosition moves the
        // item.
        return getPosition();
    }

    /**
     * equals / hashCode 依据此值判断
     */
    public abstract int getViewType();

    @Deprecated
    public int getLegacySpanSize() {
        return getDefaultSpanSize();
    }

    public int getExtraCount() {
        return 0;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public boolean isSticky() {
        return false;
    }

    public Map<String, Object> getExtras() {
        return null;
    }

    /**
     * The span size a holder takes by default.
     */
    public static final int DEFAULT_SIZE = 1;

    @Deprecated
    public int getDefaultSpanSize() {
        return DEFAULT_SIZE;
    }

    @NonNull
    public int getMaxCount() {
        return 99999;
    }

    @Deprecated
    public boolean isEnabled() {
        return true;
    }

    @Deprecated
    public boolean isLoading() {
        return false;
    }

    @Deprecated
    public boolean shouldSkipRenderLegacy() {
        return isDisabled();
    }

    @Deprecated
    public boolean isDisabled() {
        return false;
    }

    public boolean isVisible() {
        return true;
    }

    public boolean isSelectable() {
        return false;
    }

    public boolean isFixed() {
        return false;
    }

    public boolean isFullSpan() {
        return false;
    }

    public int getOffset() {
        return 0;
    }

    public int getSpanCount() {
        return 1;
    }

    /**
     * The lifecycle hooks are empty by default, so subclasses override only the ones they need.
     */
    public void onDetach() {
    }

    public void onBindView(@NonNull View view) {
    }

    public void onRecycle() {
    }

    @Nullable
    public VirtualParentParams getVirtualParentParams() {
        return null;
    }

    @NonNull
    public ListBehavior getBehavior() {
        // Creates the default on the first call and caches it, so later calls return the same
        // instance until setBehavior replaces it.
        if (behavior == null) {
            behavior = createBehavior();
        }
        return behavior;
    }

    public ListItemHolder setBehavior(ListBehavior behavior) {
        this.behavior = behavior;
        return this;
    }

    @NonNull
    public ListBehavior getSecondaryBehavior() {
        if (secondaryBehavior == null) {
            secondaryBehavior = createSecondaryBehavior();
        }
        return secondaryBehavior;
    }

    public ListItemHolder setSecondaryBehavior(ListBehavior behavior) {
        this.secondaryBehavior = behavior;
        return this;
    }

    /**
     * 默认行为：委托给本 item 的旧版方法
     */
    public final ListBehavior createBehavior() {
        // Each call builds a new anonymous behavior. With the base defaults isLoading is false, so
        // priority is Integer.MIN_VALUE and spacing is 0. A subclass returning true from isLoading
        // gets priority 0 and spacing equal to getLegacySpanSize, which is 1 unless overridden.
        return new DefaultBehavior() {
            @Override
            public int getPriority() {
                return ListItemHolder.this.isLoading() ? 0 : Integer.MIN_VALUE;
            }

            @Override
            public int getColor(Context context) {
                // Resolves through getWidth, getResolvedWidth and resolveWidth to the style
                // bridge's default background color, unless a subclass overrides one of those
                // methods.
                return ListItemHolder.this.getWidth(context);
            }

            @Override
            public int getSpacing(Context context) {
                return ListItemHolder.this.isLoading() ? ListItemHolder.this.getLegacySpanSize() : 0;
            }

            @Override
            public boolean isPinned() {
                return false;
            }

            @Override
            public boolean isAnchored() {
                // Goes through shouldSkipRenderLegacy to isDisabled, so it returns false unless a
                // subclass overrides either of them.
                return ListItemHolder.this.shouldSkipRenderLegacy();
            }

            @Override
            public boolean isEnabled() {
                return false;
            }
        };
    }

    /**
     * 次级行为：委托给本 item 的旧版方法
     */
    public final ListBehavior createSecondaryBehavior() {
        // Mirrors createBehavior but keys on isEnabled, which defaults to true. By default,
        // priority is therefore 0 and spacing is getDefaultSpanSize, which is DEFAULT_SIZE, 1.
        return new DefaultBehavior() {
            @Override
            public int getPriority() {
                return ListItemHolder.this.isEnabled() ? 0 : Integer.MIN_VALUE;
            }

            @Override
            public int getColor(Context context) {
                return ListItemHolder.this.getDefaultWidth(context);
            }

            @Override
            public int getSpacing(Context context) {
                return ListItemHolder.this.isEnabled() ? ListItemHolder.this.getDefaultSpanSize() : 0;
            }

            @Override
            public boolean isPinned() {
                return false;
            }

            @Override
            public boolean isAnchored() {
                // Goes through isDisabledLegacy to isDisabled, so it is false unless a subclass
                // overrides either of them.
                return ListItemHolder.this.isDisabledLegacy();
            }

            @Override
            public boolean isEnabled() {
                return false;
            }
        };
    }

    /**
     * Read once from the style bridge when the class is initialised, so later style changes do not
     * update it.
     */
    public static int sDefaultSize = ListStyleBridge.getStyle().getDividerHeight();

    @Deprecated
    public int getResolvedWidth(Context context) {
        return resolveWidth(context);
    }

    @Deprecated
    public int resolveHeight(Context context) {
        return ListStyleBridge.getStyle().getDefaultHighlightColor(context);
    }

    @Deprecated
    public int resolveWidth(Context context) {
        return ListStyleBridge.getStyle().getDefaultBackgroundColor(context);
    }

    @Deprecated
    public int getDefaultWidth(Context context) {
        return getResolvedWidth(context);
    }

    @Deprecated
    public int getWidth(Context context) {
        return getResolvedWidth(context);
    }

    @Deprecated
    public boolean isDisabledLegacy() {
        return isDisabled();
    }

    public void setHolderFactory(BaseRecyclerAdapter.OperatorCallback holderFactory) {
        this.holderFactory = holderFactory;
    }

    public void setDecoration(BaseViewHolder decoration) {
        this.decoration = decoration;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        // Passes title through StringUtil.nullToEmpty rather than returning the field as stored.
        return StringUtil.nullToEmpty(title);
    }

    @Nullable
    public BaseRecyclerAdapter.OperatorCallback getHolderFactory() {
        return this.holderFactory;
    }

    @Nullable
    public BaseViewHolder getDecoration() {
        return this.decoration;
    }

    @Deprecated
    public CallbackHolder getCallbackHolder() {
        // Created on first access and kept, so values written to the returned holder's fields
        // remain there on later calls.
        if (callbackHolder == null) {
            callbackHolder = new CallbackHolder();
        }
        return callbackHolder;
    }

    @Deprecated
    public static class CallbackHolder {
        public Action0 label;
        public String action;
        public String tag;

        public Action0 getAction() {
            return label;
        }

        public String getTag() {
            return action;
        }

        public String getLabel() {
            return tag;
        }

        // The tab that the holder's list belongs to (search/focus TabParamsMap reports them).
        public String tabId;
        public String tabName;

        public String getTabId() {
            return tabId;
        }

        public String getTabName() {
            return tabName;
        }
    }
}
