/*
 * Serializable response holding a ret code, a srclist array, one RecommendSecSrcConfig, one
 * RecommendSrcConfigItem as pluginList and a list of ExpConfig groups.
 */
package com.tencent.news.ui.debug.model;

import java.io.Serializable;
import java.util.List;

public class Response4GetRecommendSrcConfig implements Serializable {
    private static final long serialVersionUID = 2124453194507729434L;
    public int ret;
    public RecommendSrcConfigItem[] srclist;
    public RecommendSecSrcConfig secSrclist;
    public RecommendSrcConfigItem pluginList;
    public List<ExpConfig> expIdInfo;

}
