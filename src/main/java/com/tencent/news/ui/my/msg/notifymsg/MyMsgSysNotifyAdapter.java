/*
 * Recycler adapter for the notification list with a single item type: every row is inflated from
 * the styleId26 layout and bound through SysNotifyViewHolder. Item click binding is turned off in
 * the constructor. The showDivider flag is read only when a holder is created, so changing it
 * later affects only holders created after the change.
 */
package com.tencent.news.ui.my.msg.notifymsg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.news.biz.msg.MsgStyleIds;
import com.tencent.news.list.framework.RecyclerListAdapter;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewHolderEx;
import com.tencent.news.ui.my.msg.notifymsg.data.MyMsgSysNotifyDataItem;
import com.tencent.news.ui.my.msg.notifymsg.view.SysNotifyViewHolder;
import com.tencent.news.utils.AppUtil;

public class MyMsgSysNotifyAdapter extends RecyclerListAdapter {
    /**
     * Passed to each new SysNotifyViewHolder, so set it before rows are created.
     */
    public boolean showDivider = false;//是否显示下划线

    public MyMsgSysNotifyAdapter(Context context) {
        mContext = context;
        setNeedBindItemClickListener(false);
    }

    @Override
    public int getNormalItemType(int position) {
        return MsgStyleIds.styleId26;
    }

    @Override
    public RecyclerViewHolderEx onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        View normalView;
        // An unexpected view type throws in debug builds to surface the mismatch; in other builds
        // it falls back to the same layout.
        if (viewType == MsgStyleIds.styleId26) {
            normalView = LayoutInflater.from(parent.getContext()).inflate(MsgStyleIds.styleId26, parent, false);
        } else {
            if (AppUtil.isDebugMode()) {
                throw new RuntimeException();
            }
            normalView = LayoutInflater.from(parent.getContext()).inflate(MsgStyleIds.styleId26, parent, false);
        }
        return new SysNotifyViewHolder(normalView, showDivider);
    }

    @Override
    public void bindData(RecyclerViewHolderEx holder, Object item, int position) {
        // Items must be MyMsgSysNotifyDataItem, otherwise this cast throws ClassCastException.
        MyMsgSysNotifyDataItem data = (MyMsgSysNotifyDataItem) item;
        bindItem(holder, data, position);
    }

    public void bindItem(RecyclerViewHolderEx holder, MyMsgSysNotifyDataItem data, int position) {
        // Holders of any other type are left unbound.
        if (holder instanceof SysNotifyViewHolder) {
            ((SysNotifyViewHolder) holder).bind(data, position, mContext);
        }
    }

    @Deprecated
    @Override
    public View getLayoutViewByViewType(ViewGroup parent, int viewType) {
        return null;
    }
}
