/*
 * Registers itself as the PreloadService implementation and forwards each call to the
 * GlobalDataPreloader singleton. onDestroy clears the click records, so previously clicked items
 * can be preloaded again.
 */
package com.tencent.news.module.webdetails.webpage.datamanager;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.annotation.Service;

@Service(service = PreloadService.class)
public class PreloadServiceImpl implements PreloadService {
    @Override
    public void onDestroy() {
        GlobalDataPreloader.getInstance().clearClickedIds();
    }

    @Override
    public void enqueuePreload(Item item, String channel, int position) {
        GlobalDataPreloader.getInstance().preloadItem(item, channel, position);
    }

    @Override
    public void onItemClicked(Item item, String channelKey) {
        GlobalDataPreloader.getInstance().onItemClicked(item, channelKey);
    }
}
