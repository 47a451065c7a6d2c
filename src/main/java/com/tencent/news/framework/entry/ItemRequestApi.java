/*
 * Builds a TNRequestBuilder that fetches an Item for a channel, through one implementation kept in
 * ItemRequestHolder. setRequestHelper must be called first. Otherwise getRequestHelper throws a
 * RuntimeException naming ITNRequestHelper, unless a redirector answers.
 */
package com.tencent.news.framework.entry;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.renews.network.base.command.TNRequestBuilder;

public interface ItemRequestApi {
    /**
     * Only item and channelId are annotated non-null; from carries no annotation, and forceRefresh
     * is handed to the implementation as given.
     */
    TNRequestBuilder<Object> requestItem(@NonNull Item item, @NonNull String channelId, String from, boolean forceRefresh);
    class ItemRequestHolder{
        /**
         * The field is public and writable, so assigning it directly skips the redirector check in
         * setRequestHelper.
         */
        public static ItemRequestApi requestHelper;
        @NonNull
        public static ItemRequestApi getRequestHelper(){
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32717, (short) 3);
            if(redirector!=null) return (ItemRequestApi) redirector.redirect((short) 3);
            if(requestHelper == null){
                throw new RuntimeException("需要注册 ITNRequestHelper 相关依赖");
            }else{
                return requestHelper;
            }
        }

        public static void setRequestHelper(@NonNull ItemRequestApi requestHelper) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32717, (short) 2);
            if(redirector!=null){
                redirector.redirect((short) 2, requestHelper);return;
            }
            ItemRequestHolder.requestHelper = requestHelper;
        }
    }
}
