/*
 * Reacts to the "action_video_item_read" broadcast by refreshing a video list adapter. It either
 * dispatches the single Item carried in the extras or redraws the whole list. Only adapters that
 * are VideoTabAdapter instances are handled; any other CountableAdapter, or a null one, ignores
 * the broadcast.
 */
package com.tencent.news.kkvideo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.kkvideo.videotab.VideoTabAdapter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.ui.adapter.CountableAdapter;

public class VideoItemReadReceiver extends BroadcastReceiver {
    public CountableAdapter adapter;

    public VideoItemReadReceiver(CountableAdapter adapter) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11182, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, adapter);
            return;
        }
        this.adapter = adapter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11182, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, intent);
        } else if (intent.getAction().equals("action_video_item_read")) {
            CountableAdapter countableAdapter = this.adapter;
            if (countableAdapter != null && (countableAdapter instanceof VideoTabAdapter)) {
                // getExtras() can return null; the exception then thrown by containsKey is
                // swallowed, and control falls through to the full refresh below.
                Bundle bundle = intent.getExtras();
                try {
                    // With the key present, the item is dispatched, or the list is redrawn if the
                    // parcelable is null, and the early return skips the final refresh.
                    if (bundle.containsKey("com.tencent.news.detail")) {
                        Item item = (Item) bundle.getParcelable("com.tencent.news.detail");
                        if (item == null) {
                            this.adapter.notifyDataSetChanged();
                        } else {
                            ((VideoTabAdapter) this.adapter).dispatchItem(item);
                        }
                        return;
                    }
                } catch (Exception e) {
                }
                // Reached when the key is absent or reading the extras threw, so the whole list is
                // redrawn.
                this.adapter.notifyDataSetChanged();
            }
        }
    }
}
