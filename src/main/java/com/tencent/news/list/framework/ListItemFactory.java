/*
 * Declares the contract for building list items: createViewHolder makes a holder for a view type,
 * and resolveItem wraps a raw item into a displayable ListItemHolder. isSupported falls back to
 * ListItemHelper2.canHandleItem, which gives null unless a redirector answers. ItemViewInflater
 * inflates a layout without attaching it to the parent.
 */
package com.tencent.news.list.framework;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * 说明：某种ViewHolder的工厂<br>
 **/
public interface ListItemFactory {

    /**
     * 创建ViewHolder
     *
     * @param context
     * @param parent
     * @param viewType item类型
     * @return 可能为 null
     */
    @Nullable
    BaseViewHolder<?> createViewHolder(@NonNull Context context, @Nullable ViewGroup parent, int viewType);

    /**
     * 将item包装成可展示的条目
     *
     * @param item
     * @return 可能为 null
     */
    @Nullable
    ListItemHolder resolveItem(Object item);

    /**
     * 是否可以处理
     */
    @Nullable
    default Boolean isSupported(Object item) {
        return ListItemHelper2.canHandleItem(this, item);
    }

    /**
     * 工具类，方便使用
     */
    class ItemViewInflater {

        /**
         * 渲染ItemView（不挂载到 parent）
         */
        public static View inflateItemView(@NonNull Context context,
                                           @Nullable ViewGroup parent,
                                           int layoutId) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30641, (short) 2);
            if (redirector != null) {
                return (View) redirector.redirect((short) 2, context, parent, layoutId);
            }
            LayoutInflater inflater = LayoutInflater.from(context);
            // Passing false leaves the view detached and returns the inflated root itself; a
            // non-null parent only supplies the layout params.
            return inflater.inflate(layoutId, parent, false);
        }

    }

}
