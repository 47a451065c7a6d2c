/*
 * Lays out a horizontal row of DEFAULT_EMOJI_COUNT EmojiItemView cells, all of equal width, with
 * fixed-width divider views between them. The row is built once in the constructor. Each created
 * item is kept in a list, typed as ContactItemView, that callers fetch through getViewList to bind
 * data. Skin attributes from XML are applied only after the children exist.
 */
package com.tencent.news.ui.search.hotlist.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.search.hotlist.contact.ContactItemView;

import java.util.ArrayList;
import java.util.List;

public class SearchHotDetailEmojiRootView extends LinearLayout {
  public static final int DEFAULT_EMOJI_COUNT = 3;

  private Context mContext;
  private List<ContactItemView> mViewList;

  public SearchHotDetailEmojiRootView(Context context) {
    this(context, null);
  }

  public SearchHotDetailEmojiRootView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SearchHotDetailEmojiRootView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // The list must exist before create, because generateView adds every new item to it.
    mViewList = new ArrayList<>();
    create(context);
    SkinHelper.applySkinAttrs(this, attrs);
  }

  private void create(Context context) {
    mContext = context;
    setOrientation(HORIZONTAL);
    generateView(DEFAULT_EMOJI_COUNT);
  }

  private void generateView(int count) {
    for (int i = 0; i < count; i++) {
      EmojiItemView emojiItemView = new EmojiItemView(mContext);
      mViewList.add(emojiItemView);
      addEmojiView(emojiItemView.getContentView());
      // Dividers go only between cells. With count 3, indices 0 and 1 get one and index 2 returns
      // early, which gives cell, divider, cell, divider, cell.
      addDivider(i, count);
    }
  }

  private void addDivider(int index, int count) {
    if (index + 1 == count) {
      return;
    }
    View divider = new View(mContext);
    int dividerWidth = mContext.getResources().getDimensionPixelSize(ResourceIds.emojiDividerWidth);
    addView(divider, new LayoutParams(dividerWidth, LayoutParams.MATCH_PARENT));
  }

  private void addEmojiView(View view) {
    // A zero width with weight 1 splits the width left after the dividers equally among the cells.
    LayoutParams layoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
    layoutParams.weight = 1f;
    addView(view, layoutParams);
  }

  /**
   * Returns the field itself, holding the items in the same left-to-right order as the cells.
   */
  public List<ContactItemView> getViewList() {
    return mViewList;
  }
}
