/*
 * Pairs a presenter, which turns an article's detail data into a weibo list, opens an item and
 * reports its exposure, with a view that takes that list, a summary flag and a line limit.
 */
package com.tencent.news.webview.floatview.topwbview;

import android.content.Context;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.SimpleNewsDetail;

import java.util.List;

public interface IContract {
    public interface IPresenter {
        void setData(Item item, final SimpleNewsDetail simpleNewsDetail, String channelId);
        void routeTarget(Item item, Context context);
        void exposeReport(Item item, Integer index);
    }

    public interface IView {
        void setAdapterData(List<Item> data);
        void setSummaryWb(boolean isSummaryWb);
        void setMaxShowLine(int line);
    }
}
