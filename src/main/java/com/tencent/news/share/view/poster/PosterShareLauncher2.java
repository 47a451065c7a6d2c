/*
 * Builds a share poster and shows it in the host's share dialog. Each public shareX method maps to
 * one PosterShareViewFactory.Type and funnels into sharePoster. sharePoster needs a Context that
 * is also a ShareDialogHolder and has a ScreenCaptureHelper2. It creates an inner content view for
 * the type and an outer PosterCard, fills both with the item, nests the content in the card and
 * hands the card's view to the capture helper. Any false result from sharePoster makes the caller
 * show a failure toast. Each method first checks for a patch redirector and, if one exists,
 * forwards its arguments and skips its own body.
 */
package com.tencent.news.share.view.poster;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.congress.CongressConfigUtils;
import com.tencent.news.list.framework.behavior.BehaviorMarker;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.share.ShareDialogController;
import com.tencent.news.share.ShareDialogHolder;
import com.tencent.news.share.capture.ScreenCaptureHelper2;
import com.tencent.news.share.view.poster.PosterShareViewFactory.Type;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.ViewUtils;

public class PosterShareLauncher2 implements BehaviorMarker {

    /**
     * The detail-page variant; it differs from shareArticle only in the Type passed, which picks
     * PosterArticleDetailShareView over PosterArticleShareView.
     */
    public static void shareArticleDetail(Context context, String shareMark, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23442, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, context, shareMark, item);
            return;
        }
        if (!sharePoster(context, shareMark, item, Type.ARTICLE_DETAIL)) {
            showShareError();
        }
    }

    public static void shareArticle(Context context, String shareMark, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23442, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, context, shareMark, item);
            return;
        }
        if (!sharePoster(context, shareMark, item, Type.ARTICLE)) {
            showShareError();
        }
    }

    public static void shareWeibo(Context context, String shareMark, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23442, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, context, shareMark, item);
            return;
        }
        if (!sharePoster(context, shareMark, item, Type.WEIBO)) {
            showShareError();
        }
    }

    public static void sharePictureFixed(Context context, String shareMark, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23442, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, context, shareMark, item);
            return;
        }
        if (!sharePoster(context, shareMark, item, Type.PICTURE_FIXED)) {
            showShareError();
        }
    }

    /**
     * Takes no share mark, so the content view's setData receives an empty title string.
     */
    public static void sharePost724(Context context, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23442, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, context, item);
            return;
        }
        if (!sharePoster(context, "", item, Type.POST_724)) {
            showShareError();
        }
    }

    public static void shareTopicSummary(Context context, String shareMark, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23442, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, context, shareMark, item);
            return;
        }
        if (!sharePoster(context, shareMark, item, Type.TOPIC_SUMMARY)) {
            showShareError();
        }
    }

    public static void shareTopicTimeLine(Context context, String shareMark, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23442, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, context, shareMark, item);
            return;
        }
        if (!sharePoster(context, shareMark, item, Type.TOPIC_TIME_LINE)) {
            showShareError();
        }
    }

    public static void shareLongVideo(Context context, String shareMark, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23442, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, context, shareMark, item);
            return;
        }
        if (!sharePoster(context, shareMark, item, Type.IP_LONG_VIDEO)) {
            showShareError();
        }
    }

    /**
     * Returns true once a dialog has been requested and false on the first missing piece: a
     * context that is not a ShareDialogHolder, a null item, no capture helper, no dialog
     * controller, or no content view for the type. No card is built before all these checks pass.
     */
    public static boolean sharePoster(Context context, String shareMark, Item item, @PosterShareViewFactory.Type int type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23442, (short) 13);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 13, new Object[]{context, shareMark, item, Integer.valueOf(type)});
        }
        // The cast further down depends on this instanceof test, and the null-item check keeps
        // setData calls from receiving null.
        if (context instanceof ShareDialogHolder && item != null) {
            ScreenCaptureHelper2 helper = ScreenCaptureHelper2.fromContext(context);
            if (helper == null) {
                return false;
            }
            ShareDialogController shareDialogController = (ShareDialogController) ((ShareDialogHolder) context).getShareDialog();
            if (shareDialogController == null) {
                return false;
            }
            // This can be null for types with no share view (MEETING, AVATAR_FRAME) or when a
            // service-backed provider is not registered, and that aborts the share.
            PosterShareContent shareContent = PosterShareViewFactory.createShareView(context, type);
            if (shareContent == null) {
                return false;
            }
            // Only changes the dialog's share data when the controller already holds some; the
            // value is set before the dialog opens.
            if (shareDialogController.shareData != null) {
                shareDialogController.shareData.doodleTheme = 2;
            }
            // Meeting items get the meeting card, except for picture types, which keep their own
            // card. For example, a meeting item shared as ARTICLE gives MEETING, while the same
            // item as PICTURE_FIXED stays PICTURE_FIXED. Only the card uses the result: the
            // content view was already created from the original type.
            int view_type = CongressConfigUtils.isMeetingPoster(item) && type != Type.PICTURE && type != Type.PICTURE_FIXED ? Type.MEETING : type;
            PosterCard cardView = PosterShareViewFactory.createCardView(context, view_type);
            // The card fills the width and wraps its height, so the captured poster's height comes
            // from the content.
            ViewUtils.setLayoutSize(cardView.getView(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Density is adapted before data is bound. The content is then attached to the card
            // before the card's own setData runs.
            shareContent.adaptDensity();
            shareContent.setData(shareMark, item);
            cardView.setInnerView((View) shareContent);
            cardView.setData(item);
            // Plain text posters open the dialog through the typed entry point with mode 10. Every
            // other type uses the default dialog.
            if (type == Type.TEXT) {
                helper.showShareDialogOfType(cardView.getView(), shareDialogController.shareData, 10);
            } else {
                helper.showShareDialog(cardView.getView(), shareDialogController.shareData);
            }

            return true;
        }
        return false;
    }

    /**
     * Shows the toast only if toasts are enabled for ToastHelper2; the message says the share
     * failed.
     */
    public static void showShareError() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23442, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14);
            return;
        }
        ToastHelper2.getInstance().showIfEnabled("分享失败");
    }
}
