/*
 * Single static entry point for pushing a CornerLabelEntity into a CornerLabelBindable, used by
 * bind implementations such as CommonCornerLabelBindable.bind.
 */
package com.tencent.news.ui.cornerlabel.factory;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ui.cornerlabel.common.CornerLabelEntity;

public final class CornerLabelBinder {

    /**
     * 统一的角标数据绑定入口，默认不做处理
     */
    public static void bind(CornerLabelBindable bindable, CornerLabelEntity labelEntity) {
        // Without a redirector the method returns having done nothing, so a bind call routed here
        // leaves the label unchanged.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26769, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, bindable, labelEntity);
        }
    }

}
