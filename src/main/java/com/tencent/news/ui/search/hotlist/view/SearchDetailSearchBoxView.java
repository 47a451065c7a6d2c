/*
 * Builds a search input box from an inflated layout, with a skinned edit text and background, and
 * a cursor that stays hidden at first. Lifting a finger on the field enables focus, shows the
 * cursor and raises the soft keyboard. The keyboard's editor action opens the search detail route
 * with the typed text, unless the text is blank or equals the query last given to setSearchText.
 * The constructor runs init, which assigns the edit text, so the other methods can use it from the
 * start.
 */
package com.tencent.news.ui.search.hotlist.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.QNRouter;
import com.tencent.news.res.ResIds;
import com.tencent.news.search.biz.BizLayoutIds;
import com.tencent.news.ui.search.SearchKeyboardHelper;
import com.tencent.news.ui.view.channelbar.ChannelBarViewHelper;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.text.StringUtil;

import rx.functions.Action0;

/**
 * 关键词搜索框
 */
public class SearchDetailSearchBoxView extends FrameLayout implements SearchBoxView {

    private EditText mSearchEditText;
    private Context mContext;
    private Item mItem;
    private String mChannelId;

    private String mSearchText;
    private View mSearchBoxBg;
    /**
     * Stays false until the first touch-up; requestFoucs reads it to pick how the keyboard is
     * raised.
     */
    private boolean mClickedSearch;

    public SearchDetailSearchBoxView(@NonNull Context context) {
        this(context, null);
    }

    public SearchDetailSearchBoxView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchDetailSearchBoxView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mClickedSearch = false;
        init(context);
    }

    public void init(Context context) {
        this.mContext = context;
        initView();
        initListener();
    }

    private void initListener() {
        mSearchEditText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Reacts only on finger up. Returning false lets the edit text still handle the
                // touch itself, for example to place the cursor.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // requestFoucs runs before the flag is set. On the first touch it therefore
                    // calls ScreenUtils.showSoftInput directly, and only later touches try
                    // SearchKeyboardHelper first.
                    requestFoucs();
                    mClickedSearch = true;
                }
                return false;
            }
        });
        mSearchEditText.setOnEditorActionListener((v, actionId, event) -> {
            String content = mSearchEditText.getText().toString();
            // Example: after setSearchText("abc"), submitting "abc" or "   " returns false and
            // nothing opens. Only non-blank text that differs from the stored query is routed.
            if (StringUtil.isEmpty(content.trim()) || content.equals(mSearchText)) {
                return false;
            }

            // The query is passed untrimmed; the trim above is used only for the blank check.
            QNRouter.build(mContext, "/search/detail")
                    .withParam("news_search_query", content)
                    .withParam("com.tencent.news.launchSearchFrom", "hint")
                    .open();
            return true;
        });
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(getLayoutResID(), this, true);
        mSearchEditText = this.findViewById(ResIds.searchEditText);
        mSearchBoxBg = findViewById(ResIds.searchBoxBg);

        ChannelBarViewHelper.applyViewSkin(mSearchEditText);
        ChannelBarViewHelper.applyViewSkin(mSearchBoxBg);

        // The cursor stays hidden until requestFoucs turns it on.
        mSearchEditText.setCursorVisible(false);
    }

    public int getLayoutResID() {
        return BizLayoutIds.searchDetailSearchBox;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public EditText getSearchBox() {
        return this.mSearchEditText;
    }

    @Override
    public void setItem(Item item) {
        this.mItem = item;
    }

    @Override
    public void setChannel(String channelId) {
        this.mChannelId = channelId;
    }

    @Override
    public void setBackBtnClickListener(View.OnClickListener listener) {
    }

    @Override
    public void setRefreshAction(Action0 action0) {
    }

    public void requestFoucs() {
        if (mSearchEditText != null) {
            mSearchEditText.setFocusable(true);
            mSearchEditText.setEnabled(true);
            mSearchEditText.setFocusableInTouchMode(true);
            mSearchEditText.setCursorVisible(true);
            mSearchEditText.requestFocus();
            // After a click, the helper gets the first chance to show the keyboard. If it returns
            // false, or no click has happened yet, the code falls back to
            // ScreenUtils.showSoftInput.
            if (!mClickedSearch || !SearchKeyboardHelper.tryShowKeyboard(this.mContext, mSearchEditText)) {
                ScreenUtils.showSoftInput(mContext, mSearchEditText);
            }
        }
    }

    @Override
    public void setSearchText(String searchText) {
        // Null is stored as an empty string so the stored query and the box text match. The editor
        // listener compares submissions against this stored value.
        if (searchText == null) {
            searchText = "";
        }
        mSearchText = searchText;
        mSearchEditText.setText(mSearchText);
    }
}
