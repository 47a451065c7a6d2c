/*
 * A title bar that hides its own back button, shows a search box view in its place, and forwards
 * search-related calls to that box. addContentView hides the inherited back button, builds a
 * SearchDetailSearchBoxV2 and adds it across the centre content layout; after that, the public
 * setters pass their arguments straight to the box. Every method checks PatchRedirectCenter first
 * and defers to a returned redirector, and in the constructors this check runs after the
 * superclass constructor.
 */
package com.tencent.news.ui.search.hotlist.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.ui.view.titlebar.abs.BaseTitleBar;
import com.tencent.news.utils.view.ViewUtils;

import rx.functions.Action0;

public class SearchHotDetailTitleBar extends BaseTitleBar {

    /**
     * Created in addContentView and null until then; only setChannel and setItem check for null,
     * so the other delegating methods need addContentView to have run first.
     */
    public SearchBoxView mSearchDetailSearchBoxView;

    public SearchHotDetailTitleBar(Context context) {
        super(context);
        // The redirector is checked after super because a constructor must call its superclass
        // first; no return is needed since nothing follows.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7401, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this, (Object) context);
        }
    }

    public SearchHotDetailTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7401, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, (Object) this, (Object) context, (Object) attrs);
        }
    }

    public SearchHotDetailTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7401, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyle)});
        }
    }

    @Override
    public void addContentView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7401, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, (Object) this);
            return;
        }
        // The base setup runs first, and mBackBtn and mCenterContentLayout used below are
        // inherited fields; the inherited back button is then set gone, and the box's own back
        // control takes its role through setBackBtnClickListener.
        super.addContentView();
        ViewUtils.setVisibleOrGone(mBackBtn, false);
        mSearchDetailSearchBoxView = new SearchDetailSearchBoxV2(mContext);
        // Full width and wrap-content height inside the centre layout.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mCenterContentLayout.addView(mSearchDetailSearchBoxView.getView(), layoutParams);
    }

    public EditText getSearchBox() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7401, (short) 8);
        if (redirector != null) {
            return (EditText) redirector.redirect((short) 8, (Object) this);
        }
        return mSearchDetailSearchBoxView.getSearchBox();
    }

    public void hideSearchView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7401, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, (Object) this);
        } else {
            // 8 is View.GONE, so the hidden box gives up its space; showSearchView sets 0,
            // View.VISIBLE, to bring it back.
            ViewUtils.setVisibilityValue(mSearchDetailSearchBoxView.getView(), 8);
        }
    }

    @Override
    public void setBackBtnClickListener(View.OnClickListener onClickListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7401, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, (Object) this, (Object) onClickListener);
        } else {
            // Clicks are routed to the search box's back control instead of the hidden title bar
            // button.
            mSearchDetailSearchBoxView.setBackBtnClickListener(onClickListener);
        }
    }

    /**
     * If the box has not been created yet, the channel is dropped without error.
     */
    public void setChannel(String channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7401, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, (Object) this, (Object) channel);
        } else if (mSearchDetailSearchBoxView == null) {
        } else {
            mSearchDetailSearchBoxView.setChannel(channel);
        }
    }

    /**
     * Same null guard as setChannel: an item set before addContentView is discarded, not kept for
     * later.
     */
    public void setItem(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7401, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, (Object) this, (Object) item);
        } else if (mSearchDetailSearchBoxView == null) {
        } else {
            mSearchDetailSearchBoxView.setItem(item);
        }
    }

    public boolean isStyleV2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7401, (short) 11);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 11, (Object) this)).booleanValue();
        }
        // Without a redirector the bar reports the V2 style, which matches the
        // SearchDetailSearchBoxV2 built in addContentView.
        return true;
    }

    public void setRefreshAction(Action0 action0) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7401, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, (Object) this, (Object) action0);
        } else {
            // No null guard here: the box must exist, so call this only after addContentView.
            mSearchDetailSearchBoxView.setRefreshAction(action0);
        }
    }

    public void setSearchText(String searchText) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7401, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, (Object) this, (Object) searchText);
        } else {
            mSearchDetailSearchBoxView.setSearchText(searchText);
        }
    }

    public void showSearchView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7401, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, (Object) this);
        } else {
            ViewUtils.setVisibilityValue(mSearchDetailSearchBoxView.getView(), 0);
        }
    }
}
