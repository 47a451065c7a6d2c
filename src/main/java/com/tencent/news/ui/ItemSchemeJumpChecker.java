/*
 * Decides whether an item's direct scheme may be followed and reports the verdict through one
 * SchemeCallback method. checkItemScheme first filters by article type, then rejects an empty
 * scheme, then rejects a scheme that points back at the same item. The public final predicates can
 * also be called on their own. Each method first asks PatchRedirectCenter for a redirector under
 * class id 19814 and its own index, and when one is returned that redirector handles the call
 * instead of the body below.
 */
package com.tencent.news.ui;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.redirect.utils.ArticleUrlChecker;
import com.tencent.news.redirect.utils.NewsJumpParser;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;

public class ItemSchemeJumpChecker implements SchemeCheckedItem {

    public ItemSchemeJumpChecker() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19814, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void checkItemScheme(Item item, @NonNull SchemeCallback callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19814, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, item, callback);
            return;
        }
        if (!isSpecialType(item)) {
            callback.onNotEligible();
            return;
        }
        // isSpecialType has already returned false for a null item, so item is non-null from here
        // on.
        String scheme = item.getDirectScheme();
        if (isBlankScheme(scheme)) {
            logMessage("文章scheme非法，不进行跳转：" + scheme);
            callback.onRejected();
            return;
        }
        if (isSchemeLoop(item)) {
            logMessage("文章scheme死循环，不进行跳转，item：%s" + item + "，scheme：" + scheme);
            callback.onRejected();
            return;
        }
        callback.onPass(scheme);
    }

    /**
     * Static so it can be called without an instance; it writes at warn level under the tag
     * ItemSchemeJumpChecker.
     */
    public static void logMessage(String msg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19814, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, msg);
            return;
        }
        LogFacade.warnMessage("ItemSchemeJumpChecker", msg);
    }

    public final boolean isSpecialType(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19814, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this, item);
        }
        // A null item counts as not special, so checkItemScheme reports onNotEligible for it
        // rather than throwing.
        if (item == null) {
            return false;
        }
        return "700".equals(item.getArticletype())
                || "225".equals(item.getArticletype());
    }

    public final boolean isRecursionProtectEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19814, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this);
        }
        // Read on every call and not cached; a missing remote value falls back to 1, so protection
        // stays on unless the remote config supplies another number.
        return RemoteValueConfig.getRemoteInt("enable_recursion_protect", 1) == 1;
    }

    public final boolean isBlankScheme(String scheme) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19814, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this, scheme);
        }
        return StringUtil.isEmpty(scheme);
    }

    /**
     * Returns true only when every condition holds: type "225", a non-empty scheme, protection
     * enabled, a host accepted by ArticleUrlChecker or equal to view.inews.qq.com, and a news id
     * parsed from the scheme equal to the item's id. For example, an item with id A whose scheme
     * on such a host carries news id A is a loop because it points back at itself. If any
     * condition fails the result is false and the jump is allowed.
     */
    public final boolean isSchemeLoop(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19814, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this, item);
        }
        if (item == null) {
            return false;
        }
        String scheme = item.getDirectScheme();
        if (StringUtil.isEmpty(scheme)) {
            return false;
        }
        if (!"225".equals(item.getArticleType())) {
            return false;
        }
        if (!isRecursionProtectEnabled()) {
            return false;
        }
        Uri uri = Uri.parse(scheme);
        if (!(ArticleUrlChecker.INSTANCE.isSpecialArticleHost(uri.getHost()) || "view.inews.qq.com".equals(uri.getHost()))) {
            return false;
        }
        return StringUtil.isEqual(NewsJumpParser.parseNewsId(Uri.parse(scheme)), item.getId());
    }
}
