/*
 * Search header for the hot-search detail page: initView inflates its layout, finds the edit box,
 * clear, back and search buttons, then skins the box, sets margins and attaches listeners. The
 * edit box is made non-focusable and cursorless, and taps on it or on the clear button go to
 * openSearchDetail, which opens the full search page. The search button compares the box text with
 * searchText, set by setSearchText: a match runs the refreshAction supplied through
 * setRefreshAction, a difference opens the search page. Methods first ask PatchRedirectCenter for
 * a redirector and, when one is returned, hand the call to it instead of running the local body.
 */
package com.tencent.news.ui.search.hotlist.view;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.Router;
import com.tencent.news.res.ResDimens;
import com.tencent.news.res.ResIds;
import com.tencent.news.search.biz.BizLayoutIds;
import com.tencent.news.search.biz.SearchBizIds;
import com.tencent.news.ui.search.SearchBoxBackBtn;
import com.tencent.news.ui.view.channelbar.ChannelBarViewHelper;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import rx.functions.Action0;

class SearchDetailSearchBoxV2 extends FrameLayout implements SearchBoxView {
    /**
     * Assigned in initView and dereferenced without null checks in updateLayoutMargins,
     * setSearchText and the search-button listener, so the inflated layout must contain it.
     */
    public EditText searchBox;
    /** 当前搜索文本 */
    public String searchText;
    /** 点击搜索框时置为 true */
    public boolean searchStarted;

    /** 搜索框内的清除按钮 */
    public ImageView clearButton;
    /** 返回按钮 */
    public SearchBoxBackBtn backButton;
    /** 搜索按钮 */
    public TextView searchButton;

    /**
     * Run when the search button is tapped with unchanged text; while null, such taps do nothing
     * beyond click tracking.
     */
    public Action0 refreshAction;

    public SearchDetailSearchBoxV2(@NonNull Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7393, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // Each constructor ends in initView, so the child views exist once construction returns; a
        // redirected constructor skips it and leaves those fields null.
        initView(context);
    }

    public SearchDetailSearchBoxV2(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7393, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
            return;
        }
        initView(context);
    }

    public SearchDetailSearchBoxV2(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7393, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(defStyleAttr)});
            return;
        }
        initView(context);
    }

    public final void bindListeners() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7393, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // Tapping the edit box marks searchStarted and then opens the search page; all three click
        // listeners are registered through the same throttled helper.
        ViewUtils.setOnThrottledClickListener(this.searchBox, 500, new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(7389, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, SearchDetailSearchBoxV2.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7389, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, view);
                    return;
                }
                // Click tracking brackets the action, onViewClickedBefore before and onViewClicked
                // after, the same pattern in all three listeners.
                EventCollector.getInstance().onViewClickedBefore(view);
                SearchDetailSearchBoxV2.setSearchStarted(SearchDetailSearchBoxV2.this, true);
                SearchDetailSearchBoxV2.this.openSearchDetail();
                EventCollector.getInstance().onViewClicked(view);
            }
        });
        // Only onTextChanged does local work in this watcher; it keeps the clear button in step
        // with whether the box holds any text.
        if (this.searchBox != null) {
            this.searchBox.addTextChangedListener(new TextWatcher() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(7390, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, SearchDetailSearchBoxV2.this);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7390, (short) 4);
                    if (redirector != null) {
                        redirector.redirect((short) 4, this, editable);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7390, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, charSequence, Integer.valueOf(start), Integer.valueOf(count),
                                Integer.valueOf(after));
                    }
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7390, (short) 3);
                    if (redirector != null) {
                        redirector.redirect((short) 3, this, charSequence, Integer.valueOf(start), Integer.valueOf(before),
                                Integer.valueOf(count));
                        return;
                    }
                    // 0 and 4 are View.VISIBLE and View.INVISIBLE; INVISIBLE keeps the button's
                    // space, so the box does not shift when the text empties.
                    ViewUtils.setVisibility(SearchDetailSearchBoxV2.this.clearButton, !StringUtil.isEmpty(charSequence.toString()) ? 0 : 4);
                }
            });
        }
        // Opens the same search page as tapping the box, but neither sets searchStarted nor
        // changes the text.
        ViewUtils.setOnThrottledClickListener(this.clearButton, 500, new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(7391, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, SearchDetailSearchBoxV2.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7391, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, view);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(view);
                SearchDetailSearchBoxV2.this.openSearchDetail();
                EventCollector.getInstance().onViewClicked(view);
            }
        });
        ViewUtils.setOnThrottledClickListener(this.searchButton, 500, new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(7392, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, SearchDetailSearchBoxV2.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7392, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, view);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(view);
                // unchanged text refreshes the current result, otherwise a new search is opened
                if (StringUtil.isEqual(SearchDetailSearchBoxV2.this.searchBox.getText().toString(), SearchDetailSearchBoxV2.this.searchText)) {
                    // The null check keeps a tap from throwing when no refresh action was set.
                    if (SearchDetailSearchBoxV2.getRefreshAction(SearchDetailSearchBoxV2.this) != null) {
                        SearchDetailSearchBoxV2.getRefreshAction(SearchDetailSearchBoxV2.this).call();
                    }
                } else {
                    SearchDetailSearchBoxV2.this.openSearchDetail();
                }
                EventCollector.getInstance().onViewClicked(view);
            }
        });
    }

    public final void initView(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7393, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
            return;
        }
        // attachToRoot is true, so the inflated views become children of this FrameLayout and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(BizLayoutIds.viewSearchDetailSearchBoxV2, this, true);
        this.searchBox = (EditText) findViewById(ResIds.searchBoxEdit);
        this.clearButton = (ImageView) findViewById(ResIds.searchBoxClear);
        this.backButton = (SearchBoxBackBtn) findViewById(SearchBizIds.backBtn);
        this.searchButton = (TextView) findViewById(SearchBizIds.searchBtn);
        ChannelBarViewHelper.applyToggleSkin(this.searchBox, false);
        ChannelBarViewHelper.applyViewSkin(this.searchBox);
        // With no cursor and no focus the box acts as a tappable label; its text is set from code
        // through setSearchText.
        this.searchBox.setCursorVisible(false);
        this.searchBox.setFocusable(false);
        // Must follow the findViewById calls, since both methods use the fields just assigned.
        updateLayoutMargins();
        bindListeners();
    }

    /**
     * Static setter used by the inner click listener; it returns the value just stored.
     */
    public static boolean setSearchStarted(SearchDetailSearchBoxV2 searchDetailSearchBoxV2, boolean started) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7393, (short) 15);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 15, searchDetailSearchBoxV2, started);
        }
        searchDetailSearchBoxV2.searchStarted = started;
        return started;
    }

    /**
     * Static accessor used by the search-button listener; returns null when setRefreshAction was
     * never called or was given null.
     */
    public static Action0 getRefreshAction(SearchDetailSearchBoxV2 searchDetailSearchBoxV2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7393, (short) 16);
        if (redirector != null) {
            return (Action0) redirector.redirect((short) 16, searchDetailSearchBoxV2);
        }
        return searchDetailSearchBoxV2.refreshAction;
    }

    public final void updateLayoutMargins() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7393, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // A missing back button is tolerated, but the margin line below casts the box's layout
        // params to RelativeLayout.LayoutParams, so the box's parent in the inflated layout must
        // be a RelativeLayout or a ClassCastException follows.
        SearchBoxBackBtn backView = this.backButton;
        if (backView != null) {
            backView.show();
        }
        ((RelativeLayout.LayoutParams) this.searchBox.getLayoutParams()).leftMargin = DimenUtils.getDimensionPixelSize(ResDimens.searchBoxLeftMargin);
    }

    @Override
    public EditText getSearchBox() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7393, (short) 11);
        if (redirector != null) {
            return (EditText) redirector.redirect((short) 11, this);
        }
        return this.searchBox;
    }

    @Override
    public View getView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7393, (short) 9);
        if (redirector != null) {
            return (View) redirector.redirect((short) 9, this);
        }
        // Returns the whole container rather than the edit box, so callers embedding it get the
        // full header.
        return this;
    }

    public void openSearchDetail() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7393, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // Opens /search/detail through the router with fixed extras: start source header, an empty
        // launch source and init_search_tab_id_key set to all; the current text is not passed.
        Router.build(getContext(), "/search/detail").putExtra("com.tencent.news.searchStartFrom", "header")
                .putExtra("com.tencent.news.launchSearchFrom", "").putExtra("init_search_tab_id_key", "all").navigate();
    }

    @Override
    public void setBackBtnClickListener(View.OnClickListener onClickListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7393, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, onClickListener);
            return;
        }
        // A missing back button turns this call into a no-op.
        SearchBoxBackBtn backView = this.backButton;
        if (backView != null) {
            backView.setOnClickListener(onClickListener);
        }
    }

    @Override
    public void setChannel(String channel) {
        // This view keeps neither the channel nor, in setItem below, the item; a registered
        // redirector is the only code here that receives them.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7393, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, channel);
        }
    }

    @Override
    public void setItem(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7393, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, item);
        }
    }

    @Override
    public void setRefreshAction(Action0 action) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7393, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, action);
            return;
        }
        // Replaces any earlier action; null clears it, so same-text search taps then do nothing.
        this.refreshAction = action;
    }

    @Override
    public void setSearchText(String text) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7393, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, text);
            return;
        }
        // Null becomes an empty string, so searchText and the box text hold the same non-null
        // value for the search-button comparison.
        if (text == null) {
            text = "";
        }
        this.searchText = text;
        this.searchBox.setText(text);
        Editable editable = this.searchBox.getText();
        // Puts the caret at the end of the new text, for example at index 4 after news.
        Selection.setSelection(editable, editable.length());
    }
}
