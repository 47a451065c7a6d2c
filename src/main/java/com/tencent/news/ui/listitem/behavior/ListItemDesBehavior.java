package com.tencent.news.ui.listitem.behavior;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.NewsModuleConfig;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.utils.dateformat.TimeFormatUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds an item's description line: one part per show type (NewsModuleConfig.TYPE_*), in the
 * order given, joined by two spaces; empty parts are left out.
 */
public class ListItemDesBehavior {

    /**
     * @param readCountSuffix       word after the read count ("阅" when empty)
     * @param showZeroReadCount     whether a read count of 0 is still shown
     * @param showTypes             the parts to show; null takes the item's module show types
     */
    public static String getDescText(Item item, String readCountSuffix, boolean showZeroReadCount, List<String> showTypes) {
        if (item == null) {
            return "";
        }
        List<String> types = showTypes != null ? showTypes : NewsModuleConfig.getShowTypeList(item);
        List<String> parts = new ArrayList<>();
        for (String type : types) {
            String part = getPart(item, type, readCountSuffix, showZeroReadCount);
            if (!StringUtil.isEmpty(part)) {
                parts.add(part);
            }
        }
        return CollectionUtils.join(parts, "  ");
    }

    private static String getPart(Item item, String type, String readCountSuffix, boolean showZeroReadCount) {
        if (NewsModuleConfig.TYPE_SOURCE.equals(type)) {
            return item.getSource();
        }
        if (NewsModuleConfig.TYPE_READ_COUNT.equals(type)) {
            return ListItemUtils.buildReadCountTextWithDefault(item, showZeroReadCount, readCountSuffix);
        }
        if (NewsModuleConfig.TYPE_COMMENT.equals(type)) {
            return ListItemUtils.buildCommentText(item, false);
        }
        if (NewsModuleConfig.TYPE_APPROVE.equals(type)) {
            int agreeCount = ListItemUtils.getAgreeCount(item);
            return agreeCount > 0 ? StringUtil.formatInt(agreeCount) + "赞" : "";
        }
        if (NewsModuleConfig.TYPE_TIME.equals(type)) {
            return StringUtil.isEmpty(item.getTimestamp()) ? "" : TimeFormatUtil.formatAttentionTime(item.getTimestamp());
        }
        return "";
    }
}
