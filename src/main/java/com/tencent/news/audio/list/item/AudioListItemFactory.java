/*
 * Factory the list framework discovers through the registration annotation at priority 1300; it
 * turns view types of the audio list into view holders. createViewHolder builds an
 * AudioVideoViewHolder only for layoutId12 and returns null for any other view type. resolveItem
 * returns null on its non-redirected path, whether or not the data is an Item. isSupported defers
 * to ListItemHelper2 with this factory. Every other method first asks PatchRedirectCenter for a
 * redirector keyed by this class and a method index.
 */
package com.tencent.news.audio.list.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.audio.list.AudioLayoutIds;
import com.tencent.news.audio.list.item.vh.AudioVideoViewHolder;
import com.tencent.news.list.framework.ListItemHelper2;
import com.tencent.news.list.framework.ListItemFactory;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.RegListItemRegister;
import com.tencent.news.model.pojo.Item;

/**
 * Desc: 天天畅听列表的 ListItem 注册
 */
@RegListItemRegister(priority = 1300)
public class AudioListItemFactory implements ListItemFactory {
    public AudioListItemFactory() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22949, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * attachToRoot is false, so the parent only supplies layout params and the caller is left to
     * add the view; parentView may be null.
     */
    public static View inflateView(@NonNull final Context context, @Nullable final ViewGroup parentView, int layoutId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22949, (short) 4);
        if (redirector != null) {
            return (View) redirector.redirect((short) 4, context, parentView, layoutId);
        } else {
            return LayoutInflater.from(context).inflate(layoutId, parentView, false);
        }
    }

    @Nullable
    @Override
    public ListItemHolder resolveItem(Object data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22949, (short) 2);
        if (redirector != null) {
            return (ListItemHolder) redirector.redirect((short) 2, this, data);
        } else if (data instanceof Item) {
            return null;
        }
        return null;
    }

    @Nullable
    @Override
    public BaseViewHolder createViewHolder(Context context, ViewGroup parentView, int viewType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22949, (short) 3);
        if (redirector != null) {
            return (BaseViewHolder) redirector.redirect((short) 3, new Object[]{this, context, parentView, Integer.valueOf(viewType)});
        } else {
            // The view type doubles as the layout resource id, so the layoutId12 that
            // AudioBroadcastDataItem reports is inflated directly as the row layout.
            return viewType == AudioLayoutIds.layoutId12 ? new AudioVideoViewHolder(AudioListItemFactory.inflateView(context, parentView, viewType))
                    : null;
        }
    }

    @Override
    public Boolean isSupported(Object data) {
        // No redirector check here; ListItemHelper2 decides support from this factory and the
        // data.
        return ListItemHelper2.canHandleItem(this, data);
    }

}
