/*
 * Defines preloading and refreshing of a news Item for a channel id and channel type.
 * ItemPreloaderHolder keeps the one registered implementation: setPreloader must run before
 * getPreloader, which throws otherwise.
 */
package com.tencent.news.framework.entry;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;

public interface ItemPreloader {

    void preloadItem(Item item, String channelId, int channelType);
    void refreshItem(Item item, String channelId,int channelType);

    class ItemPreloaderHolder{
        public static ItemPreloader preloader;
        @NonNull
        public static ItemPreloader getPreloader(){
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30080, (short) 3);
            if(redirector!=null) return (ItemPreloader) redirector.redirect((short) 3);
            // Use before registration fails at once with a RuntimeException whose message names
            // IGlobalDataPreloader, instead of returning null.
            if(preloader == null){
                throw new RuntimeException("需要注册 IGlobalDataPreloader 相关依赖");
            }else {
                return preloader;
            }
        }

        public static void setPreloader(@NonNull ItemPreloader preloader) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30080, (short) 2);
            if(redirector!=null){
                redirector.redirect((short) 2, preloader);return;
            }
            // A later call replaces the earlier preloader.
            ItemPreloaderHolder.preloader = preloader;
        }
    }
}
