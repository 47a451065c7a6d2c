/*
 * Registered through the router's @Service annotation as the FavorProvider implementation; both
 * methods pass straight through to VoteStorage.
 */
package com.tencent.news.ui.view;

import com.tencent.news.favor.FavorProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.annotation.Service;

@Service(service = FavorProvider.class)
public class FavorServiceImpl implements FavorProvider {

    @Override
    public String resolveKey(String value) {
        return VoteStorage.getVoteValue(value);
    }

    @Override
    public String buildKey(Item item) {
        return VoteStorage.buildItemKey(item);
    }

}
