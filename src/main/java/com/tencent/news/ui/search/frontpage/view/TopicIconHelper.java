/*
 * Static helpers that show a topic icon with separate day and night URLs. setTopicIcons applies
 * the default icon color, setTopicIconsColored takes the URLs from a TopicItem, and loadTopicIcons
 * does the work. It hides the view unless both URLs are present; otherwise it shows the view and
 * hands both URLs to SkinHelper with the color as the default resource.
 */
package com.tencent.news.ui.search.frontpage.view;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.ColorRes;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.res.ResColors;
import com.tencent.news.skin.SkinUtil;

public class TopicIconHelper {

    public static void setTopicIcons(AsyncImageView imageView, TopicItem item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27908, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, imageView, item);
            return;
        }
        setTopicIconsColored(imageView, item, ResColors.iconDefaultColor);
    }

    public static void setTopicIconsColored(AsyncImageView imageView, TopicItem item, @ColorRes int defaultRes) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27908, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, imageView, item, defaultRes);
            return;
        }
        // A null view or item returns without changing visibility, whereas loadTopicIcons hides
        // the view when a URL is missing.
        if(imageView == null || item == null) {
            return;
        }
        loadTopicIcons(imageView, item.rec_icon, item.rec_night_icon, defaultRes);
    }

    public static boolean loadTopicIcons(AsyncImageView imageView, String rec_icon, String rec_night_icon, @ColorRes int defaultRes) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27908, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, new Object[]{imageView, rec_icon, rec_night_icon, Integer.valueOf(defaultRes)});
        }
        // Both URLs are required. For example, a day URL with an empty night URL hides the view
        // and returns false, so callers can tell whether an icon is shown.
        if (TextUtils.isEmpty(rec_icon) || TextUtils.isEmpty(rec_night_icon)) {
            imageView.setVisibility(View.GONE);
            return false;
        }
        imageView.setVisibility(View.VISIBLE);
        // The night URL goes before the day URL in this call.
        com.tencent.news.skin.SkinHelper.loadImage(imageView,
                rec_night_icon, rec_icon,
                new AsyncImageView.LoadParams.LoadParamsBuilder().setDefaultResId(defaultRes, true).build(), true);
        return true;
    }
}
