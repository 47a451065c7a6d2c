package com.tencent.ilive.supervisionhistorycomponent.ui;

import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.falco.base.libapi.imageloader.ImageLoader;
import com.tencent.ilive.supervisionhistorycomponent.data.HistoryDataManager;
import com.tencent.ilive.supervisionhistorycomponent_interface.SupervisionHistoryContext;
import com.tencent.ilive.supervisionhistorycomponent_interface.model.HistoryItem;
import com.tencent.ilive.uicomponent.supervisionhistorycomponent.LayoutIds;
import com.tencent.ilive.uicomponent.supervisionhistorycomponent.ViewIds;

import java.util.List;

/**
 * The rows of a supervision history list: the user's avatar, name and the time of the record, and
 * a manage button (its text set by setTip) that hands the row's record to the listener.
 */
public class SupervisionHistoryAdapter extends BaseAdapter {

    /** Hears the manage button of a row. */
    public interface OnItemActionListener {
        void onManageClick(HistoryItem item);
    }

    public final HistoryDataManager dataModel;
    public final SupervisionHistoryContext component;
    public OnItemActionListener listener;
    public String tip;

    public SupervisionHistoryAdapter(HistoryDataManager dataModel, SupervisionHistoryContext component) {
        this.dataModel = dataModel;
        this.component = component;
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    /** The manage button's text. */
    public void setTip(String tip) {
        this.tip = tip;
        notifyDataSetChanged();
    }

    /** Drops the record (after its ban was lifted); the data manager tells the list. */
    public void removeItem(HistoryItem item) {
        dataModel.removeItem(item);
    }

    public List<HistoryItem> getItems() {
        return dataModel.getHistoryList();
    }

    @Override
    public int getCount() {
        return getItems().size();
    }

    @Override
    public HistoryItem getItem(int position) {
        return getItems().get(position);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.i_supervision_history_item, parent, false);
        }
        final HistoryItem item = getItem(position);
        ImageView avatar = row.findViewById(ViewIds.history_item_avatar);
        TextView name = row.findViewById(ViewIds.history_item_name);
        TextView time = row.findViewById(ViewIds.history_item_time);
        TextView manage = row.findViewById(ViewIds.history_item_manage);

        name.setText(item.nickName);
        time.setText(item.time > 0 ? DateFormat.format("yyyy-MM-dd HH:mm", item.time * 1000L) : "");
        ImageLoader imageLoader = component != null ? component.getImageLoader() : null;
        if (imageLoader != null && !TextUtils.isEmpty(item.avatarUrl)) {
            imageLoader.displayImage(item.avatarUrl, avatar, null);
        } else {
            avatar.setImageDrawable(null);
        }
        manage.setText(tip);
        manage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onManageClick(item);
                }
            }
        });
        return row;
    }
}
