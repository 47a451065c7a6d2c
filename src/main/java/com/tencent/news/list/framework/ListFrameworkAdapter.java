/*
 * Builds list view holders for a view type by asking ListProviderHelper for one, and falls back to
 * a zero-height empty holder, so the local path never returns null. The call chain runs from
 * createViewHolder to createHolderFromGroup to createHolder, which then picks between the
 * provider's holder and createEmptyHolder. Each method first asks PatchRedirectCenter for a
 * redirector under id 30637 and its own short index. When a redirector is returned, the call and
 * its arguments go to it, and the local body is skipped.
 */
package com.tencent.news.list.framework;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class ListFrameworkAdapter extends BaseListAdapter<BaseRecyclerAdapter> {
    public ListFrameworkAdapter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30637, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this);
        }
    }

    /**
     * Zero-height placeholder holder, used when no provider creates a holder for the view type.
     */
    public static EmptyViewHolder createEmptyHolder(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30637, (short) 4);
        if (redirector != null) {
            return (EmptyViewHolder) redirector.redirect((short) 4, (Object) context);
        }
        View emptyView = new View(context);
        // A width of -1 is MATCH_PARENT and the height is 0, so the placeholder row fills the
        // width but takes no vertical space.
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(-1, 0));
        return new EmptyViewHolder<>(emptyView);
    }

    @NonNull
    public static BaseViewHolder createHolder(Context context, ViewGroup parent, int viewType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30637, (short) 5);
        if (redirector != null) {
            return (BaseViewHolder) redirector.redirect((short) 5, context, parent, Integer.valueOf(viewType));
        }
        // A null result means no registered provider builds this view type.
        BaseViewHolder viewHolder = ListProviderHelper.createViewHolder(context, parent, viewType);
        if (viewHolder != null) {
            return viewHolder;
        }
        return createEmptyHolder(context);
    }

    @NonNull
    public static BaseViewHolder createHolderFromGroup(ViewGroup parent, int viewType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30637, (short) 3);
        if (redirector != null) {
            return (BaseViewHolder) redirector.redirect((short) 3, (Object) parent, viewType);
        }
        // The context comes from the parent group, so holders inflate with the RecyclerView's own
        // context.
        return createHolder(parent.getContext(), parent, viewType);
    }

    @Override
    @NonNull
    public BaseViewHolder createViewHolder(BaseRecyclerAdapter parent, ViewGroup vg, int viewType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30637, (short) 2);
        if (redirector != null) {
            return (BaseViewHolder) redirector.redirect((short) 2, new Object[]{this, parent, vg, Integer.valueOf(viewType)});
        }
        // Only the view group and view type reach holder creation.
        return createHolderFromGroup(vg, viewType);
    }
}
