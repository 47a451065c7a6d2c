/*
 * Inflates the push topic tip card row into this RelativeLayout and binds a topic Item to it: a
 * 1-based rank, the title, an optional hot icon and a read-count tip. All three constructors go
 * through init, which stores the context and inflates the views. setItemData is the binding entry
 * point; it ignores items without a topic and then fills each part in turn. The title text comes
 * from a TextBindingBehavior that subclasses can replace by overriding onCreateTitleBehavior.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.default_listitems.ListItemIdsC;
import com.tencent.news.biz.default_listitems.ListItemIdsD;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.listitem.behavior.ItemTextBehavior;
import com.tencent.news.ui.listitem.behavior.TextBindingBehavior;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;

public class NewsListPushTopicTipCardItemSubView extends RelativeLayout {
    private Context mContext;
    private TextView mDiffusionCount;
    private TextView mIndexText;
    private TextView mTitleText;
    public AsyncImageView mTopicHotImg;

    public NewsListPushTopicTipCardItemSubView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6181, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        init(context);
    }

    public NewsListPushTopicTipCardItemSubView(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6181, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        init(context);
    }

    public NewsListPushTopicTipCardItemSubView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6181, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyle)});
            return;
        }
        init(context);
    }

    private void init(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6181, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
            return;
        }
        this.mContext = context;
        initView();
    }

    private void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6181, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // Passing true attaches the inflated layout to this view, so the findViewById calls below
        // can find its children.
        LayoutInflater.from(mContext).inflate(ListItemIdsD.pushTopicTipCardItemLayout, this, true);
        mIndexText = (TextView) findViewById(ResIds.topicIndexText);
        mTitleText = (TextView) findViewById(ResIds.topicTitleText);
        mDiffusionCount = (TextView) findViewById(ListItemIdsC.diffusionCount);
        mTopicHotImg = (AsyncImageView) findViewById(ResIds.topicHotImg);
    }

    private void setHotImg(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6181, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, item);
            return;
        }
        // When the view, the item or its topic is missing, the icon is left exactly as it was.
        if (mTopicHotImg != null && item != null && item.getTopic() != null) {
            // Both the day and the night icon URLs are required; if either is empty, the icon is
            // hidden (8 is View.GONE).
            if (TextUtils.isEmpty(item.getTopic().rec_icon) || TextUtils.isEmpty(item.getTopic().rec_night_icon)) {
                mTopicHotImg.setVisibility(8);
                return;
            }
            // 0 is View.VISIBLE; the icon is shown again before loading, in case an earlier bind
            // hid it.
            mTopicHotImg.setVisibility(0);
            AsyncImageView.LoadParams loadParams = new AsyncImageView.LoadParams.LoadParamsBuilder().setDefaultResId(AttrRes2.iconPlaceholder, true).build();
            // SkinHelper receives both URLs, and the iconPlaceholder attribute is set as the
            // default image.
            SkinHelper.loadImageWithOptions(mTopicHotImg, item.getTopic().rec_icon, item.getTopic().rec_night_icon, loadParams);
        }
    }

    private void setIndex(int index) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6181, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, index);
            return;
        }
        if (this.mIndexText != null) {
            // The position is zero-based but is shown one-based, so position 0 displays "1".
            this.mIndexText.setText(new StringBuilder().append(index + 1).toString());
        }
    }

    public final TextBindingBehavior<Item> getTitleBehavior() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6181, (short) 8);
        if (redirector != null) {
            return (TextBindingBehavior) redirector.redirect((short) 8, this);
        }
        // A new behavior is created on every call, so each setTitle builds its text with a new
        // instance.
        return onCreateTitleBehavior();
    }

    public TextBindingBehavior<Item> onCreateTitleBehavior() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6181, (short) 9);
        if (redirector != null) {
            return (TextBindingBehavior) redirector.redirect((short) 9, this);
        }
        return new ItemTextBehavior();
    }

    public void setItemData(Item item, String channelId, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6181, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, new Object[]{this, item, channelId, Integer.valueOf(position)});
            return;
        }
        // Without a topic the whole bind is skipped, and every field keeps its previous content.
        if (item == null || item.getTopic() == null) {
            return;
        }
        setIndex(position);
        setTitle(item, channelId);
        setHotImg(item);
        setDiffusion(item);
    }

    public void setTitle(Item item, String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6181, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, item, channelId);
            return;
        }
        if (item == null) {
            return;
        }
        CharSequence text = getTitleBehavior().buildText(channelId, item);
        // A null result becomes an empty string, which clears the title instead of calling
        // toString on null.
        if (text == null) {
            text = "";
        }
        ViewUtils.setTextValue(this.mTitleText, text.toString());
    }

    private void setDiffusion(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6181, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, item);
            return;
        }
        if (this.mDiffusionCount != null) {
            // "0" is the fallback when there is no topic or ranking score, and it leads to an
            // empty tip.
            String rankScore = "0";
            if (item != null) {
                if (!(item.getTopic() == null || item.getTopic().ranking_score == null)) {
                    rankScore = item.getTopic().ranking_score;
                }
            }
            String tip = "";
            // The tip appears only for a non-empty score other than "0". For example, a score of
            // "12000" shows the formatted count followed by the remotely configured suffix, whose
            // default is "阅读". A score of "0" or a missing score clears the text.
            if (!(StringUtil.isEmpty(rankScore) || "0".equals(rankScore))) {
                tip = StringUtil.formatCount(rankScore) + RemoteConfigValues.getString("topic_rank_des", "阅读");
            }
            this.mDiffusionCount.setText(tip);
        }
    }
}
