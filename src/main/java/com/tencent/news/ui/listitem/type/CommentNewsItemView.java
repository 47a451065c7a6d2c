package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tencent.news.biz.default_listitems.DefaultListItemLayouts;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.res.R;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;

/**
 * News cell that shows the item's comment ("nick: content") under its title.
 */
public class CommentNewsItemView extends AbsListItemCell {

    public TextView commentText;

    public CommentNewsItemView(Context context) {
        super(context);
        commentText = container.findViewById(R.id.cell_comment);
    }

    @Override
    public int getLayoutId() {
        return DefaultListItemLayouts.comment_news_item;
    }

    @Override
    public void setItemData(Item item, String channelId, int position) {
        super.setItemData(item, channelId, position);
        Comment comment = item.getCommentData();
        if (comment == null || StringUtil.isEmpty(comment.getReplyContent())) {
            ViewUtils.setVisibilityValue(commentText, View.GONE);
            return;
        }
        ViewUtils.setVisibilityValue(commentText, View.VISIBLE);
        String nick = comment.getNick();
        ViewUtils.setTextValue(commentText, StringUtil.isEmpty(nick) ? comment.getReplyContent() : nick + "：" + comment.getReplyContent());
    }
}
