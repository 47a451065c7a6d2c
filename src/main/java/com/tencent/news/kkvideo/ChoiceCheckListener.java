/*
 * Reacts to a check change on one dialog row. It reports the change to the event collector before
 * and after, and passes the row index to the adapter's listener only when that row is not the
 * adapter's selected one.
 */
package com.tencent.news.kkvideo;

import android.widget.CompoundButton;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class ChoiceCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ChoiceDialogAdapter adapter;
    public final int index;

    public ChoiceCheckListener(ChoiceDialogAdapter adapter, int index){
        this.adapter = adapter;
        this.index = index;
    }

    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        EventCollector.getInstance().onCompoundButtonCheckedBefore(compoundButton,z);

        // 使用选择结果
        if (index != this.adapter.selectedIndex) {
            this.adapter.listener.onItemSelected(index);
        }
        EventCollector.getInstance().onCompoundButtonChecked(compoundButton,z);
    }
}
