/*
 * Contract for a text selection action bar. It covers attaching to and detaching from a parent
 * view, positioning with move or simpleMove, and receiving item data, selection info, a callback
 * and a data provider for its actions.
 */
package com.tencent.news.webview.selection.actionbar;

import android.view.ViewGroup;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.webview.selection.SelectionInfo;
import com.tencent.news.webview.selection.TextSelectionSupport;

public interface IActionBar {

    void attach(ViewGroup parent, ViewGroup.LayoutParams params);

    void detach();

    void move(int x, int y, int viewHeight, TextSelectionSupport.IPageHandler pageHandler, int tagId, int width);

    void simpleMove(int x, int y);

    void setData(Item item, String channelId, SimpleNewsDetail simpleNewsDetail);

    void updateSelectionInfo(SelectionInfo selectionInfo);

    void setActionBarCallBack(IActionBarCallBack actionBarCallBack);

    void setActionBarDataProvider(IActionBarDataProvider actionBarDataProvider);

}
