/*
 * Renders a list row with one image plus extra detail lines for video and live items: publish
 * time, view or play count, publisher and, for related-video entries, a search bottom bar.
 * setItemData runs a fixed sequence after the base binding: reset the dislike control, switch
 * between the video info block and the abstract, fill the bottom counts, show or hide the search
 * bar, then size the meta texts. Write-back events rerun only the bottom-count step. The helpers
 * read the shared item and channelId fields as well as their arguments, and the views they touch
 * are looked up once in initViews. Every method checks PatchRedirectCenter under id 6161 (6160 for
 * the inner Func0) and delegates when a redirector is returned.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.default_listitems.ListItemLayoutIds;
import com.tencent.news.biz.default_listitems.ListItemViewIds;
import com.tencent.news.list.framework.logic.CanInterceptListener;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.live.model.LiveInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ListItemLeftBottomLabel;
import com.tencent.news.model.pojo.label.ItemLabelEntity;
import com.tencent.news.model.pojo.label.ItemLabelEntityMapper;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.listitem.common.labels.TimeLabelProvider;
import com.tencent.news.ui.listitem.view.videoextra.bottomlayer.SearchBottomBarView;
import com.tencent.news.ui.search.SearchHighlighter;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.utilshelper.ItemLayoutUtils;

import java.util.List;

import rx.functions.Func0;

public class SingleImageProItemView extends SingleImageItemView {
    /**
     * Both the live online count and the video play count use this view, so whichever branch of
     * bindBottomInfo runs decides its text and visibility.
     */
    public TextView viewCountView;
    public TextView sourceView;
    public TextView publishTimeView;
    public View placeholderView;
    public LinearLayout videoInfoLayout;
    public View dividerView;
    /**
     * This is null when the layout has no search bar, and updateSearchBar checks for that before
     * touching it.
     */
    @Nullable
    public SearchBottomBarView searchBottomBar;

    public SingleImageProItemView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6161, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    /**
     * The check is null-safe: a null item counts as not being in single-image mode.
     */
    public static boolean isSingleImageMode(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6161, (short) 16);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 16, item);
        }
        return item != null && item.isShowLeftSingleImageProMode();
    }

    @Override
    public void onReceiveWriteBackEvent(ListWriteBackEvent writeBackEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6161, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, writeBackEvent);
            return;
        }
        super.onReceiveWriteBackEvent(writeBackEvent);
        // Both helpers get the current item and the event before bindBottomInfo runs, so any count
        // they change on the item is the one the rebind shows.
        ListItemUtils.applyLiveOnlineEvent(item, writeBackEvent);
        ListItemUtils.applyPlayCountEvent(item, writeBackEvent);

        bindBottomInfo(item);
    }

    @Override
    public void setItemData(Item item, String channelId, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6161, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, item, channelId, Integer.valueOf(position)});
            return;
        }
        super.setItemData(item, channelId, position);

        // The dislike control is hidden on every bind, so a reused row starts with it off whatever
        // the previous item showed.
        clearOperatorState();
        bindVideoInfoLayout(item);
        bindBottomInfo(item);
        updateSearchBar();
        updateTextColors();
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6161, (short) 14);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 14, this);
        }
        return ListItemLayoutIds.single_image_pro_item;
    }

    @Override
    public void updateAbstract(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6161, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, item);
            return;
        }
        // item must be non-null here because getAbstract is called on it. A null abstract becomes
        // an empty string before SearchHighlighter highlights it with the current operator
        // handler.
        SearchHighlighter.setHighlightedText(getOperatorHandler(), abstractText, StringUtil.nullToEmpty(item.getAbstract()));
    }

    @Override
    public void initViews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6161, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        super.initViews();
        this.viewCountView = (TextView) container.findViewById(ListItemViewIds.view_count);
        this.sourceView = (TextView) container.findViewById(ListItemViewIds.source);
        this.publishTimeView = (TextView) container.findViewById(ResIds.publish_time);
        this.placeholderView = container.findViewById(ResIds.placeholder);
        this.videoInfoLayout = (LinearLayout) container.findViewById(ListItemViewIds.video_info_layout);
        this.dividerView = container.findViewById(ResIds.divider);
        this.searchBottomBar = (SearchBottomBarView) container.findViewById(ResIds.search_bottom_bar);
    }

    public final void updateSearchBar() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6161, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // Without an item or a bar, the method returns and leaves the bar exactly as it was.
        if (item == null) return;
        if (searchBottomBar == null) return;
        if (!isVideoRelateType()) {
            searchBottomBar.hide();
            return;
        }

        // The handler is supplied through a Func0, so each call() fetches getOperatorHandler() at
        // that moment instead of using a value captured now.
        searchBottomBar.setOperatorHandlerFun(new Func0<CanInterceptListener>() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6160, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, SingleImageProItemView.this);
                }
            }

            @Override
            public CanInterceptListener call() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6160, (short) 2);
                if (redirector != null) {
                    return (CanInterceptListener) redirector.redirect((short) 2, this);
                }
                return getOperatorHandler();
            }
        });
        // The bar is filled with the current item and channel before it is shown.
        searchBottomBar.setData(item, channelId);
        searchBottomBar.show(false);
    }

    public final void clearOperatorState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6161, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // itemHelper may be null, and in that case there is no dislike control to reset.
        if (itemHelper != null) {
            itemHelper.setDislikeVisible(false);
        }
    }

    public final void updateTextColors() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6161, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // One compact-or-normal decision drives both text size and bottom margin: compact channels
        // get text_size_compact and margin_compact, all other channels get the normal pair.
        boolean isCompact = TextLineStyles.isCompactText(channelId);
        int textSize = DimenUtils.getDimen(isCompact ? ResourceIds.text_size_compact : ResourceIds.text_size_normal);
        ViewUtils.setTextSizePx(publishTimeView, textSize);
        ViewUtils.setTextSizePx(viewCountView, textSize);
        ViewUtils.setTextSizePx(sourceView, textSize);

        int marginBottom = isCompact ? ResourceIds.margin_compact : ResourceIds.margin_normal;
        // Margins go to the publish time, the view count and the abstract; the source view only
        // gets the text size.
        ViewUtils.setBottomMarginFromDimen(publishTimeView, marginBottom);
        ViewUtils.setBottomMarginFromDimen(viewCountView, marginBottom);
        ViewUtils.setBottomMarginFromDimen(abstractText, marginBottom);

        // The channel-specific line style for the abstract is applied after its size and margin
        // are set.
        TextLineStyles.applyStyle(abstractText, channelId);
    }

    public final void bindLiveOnlineCount(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6161, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, item);
            return;
        }
        // item must be non-null; only the presence of live info is checked.
        LiveInfo liveInfo = item.getLive_info();

        if (liveInfo == null) {
            ViewUtils.setVisibleOrGone(viewCountView, false);
        } else {
            // The text is written before visibility is decided, so a hidden count still holds the
            // latest value; for example, 8 online viewers sets the text but the view stays hidden.
            long onlineNum = item.getLive_info().getOnline_total();
            String viewCountText = "观看人数：" + StringUtil.formatLongCount(onlineNum);
            ViewUtils.setTextValue(viewCountView, viewCountText);
            // counts below 9 stay hidden
            ViewUtils.setVisibleOrGone(viewCountView, onlineNum >= 9);
        }
    }

    public final void bindBottomInfo(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6161, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, item);
            return;
        }
        // The video check is tested before the live check. An item that matches neither leaves the
        // publish time and count views untouched, so they keep their visibility from the previous
        // bind.
        if (ListItemUtils.isVideoTypeItem(item)) {
            bindPublishTime(item);
            bindPlayCount(item);
        } else if (ListItemUtils.isLiveItem(item)) {
            // Live rows always hide the publish time.
            ViewUtils.setVisibleOrGone(publishTimeView, false);

            bindLiveOnlineCount(item);
        }
    }

    public final void bindVideoInfoLayout(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6161, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, item);
            return;
        }
        // The two branches are mirror images: video-like items show the info layout and hide the
        // placeholder and abstract, other items do the reverse, and each branch sets its own
        // divider margin. sourceView is bound only in the video-like branch, so other items leave
        // it as it was.
        if (ListItemUtils.isVideoLike(item)) {
            ViewUtils.setVisibleOrGone(placeholderView, false);
            ViewUtils.setVisibleOrGone(abstractText, false);
            ViewUtils.setVisibleOrGone(videoInfoLayout, true);
            ViewUtils.setBottomMarginFromDimen(dividerView, ResourceIds.video_divider_margin);

            bindSource(item);
        } else {
            ViewUtils.setVisibleOrGone(placeholderView, true);
            ViewUtils.setVisibleOrGone(abstractText, true);
            ViewUtils.setVisibleOrGone(videoInfoLayout, false);
            ViewUtils.setBottomMarginFromDimen(dividerView, ResourceIds.default_divider_margin);
        }
    }

    public final void bindPlayCount(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6161, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, item);
            return;
        }
        // If the video channel or its video is missing, the count view is hidden.
        if (item.getVideo_channel() == null || item.getVideo_channel().video == null) {
            ViewUtils.setVisibleOrGone(viewCountView, false);
        } else {
            String playCountStr = item.getVideo_channel().video.getPlaycount();
            // A missing or unparseable play count becomes 0; for example, "abc" gives a playNum of
            // 0, which is then passed with the guest info to resolveGuestOrder.
            int playNum = StringUtil.parseIntSafe(playCountStr, 0);

            int guestOrder = ItemLayoutUtils.resolveGuestOrder(GuestInfoUtils.getGuestInfo(item), playNum);
            // Visibility depends on the resolved guestOrder, not on playNum. At 0 or below the
            // view is hidden; from 1 to 8 the text is set but stays hidden; at 9 or more it is
            // shown.
            if (guestOrder <= 0) {
                ViewUtils.setVisibleOrGone(viewCountView, false);
            } else {
                // The displayed number is formatted from the raw playCountStr string, not from the
                // parsed playNum.
                String viewCountText = "播放次数：" + StringUtil.formatCount(playCountStr) + "次";
                ViewUtils.setTextValue(viewCountView, viewCountText);
                ViewUtils.setVisibleOrGone(viewCountView, guestOrder >= 9);
            }
        }
    }

    public final void bindPublishTime(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6161, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, item);
            return;
        }
        ItemLabelEntity entity = ItemLabelEntityMapper.INSTANCE.map(item);
        // Without a label entity, the publish-time view keeps its previous text and visibility.
        if (entity == null) return;
        // A new TimeLabelProvider is built on each call, and only the first label that buildLabels
        // returns is used.
        TimeLabelProvider timeLabelProvider = new TimeLabelProvider();
        List<ListItemLeftBottomLabel> labels = timeLabelProvider.buildLabels(entity, channelId, 0);
        ListItemLeftBottomLabel timeLable = CollectionUtils.first(labels);
        // An empty label list and a null first label both give an empty pubTime, which hides the
        // view below.
        String pubTime = timeLable == null ? "" : timeLable.getWord();

        if (TextUtils.isEmpty(pubTime)) {
            ViewUtils.setVisibleOrGone(publishTimeView, false);
        } else {
            ViewUtils.setVisibleOrGone(publishTimeView, true);

            String timeLableStr = "发布时间：" + pubTime;
            ViewUtils.setTextValue(publishTimeView, timeLableStr);
        }
    }

    public final void bindSource(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6161, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, item);
            return;
        }
        // TextUtils.isEmpty treats null and "" the same way, so either one hides the source line.
        if (TextUtils.isEmpty(item.getSource())) {
            ViewUtils.setVisibleOrGone(sourceView, false);
        } else {
            ViewUtils.setVisibleOrGone(sourceView, true);

            String sourceStr = "发布者：" + item.getSource();
            ViewUtils.setTextValue(sourceView, sourceStr);
        }
    }

    // only related-video entries of type 8 show the search bottom bar
    public final boolean isVideoRelateType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6161, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this);
        }
        // Every link of the chain is null-checked, so a missing item or missing relate data
        // returns false instead of throwing.
        return item != null && item.getTl_video_relate() != null && item.getTl_video_relate().getType() == 8;
    }
}
