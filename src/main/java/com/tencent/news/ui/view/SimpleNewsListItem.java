/*
 * A compact list row showing an Item's title, relative date, comment or answer count, agree count
 * and a question/answer flag. Each constructor calls init, which calls initView; initView inflates
 * the layout into this FrameLayout and caches the child views. setData runs the per-field setters,
 * and each one shows or hides its view based on the item's kind (question, answer or ordinary) and
 * on the parsed numbers. applyTheme then sets the skin colors. Each method first checks
 * PatchRedirectCenter and delegates when a redirector exists.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.CommonResIds;
import com.tencent.news.ResourceIdBlockA;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.dateformat.TimeFormatUtil;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.ThemeSettingsHelper;

public class SimpleNewsListItem extends FrameLayout {
    /**
     * The view fields are assigned only in initView, and the setters use them without checks, so
     * initView must have run before setData.
     */
    private TextView mAgreeCount;
    private ViewGroup mContainer;
    private TextView mCount;
    private TextView mDate;
    private TextView mFlag;
    private TextView mTitle;

    public SimpleNewsListItem(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15743, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        init();
    }

    private String getTitle(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15743, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, this, item);
        }
        // Gives an empty title for a null item, although setData only calls this with a non-null
        // item.
        return item != null ? item.getTitle() : "";
    }

    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15743, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        initView();
    }

    private void setAgreeCount(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15743, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, item);
            return;
        }
        if (item != null && item.isAnswer()) {
            // For answers, the agree count comes from the answer comment. A missing or non-numeric
            // value parses to 0, and so does the value "0", which hides the view. For example,
            // "12" displays as "12赞".
            int parseIntOrDefault = StringUtil.parseIntOrDefault(item.getAnswerComment().getAgreeCount(), 0);
            if (parseIntOrDefault > 0) {
                // Unlike the comment count, this number is not passed through formatInt.
                this.mAgreeCount.setText(parseIntOrDefault + "赞");
                this.mAgreeCount.setVisibility(0);
                return;
            }
        }
        this.mAgreeCount.setVisibility(8);
    }

    private void setCount(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15743, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, item);
            return;
        }
        if (item != null) {
            // Answers take their count from the answer comment's reply number with the "评" suffix.
            // Other items use getCommentNum, and the suffix is "回答" for questions. For example, a
            // question with "5" shows formatInt(5) followed by "回答".
            if (item.isAnswer()) {
                int parseIntOrDefault = StringUtil.parseIntOrDefault(item.getAnswerComment().getReply_num(), 0);
                if (parseIntOrDefault > 0) {
                    this.mCount.setText(StringUtil.formatInt(parseIntOrDefault) + "评");
                    this.mCount.setVisibility(0);
                    return;
                }
            } else {
                int parseIntOrDefault2 = StringUtil.parseIntOrDefault(item.getCommentNum(), 0);
                if (parseIntOrDefault2 > 0) {
                    this.mCount.setText(StringUtil.formatInt(parseIntOrDefault2) + (item.isQuestion() ? "回答" : "评"));
                    this.mCount.setVisibility(0);
                    return;
                }
            }
        }
        // Reached for a null item and for any count that parses to zero or less, so the count view
        // is hidden.
        this.mCount.setVisibility(8);
    }

    private void setDate(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15743, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, item);
            return;
        }
        if (item != null) {
            // Timestamp is in seconds
            String formatRelativeTimeDefault = TimeFormatUtil.formatRelativeTimeDefault(StringUtil.parseLongOrZero(item.getTimestamp()) * 1000L);
            // Answers never show a date, even when the timestamp is valid. An empty formatted
            // string also hides the date view.
            if (!StringUtil.isEmpty(formatRelativeTimeDefault) && !item.isAnswer()) {
                this.mDate.setVisibility(0);
                this.mDate.setText(formatRelativeTimeDefault);
                return;
            }
        }
        this.mDate.setVisibility(8);
    }

    private void setFlag(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15743, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, item);
            return;
        }
        // The flag is shown for questions and answers; its text comes from the inflated layout,
        // not from the item.
        if (item != null && (item.isQuestion() || item.isAnswer())) {
            this.mFlag.setVisibility(0);
        } else {
            this.mFlag.setVisibility(8);
        }
    }

    private void setTitle(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15743, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, item);
            return;
        }
        this.mTitle.setText(getTitle(item));
    }

    public void applyTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15743, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
        // No colors are applied when ThemeSettingsHelper.isTopListenerView returns false for this
        // view.
        if (!ThemeSettingsHelper.isTopListenerView(this)) {
            return;
        }
        SkinHelper.setViewBackgroundRes(this.mContainer, ResColors.itemBackground);
        SkinHelper.setTextColorRes(this.mTitle, AttrRes2.titleTextColor);
        // The count, date and agree-count views share the secondary text color.
        int i = AttrRes2.secondaryTextColor;
        SkinHelper.setTextColorRes(this.mCount, i);
        SkinHelper.setTextColorRes(this.mDate, i);
        SkinHelper.setTextColorRes(this.mAgreeCount, i);
        SkinHelper.setTextColorRes(this.mFlag, ResColors.flagTextColor);
    }

    private void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15743, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // -2 is WRAP_CONTENT for both width and height, and these params replace any that were
        // given before.
        setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
        // attachToRoot is true, so the layout becomes a child of this FrameLayout and the
        // findViewById calls below search it.
        LayoutInflater.from(getContext()).inflate(ResourceIdBlockA.simpleNewsListItem, this, true);
        this.mContainer = (ViewGroup) findViewById(CommonResIds.container);
        this.mTitle = (TextView) findViewById(ResIds.title);
        this.mCount = (TextView) findViewById(ResIds.countTextId);
        this.mFlag = (TextView) findViewById(CommonResIds.flag);
        this.mDate = (TextView) findViewById(ResIds.dateTextId);
        this.mAgreeCount = (TextView) findViewById(CommonResIds.agreeCount);
    }

    public void setData(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15743, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, item);
            return;
        }
        // A null item leaves the texts and visibility from the previous setData call unchanged.
        if (item != null) {
            setTitle(item);
            setDate(item);
            setCount(item);
            setAgreeCount(item);
            setFlag(item);
        }
        // The theme is applied even when the item is null.
        applyTheme();
    }

    public SimpleNewsListItem(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15743, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
            return;
        }
        init();
    }

    public SimpleNewsListItem(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15743, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        init();
    }
}
