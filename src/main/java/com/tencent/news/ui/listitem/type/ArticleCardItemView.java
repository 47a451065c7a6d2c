package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.widget.TextView;

import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.R;
import com.tencent.news.ui.listitem.behavior.PictureTitleBehavior;
import com.tencent.news.utils.view.ViewUtils;

/**
 * Article card: the article's image, title and source.
 */
public class ArticleCardItemView extends AbsListItemCell {

    public AsyncImageView imageView;
    public TextView sourceText;
    public final PictureTitleBehavior imageBehavior = new PictureTitleBehavior();

    public ArticleCardItemView(Context context) {
        super(context);
        imageView = container.findViewById(R.id.cell_image);
        sourceText = container.findViewById(R.id.cell_source);
    }

    @Override
    public int getLayoutId() {
        return com.tencent.news.NewsLayouts.article_card_item;
    }

    @Override
    public void setItemData(Item item, String channelId, int position) {
        super.setItemData(item, channelId, position);
        imageBehavior.loadItemImage(imageView, item, this.channelId);
        ViewUtils.setTextValue(sourceText, item.getSource());
    }
}
