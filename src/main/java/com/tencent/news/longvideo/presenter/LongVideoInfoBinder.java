/*
 * Fills the shared parts of a long-video card: title, cover image, video tag and bottom label. The
 * constructor takes the title view directly and looks up the others under root. bind sets the
 * title, highlighted for search when the holder's logic allows it, and picks its text appearance.
 * It then loads the cover through a lazily created LargeImageBehavior and fills the label and tag.
 * The scroll callbacks reload the cover using the item and image view kept from the last bind.
 */
package com.tencent.news.longvideo.presenter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.extension.ViewExtKt;
import com.tencent.news.font.api.service.FontRenderApplyKt;
import com.tencent.news.job.image.RoundedAsyncImageView;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ListItemLeftBottomLabel;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.listitem.ListItemHelper;
import com.tencent.news.ui.listitem.ListItemHost;
import com.tencent.news.ui.listitem.ListItemUtils2;
import com.tencent.news.ui.listitem.behavior.LargeImageBehavior;
import com.tencent.news.ui.listitem.common.ListItemCommonPart;
import com.tencent.news.ui.search.SearchHighlighter;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.R;

/**
 * 长视频
 */
public class LongVideoInfoBinder {

    /**
     * 视频封面
     */
    public RoundedAsyncImageView imageView;
    public TextView titleView;
    public TextView tagView;
    public TextView labelView;
    public LargeImageBehavior behavior;

    public Item item;

    public BaseViewHolder listContext;

    public LongVideoInfoBinder(@NonNull BaseViewHolder context, @NonNull TextView titleView, @NonNull ViewGroup root) {
        this.listContext = context;
        this.titleView = titleView;
        findViews(root);
    }

    public final void findViews(ViewGroup root) {
        // A null root leaves the tag, label and image views unset; bindLabel checks its view for
        // this.
        if (root == null) {
            return;
        }
        tagView = root.findViewById(R.id.tag_tv);
        labelView = root.findViewById(R.id.label_view);
        FontRenderApplyKt.applyTextFont(labelView);
        imageView = root.findViewById(R.id.video_img);
    }

    public void bind(@NonNull Item item, String channelId) {
        // Guards against null despite the annotation; a null item leaves the previous item and
        // views unchanged.
        if (item == null) {
            return;
        }
        this.item = item;

        ViewUtils.setTextValue(titleView, buildTitle(item));

        // Items with a header take the list helper's title size; others take the standard title
        // dimension.
        if (ListItemUtils2.hasShowHeader(this.item)) {
            SkinHelper.setTextAppearanceRes(titleView, (int) ListItemHelper.getInstance().getTitleTextSize());
        } else {
            SkinHelper.setTextAppearanceRes(titleView, ViewExtKt.getDimenPixels(com.tencent.news.res.R.dimen.TextSize_Title));
        }

        // Loading goes through the shared behavior, so the scroll hooks reuse the same instance.
        getBehavior().loadItemImage(imageView, this.item, channelId);

        bindLabel(item);
        ViewUtils.setTextOrGone(tagView, this.item.getVideoTagInfo());
    }

    public final String buildTitle(@NonNull Item item) {
        String title = item.getTitle();
        ListItemHost host = getCellOrNull();
        // host may be null here; isHighlightable is relied on to reject it before getSearchWords
        // is called.
        if (SearchHighlighter.isHighlightable(host)) {
            title = (String) SearchHighlighter.applyHighlight(host.getSearchWords(), title);
        }
        // A missing title becomes "" so the title view never receives null text.
        return StringUtil.nullToEmpty(title);
    }

    public final LargeImageBehavior getBehavior() {
        // Created on first use and then kept for as long as the binder lives.
        if (behavior == null) {
            behavior = new LargeImageBehavior();
        }
        return behavior;
    }

    public final ListItemHost getCellOrNull() {
        // Yields null when there is no holder or when its item logic is not a ListItemHost.
        return (listContext != null) && (listContext.getItemLogic() instanceof ListItemHost)
                ? ((ListItemHost) listContext.getItemLogic())
                : null;
    }

    /**
     * Both scroll hooks use the item from the last bind, which is null before any bind.
     */
    public void onScrollIdle(RecyclerView adapter, String channelId) {
        getBehavior().loadImageFallback(adapter, channelId, imageView, item);
    }

    public void onScrollStart(RecyclerView adapter, String channelId) {
        getBehavior().loadImage(adapter, channelId, imageView, item);
    }

    /**
     * 绑定标签信息
     */
    public final void bindLabel(@NonNull Item item) {
        if (labelView == null) {
            return;
        }
        String labelWord = "";
        // Only the label at position 3 is shown; an item whose labels sit only at other positions
        // hides labelView.
        ListItemLeftBottomLabel label = ListItemCommonPart.findLabelByPosition(item, 3);
        if (label != null) {
            labelWord = label.getWord();
        }

        // A missing label or one with an empty word hides the view and returns, so label is
        // non-null past this check.
        if (TextUtils.isEmpty(labelWord)) {
            labelView.setVisibility(View.GONE);
            return;
        }
        labelView.setVisibility(View.VISIBLE);
        labelView.setText(labelWord);
        // Day and night text colours are taken from the label itself.
        SkinHelper.setTextColors(labelView, label.getTextDayColorInt(), label.getTextNightColorInt());
    }
}
