/*
 * Fixes the looping adapter's data type to Item and installs a list exposure reporter at
 * construction, so each bound item is reported without any setup by the caller. The overrides of
 * onItemDataBind and onItemClick only narrow the return type, so chained calls keep this type.
 */
package com.tencent.news.widget.nb.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.list.framework.behavior.autoreport.AutoReportCallback;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.report.auto.ListExposureReporter;

import java.util.List;

import rx.functions.Action3;
import rx.functions.Action4;

public abstract class ItemRecyclerAdapter<T extends RecyclerView.ViewHolder>
        extends LoopRecyclerAdapter<Item, T> {

    public ItemRecyclerAdapter(Context context, boolean enableLoop) {
        super(context, enableLoop);
        // getAutoExposureBehavior runs inside this constructor, so a subclass override executes
        // before the subclass's own field initializers and must not rely on them. Returning null
        // turns reporting off, because the base adapter skips a null reporter.
        setAutoExposureBehavior(getAutoExposureBehavior());
    }

    @Nullable
    public AutoReportCallback<Item> getAutoExposureBehavior(){
        return new ListExposureReporter();
    }

    @Override
    public void setData(List<Item> list) {
        super.setData(list);
    }

    @Override
    public List<Item> getData() {
        return super.getData();
    }

    @Override
    public ItemRecyclerAdapter<T> onItemDataBind(Action3<RecyclerView.ViewHolder, Item, Integer> onBindAction) {
        super.onItemDataBind(onBindAction);
        return this;
    }

    @Override
    public ItemRecyclerAdapter<T> onItemClick(Action4<Item, View, Integer, Integer> onClickAction) {
        super.onItemClick(onClickAction);
        return this;
    }

    @Nullable
    @Override
    public Item getItemData(int position) {
        return super.getItemData(position);
    }
}
