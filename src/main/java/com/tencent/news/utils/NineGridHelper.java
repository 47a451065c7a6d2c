package com.tencent.news.utils;

import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.news.model.pojo.Image;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.questions.view.NineGridImageBinder;
import com.tencent.news.questions.view.NineGridLayout;
import com.tencent.news.ui.listitem.ListItemHost;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.listitem.behavior.GifAutoPlayBehavior;

import java.util.List;

/**
 * Fills a weibo cell's nine-grid with the item's pictures.
 */
public final class NineGridHelper {

    private NineGridHelper() {
    }

    /**
     * Shows at most maxCount of the item's pictures in the grid, or hides the grid when show is
     * false; GIFs play by themselves only under a list's GIF behavior. Returns the item's pictures,
     * which the grid's click opens.
     */
    public static List<Image> prepareNineGrid(Item item, @Nullable NineGridLayout layout, NineGridImageBinder binder,
            int maxCount, @Nullable ListItemHost host, boolean show, @Nullable GifAutoPlayBehavior gifBehavior) {
        List<Image> images = ListItemUtils.getImageList(item);
        if (layout == null) {
            return images;
        }
        if (!show) {
            layout.setVisibility(View.GONE);
            return images;
        }
        layout.setVisibility(View.VISIBLE);
        layout.setAdapter(binder);
        layout.setItem(item);
        layout.setMaxSize(maxCount);
        layout.setIsGifAutoPlay(gifBehavior != null && GifAutoPlayBehavior.canAutoPlayGif());
        layout.setImagesData(images);
        return images;
    }
}
