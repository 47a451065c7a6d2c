/*
 * Handles the video_detail route. From the vid, news_id, title and child extras it builds an Item
 * with a VideoChannel holding a VideoInfo and articletype 4. When news_id is non-empty, it starts
 * /video/immersive/detail with that item, the channel and a source tag. It then reports success
 * with the new intent it built.
 */
package com.tencent.news.replugin.route;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.chain.ChainCallback;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VideoChannel;
import com.tencent.news.model.pojo.VideoInfo;
import com.tencent.news.qnrouter.annotation.LandingPage;
import com.tencent.news.qnrouter.RouterFacade;

@LandingPage(candidateType = 3, path = "video_detail")
public class VideoDetailResolver extends AbsPluginResolver {
    public VideoDetailResolver() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25197, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void apply(@NonNull Context context, int requestCode, @NonNull Intent intent, @NonNull ChainCallback callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25197, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, Integer.valueOf(requestCode), intent, callback);
            return;
        }
        Bundle bundleExtras = intent.getExtras();
        if (bundleExtras == null) {
            return;
        }
        String strVid = bundleExtras.getString("vid");
        String strId = bundleExtras.getString("news_id");
        // getString with a default gives plugin when child is missing or null; the same rule makes
        // from fall back to dl_video below.
        String strChannel = bundleExtras.getString("child", "plugin");
        String strTitle = bundleExtras.getString("title");
        Intent intent2 = new Intent();
        Item item = new Item();
        item.setId(strId);
        item.setTitle(strTitle);
        item.setVideo_channel(new VideoChannel());
        // The VideoChannel has to be set on the line above before its video field can be filled
        // here.
        item.getVideo_channel().video = new VideoInfo();
        item.getVideo_channel().video.vid = strVid;
        item.setArticletype("4");
        // TextUtils.isEmpty is true for both null and an empty string. For example, news_id ""
        // starts no navigation, yet success is still reported, with an empty intent2.
        if (!TextUtils.isEmpty(strId)) {
            // The Parcelable cast picks the putExtra overload that stores the Item as a parcel.
            intent2.putExtra("com.tencent.news.detail", (Parcelable) item);
            intent2.putExtra("com.tencent_news_detail_chlid", strChannel);
            intent2.putExtra("scheme_from", bundleExtras.getString("from", "dl_video"));
            // Only intent2's three extras are forwarded; the incoming extras are not passed on.
            RouterFacade.requestFromString(context, "/video/immersive/detail").putExtras(intent2.getExtras()).go();
        }
        onRouteSuccess(intent2, callback);
    }
}
