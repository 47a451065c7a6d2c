/*
 * Supplies the rows of a single-choice list. Each position in the choices list becomes a new
 * choice view, checked when it equals the selected index. Every row gets a ChoiceCheckListener
 * that holds this adapter and the row's position, and reads the adapter's selected index and
 * listener when a row's check state changes.
 */
package com.tencent.news.kkvideo;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.news.kkvideo.widget.CustomChoiceView;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.List;

public class ChoiceDialogAdapter extends BaseAdapter {
    public final Activity activity;
    public final VideoAutoPlayPolicy.ChoiceListener listener;
    public final List choices;
    /**
     * Row shown as checked, fixed at construction. A value outside 0 to count-1, such as -1,
     * leaves every row unchecked.
     */
    public final int selectedIndex;

    public ChoiceDialogAdapter(List list, Activity activity, int i, VideoAutoPlayPolicy.ChoiceListener listener) {
        this.choices = list;
        this.activity = activity;
        this.selectedIndex = i;
        this.listener = listener;
    }

    public int getCount() {
        return this.choices.size();
    }

    public Object getItem(int i) {
        return getChoiceItem(i);
    }

    public long getItemId(int i) {
        return (long) i;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        VideoAutoPlayPolicy.ChoiceItem choiceItem = (VideoAutoPlayPolicy.ChoiceItem) this.choices.get(i);
        // A new view is built on every call, and the recycled view passed in is not reused.
        CustomChoiceView choiceView = new CustomChoiceView(this.activity);
        if (i == this.selectedIndex) {
            choiceView.setData(true, choiceItem.title, choiceItem.subtitle);
        } else {
            choiceView.setData(false, choiceItem.title, choiceItem.subtitle);
        }

        // Each row's listener holds its own position, so a pick is reported by index.
        choiceView.setOnCheckedChangeListener(new ChoiceCheckListener(this,i));
        // The reporting collector is given the newly built view that is returned for this row.
        EventCollector.getInstance().onListGetView(i,choiceView,viewGroup,getItemId(i));
        return choiceView;
    }

    public VideoAutoPlayPolicy.ChoiceItem getChoiceItem(int i) {
        return (VideoAutoPlayPolicy.ChoiceItem) this.choices.get(i);
    }

}
