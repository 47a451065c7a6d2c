/*
 * Adapts WeiboTextBinder to show a weibo's full text. Titles are built without a line limit at the
 * weibo text size. Deleted weibo get a fixed notice, guest info is never shown, weibo text is
 * returned unchanged, and the weibo tag is hidden for comment weibo. buildText sends the generic
 * data path through buildTitle.
 */
package com.tencent.news.topic.topic.weibo;

import android.content.Context;
import android.widget.TextView;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.textsize.CustomTextView;
import com.tencent.news.topic.topic.util.selectable.SelectableParams;

public class WeiboTextFormatter extends WeiboTextBinder {
    public WeiboTextFormatter(Context context, SelectableParams params) {
        super(context, params);
    }


    /**
     * A null item gives an empty string, and a deleted weibo gets a fixed deletion notice.
     * Anything else goes to the base class.
     */
    @Override
    public CharSequence buildTitle(String title, Item item) {
        if (item == null) {
            return "";
        }
        if (item.isDeleteArticle() && item.isWeiBo()) {
            return "该内容已被删除";
        }
        return super.buildTitle(title, item);
    }

    @Override
    public void applyTextSize(TextView textView, Item item) {
        CustomTextView.refreshTextSize(textView.getContext(), textView, ResourceIds.weiboTextSize);
    }

    /**
     * The maxLines argument is ignored, so the text is never cut off.
     */
    @Override
    public void applyEllipsizeLayout(TextView textView, Item item, boolean flexible, int maxLines) {
        // 这里不使用maxLines，不限制行数
        textView.setMaxLines(Integer.MAX_VALUE);
    }

    @Override
    public boolean shouldShowGuestInfo(Item item, boolean isWeibo) {
        return false;
    }

    @Override
    public String formatWeiboText(String weiboText, Item item) {
        return weiboText;
    }

    /**
     * A null item or a comment weibo gets no tag. Otherwise the base class decides.
     */
    @Override
    public boolean shouldShowWeiboTag(Item item, boolean isArticleExpress, boolean isChannelExpress) {
        return item != null && !item.isCommentWeiBo() && super.shouldShowWeiboTag(item, isArticleExpress, isChannelExpress);
    }

    /**
     * The data is cast to Item, so a null passes through and yields an empty string.
     */
    @Override
    public CharSequence buildText(String text, Object data) {
        Item item = (Item) data;
        return buildTitle(text, item);
    }
}
