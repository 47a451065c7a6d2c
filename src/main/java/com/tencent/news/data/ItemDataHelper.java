package com.tencent.news.data;

import android.text.TextUtils;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemHelper;

/**
 * Helpers on article ids that carry a version: the last two characters of such an id are the
 * article version (a_ver), and "00" in their place gives the id of the article without version.
 */
public final class ItemDataHelper {

    private ItemDataHelper() {
    }

    /**
     * The item says which version of the article it is (a two-character a_ver).
     */
    public static boolean isLimitedIdItem(Item item) {
        if (item == null || item.getId() == null || item.getId().length() <= 2) {
            return false;
        }
        String ver = item.getA_ver();
        return ver != null && ver.length() == 2;
    }

    /**
     * The item's id itself carries a version other than "00".
     */
    public static boolean isLimitedIdArticle(Item item) {
        if (item == null) {
            return false;
        }
        String id = item.getId();
        return id != null && id.length() > 2 && !id.endsWith("00");
    }

    /**
     * The versioned id of the item's article.
     */
    public static String getLimitedArticleId(Item item) {
        return item == null || item.getId() == null ? "" : item.getId();
    }

    /**
     * Whether two ids name the same article, whatever version each carries.
     */
    public static boolean isSameIdNoLimit(String id1, String id2) {
        if (TextUtils.isEmpty(id1) || TextUtils.isEmpty(id2)) {
            return false;
        }
        return TextUtils.equals(ItemHelper.Helper.transIdToNolimt(id1), ItemHelper.Helper.transIdToNolimt(id2));
    }
}
