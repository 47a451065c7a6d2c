/*
 * Shows a comment as one coloured line, the nick followed by a full-width colon and then the
 * content, inside a single TextView. onBindContent casts the bound holder to CommentDataHolder,
 * bindComment takes its Comment, and buildNickText builds the styled text that is then set on the
 * view.
 */
package com.tencent.news.live.tab.comment.cell;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.live.LiveViewIds;
import com.tencent.news.live.tab.comment.cell.dataholder.CommentDataHolder;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.videopage.danmu.Comment;
import com.tencent.news.utils.view.ViewUtils;

public class CommentTextViewHolder extends BaseViewHolder<ListItemHolder> {
    public TextView textView;

    public CommentTextViewHolder(View view) {
        super(view);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23783, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, view);
            return;
        }
        // Looked up once at construction, so binding depends on the layout containing
        // LiveViewIds.commentText.
        textView = view.findViewById(LiveViewIds.commentText);
    }

    @Override
    public void onBindContent(ListItemHolder listItemHolder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23783, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, listItemHolder);
            return;
        }
        // A holder of any other type makes this cast throw ClassCastException.
        bindComment((CommentDataHolder) listItemHolder);
    }

    public final SpannableStringBuilder buildNickText(String nick, String content) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23783, (short) 3);
        if (redirector != null) {
            return (SpannableStringBuilder) redirector.redirect((short) 3, this, nick, content);
        }
        SpannableStringBuilder span = new SpannableStringBuilder();

        // A null or empty nick is replaced by a fixed default name, so the prefix is never just
        // the colon.
        nick = TextUtils.isEmpty(nick) ? "示例应用用户" : nick;
        String nick_message = nick + "：";

        // For nick "Tom", nick_message is "Tom：" with length 4, so the nick colour covers indices
        // 0–4 and the content colour runs from 4 to the end. INCLUSIVE_INCLUSIVE makes both
        // colours extend over text inserted at their edges.
        int nick_length = nick_message.length();
        span.append(nick_message);
        span.setSpan(new ForegroundColorSpan(SkinHelper.getContextColor(getContext3(), AttrRes2.attrGroup5Sub4)), 0, nick_length, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // A null content is appended as empty text, so the second span then covers an empty range
        // at the end.
        if (content == null) content = "";
        span.append(content);
        span.setSpan(new ForegroundColorSpan(SkinHelper.getContextColor(getContext3(), AttrRes2.attrGroup4Sub18)), nick_length, span.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        return span;
    }

    public void bindComment(CommentDataHolder item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23783, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, item);
            return;
        }
        // The holder's Comment has to be non-null; its usrNick and content may be null or empty,
        // because buildNickText handles both.
        Comment comment = item.getData();
        SpannableStringBuilder message = buildNickText(comment.usrNick, comment.content);
        ViewUtils.setTextValue(textView, message);
    }
}
