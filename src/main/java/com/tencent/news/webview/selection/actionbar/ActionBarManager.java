/*
 * Keeps up to two selection action bars, one per type index, and passes the IActionBar calls on to
 * whichever bar is current. Bars are built only when first needed. The callback, data provider and
 * item data are stored here and pushed into a bar each time switchActionBar selects it. Callers
 * therefore set those first, then switch, then attach, then move.
 */
package com.tencent.news.webview.selection.actionbar;

import android.app.Activity;
import android.view.ViewGroup;

import com.tencent.news.config.RemoteConfigHelper;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.webview.selection.SelectionInfo;
import com.tencent.news.webview.selection.TextSelectionSupport;

public class ActionBarManager implements IActionBar {

    /**
     * Bar cache indexed by type, where slot 0 is TYPE_COMMON and slot 1 is TYPE_NEW. Any other
     * type throws ArrayIndexOutOfBoundsException in switchActionBar.
     */
    private IActionBar[] actionBars;

    private IActionBar currentMenuBar;

    private Activity mActivity;

    private int defaultWidth;

    private Item mItem;
    private String mChannelId;
    private SimpleNewsDetail mSimpleNewsDetail;
    public static final int TYPE_COMMON = 0;
    public static final int TYPE_NEW = 1;
    private IActionBarCallBack actionBarCallBack;

    private IActionBarDataProvider actionBarDataProvider;

    public ActionBarManager(Activity activity) {
        actionBars = new IActionBar[2];
        mActivity = activity;
        if (RemoteConfigHelper.getInstance().getRemoteConfig().openGlobalSearch == 1) {
            defaultWidth = 210;
        }
    }

    /**
     * Detaches the old bar from its parent but does not attach the new one, so the caller must
     * call attach afterwards. A cached bar is reused: switching 0, 1, 0 builds two bars and the
     * last switch returns the first one again. The three setters below run on every switch so that
     * a reused bar gets the latest values.
     */
    public void switchActionBar(int type) {
        if (currentMenuBar != null) {
            detach();
        }
        if (actionBars[type] == null) {
            currentMenuBar = createActionBar(type);
            actionBars[type] = currentMenuBar;
        } else {
            currentMenuBar = actionBars[type];
        }
        currentMenuBar.setActionBarCallBack(actionBarCallBack);
        currentMenuBar.setActionBarDataProvider(actionBarDataProvider);
        currentMenuBar.setData(mItem, mChannelId, mSimpleNewsDetail);
    }

    // Every type currently uses the selection action bar.
    private BaseActionBar createActionBar(int type) {
        return new SelectionActionBar(mActivity);
    }

    @Override
    public void attach(ViewGroup parent, ViewGroup.LayoutParams params) {
        if (currentMenuBar == null) {
            return;
        }
        currentMenuBar.attach(parent, params);
    }

    @Override
    public void detach() {
        if (currentMenuBar == null) {
            return;
        }
        currentMenuBar.detach();
    }

    @Override
    public void move(int x, int y, int viewHeight, TextSelectionSupport.IPageHandler pageHandler, int tagId, int width) {
        currentMenuBar.move(x, y, viewHeight, pageHandler, tagId, width);
    }

    @Override
    public void simpleMove(int x, int y) {
        currentMenuBar.simpleMove(x, y);
    }

    @Override
    public void setData(Item item, String channelId, SimpleNewsDetail simpleNewsDetail) {
        this.mItem = item;
        this.mSimpleNewsDetail = simpleNewsDetail;
        this.mChannelId = channelId;
    }

    @Override
    public void setActionBarCallBack(IActionBarCallBack actionBarCallBack) {
        this.actionBarCallBack = actionBarCallBack;
    }

    @Override
    public void setActionBarDataProvider(IActionBarDataProvider provider) {
        this.actionBarDataProvider = provider;
    }

    @Override
    public void updateSelectionInfo(SelectionInfo selectionInfo) {
        if (currentMenuBar != null) {
            currentMenuBar.updateSelectionInfo(selectionInfo);
        }
    }
}
