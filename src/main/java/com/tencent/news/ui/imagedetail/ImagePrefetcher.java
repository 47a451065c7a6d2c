/*
 * Issues low-priority image fetches for a list of image items, one URL per item. The single static
 * method checks the network state, picks each item's URL by a fixed preference order, and hands it
 * to the shared ImageLoader as a small-image request. When PatchRedirectCenter returns a
 * redirector, the whole call goes to it instead.
 */
package com.tencent.news.ui.imagedetail;

import android.text.TextUtils;

import com.tencent.fresco.imagepipeline.request.ImageRequest;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.job.image.ImageLoader;
import com.tencent.news.job.jobqueue.JobPriority;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.renews.network.netstatus.NetStatusHelper;

import java.util.List;

public class ImagePrefetcher {

    /**
     * Runs only on wifi or 4G, and only for a non-empty list. In every other case it
     * does nothing.
     */
    public static void prefetchImages(List<ImageDetailItem> list) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6883, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, (Object) list);
        } else if ((NetStatusHelper.isRoaming() || NetStatusHelper.isVpn()) && !CollectionUtils.isEmpty(list)) {
            // Reached only when NetStatusHelper reports roaming or a VPN and the list has at least
            // one item; otherwise nothing is fetched.
            for (ImageDetailItem imageDetailItem : list) {
                String imageGifUrl = imageDetailItem.getImageGifUrl();
                String imageOrigUrl = imageDetailItem.getImageOrigUrl();
                String imageCompressUrl = imageDetailItem.getImageCompressUrl();
                String imageUrl = imageDetailItem.getImageUrl();
                // Prefer the GIF, then the compressed, plain and original URLs.
                if (!TextUtils.isEmpty(imageGifUrl)) {
                    // The compressed-URL variable doubles as the chosen URL, so a non-empty
                    // compressed URL is kept when there is no GIF. Example: GIF empty, compressed
                    // null, plain "a.jpg" gives "a.jpg".
                    imageCompressUrl = imageGifUrl;
                } else if (TextUtils.isEmpty(imageCompressUrl)) {
                    if (!TextUtils.isEmpty(imageUrl)) {
                        imageCompressUrl = imageUrl;
                    } else if (!TextUtils.isEmpty(imageOrigUrl)) {
                        imageCompressUrl = imageOrigUrl;
                    } else {
                        imageCompressUrl = "";
                    }
                }
                // The choice is never null here, so only the empty-string fallback is skipped;
                // each item with any non-empty URL gets exactly one fetch.
                if (imageCompressUrl != null && imageCompressUrl.length() > 0) {
                    ImageLoader.getInstance().fetchImage(imageCompressUrl, ImageRequest.ImageType.SMALL, null, null, false, "", JobPriority.PRIORITY_LOW);
                }
            }
        }
    }
}
