package com.tencent.ams.dsdk.cache;

import com.tencent.ams.dsdk.data.TemplateInfo;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the dynamic ad SDK's cache of the template list. It holds the list last put in
 * (empty at first: nothing is fetched here).
 */
public class TemplateConfigCache {

    private static final TemplateConfigCache INSTANCE = new TemplateConfigCache();

    private volatile List<TemplateInfo> templateList = new ArrayList<>();

    public static TemplateConfigCache getInstance() {
        return INSTANCE;
    }

    public List<TemplateInfo> getTemplateList() {
        return templateList;
    }

    public void setTemplateList(List<TemplateInfo> list) {
        templateList = list == null ? new ArrayList<TemplateInfo>() : new ArrayList<>(list);
    }
}
