/*
 * Binds an item's title into a TextView. The Object-typed buildText and bindText entries cast to
 * Item and pass on to buildTitle and bindTitleView. chooseTitleText decides which string is shown.
 * bindTitleView also sets line limits and ellipsis styling when the view is an
 * EmojiCustomEllipsizeTextView. holderSupplier supplies the list host, and through it the search
 * words.
 */
package com.tencent.news.ui.listitem.behavior;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.logic.CanInterceptListener;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.SearchSingleWord;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.ui.emojiinput.view.EmojiCustomEllipsizeTextView;
import com.tencent.news.ui.listitem.ListItemHost;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.remotevalue.RemoteValues;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;

import java.util.List;

import rx.functions.Func0;

public class TitleTextBehavior implements TextBindingBehavior {
    /**
     * 标题view
     */
    public TextView titleView;
    /**
     * 列表宿主提供者
     */
    @Nullable
    public Func0<? extends CanInterceptListener> holderSupplier;

    public TitleTextBehavior() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27019, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public CharSequence buildText(String channel, Object item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27019, (short) 10);
        if (redirector != null) {
            return (CharSequence) redirector.redirect((short) 10, this, channel, item);
        }
        // A non-Item argument throws ClassCastException. A null one passes through and gives "".
        return buildTitle(channel, (Item) item);
    }

    public CharSequence buildTitle(String channel, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27019, (short) 5);
        if (redirector != null) {
            return (CharSequence) redirector.redirect((short) 5, this, channel, item);
        }
        return chooseTitleText(channel, item);
    }

    public String chooseTitleText(String channel, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27019, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this, channel, item);
        }
        // Checked in order: a non-empty getTlTitle returns the trimmed getTimeLineTitle. Next
        // comes the topic title when the item asks for it and it is non-empty. Then a comment
        // weibo returns its reply content converted from HTML to plain text, with blank lines
        // collapsed and edges trimmed. Last comes the trimmed title, so "  Hello " becomes
        // "Hello".
        if (item == null) {
            return "";
        } else if (!StringUtil.isEmpty(item.getTlTitle())) {
            return item.getTimeLineTitle().trim();
        } else if (item.isUseTopicTitle() && !StringUtil.isEmpty(item.getTopic_title())) {
            return item.getTopic_title();
        } else if (item.isCommentWeiBo()) {
            return StringUtil.trimOrEmpty(StringUtil.collapseBlankLines(StringUtil.htmlToPlainText(item.getCommentData().getReplyContent())));
        } else {
            return item.getTitle().trim();
        }
    }

    @Nullable
    public ListItemHost getListItemHolder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27019, (short) 2);
        if (redirector != null) {
            return (ListItemHost) redirector.redirect((short) 2, this);
        }
        if (holderSupplier == null) {
            return null;
        }

        // The supplier is called on every lookup. A null result or any listener that is not a
        // ListItemHost gives null.
        CanInterceptListener listener = holderSupplier.call();
        if (!(listener instanceof ListItemHost)) {
            return null;
        }

        return (ListItemHost) listener;
    }

    public void bindTitleView(TextView view, String channel, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27019, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, view, channel, item);
            return;
        }
        // The view is kept so later calls can reach the last bound title view.
        this.titleView = view;
        // Other TextView types get only the text, with no line or ellipsis settings. For this type
        // the item must be non-null, since it is read here.
        if (view instanceof EmojiCustomEllipsizeTextView) {
            if (item.isWeiBo()) {
                // A weibo in single-image mode is held to 3 lines. Other weibo items take the line
                // count from ClientExpHelper. Both get the themed ellipsis color with the switch
                // turned on.
                if (item.isShowSingleImageMode()) {
                    ((EmojiCustomEllipsizeTextView) view).setMaxShowLine(3);
                } else {
                    ((EmojiCustomEllipsizeTextView) view).setMaxShowLine(getMaxShowLine());
                }
                ((EmojiCustomEllipsizeTextView) view).setEllipsizeColor(getEllipsizeColor());
                ((EmojiCustomEllipsizeTextView) view).openSwitch(true);
            } else {
                // Non-weibo items use a plain 3-line limit with the default ellipsis color and the
                // switch turned off.
                view.setMaxLines(3);
                ((EmojiCustomEllipsizeTextView) view).setEllipsizeColor(AttrRes2.ellipsizeColorDefault);
                ((EmojiCustomEllipsizeTextView) view).openSwitch(false);
            }
        }
        // The text is set after the line settings, so it is laid out under the limits chosen
        // above.
        ViewUtils.setTextValue(view, buildTitle(channel, item));
    }

    @Nullable
    public List<SearchSingleWord> getSearchWords() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27019, (short) 3);
        if (redirector != null) {
            return (List) redirector.redirect((short) 3, this);
        }
        // Returns null when there is no host, so callers must handle a null list.
        ListItemHost listItemHost = getListItemHolder();
        if (listItemHost == null) {
            return null;
        }
        return listItemHost.getSearchWords();
    }

    public int getEllipsizeColor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27019, (short) 7);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 7, this);
        }
        // The new ellipsis color is used only when the remote global UI flag is on.
        if (RemoteValues.isGlobalUiTlinkNew()) {
            return AttrRes2.ellipsizeColorNew;
        }
        return AttrRes2.ellipsizeColorDefault;
    }

    public int getMaxShowLine() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27019, (short) 8);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 8, this);
        }
        return ClientExpHelper.getNewsWeiboLineNum();
    }

    @Override
    public void bindText(TextView view, String channel, Object item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27019, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, view, channel, item);
            return;
        }
        // Shares the cast rule of buildText: a non-Item argument throws ClassCastException.
        bindTitleView(view, channel, (Item) item);
    }
}
