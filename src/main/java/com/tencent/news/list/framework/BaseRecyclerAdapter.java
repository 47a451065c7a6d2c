/*
 * Adapts list data for a RecyclerView: the BaseListAdapter creator builds each holder, and each
 * BaseViewHolder is bound with click handling, list logic, handler and lifecycle owner. Before
 * data reaches the superclass, applyData gives every item the shared operator callback, through
 * which items reach back to the adapter's handler, refresh and neighbouring items. Items are
 * marked shown when the list shows, and at bind time while isPageVisible holds. The constructor
 * registers a DataChangeRefresher, so each data change later replays list-show while the page is
 * visible. When the RecyclerView's context is a pool marker, views are recycled through a global
 * shared pool.
 */
package com.tencent.news.list.framework;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.list.framework.behavior.autoreport.AutoReportCallback;
import com.tencent.news.list.framework.logic.CanInterceptListener;
import com.tencent.news.list.framework.logic.ListPage;
import com.tencent.news.list.framework.logic.PageShowable;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewHolderEx;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.interfaces.ErrorReporter;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.lang.StackTraceUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;

import java.util.List;

import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * 列表Adapter基类，列表项的ViewHolder由 {@link BaseListAdapter} 类型的creator创建。
 */
public class BaseRecyclerAdapter<H extends CanInterceptListener, T extends ListItemHolder> extends RecyclerListAdapter {

  @Nullable public ListPage listLogic;
  @NonNull public BaseListAdapter creator;
  /**
   * Held as the plain interface type; getHandler casts it to H for callers, and the operator
   * callback hands it to items.
   */
  public CanInterceptListener handler;
  public String channel;
  public Action2<BaseViewHolder, ListItemHolder> itemClickAction;
  public Action1<ListItemHolder> itemBindAction;
  public Func2<BaseViewHolder, ListItemHolder, Boolean> itemLongClickFunc;
  /**
   * Read only in onAttachedToRecyclerView, so it must be set before the adapter is attached to
   * take effect.
   */
  public boolean useSharedPool = true;

  public BaseRecyclerAdapter setHandler(H h) {
    handler = h;
    return this;
  }

  /**
   * get the operator handler
   * | can be null
   */
  @Nullable
  @SuppressWarnings("unchecked")
  public H getHandler() {
    try {
      // H erases to CanInterceptListener, so this returns whatever was stored, which is null when
      // neither the constructor nor setHandler supplied one.
      return (H) handler;
    } catch (Exception e) {
      return null;
    }
  }

  public BaseRecyclerAdapter(String channel, @NonNull BaseListAdapter creator) {
    this(channel, null, creator);
  }

  public BaseRecyclerAdapter(String channel, CanInterceptListener handler, @NonNull BaseListAdapter creator) {
    this.channel = channel;
    this.handler = handler;
    this.creator = creator;
    // Click dispatch is installed per holder in bindItemListeners, which also forwards to
    // mOnItemClickListener.
    setNeedBindItemClickListener(false); // 不使用父类的itemClickListener
    // Every instance gets its own DataChangeRefresher, so data changes schedule a delayed re-show
    // of this list.
    registerDataObserver();
  }

  public BaseRecyclerAdapter(@NonNull BaseListAdapter creator) {
    this("", creator);
  }

  public final String getCreatorName() {
    // Yields the text "null" rather than failing, because it is used inside error messages.
    return creator == null ? "null" : creator.getClass().getSimpleName();
  }

  /**
   * set list logic
   *
   * @param listLogic can not be null
   */
  public void setListLogic(@NonNull ListPage listLogic) {
    this.listLogic = listLogic;
  }

  /**
   * check whether current list is visible
   *
   * @return whether current list is visible
   */
  public boolean isPageVisible() {
    // Sources are checked in a fixed order: a PageShowable context decides alone, then listLogic,
    // then the handler's canInterceptScroll; with none of them available the page counts as
    // hidden.
    if (getContext() instanceof PageShowable) {
      return ((PageShowable) getContext()).isPageShowing();
    }
    if (listLogic != null) {
      return ListPage.PageVisibilityHelper.isPageVisible(listLogic);
    }
    return getHandler() != null && getHandler().canInterceptScroll();
  }

  @Override
  public void applyData(List data, int startPosition, boolean append) {
    // Items must carry the operator before the superclass stores or binds them, since their
    // holders may call back through it during bind.
    attachOperatorToItems(data);
    super.applyData(data, startPosition, append);
  }

  /**
   * replace old data list
   *
   * @param base          replace list data
   * @param startPosition start position
   */
  @Override
  public void replaceData(List base, int startPosition) {
    // Replacing is applying without append, so the operator is attached here too.
    applyData(base, startPosition, false);
  }

  @Override
  public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    super.onAttachedToRecyclerView(recyclerView);
    if (shouldShareRecycledPool(recyclerView)) {
      recyclerView.setRecycledViewPool(GlobalRecycledViewPool.getInstance(recyclerView.getContext()));
      // With no per-view cache, scrolled-off views go straight to the shared pool, and recycling
      // children on detach returns them to the pool when this RecyclerView leaves the window.
      recyclerView.setItemViewCacheSize(0);
      if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
        ((LinearLayoutManager) recyclerView.getLayoutManager()).setRecycleChildrenOnDetach(true);
      }
    }
  }

  @Override
  public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
    super.onDetachedFromRecyclerView(recyclerView);
  }

  /** Whether the RecyclerView should use the shared recycled view pool */
  public boolean shouldShareRecycledPool(RecyclerView recyclerView) {
    // Both conditions are needed: the flag alone does not enable sharing without a PoolMarker
    // context.
    return useSharedPool && recyclerView.getContext() instanceof GlobalRecycledViewPool.PoolMarker;
  }

  @Override
  public RecyclerViewHolderEx onCreateNormalViewHolder(ViewGroup parent, int viewType) {
    return createListViewHolder(parent, viewType);
  }

  /**
   * Default ViewHolder Generator | use {@link #creator} to create item view Holder
   *
   * 子类重写本函数，用于创建自定义ViewHolder
   *
   * @param parent   父布局
   * @param viewType view type id
   * @return Item视图对应的Holder
   */
  public BaseViewHolder createListViewHolder(ViewGroup parent, int viewType) {
    BaseViewHolder holder = null;
    // Creation failures are handled by environment: in production the exception is rethrown as a
    // RuntimeException whose message names the creator and view-type resource and includes the
    // stack trace; otherwise it is logged and reported, and holder stays null.
    try {
      holder = creator.createViewHolder(this, parent, viewType);
    } catch (Exception e) {
      String info = getCreatorName() + "\uff0c" + ViewUtils.getResourceNameSafe(viewType) + " \u521b\u5efa\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5creator\u5bf9\u5e94\u7684adapter\u662f\u5426\u4f7f\u7528\u6b63\u786e\uff1a\n"
          + e.getMessage() + "\n" + StackTraceUtils.getStackTraceString(e);
      if (AppEnv.isProduction()) {
        throw new RuntimeException(info);
      } else {
        LogUtils.logError("BaseRecyclerAdapter", info, e);
        ErrorReporter exceptionReporter = AppEnv.getExceptionReporter();
        if (exceptionReporter != null) {
          exceptionReporter.reportError(e);
        }
      }
    }
    // A null holder, whether returned by the creator or left after a caught failure, throws in
    // production; otherwise an empty placeholder holder is returned so the list still renders.
    if (holder == null) {
      if (AppEnv.isProduction()) {
        throw new RuntimeException(creator.getClass().getSimpleName() + " #create \u521b\u5efa\u4e86\u7a7a\u7684ViewHolder\uff0c\u8bf7\u68c0\u67e5\u7c7b\u578b "
            + ViewUtils.getResourceNameSafe(viewType));
      } else {
        return BaseListAdapter.createEmptyHolder(parent.getContext());
      }
    } else {
      return holder;
    }
  }

  @CallSuper
  @Override
  public void onListShow(RecyclerView recyclerView, String id) {
    super.onListShow(recyclerView, id);
    // Each item that ListItemHolder.forEachItem yields from the RecyclerView goes through
    // onItemShown, the same hook exposeItem uses at bind time.
    ListItemHolder.forEachItem(recyclerView, new Action1<ListItemHolder>() {
      @Override
      public void call(ListItemHolder itemHolder) {
        handleItem(itemHolder);
      }

      void handleItem(ListItemHolder itemHolder) {
        onItemShown(itemHolder);
      }
    });
  }

  @Override
  public void onListHide(RecyclerView recyclerView, String id) {
    super.onListHide(recyclerView, id);
  }

  @CallSuper
  @Override
  public void onRecyclerViewDetachFromWindow() {
    super.onRecyclerViewDetachFromWindow();
    // Children still laid out at window detach are marked detached here as well as through
    // onViewDetachedFromWindow.
    detachVisibleHolders();
  }

  public final void detachVisibleHolders() {
    RecyclerViewEx recyclerView = getRecyclerView();
    if (recyclerView == null) {
      return;
    }
    RecyclerView.ViewHolder viewHolder;
    for (int i = 0; i < recyclerView.getChildCount(); i++) {
      final View child = recyclerView.getChildAt(i);
      if (child == null) {
        continue;
      }

      viewHolder = recyclerView.getChildViewHolder(child);
      if (viewHolder instanceof BehaviorViewHolder) {
        BehaviorViewHolder itemHolder = (BehaviorViewHolder) viewHolder;
        // Only holders still marked attached are touched, so a holder already detached by the
        // per-view callback is not marked a second time.
        if (itemHolder.isAttached()) {
          itemHolder.markDetached(recyclerView);
        }
      }
    }
  }

  @Override
  public void onViewAttachedToWindow(@NonNull RecyclerViewHolderEx holder) {
    super.onViewAttachedToWindow(holder);
    if (holder instanceof BehaviorViewHolder) {
      ((BehaviorViewHolder) holder).markAttached(getRecyclerView());
    }
  }

  @Override
  public void onViewDetachedFromWindow(@NonNull RecyclerViewHolderEx holder) {
    super.onViewDetachedFromWindow(holder);
    if (holder instanceof BehaviorViewHolder) {
      ((BehaviorViewHolder) holder).markDetached(getRecyclerView());
    }
  }

  @CallSuper
  @Override
  public void bindData(RecyclerViewHolderEx holder, Object itemData, int position) {
    // Adapter data must be ListItemHolder instances, or this cast throws.
    bindItemData(holder, (ListItemHolder) itemData, position);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void doExposureWhenBindData(RecyclerViewHolderEx holder, Object itemData, int position) {
    exposeItem(holder, (T) itemData, position);
  }

  @CallSuper
  public void bindItemData(RecyclerViewHolderEx holder, ListItemHolder data, int position) {
    if (data != null) {
      bindItemView(holder, data, position);
    }
  }

  @CallSuper
  @SuppressWarnings("unchecked")
  public void bindItemView(RecyclerViewHolderEx holder, ListItemHolder itemData, int position) {
    // Everything the holder needs (listeners, list logic, handler, lifecycle owner) is set before
    // viewHolder.bind, so bind can use them; the title receives the channel, which is empty when
    // channel is null.
    itemData.setTitle(getChannel());
    // Holders must be BaseViewHolder, which is what createListViewHolder produces.
    BaseViewHolder viewHolder = (BaseViewHolder) holder;
    bindItemListeners(viewHolder);
    bindListLogic(viewHolder);
    bindHandler(viewHolder);
    bindRecyclerViewToItem(holder);
    viewHolder.bind(itemData, position, operator);
  }

  /** Associates the item view with the owning RecyclerView */
  public final void bindRecyclerViewToItem(RecyclerViewHolderEx holderEx) {
    if (holderEx == null) {
      return;
    }
    // Copies the lifecycle-owner tag from the RecyclerView onto the item view.
    com.airbnb.mvrx.plain.ViewLifecycleUtils.INSTANCE.copyLifecycleOwnerTag(holderEx.itemView, getRecyclerView());
  }

  public final void bindHandler(BaseViewHolder viewHolder) {
    if (viewHolder == null) {
      return;
    }
    viewHolder.setItemLogic(getHandler());
  }

  public final void bindListLogic(BaseViewHolder viewHolder) {
    if (viewHolder == null) {
      return;
    }
    viewHolder.setListLogic(listLogic);
  }

  public final void bindItemListeners(BaseViewHolder holder) {
    if (holder == null) {
      return;
    }
    // The click action and listener are read when the click happens, so changing them after bind
    // still takes effect.
    holder.setOnClickAction(new Action1<BaseViewHolder>() {
      @Override
      public void call(BaseViewHolder holder) {
        handleClick(holder);
      }

      @SuppressWarnings("unchecked")
      void handleClick(BaseViewHolder holder) {
        if (getItemClickAction(BaseRecyclerAdapter.this) != null) {
          getItemClickAction(BaseRecyclerAdapter.this).call(holder, getItemByPosition(holder.getAdapterPosition()));
        }
        RecyclerViewEx.OnItemClickListener clickListener = mOnItemClickListener;
        if (clickListener != null) {
          // Listeners get a data index, not an adapter position: with 2 headers, a click at
          // adapter position 5 reports 3.
          clickListener.onItemClick(holder.itemView, holder.getAdapterPosition() - getHeaderViewsCount());
        }
      }
    });
    // A long-click handler is installed only if a long-click consumer exists at bind time, so
    // setting one later affects only holders bound afterwards.
    if (!holder.disableLongClick() && (mOnItemLongClickListener != null || itemLongClickFunc != null)) {
      holder.setOnLongClickHandler(new Func1<BaseViewHolder, Boolean>() {
        @Override
        public Boolean call(BaseViewHolder holder) {
          return handleLongClick(holder);
        }

        @SuppressWarnings("unchecked")
        Boolean handleLongClick(BaseViewHolder holder) {
          // itemLongClickFunc takes precedence over mOnItemLongClickListener, and Boolean.FALSE is
          // returned when neither is set.
          if (getItemLongClickFunc(BaseRecyclerAdapter.this) != null) {
            return (Boolean) getItemLongClickFunc(BaseRecyclerAdapter.this).call(holder, getItemByPosition(holder.getAdapterPosition()));
          } else if (getLongClickListener(BaseRecyclerAdapter.this) != null) {
            return getLongClickListenerForAdapter(BaseRecyclerAdapter.this).onItemLongClick(holder.itemView, holder.getAdapterPosition() - getHeaderViewsCount());
          } else {
            return Boolean.FALSE;
          }
        }
      });
    }
  }

  public void exposeItem(RecyclerViewHolderEx holder, T data, int position) {
    if (data == null) {
      return;
    }
    // The bind action runs before the visibility check, so it fires whether or not the page is
    // showing.
    if (itemBindAction != null) {
      itemBindAction.call(data);
    }
    // handle on page show
    if (isPageVisible()) {
      onItemShown(data);
    }
    // report exposure
    if (data.isVisible()) {
      reportExposure(holder, data);
    } else {
      data.onBindView(holder.itemView);
    }
  }

  /** Hook for subclasses; does nothing by default. */
  public void setRefreshing(boolean refreshing) {
  }

  /** Hook for subclasses; does nothing by default. */
  public void onChannelChanged(String channel) {
  }

  @Nullable
  public final ListItemHolder getNextItem(ListItemHolder current) {
    if (current == null) {
      return null;
    }
    // Uses the item's own position directly, without the header offset that getItemByPosition
    // subtracts.
    return (ListItemHolder) getItem(current.getPosition() + 1);
  }

  @Nullable
  public final ListItemHolder getPreviousItem(ListItemHolder current) {
    if (current == null) {
      return null;
    }
    return (ListItemHolder) getItem(current.getPosition() - 1);
  }

  @Nullable
  public ListItemHolder getItemByPosition(int position) {
    // Takes an adapter position that includes headers: with 1 header, position 4 returns data item
    // 3.
    return (ListItemHolder) getItem(position - getHeaderViewsCount());
  }

  @Override
  @Deprecated
  public View getLayoutViewByViewType(ViewGroup parent, int viewType) {
    return null;
  }

  @Override
  public int getNormalItemType(int position) {
    // Item type 0 is used when no item is found at the position.
    ListItemHolder item = (ListItemHolder) getItem(position);
    return item != null ? item.getViewType() : 0;
  }

  public int getItemSubType(int position) {
    // Subtracts headers, unlike getNormalItemType, and yields the item's span count or 0 when
    // there is no item.
    ListItemHolder item = (ListItemHolder) getItem(position - getHeaderViewsCount());
    return item != null ? item.getSpanCount() : 0;
  }

  public BaseRecyclerAdapter setChannel(String channel) {
    this.channel = channel;
    return this;
  }

  @Override
  public String getChannel() {
    return StringUtil.nullToEmpty(channel);
  }

  public BaseRecyclerAdapter setItemClickAction(Action2<BaseViewHolder, ListItemHolder> itemClickAction) {
    this.itemClickAction = itemClickAction;
    return this;
  }

  public BaseRecyclerAdapter setItemBindAction(Action1<ListItemHolder> itemBindAction) {
    this.itemBindAction = itemBindAction;
    return this;
  }

  /**
   * One instance is shared by every item that attachOperatorToItems reaches; it forwards each call
   * to this adapter, and findCreator returns this adapter's creator whatever model is passed.
   */
  public OperatorCallback operator = new OperatorCallback() {
    @Override
    public CanInterceptListener getOperatorHandler() {
      return getHandler();
    }

    @Override
    public void setRefreshing(boolean refreshing) {
      BaseRecyclerAdapter.this.setRefreshing(refreshing);
    }

    @Override
    public void onChannelChanged(String channel) {
      BaseRecyclerAdapter.this.onChannelChanged(channel);
    }

    @Override
    public void refresh() {
      // Refreshing rebinds the whole list, not just the calling item.
      BaseRecyclerAdapter.this.notifyDataSetChanged();
    }

    @Override
    public ListItemHolder getPreviousItem(ListItemHolder current) {
      return peekPreviousItem(BaseRecyclerAdapter.this, current);
    }

    @Override
    public ListItemHolder getNextItem(ListItemHolder current) {
      return peekNextItem(BaseRecyclerAdapter.this, current);
    }

    @Override
    public BaseListAdapter findCreator(ListItemHolder model) {
      return creator;
    }
  };

  public interface OperatorCallback {

    CanInterceptListener getOperatorHandler();

    void setRefreshing(boolean refreshing);

    void onChannelChanged(String channel);

    void refresh();

    /** An expanded module shows its folded items once the adapter reloads its flattened items. */
    default void setExpanded(boolean expanded) {
      // In this class setRefreshing is an empty hook, so expansion has an effect only where a
      // subclass overrides it.
      setRefreshing(expanded);
    }

    ListItemHolder getNextItem(ListItemHolder current);

    ListItemHolder getPreviousItem(ListItemHolder current);

    /** The creator that makes this adapter's holder for the model. */
    BaseListAdapter findCreator(ListItemHolder model);
  }

  public final void attachOperatorToItems(List<T> data) {
    // A null or empty list returns at once; null entries are skipped.
    if (CollectionUtils.isEmpty(data)) {
      return;
    }
    for (T item : data) {
      if (item == null) {
        continue;
      }
      item.setHolderFactory(operator);
    }
  }

  public AutoReportCallback<ListItemHolder> exposureBehavior;

  /**
   * 设置自动曝光处理
   *
   * @param callback 曝光回调
   */
  public void setAutoExposureBehavior(AutoReportCallback<ListItemHolder> callback) {
    exposureBehavior = callback;
  }

  public final void reportExposure(RecyclerViewHolderEx holder, ListItemHolder data) {
    if (exposureBehavior != null) {
      // The holder must be non-null whenever an exposure callback is set, since its item view is
      // passed on.
      exposureBehavior.reportExposure(holder.itemView, data);
    }
  }

  @CallSuper
  public void onItemShown(ListItemHolder item) {
    if (item != null) {
      // Being shown calls the item's onRecycle; subclasses overriding this must keep the super
      // call.
      item.onRecycle();
    }
  }

  public final void registerDataObserver() {
    addDataChangeObserver(new DataChangeRefresher(this));
  }

  public static ListItemHolder peekNextItem(BaseRecyclerAdapter adapter, ListItemHolder current) {
    return adapter.getNextItem(current);
  }

  /**
   * Forwards to getPreviousItem, so the same header-free position arithmetic applies.
   */
  public static ListItemHolder peekPreviousItem(BaseRecyclerAdapter adapter, ListItemHolder current) {
    return adapter.getPreviousItem(current);
  }

  public BaseRecyclerAdapter setItemLongClickFunc(Func2<BaseViewHolder, ListItemHolder, Boolean> itemLongClickFunc) {
    this.itemLongClickFunc = itemLongClickFunc;
    return this;
  }

  public static Action2 getItemClickAction(BaseRecyclerAdapter adapter) {
    return adapter.itemClickAction;
  }

  public static Func2 getItemLongClickFunc(BaseRecyclerAdapter adapter) {
    return adapter.itemLongClickFunc;
  }

  public static RecyclerViewEx.OnItemLongClickListener getLongClickListener(BaseRecyclerAdapter adapter) {
    return adapter.mOnItemLongClickListener;
  }

  /**
   * Returns the same field as getLongClickListener.
   */
  public static RecyclerViewEx.OnItemLongClickListener getLongClickListenerForAdapter(BaseRecyclerAdapter adapter) {
    return adapter.mOnItemLongClickListener;
  }

}
