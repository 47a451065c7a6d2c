/*
 * Picks and cleans the title text for topic-style items. It prefers the topic title, then the
 * answer's article title for answers or questions, then plain text from a comment-weibo reply, and
 * finally the item title. The chosen text is optionally indented, blank lines are collapsed and
 * the ends are trimmed. getMaxShowLine returns the stored maxLines only when useMaxLines is set.
 */
package com.tencent.news.ui.listitem.behavior;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.utils.text.StringUtil;

public class TopicTitleBehavior extends TitleTextBehavior {
    /**
     * Defaults to no line limit and is used only when useMaxLines is true.
     */
    public int maxLines = Integer.MAX_VALUE;
    public boolean indented = false;
    public boolean useMaxLines = false;

    public TopicTitleBehavior() {
    }

    public TopicTitleBehavior(boolean useMaxLines) {
        this.useMaxLines = useMaxLines;
    }

    @Override
    public String chooseTitleText(String channelId, Item item) {
        String titleText;
        if (!StringUtil.isEmpty(item.getTopic_title())) {
            titleText = item.getTopic_title();
        } else if (item.isAnswer() || item.isQuestion()) {
            titleText = item.getAnswerComment().article_title;
        } else if (item.isCommentWeiBo()) {
            titleText = StringUtil.fromHtmlToText(StringUtil.stripHtmlTags(item.getCommentData().getReplyContent()));
        } else {
            titleText = item.getTitle();
        }
        // 段首缩进
        if (indented) {
            titleText = StringUtil.replaceNewlines(titleText, "    ");
        }
        // 合并连续的空白行为一行
        titleText = StringUtil.collapseBlankLines(titleText);
        // 去首尾空字符
        return StringUtil.trimOrEmpty(titleText);
    }

    public void setIndented(boolean indented) {
        this.indented = indented;
    }

    public void setMaxLines(int maxLines) {
        // Zero or negative values are ignored, so the previous limit is kept.
        if (maxLines > 0) {
            this.maxLines = maxLines;
        }
    }

    @Override
    public int getMaxShowLine() {
        if (useMaxLines) {
            return maxLines;
        }
        return super.getMaxShowLine();
    }
}
