/*
 * Inflates a subclass layout into this LinearLayout and passes data, selection, callback and
 * provider calls on to a set of action handlers that the subclass builds. Construction order
 * matters: the handler set is created, then filled by createActionHandlers, and only then does
 * each handler get the inflated root view. The bar is added hidden on attach and becomes visible
 * only when move or simpleMove is called. Detach unbinds the skin and removes the bar from its
 * parent.
 */
package com.tencent.news.webview.selection.actionbar;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.skin.core.SkinNotifier;
import com.tencent.news.skin.core.Skinnable;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.webview.selection.SelectionInfo;
import com.tencent.news.webview.selection.TextSelectionSupport;
import com.tencent.news.webview.selection.actionbar.handler.IActionHandler;

import java.util.HashSet;
import java.util.Set;

public abstract class BaseActionBar extends LinearLayout implements IActionBar, Skinnable {

    public Context mContext;
    public Item mItem;
    private SimpleNewsDetail mSimpleNewsDetail;
    public String mChannelId;
    /**
     * Because this is a HashSet, handlers that are equal collapse into one and the order in which
     * handlers are visited is not fixed.
     */
    public Set<IActionHandler> handlerList;
    public View mRootView;
    public IActionBarCallBack mActionBarCallBack;

    public BaseActionBar(Context context) {
        super(context);
        // Must exist before init, which clears and then fills it; the superclass constructor has
        // already run by this line.
        handlerList = new HashSet<>();
        init(context);
    }

    public BaseActionBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        handlerList = new HashSet<>();
        init(context);
    }

    public BaseActionBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        handlerList = new HashSet<>();
        init(context);
    }


    @Override
    public void setData(Item item, String channelId, SimpleNewsDetail simpleNewsDetail) {
        mItem = item;
        mSimpleNewsDetail = simpleNewsDetail;
        mChannelId = channelId;
        for (IActionHandler handler : handlerList) {
            handler.setData(item, channelId, simpleNewsDetail);
        }
    }

    @CallSuper
    public void init(Context context) {
        mContext = context;
        handlerList.clear();
        // Called from the constructor, so the subclass's own instance fields are still unassigned
        // when this runs. A null or empty result leaves the bar with no handlers.
        Set<IActionHandler> actionHandlers = createActionHandlers();
        if (!CollectionUtils.isEmpty(actionHandlers)) {
            handlerList.addAll(actionHandlers);
        }
        initView();
    }

    public abstract Set<IActionHandler> createActionHandlers();

    @CallSuper
    public void initView() {
        // With attachToRoot set to true, inflate returns this bar itself, so mRootView is the bar
        // and handlers look up their views under it.
        mRootView = LayoutInflater.from(mContext).inflate(getLayoutId(), this, true);
        for (IActionHandler handler : handlerList) {
            handler.initView(mRootView);
        }
    }

    public abstract int getLayoutId();

    @Override
    public void attach(ViewGroup parent, ViewGroup.LayoutParams params) {
        // Starts hidden so that nothing shows until a move call positions it.
        setVisibility(GONE);
        parent.addView(this, params);
        SkinHelper.bindSkin(this, this);
    }

    @Override
    public void detach() {
        SkinHelper.unbindSkin(this);
        // Removal is skipped when the context is not an Activity, the Activity is finishing, or
        // the bar has no parent. The skin is unbound in every case.
        if (mContext instanceof Activity && !((Activity) mContext).isFinishing() && getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    public void move(int top, int bottom, int viewHeight, TextSelectionSupport.IPageHandler pageHandler, int tagId, int popupWidth) {
        setVisibility(VISIBLE);
    }

    @Override
    public void simpleMove(int x, int y) {
        setVisibility(VISIBLE);
    }

    @Override
    public void applySkin() {
    }

    @Override
    public void applyTextFont() {
        SkinNotifier.removeListener(this);
    }

    public void applyTextSize() {
        SkinNotifier.notifyListener(this);
    }

    @Override
    public void updateSelectionInfo(SelectionInfo selectionInfo) {
        for (IActionHandler handler : handlerList) {
            handler.updateSelectionInfo(selectionInfo);
        }
    }

    @Override
    public void setActionBarCallBack(IActionBarCallBack actionBarCallBack) {
        this.mActionBarCallBack = actionBarCallBack;
        for (IActionHandler handler : handlerList) {
            handler.setActionBarCallBack(actionBarCallBack);
        }
    }

    @Override
    public void setActionBarDataProvider(IActionBarDataProvider actionBarDataProvider) {
        for (IActionHandler handler : handlerList) {
            handler.setActionBarDataProvider(actionBarDataProvider);
        }
    }
}
