/*
 * Base for adapters that build RecyclerView view holders: subclasses implement createViewHolder
 * for an adapter of type T, and static helpers supply a zero-height placeholder holder and layout
 * inflation. inflateFromGroup takes the context from the parent and passes the parent as root to
 * inflate2. inflate2 inflates without attaching, so the new view gets layout params from the root
 * but is not added to it. Each method first asks PatchRedirectCenter for a redirector; when one is
 * returned, the call goes to it instead of the body.
 */
package com.tencent.news.list.framework;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * 为RecyclerView列表的适配器创建ViewHolder
 */
public abstract class BaseListAdapter<T extends BaseRecyclerAdapter> {

    /**
     * Nothing follows the redirect, so a returned redirector is the constructor's only work.
     */
    public BaseListAdapter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30613, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * ViewHolder创建方法
     * @param adapter   Adapter
     * @param parent    父布局
     * @param viewType  View的类型
     * @return 创建的ViewHolder
     */
    @NonNull
    public abstract BaseViewHolder createViewHolder(T adapter, ViewGroup parent, int viewType);

    /**
     * 创建一个高度为0的空ViewHolder
     * @param context the context
     * @param <D> data type
     * @return EmptyViewHolder
     */
    public static <D extends ListItemHolder> EmptyViewHolder<D> createEmptyHolder(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30613, (short) 4);
        if (redirector != null) {
            return (EmptyViewHolder<D>) redirector.redirect((short) 4, context);
        }
        View view = new View(context);
        // Width matches the parent and height is 0, so the holder fills a position without showing
        // anything.
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0));
        return new EmptyViewHolder<>(view);
    }

    public static View inflate2(@NonNull Context context,
                               @Nullable ViewGroup root,
                               @LayoutRes int res) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30613, (short) 3);
        if (redirector != null) {
            return (View) redirector.redirect((short) 3, context, root, res);
        }
        // A null root inflates with no parent layout params.
        return LayoutInflater.from(context).inflate(res, root, false);
    }

    public static View inflateFromGroup(@NonNull ViewGroup parent, @LayoutRes int res) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30613, (short) 2);
        if (redirector != null) {
            return (View) redirector.redirect((short) 2, parent, res);
        }
        // The parent supplies both the context and the root.
        return inflate2(parent.getContext(), parent, res);
    }
}
