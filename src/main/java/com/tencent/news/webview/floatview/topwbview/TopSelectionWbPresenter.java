/*
 * Turns an article's detail data into the weibo list shown by an IContract.IView. setData picks
 * the rows: a lone summary weibo item when the detail has one, otherwise the detail's
 * top-selection list. It tags each row and its related items with the parent item's context and a
 * context type. It then tells the view the summary flag, the line limit and the list, in that
 * order. The channel saved there is later used by routeTarget to open an item.
 */
package com.tencent.news.webview.floatview.topwbview;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.IContextInfoProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.ui.listitem.ListContextInfoBinder;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 头条精选微博presenter
 */
public class TopSelectionWbPresenter implements IContract.IPresenter {
    /**
     * View that setData writes to; set in the constructor.
     */
    public IContract.IView mView;
    /**
     * Detail from the last non-null setData call; the related-item callback reads its
     * summaryWbItem when it runs.
     */
    private SimpleNewsDetail mSimpleNewsDetail;
    /**
     * Channel from the last setData call, null before any; used when routing.
     */
    private String mChannel;

    public TopSelectionWbPresenter(@NonNull IContract.IView view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21050, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, view);
            return;
        }
        mView = view;
    }

    @Override
    public void setData(Item parentItem, final SimpleNewsDetail detail, String channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21050, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, parentItem, detail, channel);
            return;
        }
        // A null detail leaves the stored state and the view unchanged.
        if (detail == null) {
            return;
        }
        mSimpleNewsDetail = detail;
        mChannel = channel;
        List<Item> dataList = detail.getTopSelectionWb();
        // A summary weibo overrides the top-selection list: the view then gets a new one-element
        // list holding just that item.
        if (mSimpleNewsDetail.summaryWbItem != null) {
            dataList = new ArrayList<>();
            dataList.add(mSimpleNewsDetail.summaryWbItem);
        }
        for (IContextInfoProvider s : dataList) {
            ListContextInfoBinder.applyParentInfo(parentItem, s);
            // The callback runs for the related items of each row and checks summaryWbItem again
            // to choose their context type.
            ListContextInfoBinder.applyToRelated(s, new Action1() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(21049, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, TopSelectionWbPresenter.this);
                    }
                }

                @Override
                public void call(Object o) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21049, (short) 3);
                    if (redirector != null) {
                        redirector.redirect((short) 3, this, o);
                        return;
                    }
                    applyContextType((IContextInfoProvider) o);
                }

                public void applyContextType(IContextInfoProvider related) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21049, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, related);
                        return;
                    }
                    // Summary rows' related items are tagged articleStartWeibo and top-selection
                    // ones pagebottom; both get page type detail.
                    if (mSimpleNewsDetail.summaryWbItem != null) {
                        related.getContextInfo().setContextType("articleStartWeibo");
                    } else {
                        related.getContextInfo().setContextType("pagebottom");
                    }
                    related.getContextInfo().setPageType("detail");
                }
            });
        }
        // Example: with a summary item the view gets true and Integer.MAX_VALUE, so in effect no
        // line limit applies; without one it gets false and a limit of 3 lines. Both are sent
        // before the list itself.
        if (mSimpleNewsDetail.summaryWbItem != null) {
            mView.setSummaryWb(true);
            mView.setMaxShowLine(Integer.MAX_VALUE);
        } else {
            mView.setSummaryWb(false);
            mView.setMaxShowLine(3);
        }
        mView.setAdapterData(dataList);
    }

    /**
     * Builds a router request for the item with the channel saved by setData and navigates at
     * once; that channel is null if setData has not yet run with a non-null detail.
     */
    @Override
    public void routeTarget(Item item, Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21050, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, item, context);
            return;
        }
        RouterFacade.requestForItemChannel(context, item, mChannel).navigate();
    }

    @Override
    public void exposeReport(Item item, Integer position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21050, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, item, position);
        }
    }

}
