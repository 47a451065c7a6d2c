/*
 * Finds where a feedback cell goes by counting module header items, those whose id contains the
 * search-hot-detail header marker, and returning the index of the header that follows the
 * configured number of modules. It returns -1 for an empty list or when there are too few headers,
 * and its reset and exposure callbacks do nothing.
 */
package com.tencent.news.feedbackcell.strategy;

import com.tencent.news.feedbackcell.FeedbackConfigHelper;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.utils.lang.CollectionUtils;

import java.util.List;

public class BetweenModuleInsPosStrategy implements IFbInsPosStrategy {

    public String cellId;

    public BetweenModuleInsPosStrategy(String cellId) {
        this.cellId = cellId;
    }

    @Override
    public int findInsertPos(List<Item> list) {
        int modulePos = FeedbackConfigHelper.getModulePos(cellId);
        if (CollectionUtils.isEmpty(list)) return -1;
        int insertPos = -1;
        boolean matched = false;
        int moduleCount = 0;
        // 未找到时日志中记录最后一个模块头的位置
        int lastModuleIndex = -1;
        final String searchHotDetailModuleHeaderId = "search_hot_detail_sec_head_";
        for (int i = 0; i < list.size(); i++) {
            Item item = list.get(i);
            if (item != null && item.getId().contains(searchHotDetailModuleHeaderId)) {
                moduleCount += 1;
                // With modulePos 2 the third header matches and its index is returned, so the cell
                // lands just before it; earlier headers only update lastModuleIndex for the log.
                if (moduleCount == modulePos + 1) {
                    insertPos = i;
                    matched = true;
                    break;
                }
                lastModuleIndex = i;
            }
        }
        LogFacade.info("feedback_", cellId + " found:" + matched + " modulePos:" + modulePos + " insertPos:" + (matched ? insertPos : lastModuleIndex));
        return insertPos;
    }

    @Override
    public void reset() {
        /**no_op*/
    }

    @Override
    public void onExposed(int pos, String cellId) {
        /**no_op*/
    }
}
