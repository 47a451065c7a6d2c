package com.tencent.news.ui.listitem;

import com.tencent.news.autoreport.VirtualParentParams;
import com.tencent.news.model.pojo.Item;

/**
 * Report bindings of the rows a module is expanded into: the module a row belongs to is its
 * virtual parent in the exposure reports (extra data "item_module_params", read back by
 * ListItemUtils2.getItemModuleParams).
 */
public final class ModuleReportHelper {

    private ModuleReportHelper() {
    }

    /**
     * Names the element a row reports under as its parent and that element's level, keeping the
     * params (and the parent chain) the row was bound with.
     */
    public static void setParentElement(Item item, String parentEid, int level) {
        if (item == null) {
            return;
        }
        VirtualParentParams current = ListItemUtils2.getItemModuleParams(item);
        item.putExtraData("item_module_params", new VirtualParentParams(parentEid, level,
                current != null ? current.getParams() : null, current != null ? current.getParentParams() : null));
    }
}
