/*
 * Comment list adapter for the weibo graphic detail page that binds rows through preBinderDelegate
 * and drops a leading special entry from loaded data. bindData casts each data object to
 * ListItemHolder and passes it to bindItemData. bindItemData hands holder, item and position to
 * preBinderDelegate instead of the superclass binding. preprocessData runs the superclass
 * processing first and then inspects only the first group.
 */
package com.tencent.news.topic.weibo.detail.graphic.comment;

import android.annotation.SuppressLint;
import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.module.comment.adapter.CommentListAdapter;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.utils.CommentHelper;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewHolderEx;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.utils.lang.CollectionUtils;

import java.util.List;

public class GraphicCommentAdapter extends CommentListAdapter {

    public GraphicCommentAdapter(Context context, PullRefreshRecyclerView listView, String type, int isSingleInfo) {
        super(context, listView, type, isSingleInfo);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19016, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, listView, type, Integer.valueOf(isSingleInfo));
        }
    }

    /**
     * The lint suppression covers skipping the superclass bindData; every bind that is not
     * redirected goes through bindItemData.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void bindData(RecyclerViewHolderEx holder, Object data, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19016, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, new Object[]{this, holder, data, Integer.valueOf(position)});
        } else {
            // Data that is not a ListItemHolder throws ClassCastException here.
            bindItemData(holder, (ListItemHolder) data, position);
        }
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void bindItemData(final RecyclerViewHolderEx holder, final ListItemHolder itemHolder, final int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19016, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, holder, itemHolder, Integer.valueOf(position)});
        } else {
            preBinderDelegate.bindData(holder, itemHolder, position);
        }
    }

    @Override
    public void preprocessData(List<Comment[]> dataList, int type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19016, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, dataList, type);
            return;
        }
        // The superclass runs first, so the check below sees the already processed list.
        super.preprocessData(dataList, type);
        // 第一条是提示评论且其值为new时，需要将其移除
        if (!CollectionUtils.isEmpty(dataList)) {
            final Comment[] comments = dataList.get(0);
            // Only index 0 can be removed, and only when both tests hold. For example, [[special
            // type 2, uin "new"], [c1]] becomes [[c1]], while a first group of another type or uin
            // stays.
            if (CommentHelper.getSpecialCommentType(comments) == 2 && "new".equals(comments[0].getUin())) {
                dataList.remove(0);
            }
        }
    }
}
