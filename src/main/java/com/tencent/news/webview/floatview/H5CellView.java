/*
 * A RelativeLayout that shows an H5Cell list item, filled from an Item stored in a news detail's
 * attribute map under a key built from a float-view index. Each constructor ends in init, which
 * wraps the cell's item view in a touch layout and adds it at full width with wrapped height. init
 * also registers this view as the cell's adjust callback. When the cell reports a new height,
 * adJustCellHeight converts it and forwards it with the element id to the script callback, then
 * notifies the size listener. Both callbacks come from setters and may be null.
 */
package com.tencent.news.webview.floatview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.detail.interfaces.DetailEventCallback;
import com.tencent.news.framework.list.NewsListItemFactory;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.ui.listitem.type.h5cell.H5Cell;
import com.tencent.news.ui.view.WebViewForCell;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.web.WebCellUrlParams;
import com.tencent.news.webview.WebViewSizeChangeListener;

import java.util.SortedMap;

public class H5CellView extends RelativeLayout implements WebViewForCell.AdjustCallback {

    private H5Cell mNewsListItemH5Cell;
    private DetailEventCallback mWebPageScriptCallback;
    private WebViewSizeChangeListener mFloatViewSizeChangedCallback;
    private String mElementId;

    public H5CellView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8617, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        init(context);
    }

    public H5CellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8617, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        init(context);
    }

    public H5CellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8617, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        init(context);
    }


    private void init(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8617, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, context);
            return;
        }
        //创建一个根布局
        View view = NewsListItemFactory.wrapWithTouchLayout(context, (mNewsListItemH5Cell = new H5Cell(context)).getItemView());
        addView(view, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // From here the cell reports height changes through adJustCellHeight.
        mNewsListItemH5Cell.setAdjustCallback(this);
    }

    //设置数据
    public void setData(String elementId, String channel, SimpleNewsDetail simpleNewsDetail,
                        int floatViewIndex) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8617, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, elementId, channel, simpleNewsDetail, Integer.valueOf(floatViewIndex));
            return;
        }
        // Bad input returns silently, keeping any earlier item and element id.
        if (simpleNewsDetail == null || floatViewIndex < 0 || StringUtil.isEmpty(elementId)) {
            return;
        }
        SortedMap attr = simpleNewsDetail.getAttr();
        if (CollectionUtils.isEmptyMap(attr)) {
            return;
        }
        // The key ends with the index, e.g. index 0 reads "MOBH5JUMPBUTTON_0"; a missing entry or
        // one that is not an Item ends the call.
        Object o = attr.get("MOBH5JUMPBUTTON_" + floatViewIndex);
        if (!(o instanceof Item)) {
            return;
        }
        // The element id is kept only once an Item is found; adJustCellHeight sends it with each
        // height report.
        this.mElementId = elementId;
        Item item = (Item) o;
        String url = item.getHtmlUrl();
        // This changes the Item object taken from the detail's attribute map; a show type of 0 or
        // no URL parameter (default 0) sets type 2.
        if (item.getH5CellShowType() == -1 && WebCellUrlParams.getShowType(url, 0) == 0) {//Item未指定显示类型时，根据URL参数调整展示样式。
            item.setH5CellShowType(2);
        }

        mNewsListItemH5Cell.setItemData(item, channel, floatViewIndex);//显示这个ITEM
    }

    public void setWebPageScriptCallback(DetailEventCallback callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8617, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, callback);
            return;
        }
        mWebPageScriptCallback = callback;
    }

    public void setFloatViewSizeChangedCallback(WebViewSizeChangeListener callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8617, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, callback);
            return;
        }
        mFloatViewSizeChangedCallback = callback;
    }

    //ITEM自适应高度变化时调用
    @Override
    public void adJustCellHeight(int height) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8617, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, height);
            return;
        }
        // The size listener is reached only when the script callback is set, so setting it alone
        // has no effect.
        if (mWebPageScriptCallback != null) {
            // Despite its name, pxValue holds the result of DimenUtils.pxToDp, and that value is
            // what the script callback receives.
            int pxValue = DimenUtils.pxToDp(height);
            mWebPageScriptCallback.onProgress(mElementId, pxValue);
            if (mFloatViewSizeChangedCallback != null) {
                mFloatViewSizeChangedCallback.onHeightChanged();
            }
        }
    }
}
