package com.tencent.news.ui.listitem;

import com.tencent.news.config.ArticleType;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ListItemLeftBottomLabel;

import java.util.ArrayList;
import java.util.List;

/**
 * Sample list data for debug builds, used only behind the debug test-data switches
 * (PrefsHelper.isAddTestDataForList, the "sp_key_tlInsertZT" label switch, the focus channel's
 * test module).
 */
public class SampleItemProvider {

    /** A plain article with a single image. */
    public static Item createSampleItem3() {
        Item item = newSample("sample_item_3", "示例文章");
        item.setThumbnails_qqnews(new String[]{"https://inews.example/sample/sample_item_3.jpg"});
        return item;
    }

    /** A plain text article. */
    public static Item getArticleSample() {
        return newSample("sample_article", "示例图文");
    }

    /** An article with nothing but its id: an empty title, no image, no source. */
    public static Item createEmptyItem() {
        Item item = new Item("sample_empty");
        item.setTitle("");
        item.setArticletype(ArticleType.ARTICLETYPE_NORMAL);
        return item;
    }

    /** A mock news article with three images. */
    public static Item createMockNewsItem() {
        Item item = newSample("sample_mock_news", "示例新闻");
        item.setThumbnails_qqnews(new String[]{
                "https://inews.example/sample/mock_news_1.jpg",
                "https://inews.example/sample/mock_news_2.jpg",
                "https://inews.example/sample/mock_news_3.jpg"});
        return item;
    }

    /** Every sample above, new instances on each call, in the order above. */
    public static List<Item> getSampleItems() {
        List<Item> items = new ArrayList<>();
        items.add(createSampleItem3());
        items.add(getArticleSample());
        items.add(createEmptyItem());
        items.add(createMockNewsItem());
        return items;
    }

    /**
     * The given labels when there are any; otherwise one sample label, so a list cell shows how a
     * left-bottom label looks.
     */
    public static ListItemLeftBottomLabel[] ensureLeftBottomLabels(ListItemLeftBottomLabel[] labels, Item item) {
        if (labels != null && labels.length > 0) {
            return labels;
        }
        ListItemLeftBottomLabel label = new ListItemLeftBottomLabel();
        label.setWord(item != null && item.getSource() != null && !item.getSource().isEmpty() ? item.getSource() : "测试标签");
        return new ListItemLeftBottomLabel[]{label};
    }

    private static Item newSample(String id, String title) {
        Item item = new Item(id);
        item.setTitle(title);
        item.setArticletype(ArticleType.ARTICLETYPE_NORMAL);
        item.setSource("示例来源");
        item.setTimestamp(String.valueOf(System.currentTimeMillis() / 1000));
        return item;
    }
}
