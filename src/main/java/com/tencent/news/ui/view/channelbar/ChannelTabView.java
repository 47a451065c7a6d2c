/*
 * A channel tab bar built on a horizontal RecyclerView that keeps one selected position and
 * smooth-scrolls toward it when it changes. setChannelInfo copies the items into the view's list
 * and into the inner TabAdapter. The adapter builds holders through an optional ViewHolderCreator,
 * falls back to an inflated ItemViewHolder, and sets itself as the click listener of every holder
 * it creates. A click goes through setCurrentTabInternal, which updates mCurrentPos, flips the
 * selected state of the old and new tabs, notifies the listener and posts a CenterSmoothScroller
 * run. ItemViewHolder reads the color resources from setFocusColor and setNormalColor at bind
 * time, so set them before items bind.
 */
package com.tencent.news.ui.view.channelbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.font.api.service.FontRenderApplyKt;
import com.tencent.news.ItemViewTypes;
import com.tencent.news.PlayLogic;
import com.tencent.news.model.ChannelBarItem;
import com.tencent.news.res.R;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 统一可复用的新闻频道条
 */

public class ChannelTabView<T extends ChannelBarItem> extends RecyclerView {

  /**
   * Milliseconds to cross one inch at speed scale 1. Example: at densityDpi 480 this gives 80/480
   * ≈ 0.167 ms per pixel, and with speedScale 2 about 0.083.
   */
  private static final float MILLISECONDS_PER_INCH = 80F;
  private static final String TAG = "UniformChannelBar";
  private TabLinearLayoutManager mLayoutManager;
  private CenterSmoothScroller mCenterSmoothScroller;

  public ChannelTabView(Context context) {
    super(context);
    init(context);
  }

  public ChannelTabView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public ChannelTabView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context);
  }


  /**
   * Turning clipping off lets tab content draw outside each child's bounds and lets items scroll
   * into the padding area.
   */
  private void init(Context context) {
    setClipChildren(false);
    setClipToPadding(false);
    setOverScrollMode(View.OVER_SCROLL_NEVER);
    // Kept in a field so getLayoutManager and getTabLayoutManager hand out this typed instance.
    mLayoutManager = new TabLinearLayoutManager(context, HORIZONTAL, false);
    setLayoutManager(mLayoutManager);

    mTabAdapter = new TabAdapter();
    // Only a starting value; showFocusedTab replaces it before each scroll.
    mCenterSmoothScroller = new CenterSmoothScroller(getContext(), this);
    setAdapter(mTabAdapter);
  }

  /**
   * Copy of the last list given to setChannelInfo. The adapter holds a separate list, so updateTab
   * changes only the adapter's copy.
   */
  public List<T> mChannelListItems = new ArrayList<>();

  /**
   * Selected adapter position, 0 until a tab is chosen. getCurrentTab returns it, and it decides
   * which row binds as selected.
   */
  private int mCurrentPos = 0;
  /**
   * Color resource ids, not resolved colors; ItemViewHolder resolves them through SkinHelper on
   * every bind.
   */
  private int mFocusColor;
  private int mNormalColor;

  public TabAdapter mTabAdapter;

  public void setChannelBarViewHolderCreator(@Nullable ViewHolderCreator creator) {
    if (mTabAdapter != null) {
      mTabAdapter.setViewHolderCreator(creator);
    }
  }

  public void setFocusColor(@ColorRes int focusTextColor) {
    mFocusColor = focusTextColor;
  }

  public void setNormalColor(@ColorRes int normalTextColor) {
    mNormalColor = normalTextColor;
  }


  /**
   * Null input returns false and keeps the current items, while an empty list clears the bar.
   * mCurrentPos is left as it is, so the selection keeps its index across lists.
   */
  public boolean setChannelInfo(List<T> channelInfo) {
    if (mTabAdapter == null || channelInfo == null) {
      return false;
    }
    mChannelListItems.clear();
    mChannelListItems.addAll(channelInfo);
    mTabAdapter.setItems(channelInfo);
    return true;
  }

  /**
   * 通过这个方法来刷新其中一个Item
   *
   * @param channel 需要刷新的Item
   */
  public boolean updateTab(ChannelBarItem channel) {
    // The adapter matches by id. A channel whose id isn't in the list changes nothing, but this
    // still returns true.
    if (mTabAdapter != null && channel != null) {
      mTabAdapter.updateItem(channel);
      return true;
    }
    return false;
  }


  public int getCurrentTab() {
    return mCurrentPos;
  }


  /**
   * Only a position inside the adapter range changes state or reaches the listener. Example:
   * current 2, tap 5 gives notifyPositions(2, 5) then onTabChanged(5, 2), and tapping 5 again
   * gives onTabReselected(5).
   */
  public void setCurrentTabInternal(int tabPos) {
    RecyclerView.Adapter adapter = getTabAdapter();
    if (adapter != null && tabPos >= 0 && tabPos < adapter.getItemCount()) {
      if (tabPos != mCurrentPos) {
        final int oldPos = mCurrentPos;
        mCurrentPos = tabPos;
        notifyPositions(oldPos, tabPos);
        if (mOnTabChangeListener != null) {
          mOnTabChangeListener.onTabChanged(tabPos, oldPos);
        }
      } else {
        if (mOnTabChangeListener != null) {
          mOnTabChangeListener.onTabReselected(tabPos);
        }
      }

    }
    // Runs for reselects and out-of-range input too, so the current tab is scrolled back into view
    // each time.
    showFocusedTab(true);
    postInvalidate();
  }


  /**
   * 定位Tab并且滚到其可见区域
   */
  private void showFocusedTab(final boolean byScroller) {
    // Posted so the scroll runs after pending layout, when the children reflect the latest data.
    post(new Runnable() {
      @Override
      public void run() {
        int scrollPos = getCurrentTab();

        if (scrollPos >= 0) {
          if (mCenterSmoothScroller != null) {
            // Stops any running scroll before a new scroller is built for the new target.
            mCenterSmoothScroller.cancelScroll();
            mCenterSmoothScroller = null;
          }
          if (byScroller) {
            int curFirst = getChildAdapterPosition(getChildAt(0));
            // Speed grows with distance from the third visible item (first visible + 2). Example:
            // first visible 0 and target 11 gives |11 - 2| / 3 = 3, a three-times-faster scroll.
            // Target 2 gives 0, which setSpeedScale turns into 1.
            float scale = Math.abs(scrollPos - (curFirst + 2)) / 3.0f;
            CenterSmoothScroller.setSpeedScale(scale);
            mCenterSmoothScroller = new CenterSmoothScroller(getContext(), ChannelTabView.this);
            getTabLayoutManager().scrollWithScroller(ChannelTabView.this, null, scrollPos, mCenterSmoothScroller);
          } else {
            // Jumps without animation.
            getTabLayoutManager().scrollToPosition(scrollPos);
          }
        }
      }
    });
  }


  public interface OnTabChangeListener {
    void onTabReselected(int pos);

    void onTabChanged(int newPos, int oldPos);
  }


  public TabAdapter getTabAdapter() {
    // The cast relies on init installing a TabAdapter.
    return (TabAdapter) super.getAdapter();
  }

  @Override
  public RecyclerView.Adapter getAdapter() {
    return getTabAdapter();
  }


  public TabLinearLayoutManager getTabLayoutManager() {
    return mLayoutManager;
  }

  @Override
  public void dispatchDraw(Canvas canvas) {
    // Any exception thrown while drawing children is caught and dropped, so it never leaves this
    // draw pass.
    try {
      super.dispatchDraw(canvas);
    } catch (Exception ignored) {

    }
  }


  /**
   * Base for every tab holder. The adapter casts each holder to this type, so holders from a
   * ViewHolderCreator must extend it.
   */
  public abstract static class TabViewHolder extends ViewHolder {
    public TabViewHolder(@NonNull @NotNull View itemView) {
      super(itemView);
    }

    /**
     * pos and itemCount let a holder treat special cases, such as ItemViewHolder's single-tab
     * case.
     */
    public abstract void bindItem(int pos, boolean selected, ChannelBarItem item, int itemCount);


    /**
     * 当Item attach到窗口时，对Item进行附加操作
     */
    public void onItemAttached() {
    }


    /**
     * 隐藏小红点
     */
    public abstract void hideRedDot();


    /**
     * 当Item从窗口detach时，对Item进行附加操作
     */
    public void onItemDetached() {
    }


    /**
     * Called by onTabSelectionChanged for visible holders. The default does nothing, so such a
     * holder shows a selection change only when it is next bound.
     */
    public void setSelectedState(boolean selected) {
    }
  }


  // 点击切换频道时平滑滚动的Scroller
  public static class CenterSmoothScroller extends LinearSmoothScroller {
    /**
     * Static, so one value is shared by every scroller in every bar. showFocusedTab sets it just
     * before creating each scroller.
     */
    public static float speedScale = 1.0f;
    public ChannelTabView tabView;

    public CenterSmoothScroller(Context context, ChannelTabView view) {
      super(context);
      tabView = view;
    }


    public static void setSpeedScale(float scale) {
      // Zero or negative scales fall back to 1, which also stops a division by zero below.
      speedScale = scale <= 0 ? 1 : scale;
    }


    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
      // The result is milliseconds per pixel, so a larger speedScale gives less time per pixel and
      // a faster scroll.
      return (MILLISECONDS_PER_INCH / displayMetrics.densityDpi) / speedScale;
    }


    @Nullable
    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
      // Delegates to the layout manager so the scroller knows which way to move toward a target
      // that is off-screen.
      return tabView.getTabLayoutManager().computeScrollVectorForPosition(targetPosition);
    }


    @Override
    public void onStop() {
      super.onStop();
    }


    /**
     * Lets the outer view call SmoothScroller's protected stop().
     */
    public void cancelScroll() {
      super.stop();
    }
  }


  public static class TabLinearLayoutManager extends LinearLayoutManager {

    public TabLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
      super(context, orientation, reverseLayout);
    }

    /**
     * 根据Scroller做的滚动
     *
     * @param recyclerView   RV容器
     * @param state          RV状态
     * @param position       当前应该滚到的位置
     * @param mSmoothScroller 自定义构造的Scroller
     */
    public void scrollWithScroller(RecyclerView recyclerView, RecyclerView.State state, int position, RecyclerView.SmoothScroller mSmoothScroller) {
      // With no scroller, LinearLayoutManager's default smooth scroll is used. showFocusedTab
      // passes a null state.
      if (mSmoothScroller == null) {
        super.smoothScrollToPosition(recyclerView, state, position);
      } else {
        // The target has to be set before startSmoothScroll runs the scroller.
        mSmoothScroller.setTargetPosition(position);
        startSmoothScroll(mSmoothScroller);
      }
    }
  }


  @Override
  public LayoutManager getLayoutManager() {
    return getTabLayoutManager();
  }


  public boolean isHorizontal() {
    // False when no layout manager is set.
    return (getTabLayoutManager() != null && getTabLayoutManager().getOrientation() == LinearLayoutManager.HORIZONTAL);
  }


  public void setOnTabChangeListener(OnTabChangeListener listener) {
    mOnTabChangeListener = listener;
  }

  public void notifyPositions(int oldPos, int newPos) {
    // -1 marks a side with nothing to update.
    if (oldPos != -1) {
      onTabSelectionChanged(oldPos, false);
    }
    if (newPos != -1) {
      onTabSelectionChanged(newPos, true);
    }
  }


  public void onTabSelectionChanged(int position, boolean selected) {
    RecyclerView.Adapter adapter = getTabAdapter();
    if (adapter != null) {
      // A visible holder is updated in place without a rebind. An off-screen position gets
      // notifyItemChanged, so its next bind reads the new selection from getCurrentTab.
      TabViewHolder tabViewHolder = (TabViewHolder) findViewHolderForAdapterPosition(position);
      if (tabViewHolder != null) {
        tabViewHolder.setSelectedState(selected);
      } else {
        adapter.notifyItemChanged(position);
      }
    }
  }

  public OnTabChangeListener mOnTabChangeListener;


  public interface ViewHolderCreator {
    /**
     * 定义菜单Item的View样式
     */
    TabViewHolder createViewHolder(ViewGroup parent, int viewType);


    /**
     * 扩展业务方自定义ViewType
     */
    int getViewType(ChannelBarItem item);
  }

  public class TabAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    public ViewHolderCreator viewHolderCreator;


    public void setViewHolderCreator(@Nullable ViewHolderCreator holderCreator) {
      viewHolderCreator = holderCreator;
    }


    /**
     * The adapter's own list, which the adapter binds and counts.
     */
    public ArrayList<ChannelBarItem> items;


    /**
     * Full reload: the list is replaced and every row rebinds.
     */
    public void setItems(List<T> items) {
      this.items.clear();
      this.items.addAll(items);
      notifyDataSetChanged();
    }


    public TabAdapter() {
      items = new ArrayList<>();
    }


    /**
     * A pos outside the list throws from items.get. A null item or null title counts as length 0.
     */
    public int getItemTitleLength(int pos) {
      ChannelBarItem item = items.get(pos);

      if (item != null) {
        String title = item.getTitle();
        return title == null ? 0 : title.length();
      }
      return 0;
    }

    @Override
    public int getItemCount() {
      return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
      bindItemView((TabViewHolder) holder, position);
    }

    @Override
    public int getItemViewType(int position) {
      // With a creator, the item picks the view type, and getOrNull passes null for an
      // out-of-range position. Without a creator the default type 0 is used.
      if (viewHolderCreator != null) {
        ChannelBarItem item = CollectionUtils.getOrNull(items, position);
        return viewHolderCreator.getViewType(item);
      }
      return super.getItemViewType(position);
    }

    public void bindItemView(@NonNull TabViewHolder holder, int position) {
      ChannelBarItem channel = items.get(position);
      // Selection is found by comparing with mCurrentPos, so any rebind shows the current
      // selection.
      holder.bindItem(position, getCurrentTab() == position, channel, items.size());
      // Reports each bind to the EventCollector reporting library.
      EventCollector.getInstance().onRecyclerBindViewHolder(holder, position, getItemId(position));
    }

    @Override
    public void onClick(View v) {
      EventCollector.getInstance().onViewClickedBefore(v);
      // Uses the layout position, which can differ from the adapter position while updates are
      // pending.
      int pos = getChildLayoutPosition(v);
      if (pos >= 0) {
        setCurrentTabInternal(pos);
      }

      // Runs after selection and also on reselect, so tapping a tab hides its red dot.
      RecyclerView.ViewHolder viewHolder = getChildViewHolder(v);
      if (viewHolder instanceof TabViewHolder) {
        ((TabViewHolder) viewHolder).hideRedDot();
      }
      EventCollector.getInstance().onViewClicked(v);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      return createItemViewHolder(parent, viewType);
    }


    @NonNull
    public TabViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
      TabViewHolder tabViewHolder = null;
      // A creator may return null for a view type to fall back to the default layout.
      if (viewHolderCreator != null) {
        tabViewHolder = viewHolderCreator.createViewHolder(parent, viewType);
      }

      if (tabViewHolder == null) {
        // The default layout depends on the bar's orientation.
        int layoutId = isHorizontal() ? PlayLogic.channel_tab_item_horizontal : PlayLogic.channel_tab_item_vertical;
        View textLayout = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        tabViewHolder = new ItemViewHolder(textLayout);
      }

      // Every holder, custom ones included, routes its clicks through onClick and so into
      // setCurrentTabInternal.
      tabViewHolder.itemView.setOnClickListener(this);
      return tabViewHolder;
    }


    @Override
    public void onViewAttachedToWindow(@NonNull @NotNull ViewHolder holder) {
      attachItem((TabViewHolder) holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull @NotNull ViewHolder holder) {
      detachItem((TabViewHolder) holder);
    }


    public void attachItem(@NonNull @NotNull TabViewHolder holder) {
      super.onViewAttachedToWindow(holder);
      holder.onItemAttached();
    }


    public void detachItem(@NonNull @NotNull TabViewHolder holder) {
      super.onViewDetachedFromWindow(holder);
      holder.onItemDetached();
    }


    public void updateItem(ChannelBarItem data) {
      for (int i = 0; i < items.size(); i++) {
        // Ids are compared with equals. Only the first match is replaced and rebound, so later
        // duplicates keep their old data.
        if (items.get(i).getId().equals(data.getId())) {
          items.set(i, data);
          notifyItemChanged(i);
          break;
        }
      }
    }
  }


  public class ItemViewHolder extends TabViewHolder {
    public TextView titleView;
    public TextView descView;
    public RedDotTextView redDotView;

    public ItemViewHolder(View view) {
      super(view);
      titleView = view.findViewById(R.id.news_title);
      descView = view.findViewById(R.id.desc_text);
      redDotView = view.findViewById(ItemViewTypes.red_dot);
    }

    @Override
    public void bindItem(int pos, boolean selected, ChannelBarItem item, int itemCount) {
      titleView.setText(item.getTitle());
      // The title gets a theme-resolved color list and a resource-resolved one, both built from
      // mFocusColor and mNormalColor.
      SkinHelper.setTextColorStateList(titleView, buildTitleColors(), buildDescColors());

      descView.setText(item.getDesc());
      FontRenderApplyKt.applyTextFont(descView);
      // The description is hidden when it is blank.
      ViewUtils.setVisibleOrGone(descView, !StringUtil.isBlank(item.getDesc()));

      redDotView.setMsgCount(item.getMsgCount()); // 设置新的红点数
      // With just one tab, the title never shows the selected look.
      if (pos == 0 && itemCount == 1) {
        titleView.setSelected(false); // 只有一个Item时不显示选中态
        titleView.setHintTextColor(Color.BLACK);
      } else {
        setSelectedState(selected);
      }
    }


    @Override
    public void setSelectedState(boolean selected) {
      titleView.setSelected(selected);
    }


    /**
     * 创建title颜色方案
     */
    public final ColorStateList buildTitleColors() {
      int focus = SkinHelper.getThemeColorInt(mFocusColor);
      // ColorStateList uses the first state set that matches, so pressed, selected, focused and
      // checked all get the focus color. The empty last set matches any other state and gives the
      // normal color, which is why it has to come last.
      int[] newColors = new int[]{focus, focus, focus, focus, SkinHelper.getThemeColorInt(mNormalColor)};
      int[][] states = new int[5][];
      states[0] = new int[]{android.R.attr.state_pressed};
      states[1] = new int[]{android.R.attr.state_selected};
      states[2] = new int[]{android.R.attr.state_focused};
      states[3] = new int[]{android.R.attr.state_checked};
      states[4] = new int[]{};

      return new ColorStateList(states, newColors);
    }


    /**
     * 创建title的第二套颜色方案
     */
    public final ColorStateList buildDescColors() {
      // Same five states as buildTitleColors, but the colors come from getColorFromId instead of
      // the theme lookup.
      int focus = SkinHelper.getColorFromId(mFocusColor);
      int[] newColors = new int[]{focus, focus, focus, focus, SkinHelper.getColorFromId(mNormalColor)};
      int[][] states = new int[5][];
      states[0] = new int[]{android.R.attr.state_pressed};
      states[1] = new int[]{android.R.attr.state_selected};
      states[2] = new int[]{android.R.attr.state_focused};
      states[3] = new int[]{android.R.attr.state_checked};
      states[4] = new int[]{};

      return new ColorStateList(states, newColors);
    }


    @Override
    public void hideRedDot() {
      // INVISIBLE keeps the dot's space, so the title doesn't shift when it hides.
      redDotView.setVisibility(INVISIBLE);
    }
  }
}
