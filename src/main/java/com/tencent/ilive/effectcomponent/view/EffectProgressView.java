/*
 * Listens to a SeekBar that changes the current effect item's progress and drives a small info
 * area with an icon, a name and a progress label. Dragging writes the new value into the item and
 * shows it in the progress label while tracking. For downloaded items it also forwards the value
 * to the service listener and the callback. The views, item, listener and callback are public
 * fields that must be set before events arrive, because the handlers use progressText and the
 * other views without null checks.
 */
package com.tencent.ilive.effectcomponent.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tencent.falco.base.libapi.effect.EffectProcessItem;
import com.tencent.ilive.effectcomponent_interface.EffectComponentService;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class EffectProgressView implements SeekBar.OnSeekBarChangeListener {

    public interface ProgressCallback {
        void onItemChanged(EffectProcessItem item);
    }

    public ProgressCallback callback;
    public ImageView iconView;
    public TextView nameText;
    public TextView progressText;
    public EffectComponentService listener;
    public EffectProcessItem item;
    /**
     * When true, onProgressChanged ignores every change, including the label update.
     */
    public boolean ignoreChanges;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34008, (short) 39);
        if (redirector != null) {
            redirector.redirect((short) 39, new Object[]{this, seekBar, progress, b});
            return;
        }
        if (item == null || ignoreChanges) {
            return;
        }

        // The item's value is updated even before the download finishes; only the listener and
        // callback wait for the downloaded state.
        item.setCurProgress(progress);
        if (listener != null && item.downloadStatus == EffectProcessItem.EffectDownloadStatus.EFFECT_DOWNLOAD_STATUS_DOWNLOADED) {
            listener.onItemProgressChanged(item, progress);
            if (callback != null) {
                // The callback receives null rather than the changed item.
                callback.onItemChanged(null);
            }
        }
        // Once an item is set, the label is refreshed for every change, whether the item is
        // downloaded or not.
        progressText.setText(item.getProgressText());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34008, (short) 40);
        if (redirector != null) {
            redirector.redirect((short) 40, this, seekBar);
            return;
        }
        if (item == null) {
            return;
        }
        // The label is shown when a drag starts and hidden again in onStopTrackingTouch.
        progressText.setVisibility(View.VISIBLE);
        progressText.setText(item.getProgressText());

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34008, (short) 41);
        if (redirector != null) {
            redirector.redirect((short) 41, this, seekBar);
            return;
        }
        // The EventCollector calls wrap the hiding of the label; this handler runs even when item
        // is null.
        EventCollector.getInstance().onStopTrackingTouchBefore(seekBar);
        progressText.setVisibility(View.GONE);
        EventCollector.getInstance().onStopTrackingTouch(seekBar);
    }

    public void hideInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34008, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        // Hides only the icon and the name; the progress label's visibility is handled by the
        // tracking callbacks.
        iconView.setVisibility(View.GONE);
        nameText.setVisibility(View.GONE);
    }

    /**
     * 显示信息栏
     *
     * @param name 效果名称
     * @param icon 效果图标
     */
    public void showInfo(String name, int icon) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34008, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, name, icon);
            return;
        }
        // icon is used as a drawable resource id.
        iconView.setVisibility(View.VISIBLE);
        nameText.setVisibility(View.VISIBLE);
        nameText.setText(name);
        iconView.setImageResource(icon);
    }
}
