/*
 * Abstracts anything that can supply an Item and a news channel string. The nested Getter class
 * offers static wrappers that accept a possibly null provider and consult a PatchRedirectCenter
 * redirector under id 35661 first. For a null provider they return null for the item and an empty
 * string for the channel.
 */
package com.tencent.news.model.pojo;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

public interface IArticleProvider {
    Item getItem();
    String getNewsChannel();

    public static class Getter {
        public Getter() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35661, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }

        @Nullable
        public static Item getItem(IArticleProvider iArticleProvider) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35661, (short) 2);
            if (redirector != null) {
                // The method is static, so the redirector receives the provider as its only
                // argument instead of this.
                return (Item) redirector.redirect((short) 2, iArticleProvider);
            }
            return iArticleProvider != null ? iArticleProvider.getItem() : null;
        }

        public static String getNewsChannel(IArticleProvider iArticleProvider) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35661, (short) 3);
            if (redirector != null) {
                return (String) redirector.redirect((short) 3, iArticleProvider);
            }
            // A null provider yields "", and a non-null provider's channel also passes through
            // StringUtil.nullToEmpty before being returned.
            return iArticleProvider != null ? StringUtil.nullToEmpty(iArticleProvider.getNewsChannel()) : "";
        }
    }
}
