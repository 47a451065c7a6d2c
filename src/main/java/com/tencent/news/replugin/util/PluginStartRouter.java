/*
 * Turns a plugin-start bundle into host actions according to its "plugin_start_from" value. Most
 * origins publish a media event carrying the bundle on the default RxBus, while the long-video
 * origin opens the video publish page through QNRouter. The bundle must be non-null because
 * getString is called on it directly, and an origin that matches none of the branches does
 * nothing.
 */
package com.tencent.news.replugin.util;

import android.content.Context;
import android.os.Bundle;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.oauth.PublishForbidGuard;
import com.tencent.news.paike.api.event.ChooseMediaFinishEvent;
import com.tencent.news.paike.api.event.ChooseMediaFinishEventAlternate;
import com.tencent.news.paike.api.event.ChooseMediaFinishEventExtra;
import com.tencent.news.paike.api.event.VideoEventBundle;
import com.tencent.news.qnrouter.QNRouter;
import com.tencent.news.rx.RxBus;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;

/**
 * 插件启动后续处理
 */
public class PluginStartRouter {
    public static void dispatchPluginStart(Context context , Bundle bundle){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5043, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, context, bundle);
            return;
        }
        String from = bundle.getString("plugin_start_from");
        // from_upload_video, from_news_memory and from_pic_video_weibo_edit all publish
        // ChooseMediaFinishEvent; the edit-only and cover origins use the Alternate and Extra
        // event types so subscribers can tell them apart.
        if(StringUtil.isSameOrBothEmpty(from, "from_upload_video")){
            RxBus.getDefault().publish(new ChooseMediaFinishEvent(bundle));
        }else if(StringUtil.isSameOrBothEmpty(from, "from_edit_video_only")){
            RxBus.getDefault().publish(new ChooseMediaFinishEventAlternate(bundle));
        }else if(StringUtil.isSameOrBothEmpty(from, "from_choose_video_cover")){
            RxBus.getDefault().publish(new ChooseMediaFinishEventExtra(bundle));
        }else if(StringUtil.isSameOrBothEmpty(from, "from_news_memory")
        ||StringUtil.isSameOrBothEmpty(from, "from_pic_video_weibo_edit")){
            RxBus.getDefault().publish(new ChooseMediaFinishEvent(bundle));
        } else if (StringUtil.isSameOrBothEmpty(from, "from_long_video")) {
            // When publishing is not allowed the method returns without routing; otherwise it
            // opens "/shell" with routingKey "/topic/pubweibo/video", page sliding disabled and
            // the incoming bundle attached.
            if (!PublishForbidGuard.checkPublishAllowed()) return;
            QNRouter.requestFromString(AppUtil.getGlobalApplication(), "/shell")
                    .putBoolean("forbid_page_sliding", true)
                    .putString("routingKey", "/topic/pubweibo/video")
                    .putBundle(bundle)
                    .start();
        } else if (StringUtil.isSameOrBothEmpty(from, "from_pic_video_article_edit")) {
            // Article-edit starts are wrapped in VideoEventBundle rather than a ChooseMediaFinish
            // event.
            RxBus.getDefault().publish(new VideoEventBundle(bundle));
        }
    }

}
