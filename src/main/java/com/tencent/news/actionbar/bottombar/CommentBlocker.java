/*
 * Static check for whether commenting is blocked on a news item. An item is blocked when the
 * article is deleted, when its comment id is "-1", or when its id is flagged in a
 * SharedPreferences file. The stored flag counts only while an RDConfig switch is on, and that
 * switch defaults to off.
 */
package com.tencent.news.actionbar.bottombar;

import android.content.SharedPreferences;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.utils.AppUtil;

public class CommentBlocker {

    /**
     * 判断是否禁评判断
     *
     * @param item News item.
     * @return 该item是否禁评
     */
    public static boolean isCommentBlocked(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31157, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, item);
        }
        // A null item returns false. The checks short-circuit, so a deleted article or comment id
        // "-1" returns true without reading preferences.
        return item != null && (item.isDeleteArticle()
                || "-1".equals(item.getCommentid())
                || isCommentForbidden(item.getId())
        );
    }

    public static boolean isCommentForbidden(String item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31157, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, item);
        }
        // The parameter holds an item id, used as the preference key. A stored true counts only
        // when enable_forbid_comment_sp is on.
        SharedPreferences sp = AppUtil.getSharedPreferences("sp_forbiden_comment_news", 0);
        return RDConfig.getSwitch("enable_forbid_comment_sp", false) && sp.getBoolean(item, false);
    }

}
