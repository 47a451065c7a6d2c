/*
 * Declares the persisted, batch-loaded remote key-value config that
 * ArticleTypeRouter.getArticleType consults first to map a CMS article type to an article type,
 * with each entry carrying a description string.
 */
package com.tencent.news.redirect.redirecttype;

import com.tencent.news.utils.config.WuWeiKVMapConfig;
import com.tencent.news.utils.config.annotation.SaveConfig;
import com.tencent.news.utils.config.annotation.WuWeiKey;

@SaveConfig
@WuWeiKey(value = "wuwei_ww_app_article_type_map_config", batchLoad = true)
public class CmsArticleMapConfig extends WuWeiKVMapConfig<CmsArticleMapConfig.Data> {

    private static final long serialVersionUID = 8270841966541069877L;

    public static class Data extends WuWeiKVMapConfig.Data {
        private static final long serialVersionUID = 5317098181788466540L;
        public String desc;

        public String getDesc(){
            return desc;
        }
    }
}
