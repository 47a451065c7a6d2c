package com.tencent.ilive.roomadminlistcomponent;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.ilive.roomadminlistcomponent_interface.RoomAdminListController;
import com.tencent.ilive.roomadminlistcomponent_interface.model.AdminUserItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the admin list: each admin's name. Reaching the last row asks the callback for the
 * next page.
 */
public class RoomAdminListAdapter extends BaseAdapter {

    public interface Callback {
        void onLoadMore();
    }

    public Context context;
    public RoomAdminListController presenter;
    public Callback callback;
    public final List<AdminUserItem> items = new ArrayList<>();

    public RoomAdminListAdapter(Context context, RoomAdminListController presenter, Callback callback) {
        this.context = context;
        this.presenter = presenter;
        this.callback = callback;
    }

    public void addItems(List<AdminUserItem> list) {
        if (list != null) {
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void reset() {
        items.clear();
        notifyDataSetChanged();
    }

    public void release() {
        items.clear();
        callback = null;
        presenter = null;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public AdminUserItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).userId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        row.setText(getItem(position).nickName);
        if (position == items.size() - 1 && callback != null) {
            callback.onLoadMore();
        }
        return row;
    }
}
