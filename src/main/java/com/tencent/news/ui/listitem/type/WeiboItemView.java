/*
 * Binds a weibo list card whose body is either an expandable abstract or a media block: thumbnail,
 * play icon, live status, and an image count or video duration. initViews looks up the views from
 * container. setItemData chooses the mode from the item's extra property and binds the matching
 * views. onListShow and onListHide load the thumbnail through the image behavior for the item last
 * bound. One view may be rebound to items of either mode, so each path hides the other mode's
 * views. Each method first defers to a patch redirector when one is registered for it, and then
 * skips its own body.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.biz.weibo.WeiboLayoutIds;
import com.tencent.news.biz.weibo.WeiboViewIds;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.emojiinput.view.EmojiCustomEllipsizeTextView;
import com.tencent.news.ui.listitem.ListItemHost;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.listitem.behavior.ImageBindingBehavior;
import com.tencent.news.ui.listitem.behavior.TextBindingBehavior;
import com.tencent.news.ui.listitem.behavior.TitleTextBehavior2;
import com.tencent.news.ui.listitem.behavior.ItemTextBehavior;
import com.tencent.news.ui.listitem.behavior.PictureTitleBehavior;
import com.tencent.news.ui.listitem.common.LiveStatusView;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.ThemeViewSet;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.newslist.adapter.ListItemViewUtils;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.news.list.NewsListLayouts;
import com.tencent.news.topic.api.TopicTitleHelper;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import rx.functions.Func0;

public class WeiboItemView extends AbsWeiboItemCell {
    public View durationBg;
    public View imageCountBg;
    /**
     * Shared by two binders. bindImageCount writes the picture count with an icon and background;
     * bindVideoDuration then overwrites it with the duration and clears both.
     */
    public TextView imageCountText;
    /**
     * Shown only in expandable-abstract mode; its maximum line count is set once in initViews.
     */
    public EmojiCustomEllipsizeTextView abstractText2;
    public AsyncImageView thumbnail;
    public View playIcon;

    public WeiboItemView(@NonNull Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5690, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public static boolean isSpecialItem(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5690, (short) 4);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 4, (Object) item)).booleanValue();
        }
        // Static and stateless: the result comes solely from ItemClassifier.isPicShowType71(item).
        return ItemClassifier.isPicShowType71(item);
    }

    @Override
    public void onListHide(RecyclerView recyclerView, String pageId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5690, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, recyclerView, pageId);
            return;
        }
        super.onListHide(recyclerView, pageId);
        // The parent handles the list event first. Then the behavior gets the fallback load for
        // the thumbnail, using the item that setItemData last stored.
        getOrCreateBehavior().loadImageFallback(recyclerView, pageId, this.thumbnail, this.item);
    }

    @Override
    public void onListShow(RecyclerView recyclerView, String pageId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5690, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, recyclerView, pageId);
            return;
        }
        super.onListShow(recyclerView, pageId);
        // Counterpart of loadImageFallback in onListHide: it starts the thumbnail load for the
        // current item once the list is shown.
        getOrCreateBehavior().loadImage(recyclerView, pageId, this.thumbnail, this.item);
    }

    @Override
    public void setItemData(Item item, String channel, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5690, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, new Object[]{this, item, channel, Integer.valueOf(position)});
            return;
        }
        super.setItemData(item, channel, position);
        // An item whose enable_expandable_abstract extra is "1" shows only the abstract.
        // bindAbstract hides every media view, and the early return skips all media binding below.
        if (isExpandableAbstract(item)) {
            bindAbstract(item);
            return;
        }
        // Order matters here. bindVideoDuration runs after bindImageCount, resets both backgrounds
        // and, for a video with a duration, overwrites imageCountText. For example, a video with
        // image count "3" and duration "01:20" ends up showing "01:20", with durationBg and
        // imageCountBg visible.
        bindImage(item, channel);
        bindPlayIcon(item);
        updateLiveStatus(item);
        bindImageCount(item);
        bindVideoDuration(item);
        // Hides an abstract left over from a previous expandable item bound to this same view.
        ViewUtils.setVisibleOrGone(this.abstractText2, false);
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5690, (short) 3);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 3, (Object) this)).intValue();
        }
        return WeiboLayoutIds.weiboItem;
    }

    @Override
    @NonNull
    public TextBindingBehavior<Item> createItemBehavior() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5690, (short) 15);
        if (redirector != null) {
            return (TextBindingBehavior) redirector.redirect((short) 15, (Object) this);
        }
        // Depends on this.item already being set when the behavior is created; a null item falls
        // through to ItemTextBehavior.
        if (this.item != null && this.item.isTopicModulePlaceholderItem()) {
            return new TitleTextBehavior2();
        }
        // The Func0 resolves the host lazily. Each call() goes through operatorHandler() to
        // getOperatorHandler(), so the behavior sees the card's current handler rather than one
        // captured when it was created.
        return new ItemTextBehavior(new Func0<ListItemHost>() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5689, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, WeiboItemView.this);
                }
            }

            @Override
            public ListItemHost call() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5689, (short) 3);
                if (redirector != null) {
                    return (ListItemHost) redirector.redirect((short) 3, (Object) this);
                }
                return operatorHandler();
            }

            public ListItemHost operatorHandler() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5689, (short) 2);
                if (redirector != null) {
                    return (ListItemHost) redirector.redirect((short) 2, (Object) this);
                }
                return WeiboItemView.this.getOperatorHandler();
            }
        });
    }

    @Override
    public void updateItemViews(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5690, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, item);
            return;
        }
        super.updateItemViews(item);
        // Every update installs a new listener on the topic title. It captures this update's item,
        // while position is read from the card at click time.
        ViewUtils.setClickListenerSafe(this.topicTitle, new View.OnClickListener() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5688, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, WeiboItemView.this, item);
                }
            }

            private void bindTopicTitle(Item item, TopicTitleHelper topicTitleHelper) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5688, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, (Object) this, (Object) item, (Object) topicTitleHelper);
                    return;
                }
                WeiboItemView itemView = WeiboItemView.this;
                // Passes the title view, the card's current operator handler, the captured item
                // and the current position to the helper, which handles the title click.
                topicTitleHelper.bindTitleClick(itemView.topicTitle, itemView.getOperatorHandler(), item, WeiboItemView.this.position);
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5688, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, (Object) this, (Object) v);
                    return;
                }
                // EventCollector is notified before and after the click work, so its two calls
                // bracket both the topic handling and the ElementReporter click report.
                EventCollector.getInstance().onViewClickedBefore(v);
                // The topic helper is obtained from Services at click time, and bindTopicTitle
                // runs only through this callback.
                Services.callMayNull(TopicTitleHelper.class, topicTitleHelper -> bindTopicTitle(item, topicTitleHelper));
                ElementReporter.reportClick(WeiboItemView.this.getClickableView(), null);
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    @Override
    public void initViews(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5690, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, context);
            return;
        }
        super.initViews(context);
        // All lookups read container after super.initViews. A field stays null when its id is
        // absent from the layout, which is why the bind methods test imageCountText, playIcon and
        // abstractText2 for null.
        AsyncImageView thumbnailView = (AsyncImageView) this.container.findViewById(ResIds.thumbnail);
        this.thumbnail = thumbnailView;
        if (thumbnailView != null) {
            // Batch response is enabled only when the thumbnail exists, yet applyCorners below
            // receives the field even when it is null.
            thumbnailView.setBatchResponse(true);
        }
        getCornerBehavior().applyCorners(this.thumbnail);
        this.liveStatusView = (LiveStatusView) this.container.findViewById(ResIds.liveStatus);
        this.playIcon = this.container.findViewById(ResIds.playIcon);
        this.imageCountText = (TextView) this.container.findViewById(ResIds.imageCount);
        this.imageCountBg = this.container.findViewById(ResIds.imageCountBg);
        this.durationBg = this.container.findViewById(WeiboViewIds.durationBg);
        EmojiCustomEllipsizeTextView abstractView = (EmojiCustomEllipsizeTextView) this.container.findViewById(WeiboViewIds.expandableAbstract);
        this.abstractText2 = abstractView;
        if (abstractView != null) {
            // getMaxAbstractLines is read only here, so its value applies from initialization on
            // and must be settled before any item is bound.
            abstractView.setMaxShowLine(getMaxAbstractLines());
        }
    }

    @Override
    @Nullable
    public ImageBindingBehavior<Item> createBehavior() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5690, (short) 14);
        if (redirector != null) {
            return (ImageBindingBehavior) redirector.redirect((short) 14, (Object) this);
        }
        // A new PictureTitleBehavior supplies thumbnail loading for onListShow, onListHide and
        // bindImage, all of which reach it through getOrCreateBehavior.
        return new PictureTitleBehavior();
    }

    public void hideDetailViews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5690, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, (Object) this);
            return;
        }
        // The same view can be reused for both layouts, so every media element must be hidden
        // here, including imageCountBg.
        ViewUtils.setVisibleOrGone(this.imageCountText, false);
        ViewUtils.setVisibleOrGone(this.imageCountBg, false);
        ViewUtils.setVisibleOrGone(this.durationBg, false);
        ViewUtils.setVisibleOrGone(this.thumbnail, false);
        ViewUtils.setVisibleOrGone(this.liveStatusView, false);
        ViewUtils.setVisibleOrGone(this.playIcon, false);
    }

    public boolean isExpandableAbstract(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5690, (short) 8);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 8, (Object) this, (Object) item)).booleanValue();
        }
        // Only the exact string "1" enables the mode; a missing key or any other value gives
        // false.
        return "1".equals(item.getExtraProperty().get("enable_expandable_abstract"));
    }

    public void bindImageCount(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5690, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, (Object) this, (Object) item);
            return;
        }
        // Both backgrounds are reset to GONE (8) first so none survives from an earlier bind;
        // bindVideoDuration may turn them back on afterwards.
        ViewUtils.setVisibilityValue(this.imageCountBg, 8);
        ViewUtils.setVisibilityValue(this.durationBg, 8);
        if (this.imageCountText != null) {
            if (item != null) {
                // The count parses from the item's image-count string with 0 as the default. For
                // example, "5" shows "5图" with the count icon and background, while 0 or less
                // falls through to the GONE branch.
                int imageCount = StringUtil.parseIntOrDefault(item.getImageCount(), 0);
                if (imageCount > 0) {
                    this.imageCountText.setText(imageCount + "图");
                    ThemeViewSet.setDrawablesSimple(this.imageCountText, NewsListLayouts.imageCountIcon, 4096, 2);
                    SkinHelper.setViewBackgroundRes(this.imageCountText, NewsListLayouts.imageCountBg);
                    this.imageCountText.setVisibility(0);
                    return;
                }
            }
            // Reached for a null item or a count that is not positive.
            this.imageCountText.setVisibility(8);
        }
    }

    public void bindImage(Item item, String channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5690, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, (Object) this, (Object) item, (Object) channel);
        } else if (TextUtils.isEmpty(ListItemUtils.getCoverImageUrl(item))) {
            ViewUtils.setVisibilityValue(this.thumbnail, 8);
        } else {
            ViewUtils.setVisibilityValue(this.thumbnail, 0);
            getOrCreateBehavior().bindImage(this.thumbnail, item, channel);
            ListItemViewUtils.applyImageModeSpacing(this.thumbnail, this.playIcon, item);
        }
    }

    public void bindVideoDuration(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5690, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, (Object) this, (Object) item);
            return;
        }
        ViewUtils.setVisibilityValue(this.imageCountBg, 8);
        ViewUtils.setVisibilityValue(this.durationBg, 8);
        // Acts only for video items. For any other item, imageCountText keeps what bindImageCount
        // set, though both backgrounds are now GONE.
        if (this.imageCountText != null && ListItemUtils.isVideoTypeItem(item)) {
            String duration = item.getVideoDuration();
            if (!TextUtils.isEmpty(duration)) {
                // Clears the background and drawable that bindImageCount may have set, so the
                // duration shows as plain text over durationBg and imageCountBg.
                SkinHelper.setViewBackgroundRes(this.imageCountText, 0);
                ThemeViewSet.setDrawablesSimple(this.imageCountText, 0, 4096, 0);
                this.imageCountText.setText(duration);
                this.imageCountText.setVisibility(0);
                ViewUtils.setVisibilityValue(this.durationBg, 0);
                ViewUtils.setVisibilityValue(this.imageCountBg, 0);
                return;
            }
            // A video with an empty duration hides the text, even if bindImageCount had shown a
            // picture count.
            this.imageCountText.setVisibility(8);
        }
    }

    public void bindPlayIcon(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5690, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, (Object) this, (Object) item);
        } else if (this.playIcon != null && item != null) {
            if (ListItemUtils.isVideoTypeItem(item)) {
                setPlayIconSkin();
                this.playIcon.setVisibility(0);
                return;
            }
            this.playIcon.setVisibility(8);
        }
    }

    public final void setPlayIconSkin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5690, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, (Object) this);
            return;
        }
        View view = this.playIcon;
        // The skin image applies only when the play icon is an ImageView; other view types keep
        // their content.
        if (view instanceof ImageView) {
            SkinHelper.setImageViewRes((ImageView) view, NewsListLayouts.playIcon);
        }
    }

    public final void bindAbstract(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5690, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, (Object) this, (Object) item);
        } else if (item != null && this.abstractText2 != null) {
            // Checked again because bindAbstract can be called on its own; a non-expandable item
            // only hides the abstract view.
            if (isExpandableAbstract(item)) {
                this.abstractText2.setEllipsizeColor(AttrRes2.expandTextColor);
                this.abstractText2.setCustomEllipsize("全文");
                this.abstractText2.setCustomExpandBtnStr("全文");
                // Each bind starts collapsed, with the same text for the ellipsis and the expand
                // button, drawn in the expand text color.
                this.abstractText2.setForceCollapse(true);
                ViewUtils.setTextOrGone(this.abstractText2, item.getAbstract());
                // Hiding the media views after setting the text completes the switch to
                // abstract-only mode.
                hideDetailViews();
                return;
            }
            ViewUtils.setVisibleOrGone(this.abstractText2, false);
        }
    }

    @Override
    public void bindForwardedWeibo(Item weiboItem, String channel, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5690, (short) 20);
        if (redirector != null) {
            // Without a redirector this override is empty, so no forwarded weibo content is bound
            // into this cell.
            redirector.redirect((short) 20, new Object[]{this, weiboItem, channel, Integer.valueOf(position)});
        }
    }

    public int getMaxAbstractLines() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5690, (short) 6);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 6, (Object) this)).intValue();
        }
        // Default of three lines, which initViews reads once for abstractText2.
        return 3;
    }
}
