/*
 * Shows one topic row in a recommendation guide: an icon, the topic name, a read-count label and a
 * follow button. setItemData takes the TopicItem out of an Item, fills the three views and wires
 * the button to a focus-button handler. The view creates that handler once and reuses it for every
 * later bind. setSubscribeTopic acts only on the topic stored by the last setItemData, and it
 * clicks the button in code, so it must come after setItemData has installed the handler as the
 * click listener. Every method first asks PatchRedirectCenter for a redirector; when one is
 * returned, the call is handed to it and the body below is skipped.
 */
package com.tencent.news.topic.recommend.ui.view.guide.ugc;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.focus.view.CustomFocusBtn;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.mainpage.tab.recommend.RecommendViewIds;
import com.tencent.news.mainpage.tab.recommend.RecommendLayoutIds;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.topic.api.TopicTextProvider;
import com.tencent.news.topic.topic.cache.TopicFocusCache;
import com.tencent.news.topic.topic.controller.BaseFocusBtnHandler;
import com.tencent.news.topic.topic.controller.TopicFocusButtonPresenter;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.utils.view.ViewUtils;

public class ListItemView extends RelativeLayout {
    /**
     * Text passed as the suffix to TopicTextProvider.getTextForTime when building the read label;
     * the static block assigns it only when no redirector is returned.
     */
    private static String SUFFIX;
    private Context mContext;
    /**
     * Created lazily by refreshFocusBtnHandler on the first bind and kept for the life of the
     * view, so later binds only change its focus item and channel.
     */
    private BaseFocusBtnHandler mFocusBtnHandler;
    /**
     * Public, so callers can reach the follow button directly; setSubscribeTopic fires it through
     * performClick.
     */
    public CustomFocusBtn mSubscribe;
    private AsyncImageView mTopicIcon;
    /**
     * Topic from the most recent setItemData; it is null when that Item had no topic, which makes
     * setSubscribeTopic return without doing anything.
     */
    private TopicItem mTopicItem;
    private TextView mTopicLabel;
    private TextView mTopicName;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5909, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14);
        } else {
            SUFFIX = "\u9605\u8bfb";
        }
    }

    public ListItemView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5909, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        init(context);
    }

    private void init(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5909, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
            return;
        }
        this.mContext = context;
        initView();
    }

    private void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5909, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // Inflates with attachToRoot true, so the layout's views become children of this
        // RelativeLayout and the findViewById calls below search this view's own tree.
        LayoutInflater.from(this.mContext).inflate(RecommendLayoutIds.topic_guide_list_item, this, true);
        this.mTopicIcon = (AsyncImageView) findViewById(ResIds.topic_icon);
        this.mTopicName = (TextView) findViewById(ResIds.topic_name);
        this.mTopicLabel = (TextView) findViewById(RecommendViewIds.topic_label);
        this.mSubscribe = (CustomFocusBtn) findViewById(ResIds.topic_subscribe);
    }

    private void setLabel(final TopicItem topicItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5909, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, topicItem);
            return;
        }
        // Services.getMayNull runs buildReadLabel with the registered TopicTextProvider, and the
        // resulting string is wrapped in a SpannableStringBuilder before it is set on the label.
        topicLabelSetText(new SpannableStringBuilder().append((CharSequence) Services.getMayNull(TopicTextProvider.class, provider -> buildReadLabel(topicItem, provider))));
    }

    private static String buildReadLabel(TopicItem topicItem, TopicTextProvider topicTextProvider) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5909, (short) 13);
        if (redirector != null) {
            return (String) redirector.redirect((short) 13, topicItem, topicTextProvider);
        }
        // Formats the topic's read count with SUFFIX through the provider; topicItem must be
        // non-null, which setItemData checks before calling setLabel.
        return topicTextProvider.getTextForTime(topicItem.getReadNum(), SUFFIX);
    }

    private void setSubscribe(Item item, TopicItem topicItem, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5909, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, item, topicItem, str);
            return;
        }
        // The button is enabled on every bind, whatever state the previous item left it in.
        this.mSubscribe.setEnabled(true);
        refreshFocusBtnHandler(item, topicItem, str);
        // With no handler the button is hidden with GONE (8); otherwise it is made VISIBLE (0).
        if (this.mFocusBtnHandler == null) {
            ViewUtils.setVisibility(this.mSubscribe, 8);
            return;
        }
        ViewUtils.setVisibility(this.mSubscribe, 0);
        // onActionClick runs on the handler before the handler becomes the button's click
        // listener, so later taps and setSubscribeTopic's performClick reach this same handler.
        this.mFocusBtnHandler.onActionClick();
        this.mSubscribe.setOnClickListener(this.mFocusBtnHandler);
    }

    private boolean setTopicIconUrl(AsyncImageView asyncImageView, TopicItem topicItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5909, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, this, asyncImageView, topicItem);
        }
        // Returns false without touching the view when either argument is null; otherwise it shows
        // the view and starts loading the icon as a small image, with a placeholder resource.
        if (asyncImageView == null || topicItem == null) {
            return false;
        }
        asyncImageView.setVisibility(0);
        asyncImageView.setUrl(topicItem.getIcon(), ImageType.SMALL_IMAGE, ResIdsPrimary.topic_icon_placeholder);
        return true;
    }

    private void topicLabelSetText(CharSequence charSequence) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5909, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, charSequence);
            return;
        }
        this.mTopicLabel.setText(charSequence);
    }

    public void refreshFocusBtnHandler(Item item, TopicItem topicItem, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5909, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, item, topicItem, str);
            return;
        }
        // Styles the button with the same background resource for both states and with separate
        // text colours for unfollowed and followed.
        CustomFocusBtn customFocusBtn = this.mSubscribe;
        if (customFocusBtn != null) {
            int i = ResIdsPrimary.focus_btn_bg;
            customFocusBtn.setFocusBgResId(i, i).setFocusTextColor(AttrRes2.focus_text_color, AttrRes2.focused_text_color);
        }
        // The handler is built only once, with the TopicItem and button from this first call, and
        // tagged with the focus position "focusGuideLayer". Later calls do not pass topicItem to
        // it again; they pass only the Item and the channel below.
        if (this.mFocusBtnHandler == null) {
            (this.mFocusBtnHandler = new TopicFocusButtonPresenter(this.mContext, topicItem, this.mSubscribe))
                    .setFocusPosition("focusGuideLayer");
        }
        BaseFocusBtnHandler baseFocusBtnHandler = this.mFocusBtnHandler;
        if (baseFocusBtnHandler != null) {
            baseFocusBtnHandler.setFocusItem(item);
            this.mFocusBtnHandler.setChannel(str);
        }
    }

    public void setItemData(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5909, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, item);
            return;
        }
        // When the Item carries no topic, only mTopicItem is cleared; the icon, name, label and
        // button keep what the previous bind showed.
        TopicItem topicItem = ListItemUtils.getTopicItem(item);
        this.mTopicItem = topicItem;
        if (topicItem != null) {
            setTopicIconUrl(this.mTopicIcon, topicItem);
            ViewUtils.setText(this.mTopicName, this.mTopicItem.getTpname());
            setLabel(this.mTopicItem);
            // Every row is bound with an empty string as the channel.
            setSubscribe(item, this.mTopicItem, "");
        }
    }

    public void setSubscribeTopic() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5909, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        TopicItem topicItem = this.mTopicItem;
        // Only subscribe when the topic is not followed yet
        if (topicItem == null || TopicFocusCache.getInstance().isSubscribedId(topicItem.getTpid())) {
            return;
        }
        // performClick sends the click to the focus handler that setSubscribe installed as the
        // listener, so this needs an earlier setItemData on the same row.
        this.mSubscribe.performClick();
    }

    /**
     * Like the one-argument constructor, each of these calls init, which stores the context and
     * inflates the row.
     */
    public ListItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5909, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
            return;
        }
        init(context);
    }

    public ListItemView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5909, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        init(context);
    }
}
