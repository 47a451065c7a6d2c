/*
 * Maps section topic list data to item models and view holders for the list framework. resolveItem
 * picks a model for an Item by testing a fixed sequence of checks. createViewHolder turns a layout
 * id into a holder, either by inflating that layout directly or by building a ListItemView and
 * wrapping it in a touch layout. isSupported leaves to ListItemHelper2 the decision of whether
 * this factory handles an object. Every method except isSupported first lets a PatchRedirectCenter
 * redirector under id 8991 take over the call.
 */
package com.tencent.news.topic.topic.sectiontopic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.CommonLayouts;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.framework.list.NewsListItemFactory;
import com.tencent.news.framework.list.model.NewsTypeListItem;
import com.tencent.news.framework.list.model.TopicItemModel;
import com.tencent.news.framework.list.view.DividerViewHolder;
import com.tencent.news.framework.list.view.NewsItemViewHolder2;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ListItemFactory;
import com.tencent.news.list.framework.ListItemHelper2;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.RegListItemRegister;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.topic.TopicLayouts;
import com.tencent.news.topic.listitem.DiscussTopicListItem;
import com.tencent.news.topic.listitem.DiscussTopicViewHolder;
import com.tencent.news.topic.topic.choice.adapter.type.VotePkViewHolder;
import com.tencent.news.topic.topic.choice.adapter.viewholder.WeiboVideoViewHolder;
import com.tencent.news.topic.topic.sectiontopic.view.SectionTopicImageItemView;
import com.tencent.news.topic.topic.sectiontopic.view.SectionTopicShowMoreView;
import com.tencent.news.topic.topic.sectiontopic.view.holder.SectionTopicHolder;
import com.tencent.news.topic.topic.sectiontopic.view.holder.SectionTopicSimpleHolder;
import com.tencent.news.topic.topic.view.TopicListItem2;
import com.tencent.news.ui.listitem.BannerItemModel;
import com.tencent.news.ui.listitem.ImageBannerModuleViewHolder;
import com.tencent.news.ui.listitem.ListItemView;
import com.tencent.news.ui.listitem.TopicVideoModuleItem;
import com.tencent.news.ui.listitem.type.LabelImageViewHolder;

@RegListItemRegister(priority = 2900)
public class SectionTopicItemFactory implements ListItemFactory {

    public SectionTopicItemFactory() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8991, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * The parent supplies only layout params; passing false leaves attaching the view to the
     * caller, as RecyclerView requires for the views its holders wrap.
     */
    public static View inflateView(@NonNull Context context, @Nullable ViewGroup viewGroup, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8991, (short) 2);
        if (redirector != null) {
            return (View) redirector.redirect((short) 2, context, viewGroup, i);
        }
        return LayoutInflater.from(context).inflate(i, viewGroup, false);
    }

    @Override
    @Nullable
    public ListItemHolder resolveItem(Object obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8991, (short) 3);
        if (redirector != null) {
            return (ListItemHolder) redirector.redirect((short) 3, this, obj);
        }
        // Anything that is not an Item, null included, yields null, meaning this factory offers no
        // model for it.
        if (!(obj instanceof Item)) {
            return null;
        }
        Item item = (Item) obj;
        // The first matching check wins, so an item that is both an image item and a show-more
        // item gets the simple holder.
        if (SectionTopicImageItemView.isImageItem(item)) {
            return new SectionTopicSimpleHolder(item);
        }
        if (SectionTopicShowMoreView.isShowMoreItem(item)) {
            return new SectionTopicHolder(item);
        }
        if (ItemStaticMethod.isDynamicDividerEmpty(item)) {
            return new NewsTypeListItem(item);
        }
        // Calling equals on the literal means a null article type just fails the check.
        if ("542".equals(item.getArticletype())) {
            return new TopicListItem2(item);
        }
        if (ItemClassifier.isPicShowType197(item)) {
            return new TopicItemModel(item);
        }
        if (ItemClassifier.isPicShowType315(item)) {
            return new BannerItemModel(item);
        }
        if (ItemClassifier.isPicType437(item)) {
            return new DiscussTopicListItem(item);
        }
        return null;
    }

    @Override
    @Nullable
    public BaseViewHolder createViewHolder(Context context, ViewGroup viewGroup, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8991, (short) 4);
        if (redirector != null) {
            return (BaseViewHolder) redirector.redirect((short) 4, new Object[]{this, context, viewGroup, Integer.valueOf(i)});
        }
        // Layouts backed by ListItemView classes fall through to the wrapping at the end; layouts
        // inflated from XML return their holder directly, without the touch wrapper.
        ListItemView listItemView;
        if (i == TopicLayouts.TOPIC_LAYOUT_26) {
            listItemView = new SectionTopicShowMoreView(context);
        } else if (i == TopicLayouts.TOPIC_LAYOUT_32) {
            listItemView = new SectionTopicImageItemView(context);
        } else {
            // The divider, TOPIC_LAYOUT_03, TOPIC_LAYOUT_43 and TOPIC_LAYOUT_35 each inflate their
            // layout and return at once.
            if (i == NewsListResourceIds.DIVIDER_LAYOUT) {
                return new DividerViewHolder(inflateView(context, viewGroup, i));
            }
            if (i == TopicLayouts.TOPIC_LAYOUT_39) {
                listItemView = new VotePkViewHolder(context);
            } else {
                if (i == TopicLayouts.TOPIC_LAYOUT_03) {
                    return new WeiboVideoViewHolder(inflateView(context, viewGroup, i));
                }
                if (i == CommonLayouts.VIDEO_MODULE_LAYOUT) {
                    listItemView = new TopicVideoModuleItem(context);
                } else {
                    if (i == TopicLayouts.TOPIC_LAYOUT_43) {
                        return new LabelImageViewHolder(inflateView(context, viewGroup, i));
                    }
                    // The test is inverted: TOPIC_LAYOUT_28 goes on to build an
                    // ImageBannerModuleViewHolder below, TOPIC_LAYOUT_35 returns its own holder,
                    // and any other id returns null.
                    if (i != TopicLayouts.TOPIC_LAYOUT_28) {
                        if (i == TopicLayouts.TOPIC_LAYOUT_35) {
                            return new DiscussTopicViewHolder(inflateView(context, viewGroup, i));
                        }
                        return null;
                    }
                    listItemView = new ImageBannerModuleViewHolder(context);
                }
            }
        }
        // The inner item view and the touch wrapper both carry the ListItemView as their tag, so
        // code that holds either view can get back to it.
        View wrapWithTouchLayout = NewsListItemFactory.wrapWithTouchLayout(context, listItemView.getItemView());
        listItemView.getItemView().setTag(listItemView);
        wrapWithTouchLayout.setTag(listItemView);
        return new NewsItemViewHolder2(wrapWithTouchLayout);
    }

    /**
     * Not redirected; the answer comes from ListItemHelper2.canHandleItem, given this factory and
     * the object.
     */
    @Override
    public Boolean isSupported(Object obj) {
        return ListItemHelper2.canHandleItem(this, obj);
    }
}
