/*
 * Base class for the buttons of the text-selection action bar. Owners give each handler a view
 * through initView, item data through setData and the current selection through
 * updateSelectionInfo. A callback and a data provider are optional. onClick then screens out empty
 * input and hands the rest to handleClick. Every method with a body first asks PatchRedirectCenter
 * for a redirector under its own id, and if one is returned it passes the call to it instead of
 * running the body shown.
 */
package com.tencent.news.webview.selection.actionbar.handler;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.webview.selection.SelectionInfo;
import com.tencent.news.webview.selection.actionbar.IActionBarCallBack;
import com.tencent.news.webview.selection.actionbar.IActionBarDataProvider;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public abstract class IActionHandler implements View.OnClickListener {
    /**
     * Optional; subclasses null-check it before calling clickNextAction.
     */
    public IActionBarCallBack mActionBarCallBack;
    public String mChannelId;
    public Context mContext;
    public Item mItem;
    public SelectionInfo mSelectionInfo;
    /**
     * Private, so subclasses go through getSimpleDetail, where a provider's detail takes
     * precedence.
     */
    private SimpleNewsDetail mSimpleNewsDetail;
    /**
     * Optional second source of text; onClick counts its string as input when the selection is
     * empty.
     */
    public IActionBarDataProvider provider;
    /**
     * Copied from mSelectionInfo by updateSelectionInfo, so both are always set together.
     */
    public String searchText;

    /**
     * Returning false lets onClick pass empty input through to handleClick; the base always
     * returns true.
     */
    public boolean interceptEmptySearchText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21137, (short) 7);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 7, this)).booleanValue();
        }
        return true;
    }

    public abstract void initView(View view);

    public IActionHandler(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21137, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        } else {
            // Stays unset when a redirector handles construction.
            this.mContext = context;
        }
    }

    /**
     * Only stores the data; subclasses call it first and then adjust their views.
     */
    public void setData(@Nullable Item item, @Nullable String str, @Nullable SimpleNewsDetail simpleNewsDetail) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21137, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, item, str, simpleNewsDetail);
            return;
        }
        this.mItem = item;
        this.mSimpleNewsDetail = simpleNewsDetail;
        this.mChannelId = str;
    }

    public void updateSelectionInfo(SelectionInfo selectionInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21137, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, selectionInfo);
            return;
        }
        this.mSelectionInfo = selectionInfo;
        // A null info gives ""; otherwise the info's own searchText is copied, which may itself be
        // null.
        this.searchText = selectionInfo == null ? "" : selectionInfo.searchText;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21137, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, view);
            return;
        }
        // The two collector calls bracket both outcomes, so the click is recorded even when the
        // empty-selection toast is shown.
        EventCollector.getInstance().onViewClickedBefore(view);
        // Blocks only when both sources are empty. A selection "" with a null provider shows the
        // toast, while a selection "" with provider text "abc" reaches handleClick.
        if (interceptEmptySearchText() && isSelectionEmpty() && isProviderEmpty()) {
            ToastHelper2.getInstance().showTip("所选内容不能为空！");
        } else {
            handleClick(view);
        }
        EventCollector.getInstance().onViewClicked(view);
    }

    /**
     * Does nothing by default; subclasses put the button's action here rather than in onClick, so
     * they keep the empty-input check.
     */
    public void handleClick(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21137, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, view);
        }
    }

    /**
     * Reads mSelectionInfo directly, not the searchText field.
     */
    private boolean isSelectionEmpty() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21137, (short) 8);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 8, this)).booleanValue();
        }
        SelectionInfo selectionInfo = this.mSelectionInfo;
        return selectionInfo == null || TextUtils.isEmpty(selectionInfo.searchText);
    }

    /**
     * A provider whose getString returns null or "" counts as empty, the same as no provider.
     */
    private boolean isProviderEmpty() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21137, (short) 9);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 9, this)).booleanValue();
        }
        IActionBarDataProvider iActionBarDataProvider = this.provider;
        return iActionBarDataProvider == null || TextUtils.isEmpty(iActionBarDataProvider.getString());
    }

    public void setActionBarCallBack(IActionBarCallBack iActionBarCallBack) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21137, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, iActionBarCallBack);
        } else {
            this.mActionBarCallBack = iActionBarCallBack;
        }
    }

    public void setActionBarDataProvider(IActionBarDataProvider iActionBarDataProvider) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21137, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, iActionBarDataProvider);
        } else {
            this.provider = iActionBarDataProvider;
        }
    }

    /**
     * Returns the detail passed to setData when no provider has been set. That may be null, and
     * callers must accept that.
     */
    public SimpleNewsDetail getSimpleDetail() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21137, (short) 11);
        if (redirector != null) {
            return (SimpleNewsDetail) redirector.redirect((short) 11, this);
        }
        IActionBarDataProvider iActionBarDataProvider = this.provider;
        if (iActionBarDataProvider != null) {
            return iActionBarDataProvider.getSimpleDetail();
        }
        return this.mSimpleNewsDetail;
    }
}
