/*
 * Filters the comment list shown for short videos. After the base class preprocesses a page of
 * comment rows, preprocessData removes the leading row when CommentHelper reports special type 2
 * for it and its first comment's uin is "new". The constructor stores the given theme helper in
 * the inherited themeHelper field. Like the constructor, it first asks PatchRedirectCenter for a
 * redirector and hands over the call when one exists.
 */
package com.tencent.news.kkvideo.shortvideo;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.module.comment.adapter.CommentListAdapter;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.utils.CommentHelper;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.theme.ThemeSettingsHelper;

import java.util.List;

public class ShortVideoCommentAdapter extends CommentListAdapter {
    public ShortVideoCommentAdapter(Context context, PullRefreshRecyclerView pullRefreshRecyclerView, ThemeSettingsHelper themeSettingsHelper) {
        super(context, pullRefreshRecyclerView);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18301, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, pullRefreshRecyclerView, themeSettingsHelper);
            return;
        }
        themeHelper = themeSettingsHelper;
        context.getResources().getColor(AttrRes2.commentTextColor);
    }

    @Override
    public void preprocessData(List<Comment[]> list, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18301, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, list, Integer.valueOf(i));
            return;
        }
        // The base preprocessing runs first, so the removal below sees the list the base class has
        // already processed.
        super.preprocessData(list, i);
        // An empty list returns here, so list.get(0) is only reached when at least one row exists.
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        Comment[] commentArr = list.get(0);
        // Only the first row is checked, and it is removed from the caller's list in place, so the
        // caller sees at most one row dropped per call.
        if (CommentHelper.getSpecialCommentType(commentArr) == 2 && "new".equals(commentArr[0].getUin())) {
            list.remove(0);
        }
    }
}
