/*
 * Topic variant of the vertical video cell. It keeps the parent's cover sizing, image behavior and
 * list callbacks, but uses its own layout, which shows a topic title, a join count and a label.
 * The parent constructor calls init through dynamic dispatch, so this class's init runs there
 * instead of the parent's. As a result, the parent's portrait, play-count and follow-status views
 * are never looked up or wired here. setData binds the cover and, when the item carries a topic,
 * its title, join count and label, and the mask is kept showing.
 */
package com.tencent.news.kkvideo.shortvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.res.ResIds;
import com.tencent.news.ui.listitem.behavior.SummaryTextBehavior;
import com.tencent.news.ui.listitem.behavior.TextBindingBehavior;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.VideoResIds;
import com.tencent.news.video.VideoResourceIds;

public class VerticalVideoChannelItem4Topic extends VerticalVideoChannelItem {
    public static final String TAG = "VerticalVideoChannelItem4Topic";
    private ViewGroup layoutJoinCount;
    /**
     * Separate from the parent's private mask; this is the view the overridden applyTheme
     * controls.
     */
    private View mMask;
    private TextView tvCount;
    private TextView tvTitle;
    private TextView verticalVideoTopicTag;

    public VerticalVideoChannelItem4Topic(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16865, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        init();
    }

    @Override
    public void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16865, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // init also runs from the super constructor; inflate the layout only once
        if (findViewById(VideoResourceIds.topicLayoutRoot) != null) {
            return;
        }
        LayoutInflater.from(getContext()).inflate(VideoResIds.verticalVideoTopicItemLayout, this);
        this.mCoverImage = (AsyncImageView) findViewById(ResIds.coverImage);
        this.tvTitle = (TextView) findViewById(ResIds.title);
        this.tvCount = (TextView) findViewById(VideoResourceIds.joinCount);
        this.layoutJoinCount = (ViewGroup) findViewById(VideoResourceIds.joinCountLayout);
        this.verticalVideoTopicTag = (TextView) findViewById(VideoResourceIds.topicTag);
        this.mMask = findViewById(ResIds.mask);
        // Stores the cover size in the parent's width and height fields, which the mask then
        // copies. The mask may be missing from this layout, hence the null check.
        calculateCoverSizeAndSetToCover();
        View view = this.mMask;
        if (view != null) {
            view.setLayoutParams(new RelativeLayout.LayoutParams(this.width, this.height));
        }
        // Shows the mask right away, since the override ignores its argument.
        applyTheme(false);
    }

    @Override
    public void setData(Item item, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16865, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, item, str);
            return;
        }
        // A null item keeps the previous binding. Unlike the parent, this method binds no play
        // count, portrait, reason tag or follow status.
        if (item == null) {
            return;
        }
        this.mItem = item;
        this.mChannel = str;
        setItemUrl(item);
        // Title, join count and label are bound only when the item carries a topic. Otherwise
        // the title is cleared and the join count and label are hidden.
        TopicItem topicItem = item.getNewsModule() != null ? item.getNewsModule().getTopicItem() : null;
        if (topicItem != null) {
            getTitleBehavior().bindText(this.tvTitle, this.mChannel, item);
            setJoinCount(topicItem.tpjoincount);
            ShortVideoLabelBinder.getInstance().setLeftBottomLabel(item, this.verticalVideoTopicTag);
        } else {
            ViewUtils.setTextValue(this.tvTitle, "");
            // Passing 0 hides the join-count row, so an item without a topic shows no stale count.
            setJoinCount(0);
            ViewUtils.setVisibilityValue(this.verticalVideoTopicTag, 8);
        }
        applyTheme(false);
    }

    /**
     * Creates a new SummaryTextBehavior on every call, so no binding state carries from one item
     * to the next.
     */
    private TextBindingBehavior<Item> getTitleBehavior() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16865, (short) 6);
        if (redirector != null) {
            return (TextBindingBehavior) redirector.redirect((short) 6, this);
        }
        return new SummaryTextBehavior();
    }

    /**
     * Lets the owner refresh the count, for example after a join, without rebinding the whole
     * item.
     */
    public void updateJoinCount(long j) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16865, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, j);
            return;
        }
        setJoinCount(j);
    }

    private void setJoinCount(long j) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16865, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, j);
            return;
        }
        // A count of zero or less hides the whole row. A positive count is formatted by
        // StringUtil.formatCount and followed by a fixed suffix; for example, 250 shows
        // formatCount("250") plus the suffix.
        if (j <= 0) {
            ViewUtils.setVisibilityValue(this.layoutJoinCount, 8);
            return;
        }
        ViewUtils.setVisibilityValue(this.layoutJoinCount, 0);
        String formatCount = StringUtil.formatCount(j + "");
        ViewUtils.setTextValue(this.tvCount, formatCount + "人参与");
    }

    @Override
    public void applyTheme(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16865, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, z);
            return;
        }
        // Ignores the argument and always shows the mask, so the mask stays over the cover
        // whatever the caller passes.
        ViewUtils.setVisibilityValue(this.mMask, 0);
    }

    @Override
    public boolean hasFocusBtn() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16865, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, this);
        }
        // Turns off the follow status the parent would show. The parent's follow view is not
        // looked up in this layout in any case.
        return false;
    }

    public VerticalVideoChannelItem4Topic(Context context, AttributeSet attributeSet) {
        // The parent constructor has already run this class's init, so the call below returns at
        // the layout guard.
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16865, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
            return;
        }
        init();
    }

    public VerticalVideoChannelItem4Topic(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16865, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        init();
    }
}
