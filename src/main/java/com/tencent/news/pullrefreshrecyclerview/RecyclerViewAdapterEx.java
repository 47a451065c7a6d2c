/*
 * Adapts a typed data list for a RecyclerView and frames it with header and footer views, so
 * adapter positions run headers first, then data, then footers. getItemViewType,
 * onCreateViewHolder and onBindViewHolder route each position by that layout, and every data
 * mutation shifts its data index by the header count before notifying. initData either refreshes
 * fully or runs a DiffUtil pass through ListUpdateHelper, which offsets each reported change by
 * the header count. Data-change observers go straight to the RecyclerViewEx when one is set, or
 * wait in a queue until it is.
 */
package com.tencent.news.pullrefreshrecyclerview;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.tencent.news.pullrefreshrecyclerview.interfaces.IBaseListAdapterHelper;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView;
import com.tencent.news.pullrefreshrecyclerview.util.IteratorReadOnly;
import com.tencent.news.pullrefreshrecyclerview.util.ReverseIteratorReadOnly;
import com.tencent.news.pullrefreshrecyclerview.util.SLog;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * RecyclerViewAdapterEx 提供了一些方便的接口，支持 header 和 footer
 */

@SuppressWarnings("unchecked")
public abstract class RecyclerViewAdapterEx<T> extends RecyclerView.Adapter<RecyclerViewHolderEx> implements IBaseListAdapterHelper, AbsPullRefreshRecyclerView.StateListener {
  /**
   * Pool limits per view type, applied only when setMaxRecycledViews runs; a null value becomes 10
   * at that point.
   */
  public SparseArray<Integer> maxRecycledViewsByViewType = new SparseArray<>();
  /**
   * Stays null until a data method creates it; readers treat null as zero items.
   */
  public List<T> dataList = null;    //数据源列表
  /**
   * Header views occupy adapter positions 0 to size minus 1, in list order.
   */
  public List<View> headerViews; //顶部View
  /**
   * Footer views follow the last data item, in list order.
   */
  public List<View> footerViews; //底部View
  public Context    mContext;

  /**
   * Needed by setMaxRecycledViews and by the item animation calls in the add and remove methods;
   * while null, observers are queued instead.
   */
  public RecyclerViewEx   recyclerView;
  public RecyclerViewEx.OnItemClickListener     mOnItemClickListener;
  public RecyclerViewEx.OnItemLongClickListener mOnItemLongClickListener;
  public OnBindDataListener<T>             onBindDataListener;
  /**
   * When false, onBindItemClickListener leaves item views without click or long-click handlers.
   */
  public boolean                           needBindItemClickListener = true;
  public OnFooterHeaderBindListener footerHeaderBindListener;
  /** recyclerView 未设置时暂存的待注册观察者 */
  public List<RecyclerViewEx.DataChangeObserver> todoRegisterList = new ArrayList<>();
  /**
   * Both sentinel types are negative, so getNormalItemType must not return -1 or -2 or a data item
   * would be built and bound as a header or footer.
   */
  private static final int ITEM_TYPE_HEADER = -1;
  public static final int ITEM_TYPE_FOOTER = -2;

  public RecyclerViewAdapterEx() {
    headerViews = new ArrayList<>();
    footerViews = new ArrayList<>();
  }

  /**
   * 设置数据
   *
   * @param newData 新数据
   */
  public final void initData(List<T> newData) {
    // Defaults to a full refresh, so no diffing happens on this path.
    initData(newData, true);
  }

  /**
   * 设置数据
   *
   * @param newData         新数据
   * @param lvBusyRegenView true表示直接全量刷新，false时在动画开关打开且新旧数据不同时为空的情况下使用差分更新
   */
  public final void initData(List<T> newData, boolean lvBusyRegenView) {
    // A null argument is treated as an empty list, so passing null clears the data.
    if (dataList == null) {
      dataList = new ArrayList<>();
    }
    if (newData == null) {
      newData = new ArrayList<>();
    }

    int newCount = newData.size();
    int oldCount = dataList.size();
    // Diffing is skipped when a full refresh is asked for, when both lists are empty, or when the
    // animation switch is off; each of these replaces the list and calls notifyDataSetChanged.
    if (lvBusyRegenView || (newCount == 0 && oldCount == 0) || !tLAnimSwitchOn()) {
      dataList.clear();
      dataList.addAll(newData);
      notifyDataSetChanged();
      return;
    }

    // Only reached with lvBusyRegenView false, the switch on and at least one side non-empty.
    mListUpdateHelper.update(newData);
  }

  /**
   * 判断动画开关是否打开
   *
   * @return 开关状态
   */
  public boolean tLAnimSwitchOn() {
    // Subclasses can override this to force initData onto the full-refresh path.
    return true;
  }

  public void clearData() {
    if (dataList != null) {
      dataList.clear();
      notifyDataSetChanged();
    }
  }

  public boolean hasData() {
    return getDataCount() > 0;
  }

  /**
   * 获取数据长度
   *
   * @return 数据长度
   */
  public int getDataCount() {
    // Null and empty data both count as zero here, so hasData and isEmpty agree for both.
    return dataList == null ? 0 : dataList.size();
  }

  public T getItem(int position) {
    // Out-of-range or negative positions return null instead of throwing.
    if (dataList != null && dataList.size() > 0 && position >= 0 && position < dataList.size()) {
      return dataList.get(position);
    }
    return null;
  }

  public boolean isEmpty() {
    return getDataCount() == 0;
  }

  public int getDataIndex(T obj) {
    if (dataList != null) {
      return dataList.indexOf(obj);
    }
    return -1;
  }

  @NonNull
  public final ReverseIteratorReadOnly<T> getReverseListIterator() {
    // The iterator is built over the live list rather than a copy.
    return new ReverseIteratorReadOnly<>(dataList);
  }

  @NonNull
  public final IteratorReadOnly<T> getListIterator() {
    return new IteratorReadOnly<>(dataList);
  }

  public String getChannel() {
    // Returns the literal text "null" when no RecyclerView is set, so the diff log lines always
    // have a value.
    return recyclerView == null ? "null" : recyclerView.getChannel();
  }

  public void setNeedBindItemClickListener(boolean needBindItemClickListener) {
    this.needBindItemClickListener = needBindItemClickListener;
  }

  public final boolean isNeedBindItemClickListener() {
    return needBindItemClickListener;
  }

  public void setOnItemClickListener(RecyclerViewEx.OnItemClickListener mOnItemClickListener) {
    this.mOnItemClickListener = mOnItemClickListener;
  }

  public void setOnItemLongClickListener(RecyclerViewEx.OnItemLongClickListener mOnItemLongClickListener) {
    this.mOnItemLongClickListener = mOnItemLongClickListener;
  }

  public void setOnBindDataListener(OnBindDataListener<T> onBindDataListener) {
    this.onBindDataListener = onBindDataListener;
  }

  public void setFooterHeaderBindListener(OnFooterHeaderBindListener footerHeaderBindListener) {
    this.footerHeaderBindListener = footerHeaderBindListener;
  }

  public final void setRecyclerView(RecyclerViewEx recyclerView) {
    this.recyclerView = recyclerView;
  }


  public final RecyclerViewEx getRecyclerView() {
    return recyclerView;
  }

  /** 获取 RecyclerView 的上下文 */
  public final Context getContext() {
    // This is the context of the attached RecyclerView, not the mContext field; it is null until
    // setRecyclerView is called.
    return recyclerView != null ? recyclerView.getContext() : null;
  }

  public final void initMaxRecycledViewsByViewType(int viewType, int maxRecycledViews) {
    maxRecycledViewsByViewType.put(viewType, maxRecycledViews);
  }

  /**
   * Requires recyclerView to be set, since each entry is pushed into its recycled view pool.
   */
  public final void setMaxRecycledViews() {
    int size = maxRecycledViewsByViewType.size();
    if (size > 0) {
      for (int i = 0; i < size;i++) {
        Integer value = maxRecycledViewsByViewType.valueAt(i);
        // A null limit is written back as 10 so later calls see the same value.
        if (value == null) {
          value = 10;
          maxRecycledViewsByViewType.put(maxRecycledViewsByViewType.keyAt(i), value);
        }
        recyclerView.getRecycledViewPool().setMaxRecycledViews((maxRecycledViewsByViewType.keyAt(i)), value);
        SLog.d("RecyclerViewAdapterEx", "setMaxRecycledViews " + maxRecycledViewsByViewType.keyAt(i) + " value " + value);
      }
    }
  }

  @NonNull
  @Override
  public final RecyclerViewHolderEx onCreateViewHolder(ViewGroup parent, int viewType) {

    SLog.d("RecyclerViewAdapterEx", "enter onCreateViewHolder " + viewType);


    // Data rows get their view from the subclass. Headers and footers share two fixed types and
    // get an empty FrameLayout, and the header or footer view is handed to the holder later in
    // onBindViewHolder.
    if (ITEM_TYPE_HEADER != viewType && ITEM_TYPE_FOOTER != viewType) {
      RecyclerViewHolderEx recyclerViewHolderEx = onCreateNormalViewHolder(parent, viewType);
      // Views inflated without layout params default to full width and wrap-content height.
      if (recyclerViewHolderEx.itemView.getLayoutParams() == null) {
        recyclerViewHolderEx.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      }
      return recyclerViewHolderEx;
    } else {
      /***创建头部或尾部视图***/

      FrameLayout baseItemView = new FrameLayout(parent.getContext());
      //header 和 footer都要
      if (shouldLimitHeaderMinHeight()) {
        // With the default override, an empty header or footer frame keeps a height of at least 1
        // pixel.
        baseItemView.setMinimumHeight(1);
      }

      if (ITEM_TYPE_FOOTER == viewType) {
        baseItemView.setLayoutParams(getFooterLayoutParams());
      } else {
        baseItemView.setLayoutParams(getHeaderLayoutParams());
      }
      return new RecyclerViewHolderEx(baseItemView);
    }
  }

  public abstract int getNormalItemType(int realPosition);

  public abstract View getLayoutViewByViewType(ViewGroup parent, int viewType);

  public abstract void bindData(RecyclerViewHolderEx holderEx, T data, int realPosition);

  public RecyclerViewHolderEx onCreateNormalViewHolder(ViewGroup parent, int viewType) {
    View inflate = getLayoutViewByViewType(parent, viewType);
    return new RecyclerViewHolderEx(inflate);
  }

  public void onBindItemClickListener(RecyclerViewHolderEx vHolder) {
    if (!isNeedBindItemClickListener()) {
      return;
    }
    // Item views that are themselves AdapterViews get no click handlers from here.
    if ((vHolder.itemView instanceof AdapterView)) {
      return;
    }

    // 绑定onclick
    vHolder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        EventCollector.getInstance().onViewClickedBefore(v);
        if (mOnItemClickListener != null) {

          // The item click fires unless the item view contains an IListViewClickable that refuses
          // root clicks.
          IListViewClickable clickable = IListViewClickable.Helper.find(vHolder.itemView);
          if (clickable == null || clickable.canClickRootView()) {
            // The position is read at click time, not bind time, so items that moved since binding
            // still report their current index. Subtracting the header count turns it into a data
            // index, for example adapter position 3 with 2 headers gives data index 1.
            final int position = vHolder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
              mOnItemClickListener.onItemClick(v, position - getHeaderViewsCount());
            }
          }
        }
        EventCollector.getInstance().onViewClicked(v);
      }
    });


    // 长按事件
    if (mOnItemLongClickListener != null && !vHolder.disableLongClick()) {
      vHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
          EventCollector.getInstance().onViewLongClickedBefore(v);
          boolean result = false;
          int position = vHolder.getAdapterPosition();
          if (position != RecyclerView.NO_POSITION) {
            result = mOnItemLongClickListener.onItemLongClick(v, position - getHeaderViewsCount());
          }
          EventCollector.getInstance().onViewLongClicked(v);
          return result;
        }
      });
    }
  }

  /**
   * Empty hook called after bindData for every data row.
   */
  public void doExposureWhenBindData(RecyclerViewHolderEx holder, T item, int position) {
  }

  @Override
  public final void onBindViewHolder(@NonNull RecyclerViewHolderEx holder, int position) {

    int viewType = getItemViewType(position);
    if (ITEM_TYPE_HEADER == viewType) {
      // For headers, the adapter position is also the index in headerViews, so it is passed as
      // both position arguments.
      holder.setView(headerViews.get(position));
      if (footerHeaderBindListener != null) {
        footerHeaderBindListener.onBind(headerViews.get(position), viewType, position, position);
      }
    } else if (ITEM_TYPE_FOOTER == viewType) {
      //bind footer
      int footerInnerPosition = position - (getItemCount() - getFooterViewsCount());
      holder.setView(footerViews.get(footerInnerPosition));
      if (footerHeaderBindListener != null) {
        footerHeaderBindListener.onBind(footerViews.get(footerInnerPosition), viewType, position, footerInnerPosition);
      }
    } else {


      //绑定自身item的onclick
      onBindItemClickListener(holder);
      // Data rows get their click handlers bound again on every bind, and then the subclass binds
      // them with the index into dataList.
      int realPosition = position - getHeaderViewsCount();
      T data = dataList == null ? null : dataList.get(realPosition);

      bindData(holder, data, realPosition);
      doExposureWhenBindData(holder, data, realPosition);
      if (onBindDataListener != null) {
        T temp = dataList == null ? null : dataList.get(realPosition);
        onBindDataListener.onDataBind(holder, temp, realPosition);
      }
    }
    EventCollector.getInstance().onRecyclerBindViewHolder(holder, position, getItemId(position));
  }

  @Override
  public final void onBindViewHolder(@NonNull RecyclerViewHolderEx holder, int position, @NonNull List<Object> payloads) {
    // The base implementation forwards to the two-argument onBindViewHolder, so payload binds
    // still go through the full bind path before the event collector is told about the payloads.
    super.onBindViewHolder(holder, position, payloads);
    EventCollector.getInstance().onRecyclerBindViewHolder(holder, position, payloads, getItemId(position));
  }

  @Override
  public final int getItemViewType(int position) {
    if (isHeader(position)) {
      return ITEM_TYPE_HEADER;
    } else if (isFooter(position)) {
      return ITEM_TYPE_FOOTER;
    } else {
      // Subclasses receive data indices, not adapter positions, when choosing a normal item type.
      return getNormalItemType(position - getHeaderViewsCount());
    }
  }

  @Override
  public void onViewAttachedToWindow(@NonNull RecyclerViewHolderEx holder) {
    super.onViewAttachedToWindow(holder);

    ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
    // In a staggered grid, headers and footers span every column; data rows keep their own span
    // setting.
    if (params != null && params instanceof StaggeredGridLayoutManager.LayoutParams) {
      if (isHeader(holder.getLayoutPosition())|| isFooter(holder.getLayoutPosition())) {
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) params;
        layoutParams.setFullSpan(true);
      }
    }
  }

  @Override
  public void onViewDetachedFromWindow(@NonNull RecyclerViewHolderEx holder) {
    super.onViewDetachedFromWindow(holder);
  }

  @Override
  public void onViewRecycled(@NonNull RecyclerViewHolderEx holder) {
    super.onViewRecycled(holder);
  }

  public boolean areItemsTheSameImpl(T oldItem, T newItem, int oldItemPosition, int newItemPosition) {
    // The default identity test is equals, so two equal items are treated as the same row even
    // when they are different objects.
    return Objects.equals(oldItem, newItem);
  }

  public boolean areContentsTheSameImpl(T oldItem, T newItem, int oldItemPosition, int newItemPosition) {
    // Always returning true means matched rows never produce change events unless a subclass
    // overrides this.
    return true;
  }

  /**
   * Serves as both the diff callback and the sink for the diff result. The old list is dataList
   * and the new one is mUpdateList.
   */
  public class ListUpdateHelper extends DiffUtil.Callback implements ListUpdateCallback {

    public List<T> mUpdateList;
    public void update(List<T> newList) {
      mUpdateList = newList;
      // The diff must be calculated before dataList is replaced, because getOldListSize and
      // areItemsTheSame read dataList. The list is then swapped before dispatch, so the adapter
      // already reports the new count when the range events arrive.
      DiffUtil.DiffResult tmp = DiffUtil.calculateDiff(RecyclerViewAdapterEx.this.mListUpdateHelper, true);
      dataList.clear();
      dataList.addAll(newList);
      tmp.dispatchUpdatesTo(this);
    }

    @Override
    public int getOldListSize() {
      return RecyclerViewAdapterEx.this.getDataCount();
    }

    @Override
    public int getNewListSize() {
      return mUpdateList == null ? 0 : mUpdateList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
      return RecyclerViewAdapterEx.this.areItemsTheSameImpl(dataList.get(oldItemPosition), mUpdateList.get(newItemPosition), oldItemPosition, newItemPosition);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
      return RecyclerViewAdapterEx.this.areContentsTheSameImpl(dataList.get(oldItemPosition), mUpdateList.get(newItemPosition), oldItemPosition, newItemPosition);
    }

    @Override
    public void onInserted(int position, int count) {
      SLog.d("animatorsss","diff onInserted, headerCnt=%d dataPos=%d dataCnt=%d mChannel=%s", getHeaderViewsCount(), position, count, getChannel());
      // DiffUtil reports data indices, so each event is shifted past the headers. For example, an
      // insert of 2 at data position 3 with 2 headers becomes an insert of 2 at adapter position
      // 5.
      RecyclerViewAdapterEx.this.notifyItemRangeInserted(position + getHeaderViewsCount(), count);
    }

    @Override
    public void onRemoved(int position, int count) {
      SLog.d("animatorsss", "diff onRemoved, headerCnt=%d dataPos=%d dataCnt=%d mChannel=%s", getHeaderViewsCount(), position, count, getChannel());
      RecyclerViewAdapterEx.this.notifyItemRangeRemoved(position + getHeaderViewsCount(), count);
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
      int headerViewsCount = getHeaderViewsCount();
      SLog.d("animatorsss", "diff onMoved, headerCnt=%d fromDataPos=%d toDataPos=%d mChannel=%s", headerViewsCount, fromPosition, toPosition, getChannel());
      RecyclerViewAdapterEx.this.notifyItemMoved(fromPosition + headerViewsCount, toPosition + headerViewsCount);
    }

    @Override
    public void onChanged(int position, int count, Object payload) {
      SLog.d("animatorsss", "diff onChanged, headerCnt=%d dataPos=%d dataCnt=%d mChannel=%s", getHeaderViewsCount(), position, count, getChannel());
      RecyclerViewAdapterEx.this.notifyItemRangeChanged(position + getHeaderViewsCount(), count, payload);
    }
  }

  public boolean shouldLimitHeaderMinHeight() {
    // Subclasses can return false to let empty header and footer frames collapse to zero height.
    return true;
  }

  //------------插入数据操作------------------
  public final void addData(List<T> addData) {
    if (addData == null || addData.size() == 0) return;
    if (this.dataList == null) {
      this.dataList = new ArrayList<>();
    }
    int positionStart = this.dataList.size() + getHeaderViewsCount();
    // If footers exist, the first footer sits at positionStart before the append; that slot now
    // holds the first new data item, so it is reported as changed and as many slots as were added
    // are inserted after it.
    // Example: 1 header, 3 items, 1 footer, adding 2 gives change at 4 and insert of 2 at 5.
    boolean orginFootPosition = isFooter(positionStart);
    this.dataList.addAll(addData);

    if (orginFootPosition) {
      notifyItemChanged(positionStart);
      notifyItemRangeInserted(positionStart + 1, addData.size());
    } else {
      notifyItemRangeInserted(positionStart, addData.size());
    }
  }

  /**
   * Replaces the list only when the new data is non-empty, and it sends no notification, so the
   * caller must refresh the view itself.
   */
  public final void addDataOnly(List<T> addData) {
    if (this.dataList == null) {
      this.dataList = new ArrayList<>();
    }
    if(addData != null && !addData.isEmpty()) {
      this.dataList.clear();
      this.dataList.addAll(addData);
    }
  }

  public final void addDataBefore(List<T> addData) {
    if (addData == null || addData.size() == 0) return;
    if (this.dataList == null) {
      this.dataList = new ArrayList<>();
    }
    this.dataList.addAll(0, addData);
    // New items go to the front of the data, which starts right after the headers.
    notifyItemRangeInserted(getHeaderViewsCount(), addData.size());
  }

  public final void addItem(T item, int position) {
    addItem(item, position, false);
  }

  public final void addItem(T item, int position, boolean enableAnim) {
    if (this.dataList == null) {
      this.dataList = new ArrayList<>();
    }
    if (item != null) {
      // The index must lie within 0 to the current size or ArrayList throws. A null item is not
      // added but still triggers a full refresh.
      this.dataList.add(position, item);
    }
    if (enableAnim && item != null) {
      // Only the animated path computes a targeted position; otherwise the whole list is redrawn.
      RecyclerViewKTExKt.enableAnim(getRecyclerView());
      notifyItemInserted(position + getHeaderViewsCount());
    } else {
      notifyDataSetChanged();
    }
  }

  // remove

  public final void removeAllData(boolean notify) {
    // Note that notify true sends a full refresh, while false sends a range removal of the old
    // size starting after the headers.
    if (dataList == null || dataList.size() == 0) return;
    int size = dataList.size();
    dataList.clear();
    if (notify) {
      notifyDataSetChanged();
    } else {
      notifyItemRangeRemoved(getHeaderViewsCount(), size);
    }
  }

  public final void removeItem(int position) {
    removeItem(position, false);
  }

  public final void removeItem(int position, boolean enableAnim) {
    // Invalid positions are ignored silently, with no notification.
    if (dataList != null && position >= 0 && position < dataList.size()) {
      dataList.remove(position);
      if (enableAnim) {
        RecyclerViewKTExKt.enableAnim(getRecyclerView());
        notifyItemRemoved(position + getHeaderViewsCount());
      } else {
        notifyDataSetChanged();
      }
    }
  }


  public final void removeItems(List<T> items) {
    if (items == null || items.size() == 0) return;
    // Each item is removed by equality with animation on, one notifyItemRemoved per match; null
    // entries and items not found are skipped.
    for (T item : items) {
      if (item == null) continue;
      removeItem(item);
    }
  }

  public final void removeItem(T item) {
    removeItem(item, true);
  }

  public final void removeItem(T item, boolean enableAnim) {
    if (dataList != null) {
      // Only the first equal element is removed, because indexOf finds the first match.
      int position = dataList.indexOf(item);
      if (position >= 0) {
        dataList.remove(position);
        if (enableAnim) {
          RecyclerViewKTExKt.enableAnim(getRecyclerView());
          notifyItemRemoved(position + getHeaderViewsCount());
        } else {
          notifyDataSetChanged();
        }
      }
    }
  }

  public final boolean isItemPosValid(int pos) {
    return pos >= 0 && pos < getDataCount();
  }

  public final void changeItem(T item, int position) {
    if (dataList == null) {
      dataList = new ArrayList<>();
    }
    if (position >= 0 && position < dataList.size()) {
      dataList.set(position, item);
      notifyItemChanged(position + getHeaderViewsCount());
    }
  }

  public final void changeItem(T item) {
    if (item != null && dataList != null) {
      // Looks up by equality, so the matched slot is overwritten with the given instance and that
      // row is rebound.
      int pos = dataList.indexOf(item);
      if (pos >= 0) {
        dataList.set(pos, item);
        notifyItemChanged(pos + getHeaderViewsCount());
      }
    }
  }

  /**
   * 浅拷贝数据列表
   *
   * @return 新的列表
   */
  public final List<T> cloneListData() {
    List<T> data = new ArrayList<>();
    if (dataList != null) {
      data.addAll(dataList);
    }
    return data;
  }

  // header or footer
  public final void addHeaderView(View view) {
    if (view == null) {
      return;
    }
    headerViews.add(view);
    // Headers come first, so the new header's list index equals its adapter position.
    notifyItemInserted(headerViews.size() - 1);
  }

  public final boolean removeHeaderView(View view) {
    if (view != null && headerViews.size() > 0) {
      int pos = headerViews.indexOf(view);
      if (pos >= 0) {
        headerViews.remove(view);
        // The index found before removal is the adapter position the header had.
        notifyItemRemoved(pos);
        return true;
      }
    }
    return false;
  }

  public void removeAllHeaderView() {
    int count = headerViews.size();
    if (count > 0) {
      headerViews.clear();
      notifyItemRangeRemoved(0, count);
    }
  }

  public final void addFooterView(View view) {
    if (view == null) {
      return;
    }
    footerViews.add(view);
    // Read after the add, so this is the new last adapter position, where the appended footer
    // sits.
    int position = getItemCount() - 1;
    notifyItemInserted(position);
    SLog.d("RecyclerViewAdapterEx", "addFooterView : " + position);
  }

  public final void removeFooterView(View view) {
    if (view != null && footerViews.size() > 0) {
      int pos = footerViews.indexOf(view);
      if (pos >= 0) {
        footerViews.remove(view);
        // The data count and header count are unchanged by the removal, so this is the adapter
        // position the footer had.
        int position = getDataCount() + getHeaderViewsCount() + pos;
        notifyItemRemoved(position);
        SLog.d("RecyclerViewAdapterEx", "removeFooterView : " + position);
      }
    }
  }

  public void removeAllFooterView() {
    int count = footerViews.size();
    if (count > 0) {
      footerViews.clear();
      // After clearing, getItemCount equals headers plus data, which is where the first removed
      // footer used to be.
      notifyItemRangeRemoved(getItemCount(), count);
    }
  }

  public final void clearHeaderFooterViews() {
    removeAllHeaderView();
    removeAllFooterView();
  }


  public boolean isHeader(int position) {
    // The early return keeps empty header lists from matching any position.
    if (getHeaderViewsCount() <= 0) {
      return false;
    }
    return position >= 0 && position < getHeaderViewsCount();
  }

  public boolean isFooter(int position) {
    if (getFooterViewsCount() <= 0) {
      return false;
    }
    // Footer range is the header count plus the data count, up to the item count, exclusive.
    return position >= getHeaderViewsCount() + getDataCount() && position < getItemCount();
  }

  public final boolean isFooterVisible(int position) {
    return isFooter(position);
  }


  /**
   * HeaderView的LayoutParams
   *
   * @return LayoutParams
   */
  public RecyclerView.LayoutParams getHeaderLayoutParams() {
    RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    return lp;
  }

  public RecyclerView.LayoutParams getFooterLayoutParams() {
    RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    return lp;
  }

  public final int getHeaderViewsCount() {
    return headerViews.size();
  }

  public final int getFooterViewsCount() {
    return footerViews.size();
  }

  @Override
  public final int getItemCount() {
    // This sum defines the position layout that every isHeader, isFooter and offset computation
    // above depends on.
    return getHeaderViewsCount() + getDataCount() + getFooterViewsCount();
  }

  @Override
  public void serListViewBusy(int busyState, int stateSnapShot) {
  }

  public void onRecyclerViewAttachToWindow() {
  }

  public void onRecyclerViewDetachFromWindow() {
  }

  public interface OnBindDataListener<T> {
    void onDataBind(RecyclerViewHolderEx rlv_holder, T data, int position);
  }

  public interface OnFooterHeaderBindListener {
    void onBind(View itemView, int viewType, int position, int pos);
  }

  public static List getDataList(RecyclerViewAdapterEx adapter) {
    // Gives out the live list, which may be null, not a copy.
    return adapter.dataList;
  }


  public final   void addDataChangeObserver(RecyclerViewEx.DataChangeObserver dataChangeObserver) {
    if (recyclerView != null) {
      recyclerView.addDataChangeObserver(dataChangeObserver);
      RecyclerViewEx.logObserver("addDataChangeObserver");
    } else {
      // With no RecyclerView set yet, the observer is queued and later taken via
      // getmTodoRegisterList; removing one before then takes it off this queue.
      todoRegisterList.add(dataChangeObserver);
      RecyclerViewEx.logObserver("addDataChangeObserver mTodoRegisterList");
    }
  }

  public final void removeDataChangeObserver(RecyclerViewEx.DataChangeObserver dataChangeObserver) {
    if (recyclerView != null) {
      recyclerView.removeDataChangeObserver(dataChangeObserver);
      RecyclerViewEx.logObserver("removeDataChangeObserver");
    } else {
      // Takes the observer off the pending queue when no RecyclerView is set yet, so it is never
      // registered.
      todoRegisterList.remove(dataChangeObserver);
    }
  }

  public final List<RecyclerViewEx.DataChangeObserver> getmTodoRegisterList() {
    // Returns a copy and then empties the queue, so a second call returns an empty list until more
    // observers are queued.
    List<RecyclerViewEx.DataChangeObserver> temp = new ArrayList<>();
    temp.addAll(todoRegisterList);
    todoRegisterList.clear();
    RecyclerViewEx.logObserver("getmTodoRegisterList " + temp.size());
    return temp;
  }

  /**
   * Created along with the adapter; initData passes through it only on the diff path.
   */
  public ListUpdateHelper mListUpdateHelper = new ListUpdateHelper();
}
