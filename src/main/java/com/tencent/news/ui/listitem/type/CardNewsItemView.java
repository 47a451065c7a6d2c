package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tencent.news.biz.default_listitems.DefaultListItemLayouts;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.job.image.RoundedAsyncImageView;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.R;
import com.tencent.news.ui.listitem.behavior.PictureTitleBehavior;
import com.tencent.news.utils.view.ViewUtils;

/**
 * News cell headed by its author's card (avatar and nick), then the title and image.
 */
public class CardNewsItemView extends AbsListItemCell {

    public RoundedAsyncImageView avatarView;
    public TextView nickText;
    public AsyncImageView imageView;
    public final PictureTitleBehavior imageBehavior = new PictureTitleBehavior();

    public CardNewsItemView(Context context) {
        super(context);
        avatarView = container.findViewById(R.id.cell_avatar);
        nickText = container.findViewById(R.id.cell_nick);
        imageView = container.findViewById(R.id.cell_image);
    }

    @Override
    public int getLayoutId() {
        return DefaultListItemLayouts.card_news_item;
    }

    @Override
    public void setItemData(Item item, String channelId, int position) {
        super.setItemData(item, channelId, position);
        GuestInfo card = item.getCard();
        // With no card the whole header is hidden; the nick falls back to the item's source.
        ViewUtils.setVisibilityValue(avatarView, card != null ? View.VISIBLE : View.GONE);
        if (card != null) {
            loadHeadImage(avatarView, card.getHead_url());
        }
        ViewUtils.setTextValue(nickText, card != null ? card.getNick() : item.getSource());
        imageBehavior.loadItemImage(imageView, item, this.channelId);
    }
}
