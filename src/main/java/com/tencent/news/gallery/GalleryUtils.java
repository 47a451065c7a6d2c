/*
 * Static helpers that open the gallery screens through RouterFacade string routes, build the
 * extras those screens read, check image formats and pass picked photos to the publish flow over
 * RxBus. Every method first asks PatchRedirectCenter for a redirector under its own index; when
 * one is returned, the call is handed to it and the local body does not run. The three picker
 * methods share one pattern: a permission request whose grant callback calls the same method
 * again, then a route opened with a request code that is also stored in the extras. Image preview
 * turns the caller's Image list into two index-aligned lists before routing.
 */
package com.tencent.news.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.fresco.imageformat.ImageFormat;
import com.tencent.fresco.imageformat.ImageFormatChecker;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Image;
import com.tencent.news.model.pojo.ImgTxtLiveImage;
import com.tencent.news.pubweibo.pojo.LocalMedia;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.rx.RxBus;
import com.tencent.news.topic.pubweibo.event.PubWeiBoSendEvent;
import com.tencent.news.topic.pubweibo.event.PubWeiboMediaEvent;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.permission.PermissionConfig;
import com.tencent.news.utils.permission.PermissionHelper;
import com.tencent.news.utils.permission.PermissionRequest2;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: Gallery helper methods.
 */
public class GalleryUtils {

    /**
     * Description: to open image preview when image is clicked.
     */
    public static void openImagePreview(Context context, List<Image> imageList , int picIndex, View clickedView){
        // When a redirector exists, it receives all four arguments boxed in one array and this
        // method returns; otherwise it delegates with no share option and no extra bundle.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23622, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, new Object[]{context, imageList, Integer.valueOf(picIndex), clickedView});
            return;
        }
        openImagePreviewWithOptions(context,imageList,picIndex,clickedView,false,null);
    }

    /**
     * Description: to open image preview when image is clicked.
     */
    public static void openImagePreviewWithOptions(Context context, List<Image> imageList , int picIndex, View clickedView, boolean withShareOption, Bundle bundleExtras){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23622, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, context, imageList, Integer.valueOf(picIndex), clickedView, Boolean.valueOf(withShareOption), bundleExtras);
            return;
        }
        // A null context, or a list that CollectionUtils reports as empty, ends the call without
        // routing anything.
        if (context == null || CollectionUtils.isEmpty(imageList)) {
            return;
        }
        // The Intent only gathers extras; its Bundle is handed to the router below, and the Intent
        // itself is never started.
        Intent intent = new Intent();
        // The tapped view's screen position and size are sent only when a view is given; with a
        // null view the extra is left out.
        if (clickedView != null) {
            intent.putExtra("com.tencent.news.position_image", getPhotoPosition(clickedView));
        }
        // Cut type defaults to 1 and is overridden only when the caller's bundle carries the same
        // key; for example, extras holding 3 send 3, and no bundle sends 1.
        int viewImageCutType = 1;
        if (bundleExtras != null && bundleExtras.containsKey("com.tencent.news.view_image_cut_type")) {
            viewImageCutType = bundleExtras.getInt("com.tencent.news.view_image_cut_type");
        }
        intent.putExtra("com.tencent.news.view_image_cut_type", viewImageCutType);
        // The two lists grow in step, one entry per input image, so index i in each refers to the
        // same image and picIndex addresses both.
        final ArrayList<ImgTxtLiveImage> jceImageList = new ArrayList<>();
        final ArrayList<String> gifImageList = new ArrayList<>();
        Image image;
        for (int i = 0; i < imageList.size(); i++) {
            image = imageList.get(i);
            ImgTxtLiveImage liveImg = new ImgTxtLiveImage("", image.getUrl(), image.getOrigUrl(), "", "", "");
            liveImg.imageType = image.type;
            jceImageList.add(liveImg);
            // The GIF test reads the image's type string, compared case-insensitively with
            // image/gif, not the file itself; GIF entries prefer the original URL and fall back to
            // the normal one when it is empty.
            if ("image/gif".equalsIgnoreCase(liveImg.imageType)) {
                String imageUrl = image.origUrl;
                if (StringUtil.isEmpty(imageUrl)) {
                    imageUrl = image.url;
                }
                gifImageList.add(imageUrl);
            } else {
                gifImageList.add(null);
            }
        }
        intent.putExtra("com.tencent.news.view_image", jceImageList);
        intent.putExtra("com.tencent.news.view_gif_image", gifImageList);
        // picIndex is passed on as given and is not checked against the list size here.
        intent.putExtra("com.tencent.news.view_image_index", picIndex);
        intent.putExtra("show_share_options_when_long_click_pic", withShareOption);
        // The download flag is copied only when the caller set it; otherwise that extra is absent
        // from the route.
        if (bundleExtras != null && bundleExtras.containsKey("com.tencent.news.preview_image_enable_download")) {
            intent.putExtra("com.tencent.news.preview_image_enable_download", bundleExtras.getBoolean("com.tencent.news.preview_image_enable_download"));
        }

        // FLAG_ACTIVITY_CLEAR_TOP means that if the preview activity is already in the task, the
        // activities above it are closed instead of another copy being stacked on top.
        RouterFacade.requestFromString(context, "/newsdetail/image/gallery/preview")
                .withExtras(intent.getExtras())
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .open()
        ;
    }

    /**
     * Reads the view's current width, height and top-left screen coordinates from
     * getLocationOnScreen; sizes are zero before the view is laid out, and photoView must be
     * non-null.
     */
    public static GalleryPhotoPositon getPhotoPosition(View photoView) {
        GalleryPhotoPositon photoPosition;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23622, (short) 18);
        if (redirector != null) {
            return (GalleryPhotoPositon) redirector.redirect((short) 18, photoView);
        }
        photoPosition = new GalleryPhotoPositon();
        photoPosition.width = photoView.getWidth();
        photoPosition.height = photoView.getHeight();
        int[] photoLocation = new int[2];
        photoView.getLocationOnScreen(photoLocation);
        photoPosition.posX = photoLocation[0];
        photoPosition.posY = photoLocation[1];
        return photoPosition;
    }

    /**
     * Removes the sticky send event from the event bus.
     */
    public static void clearSendEvent(){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23622, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3);
        } else {
            // Removing the sticky PubWeiBoSendEvent means a stored send event is no longer held on
            // the default bus for subscribers that register later.
            RxBus.getDefault().removeStickyEvent(PubWeiBoSendEvent.class);
        }
    }

    /**
     * Description: Check if photo gallery is enabled
     */
    public static boolean isFeatureEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23622, (short) 12);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 12);
        }
        // The gallery feature is on exactly when the app runs in debug mode.
        return AppUtil.isDebugMode();
    }

    /**
     * Description: check if this image is gif
     */
    public static boolean isGifImage(String imageUrl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23622, (short) 14);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 14, imageUrl);
        }
        // The format comes from ImageFormatChecker for the given string; only a GIF result returns
        // true.
        return ImageFormatChecker.getImageFormat(imageUrl) == ImageFormat.GIF;
    }

    public static void logImageUrl(String imageUrl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23622, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, imageUrl);
        }
    }

    /**
     * Description: check is image is static image (jpeg, png)
     */
    public static boolean isStaticImage(String imageUrl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23622, (short) 16);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 16, imageUrl);
        }
        // Only JPEG and PNG count as static; GIF, animated SHARPP or any other format returns
        // false.
        ImageFormat format = ImageFormatChecker.getImageFormat(imageUrl);
        return format == ImageFormat.JPEG || format == ImageFormat.PNG;
    }

    /**
     * Description: check is image is animated image (sharpp)
     */
    public static boolean isAnimatedImage(String imageUrl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23622, (short) 15);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 15, imageUrl);
        }
        // Only the SHARPP_ANIMATE format returns true; an animated GIF does not count here.
        return  ImageFormatChecker.getImageFormat(imageUrl) == ImageFormat.SHARPP_ANIMATE;
    }

    /**
     * Description: 打开图片选择器 相册
     *
     * @param activity
     */
    public static void openCommentPhotoPicker(final Activity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23622, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, activity);
            return;
        }
        // Permission check.
        PermissionRequest2.PermissionCallback permissionCallback = new PermissionRequest2.PermissionCallback() {
            {
                // This instance initializer runs when the callback is created and only passes the
                // captured activity to a redirector if one exists.
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23618, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, activity);
                }
            }

            @Override
            public void onPermissionGrant(Context context, int requestCode) {
                IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(23618, (short) 2);
                if (redirector2 != null) {
                    redirector2.redirect((short) 2, this, context, requestCode);
                } else {
                    // After the grant, the whole method runs again with the same activity, so the
                    // permission check repeats before the route is opened.
                    GalleryUtils.openCommentPhotoPicker(activity);
                }
            }
        };
        // When the helper returns false, nothing opens now; opening then depends on the callback
        // above re-entering this method.
        if (!PermissionHelper.requestPermissionsWithListener(activity, PermissionConfig.commentPublishTakePhotoGallery, permissionCallback)) {
            return;
        }
        Bundle bundle = new Bundle();
        // At most one item can be chosen for a comment, and request code 134 is written both into
        // the extras and as the route's request code, so both sides see the same value.
        bundle.putInt("max_select_media_count", 1);
        bundle.putInt("request_code", 134);
        bundle.putInt("media-type", 1);
        bundle.putString("scene", "comment");
        RouterFacade.requestFromString(activity, "/newsdetail/image/gallery/detail")
                .withExtras(bundle).setRequestCode(134).open();
    }

    public static void dismissGallery(Activity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23622, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, activity);
        }
    }

    /**
     * Follows the same permission-then-route sequence as the comment picker, but the caller sets
     * the selection limit and passes the paths already chosen, under request code 8888.
     */
    public static void openPhotoSelector(Activity activity, ArrayList<String> currentPicsList, int maxChooseNum) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23622, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, activity, currentPicsList, maxChooseNum);
            return;
        }
        PermissionRequest2.PermissionCallback callback = new PermissionRequest2.PermissionCallback() {
            {
                IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(23620, (short) 1);
                if (redirector2 != null) {
                    redirector2.redirect((short) 1, new Object[]{this, activity, currentPicsList, Integer.valueOf(maxChooseNum)});
                }
            }

            @Override
            public void onPermissionGrant(Context context, int requestCode) {
                IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(23620, (short) 2);
                if (redirector2 != null) {
                    redirector2.redirect((short) 2, this, context, requestCode);
                } else {
                    // Re-entry reuses the captured list object and limit, so the retried call sees
                    // the same selection the first call received.
                    GalleryUtils.openPhotoSelector(activity, currentPicsList, maxChooseNum);
                }
            }
        };
        // A false result defers opening to the grant callback above.
        if (!PermissionHelper.requestPermissionsWithListener(activity, PermissionConfig.commentPublishTakePhotoGallery, callback)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("max_select_media_count", maxChooseNum);
        bundle.putInt("request_code", 8888);
        bundle.putStringArrayList("already_select_photo_list", currentPicsList);
        bundle.putInt("media-type", 1);
        RouterFacade.requestFromString(activity, "/newsdetail/image/gallery/detail")
                .withExtras(bundle).setRequestCode(8888).open();
    }

    /**
     * Opens the same detail route as the selector, adds preview_index set to currentIndex, leaves
     * out media-type and uses request code 8901 in both places.
     */
    public static void openSelectedPhotoPreview(Activity activity, int maxChooseNum, ArrayList<String> currentPicsList, final int currentIndex) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23622, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, new Object[]{activity, Integer.valueOf(maxChooseNum), currentPicsList, Integer.valueOf(currentIndex)});
            return;
        }
        PermissionRequest2.PermissionCallback permissionCallback = new PermissionRequest2.PermissionCallback() {
            {
                IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(23621, (short) 1);
                if (redirector2 != null) {
                    redirector2.redirect((short) 1, this, activity, Integer.valueOf(maxChooseNum), currentPicsList, Integer.valueOf(currentIndex));
                }
            }

            @Override
            public void onPermissionGrant(Context context, int requestCode) {
                IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(23621, (short) 2);
                if (redirector2 != null) {
                    redirector2.redirect((short) 2, this, context, requestCode);
                } else {
                    GalleryUtils.openSelectedPhotoPreview(activity, maxChooseNum, currentPicsList, currentIndex);
                }
            }
        };
        // A false result defers opening to the grant callback, which repeats this call with the
        // same four values.
        if (!PermissionHelper.requestPermissionsWithListener(activity, PermissionConfig.commentPublishTakePhotoGallery, permissionCallback)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("max_select_media_count", maxChooseNum);
        bundle.putInt("request_code", 8901);
        bundle.putStringArrayList("already_select_photo_list", currentPicsList);
        bundle.putInt("preview_index", currentIndex);
        RouterFacade.requestFromString(activity, "/newsdetail/image/gallery/detail")
                .withExtras(bundle).setRequestCode(8901).open();

    }

    /**
     * Description: 发布选中好的图集
     * @param selectedPhotoList 被选中好的图集的地址
     */
    public static void publishSelectedPhotos(List<String> selectedPhotoList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23622, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, selectedPhotoList);
            return;
        }
        // A null list publishes nothing, but an empty list still publishes an event that carries
        // no media.
        if (selectedPhotoList == null) {
            return;
        }
        List<LocalMedia> publishMediaList = new ArrayList<>();
        LocalMedia localMedia;
        for (int i = 0; i < selectedPhotoList.size(); i++) {
            // Each path becomes a LocalMedia already marked as selected, in the list's order.
            localMedia = new LocalMedia();
            localMedia.setSelected(true);
            localMedia.setPath(selectedPhotoList.get(i));
            publishMediaList.add(localMedia);
        }
        // The event is posted on the default RxBus for subscribers of PubWeiboMediaEvent.
        PubWeiboMediaEvent publishEvent = new PubWeiboMediaEvent(0, true, publishMediaList, true);
        RxBus.getDefault().publish(publishEvent);
    }

    public static void showTip(String tip) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23622, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, tip);
        } else {
            // showSafe on the shared ToastHelper2 instance displays the tip.
            ToastHelper2.getInstance().showSafe(tip);
        }
    }
}
