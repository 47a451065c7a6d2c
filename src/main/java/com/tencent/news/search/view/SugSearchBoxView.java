/*
 * Search box widget. Each constructor inflates a fixed layout into this FrameLayout, looks up the
 * edit text, the clear, back and dismiss buttons and the background view, and then sizes and skins
 * the background. Callers then attach listeners and change visibility, hint and focus through the
 * public methods, most of which do nothing when the looked-up view is missing. Hiding the back
 * button with GONE resets the background's left margin to a dimension resource.
 */
package com.tencent.news.search.view;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.search.SearchLayoutIds;
import com.tencent.news.search.SearchStringIds;
import com.tencent.news.search.SearchViewIds;
import com.tencent.news.search.utils.SearchBoxSkinUtils;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.text.StringUtil;

public class SugSearchBoxView extends FrameLayout {

  private Context mContext;
  private EditText mSearchEditText;
  private ImageView mClearSearchContentBtn;
  private TextView mDismissBtn;
  private ImageView mBackBtn;
  private View mSearchBoxBg;

  public SugSearchBoxView(@NonNull Context context) {
    super(context);
    mContext = context;
    init();
  }

  public SugSearchBoxView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    mContext = context;
    init();
  }

  public SugSearchBoxView(@NonNull Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    mContext = context;
    init();
  }

  private void init() {
    initView();
    initListener();
  }

  private void initListener() {
  }

  private void initView() {
    // The layout is attached to this view, so the findViewById calls below search the inflated
    // children.
    LayoutInflater.from(mContext).inflate(SearchLayoutIds.searchLayoutId, this, true);
    mSearchEditText = (EditText) findViewById(ResourceIds.searchEditTextId);
    mClearSearchContentBtn = (ImageView) findViewById(SearchViewIds.clearBtnId);
    mSearchBoxBg = findViewById(ResourceIds.searchBoxBgId);
    // Height and skin are applied only if the background view was found; the height also needs the
    // layout params that view gets from its inflated parent.
    SearchBoxSkinUtils.applyBoxHeight(mSearchBoxBg);
    SearchBoxSkinUtils.applySearchBoxSkin(mSearchBoxBg);
    mBackBtn = (ImageView) findViewById(SearchViewIds.backBtnId);
    mDismissBtn = (TextView) findViewById(SearchViewIds.dismissBtnId);
    // The hint resource replaces the layout's own hint only when the experiment check returns
    // true; setHintText can still override it later.
    if(ClientExpHelper.isClientCreateTopicEnabled()){
      mSearchEditText.setHint(SearchStringIds.searchHintId);
    }
  }

  public void setClearSearchContentBtnClickListener(OnClickListener clickListener) {
    if (mClearSearchContentBtn != null) {
      mClearSearchContentBtn.setOnClickListener(clickListener);
    }
  }

  public void addTextChangedListener(TextWatcher textWatcher) {
    if (mSearchEditText != null) {
      mSearchEditText.addTextChangedListener(textWatcher);
    }
  }


  public void setOnBackClickListener(OnClickListener listener) {
    // Null listeners are ignored here, so these setters cannot clear an existing back or dismiss
    // handler, whereas the clear-button setter passes null through.
    if (mBackBtn != null && listener != null) {
      mBackBtn.setOnClickListener(listener);
    }
  }

  public void setOnDismissListener(OnClickListener listener) {
    if (mDismissBtn != null && listener != null) {
      mDismissBtn.setOnClickListener(listener);
    }
  }

  /**
   * The touch listener goes on the edit text, not on this container, so it only sees touches on
   * the text field.
   */
  public void setOnSearchBoxTouchListener(OnTouchListener listener) {
    if (mSearchEditText != null) {
      mSearchEditText.setOnTouchListener(listener);
    }
  }

  /**
   * 设置返回按键隐藏状态, 如果隐藏的话 {@link #adaptSearchBox()} 会被调用
   *
   * @param visible View 的可见状态
   */
  public void setBackBtnVisible(int visible) {
    if (mBackBtn != null) {
      mBackBtn.setVisibility(visible);
      // Only GONE triggers the margin change, because INVISIBLE still keeps the button's space;
      // showing the button again does not restore the old margin.
      if(visible == View.GONE){
        adaptSearchBox();
      }
    }
  }

  public void setDismissBtnVisible(int visible) {
    if (mDismissBtn != null) {
      mDismissBtn.setVisibility(visible);
    }
  }

  private void adaptSearchBox() {
    // The cast requires the background's parent to be a RelativeLayout; any other parent type
    // makes it throw ClassCastException.
    android.widget.RelativeLayout.LayoutParams layoutParams =
        (android.widget.RelativeLayout.LayoutParams) mSearchBoxBg
            .getLayoutParams();
    layoutParams.leftMargin = getContext().getResources().getDimensionPixelSize(ResIds.appBarSearchWithTitlePaddingLeft);
    mSearchBoxBg.setLayoutParams(layoutParams);
  }


  public void setHintText(String hintText) {
    // A null or empty hint is ignored, so the current hint stays.
    if (!StringUtil.isEmpty(hintText)) {
      mSearchEditText.setHint(hintText);
    }
  }

  public void clearSearchContent() {
    if (mSearchEditText != null) {
      // Setting empty text also notifies any TextWatcher added through addTextChangedListener.
      mSearchEditText.setText("");
    }
  }

  public ImageView getClearSearchContentBtn() {
    return mClearSearchContentBtn;
  }

  public EditText getSearchBox() {
    return mSearchEditText;
  }

  /**
   * Focusability, touch focus, the enabled state and the cursor are restored before focus is
   * requested, so a box that was disabled earlier can take input again.
   */
  public void requestFoucs() {
    if (mSearchEditText != null) {
      mSearchEditText.setFocusable(true);
      mSearchEditText.setEnabled(true);
      mSearchEditText.setFocusableInTouchMode(true);
      mSearchEditText.setCursorVisible(true);
      mSearchEditText.requestFocus();
    }
  }

  public void abandonFocus() {
    if (mSearchEditText != null) {
      // Only the cursor is hidden; focus and the enabled state stay as they were.
      mSearchEditText.setCursorVisible(false);
    }
  }
}
