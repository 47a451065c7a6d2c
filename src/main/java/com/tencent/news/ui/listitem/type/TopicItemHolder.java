/*
 * Binds a topic row inside a news detail. The first topic of a NewsDetailItem supplies the title
 * and join count, and the extra item mNewsExtraItem supplies the source line, avatar and
 * description. A click opens the topic list. setItemData stores topic and topicId, which
 * onReceiveWriteBackEvent later matches to update the join count without a rebind. bindSource
 * chooses guest-info or channel-source binding; both go through fillSource for the shown source
 * text and loadAvatar for a URL image, a name placeholder or the default avatar.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.CommonResIds;
import com.tencent.news.ResourceIdBlockA;
import com.tencent.news.biz.default_listitems.ListItemIdsB;
import com.tencent.news.job.image.RoundedAsyncImageView;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.NewsDetailItem;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.portrait.api.util.AvatarPlaceholderDrawable;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.topic.topic.util.TopicRouter;
import com.tencent.news.topic.topic.view.TopicAvatarUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

/**
 * 话题ViewHolder
 */
public class TopicItemHolder extends AbsListItemCell {

    public TextView titleView;
    public TextView descView;
    public TextView joinCountView;
    public TextView sourceView;
    public RoundedAsyncImageView avatarView;
    public View avatarContainer;
    /**
     * Id of the bound topic, matched against write-back event keys. It changes only when a bound
     * topic has a non-null id that differs from this one.
     */
    public String topicId;
    /**
     * First topic of the bound detail item, or null when its topic list is empty. The click
     * listener reads this field at click time.
     */
    public TopicItem topic;

    public TopicItemHolder(Context context) {
        super(context);
        // Each method here, including the click listener's onClick, first asks PatchRedirectCenter
        // for a redirector. If one exists, the call goes to it and the local body is skipped.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6129, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        titleView = (TextView) container.findViewById(ResIds.topicTitle);
        joinCountView = (TextView) container.findViewById(ResIds.topicJoinCount);
        sourceView = (TextView) container.findViewById(CommonResIds.topic_source);
        avatarView = (RoundedAsyncImageView) container.findViewById(CommonResIds.topic_avatar);
        avatarContainer = container.findViewById(CommonResIds.topic_avatar_container);
        descView = (TextView) container.findViewById(CommonResIds.topic_description);
    }

    @Override
    public void onReceiveWriteBackEvent(ListWriteBackEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6129, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, event);
            return;
        }
        super.onReceiveWriteBackEvent(event);
        // 4: 参与数回写
        if (event != null && joinCountView != null && 4 == event.getCode() &&
                StringUtil.isEqualNonEmpty(this.topicId, event.getKey()) && topic != null) {
            // Reached only for code 4 with a key that StringUtil.isEqualNonEmpty matches to
            // topicId, and only while a topic is bound. For example, topicId "t1", key "t1" and
            // long value 1500 store 1500, and updateJoinCount then rewrites the label.
            this.topic.setTpjoincount(event.getLongValue());
            updateJoinCount();
        }
    }

    @Override
    public void setItemData(final Item item, String channelId, int index) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6129, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{this, item, channelId, Integer.valueOf(index)});
            return;
        }
        super.setItemData(item, channelId, index);
        // Items that are not NewsDetailItem get only the base binding; null fails the instanceof
        // test as well.
        if (item == null || !(item instanceof NewsDetailItem)) {
            return;
        }
        NewsDetailItem detailItem = (NewsDetailItem)item;
        // Only the first topic is shown; an empty mTopicItems leaves no topic.
        topic = detailItem.mTopicItems.isEmpty() ? null : detailItem.mTopicItems.get(0);
        if (topic != null) {
            // The topic name is shown after two full-width spaces.
            titleView.setText("　　" + topic.getTpname());
            updateJoinCount();
            String tpId = topic.getTpid();
            // Rebinding the same topic leaves topicId unchanged.
            if (tpId != null && !tpId.equals(this.topicId)) {
                this.topicId = tpId;
                detailItem.getId();
            }
        }
        // The extra item may be null, in which case bindSource does nothing and getSubtitle
        // returns an empty string.
        Item sub = detailItem.mNewsExtraItem;
        bindSource(sub);
        descView.setText(getSubtitle(sub));
        descView.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimensionPixelSize(ResourceIds.topicDescTextSize));

        // A new listener is set on every bind. It reads the topic and channelId fields when
        // clicked, so it opens the topic current at click time, not the one seen at bind time.
        container.setOnClickListener(new View.OnClickListener() {
            {
                IPatchRedirector clickRedirector = PatchRedirectCenter.getRedirector(6128, (short) 1);
                if (clickRedirector != null) {
                    clickRedirector.redirect((short) 1, this, TopicItemHolder.this, topic);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector clickRedirector = PatchRedirectCenter.getRedirector(6128, (short) 2);
                if (clickRedirector != null) {
                    clickRedirector.redirect((short) 2, this, v);
                    return;
                }
                // Navigation sits between the collector's before-click and after-click callbacks.
                EventCollector.getInstance().onViewClickedBefore(v);
                TopicRouter.openTopicListFrom(topic, context, TopicItemHolder.this.channelId, "");
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6129, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        return ResourceIdBlockA.topicItemLayout;
    }

    public String getSubtitle(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6129, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this, item);
        }
        if (item == null) {
            return "";
        }
        // Comment-weibo items use the reply content with HTML tags stripped, converted to plain
        // text and trimmed.
        if (item.isCommentWeiBo()) {
            String rpCon = item.getCommentData().getReplyContent();
            return StringUtil.trimOrEmpty(StringUtil.fromHtmlToText(StringUtil.stripHtmlTags(rpCon)));
        }
        // A weibo title that contains a newline loses every newline, so "a\nb" becomes "ab". Other
        // items, and weibo titles without one, use getMatchTitleAfterBreak.
        return item.isWeiBo() && item.getTitle().indexOf("\n")>=0 ? item.getTitle().replace("\n", "") : item.getMatchTitleAfterBreak();
    }

    public final boolean loadAvatar(String url, String nick) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6129, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11, this, url, nick);
        }
        // Returns true only when a non-empty url was handed to the image view; bindGuestInfo uses
        // that result to make the avatar round.
        if (avatarView == null) {
            return false;
        }
        boolean result = false;

        if (StringUtil.isEmpty(url)) {
            if (TextUtils.isEmpty(nick)) {
                // With neither url nor nick, the default avatar resource is shown through an empty
                // url.
                avatarView.setVisibility(View.VISIBLE);
                avatarView.setUrl("", ImageType.SMALL_IMAGE, ResIdsPrimary.defaultAvatar);
            } else {
                // With a nick but no url, a placeholder drawable built from the nick and two
                // dimension values replaces the image.
                int nightMaskColor = DimenUtils.getPixelSize(ResourceIds.avatarPlaceholderSize);
                int radius = DimenUtils.getPixelSize(ResourceIds.avatarRadius);
                AvatarPlaceholderDrawable drawable = new AvatarPlaceholderDrawable(nick, radius, nightMaskColor, 0, 0);

                avatarView.setImageDrawable(drawable);
            }
        } else {
            avatarView.setVisibility(View.VISIBLE);
            avatarView.setUrl(url, ImageType.SMALL_IMAGE, ResIdsPrimary.defaultUserAvatar);
            result = true;
        }

        return result;
    }

    public final void bindSource(Item mSub) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6129, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, mSub);
            return;
        }
        if (mSub == null) {
            return;
        }
        // Any of these four traits sends binding to the guest-info path, so from here
        // bindChannelSource only ever sees items with a null card.
        boolean bindGuestInfo = mSub.isCommentWeiBo()
                || mSub.isAnswer()
                || mSub.getCard()!=null
                || mSub.getUserInfo()!=null;
        if (bindGuestInfo) {
            bindGuestInfo(mSub);
        } else {
            bindChannelSource(mSub);
        }
    }

    public final String fillSource(String text) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6129, (short) 10);
        if (redirector != null) {
            return (String) redirector.redirect((short) 10, this, text);
        }
        // Order of choice: the given text, then the bound item's source (this.item, not the extra
        // item), then a fixed literal. The text actually shown is returned and is non-empty in
        // each branch. For example, fillSource("") with item source "X" shows and returns "X".
        if (!StringUtil.isEmpty(text)) {
            ViewUtils.setTextValue(sourceView, text);
        } else if (!StringUtil.isEmpty(this.item.getSource())) {
            text = this.item.getSource();
            ViewUtils.setTextValue(sourceView, text);
        } else {
            text = "示例来源";
            ViewUtils.setTextValue(sourceView, text);
        }
        return text;
    }

    public final void bindChannelSource(Item mSub) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6129, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, mSub);
            return;
        }
        String name = "";
        // Without a card channel name, fillSource uses its own fallbacks, and the empty name leads
        // loadAvatar to the default avatar.
        if (mSub.getCard() != null && !TextUtils.isEmpty(mSub.getCard().chlname)) {
            // chlname is non-empty, so fillSource shows it and returns it unchanged, and name
            // becomes the channel name.
            name = fillSource(mSub.getCard().chlname);
        } else {
            fillSource(name);
        }
        // No url is passed, so the avatar is a placeholder built from name, or the default avatar
        // when name is empty.
        loadAvatar("", name);
    }

    public final void updateJoinCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6129, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        if (this.topic != null) {
            // The count is formatted by StringUtil.formatLongCount and followed by the 参与 suffix;
            // nothing changes when no topic is bound.
            String displayText = StringUtil.formatLongCount(this.topic.getTpjoincount()) + "参与";
            joinCountView.setText(displayText);
        }
    }

    public final void bindGuestInfo(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6129, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, item);
            return;
        }
        GuestInfo info = GuestInfoUtils.getGuestInfo(item);
        // Without guest info, neither the source text nor the avatar is touched.
        if (info == null) {
            return;
        }

        // userName is the text fillSource displayed and is never empty. An empty nick therefore
        // leads to a placeholder built from the item source or the fixed literal.
        final String userName = fillSource(info.getNick());
        if (loadAvatar(info.getHead_url(), userName)) {
            // Circle styling is applied only when a head url was loaded, not to placeholders.
            TopicAvatarUtils.setAvatarCircle(avatarView, true);
        }
    }
}
