/*
 * Binds one comment from a CommentGroup into a list row: it finds the row's views, fills in the
 * author, text, counts and action buttons, shows the comment's first picture as a static frame or
 * an animated GIF, and opens an image gallery when that picture is tapped. bindData is the entry
 * point and runs the binders in a fixed order, then the skin and colour helpers, with bindDislike
 * last. A tap on a picture goes through showPicGallery, which builds the image list and opens the
 * gallery either at once or after the first image loads. The gallery route itself is sent by
 * openGalleryPage, which drops repeat taps within 400 ms by using lastClickTime. Every method
 * first asks PatchRedirectCenter for a redirector, and when one is returned it hands over the call
 * and skips its own body.
 */
package com.tencent.news.module.comment.binder;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.commentlist.CommentListAttrs;
import com.tencent.news.commentlist.CommentListIds;
import com.tencent.news.commentlist.CommentListLayouts;
import com.tencent.news.commentlist.CommentListResIds;
import com.tencent.news.commentlist.CommentListStrings;
import com.tencent.news.gallery.GalleryPhotoPositon;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.job.image.ImageLoadCallback;
import com.tencent.news.job.image.ImageLoader;
import com.tencent.news.job.image.utils.ImageBitmapUtils;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.ImgTxtLiveImage;
import com.tencent.news.module.comment.CommentTypeChecker;
import com.tencent.news.module.comment.commentgif.utils.CommentGifUtils;
import com.tencent.news.module.comment.constant.ThumbDownConfig;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.pojo.CommentGroup;
import com.tencent.news.module.comment.pojo.CommentPicInfo;
import com.tencent.news.module.comment.utils.CommentHelper;
import com.tencent.news.module.comment.utils.CommentImageUtils;
import com.tencent.news.module.comment.utils.CommentViewHelper;
import com.tencent.news.module.comment.view.CommentTagHelper;
import com.tencent.news.module.comment.view.AuthorTag;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.image.Scheme;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.TouchAreaUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.renews.network.netstatus.NetStatusHelper;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.ArrayList;

/**
 * View holder for a single comment row, using the comment_item layout; every view field is filled
 * by findViews(View) and stays null until that runs.
 */
public class CommentItemHolder extends BaseCommentBinder {
    public AsyncImageView picImage;
    public TextView gifText;
    public View dislikeView;
    public ImageView gifTag;
    public TextView countText;
    public TextView nameText;
    public IconFontView moreIcon;
    public AuthorTag authorTag;
    public TextView infoText;
    public TextView replyText;
    public RelativeLayout picLayout;
    public TextView dislikeText;
    public TextView shareText;
    /**
     * Deadline in epoch milliseconds before which openGalleryPage ignores calls; it starts at 0,
     * so the first call always passes the check.
     */
    public long lastClickTime;
    public TextView hintText;
    /**
     * Defaults to true in the constructor; when false, bindCommentInfo hides reportText and
     * hintText instead of letting CommentViewHelper decide.
     */
    public boolean showExtra;
    public View extraView;
    public TextView actionText;
    public TextView reportText;
    public View footerView;
    public View bottomDivider;

    /**
     * Static bridge used by the picture click listeners; it checks its own redirector slot before
     * it calls showPicGallery on the given holder.
     */
    public static void invokeShowPicGallery(CommentItemHolder commentItemHolder, Comment comment, View view) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18396, (short) 16);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 16, commentItemHolder, comment, view);
        } else {
            commentItemHolder.showPicGallery(comment, view);
        }
    }

    /**
     * Static bridge used by the GIF tap handler to rebind the picture, here with the
     * force-animated flag, through a separate redirector slot.
     */
    public static void invokeBindPicture(CommentItemHolder commentItemHolder, Comment comment, AsyncImageView asyncImageView, ImageView imageView, TextView textView, boolean z) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18396, (short) 17);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 17, commentItemHolder, comment, asyncImageView, imageView, textView, Boolean.valueOf(z));
        } else {
            commentItemHolder.bindPicture(comment, asyncImageView, imageView, textView, z);
        }
    }

    /**
     * Static bridge used by the image-load callback in showPicGallery to reach openGalleryPage.
     */
    public static void invokeOpenGalleryPage(CommentItemHolder commentItemHolder, ArrayList<ImgTxtLiveImage> arrayList, int i, GalleryPhotoPositon galleryPhotoPositon, String str, ArrayList<String> arrayList2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18396, (short) 18);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 18, commentItemHolder, arrayList, Integer.valueOf(i), galleryPhotoPositon, str, arrayList2);
        } else {
            commentItemHolder.openGalleryPage(arrayList, i, galleryPhotoPositon, str, arrayList2);
        }
    }

    /**
     * Sets skin-aware text colours and backgrounds on the row's views; bindData calls it after
     * updateExtraVisibility, because the extraView background depends on the visibility set there.
     */
    public void applySkin() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18396, (short) 13);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 13, (Object) this);
            return;
        }
        SkinHelper.setTextColorRes(this.nameText, AttrRes2.name_text_color);
        SkinHelper.setTextColorRes(this.countText, CommentListAttrs.comment_text_color);
        SkinHelper.setTextColorRes(this.replyText, CommentListAttrs.comment_text_color);
        SkinHelper.setTextColorRes(this.infoText, CommentListAttrs.comment_text_color);
        SkinHelper.setTextColorRes(this.dislikeText, CommentListAttrs.comment_text_color);
        SkinHelper.setTextColorRes(this.shareText, CommentListAttrs.comment_text_color);
        SkinHelper.setTextColorRes(this.actionText, AttrRes2.action_text_color);
        SkinHelper.setTextColorRes(this.hintText, CommentListAttrs.comment_text_color);
        SkinHelper.setTextColorRes(this.reportText, AttrRes2.report_text_color);
        SkinHelper.setViewBackgroundRes(this.reportText, ResIdsPrimary.report_background);
        // The extra background is only applied while extraView is VISIBLE (0); a GONE row keeps
        // its current background.
        if (this.extraView.getVisibility() == 0) {
            SkinHelper.setViewBackgroundRes(this.extraView, AttrRes2.extra_background);
        }
        SkinHelper.setTextColorRes(this.moreIcon, CommentListAttrs.comment_text_color);
        SkinHelper.setImageViewRes(this.gifTag, CommentListResIds.gif_tag_icon);
    }

    /**
     * Fills the header and action area from the group's comment; returns without touching any view
     * if the group yields no comment.
     */
    public final void bindCommentInfo(CommentGroup commentGroup) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18396, (short) 8);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 8, (Object) this, (Object) commentGroup);
            return;
        }
        Comment comment = CommentHelper.getComment(commentGroup);
        if (comment == null) {
            return;
        }
        CommentTagHelper.bindAuthorTag(this.authorTag, comment, commentGroup);
        CommentViewHelper.bindCommentViews(comment, this.position, this.nameText, this.infoText, this.countText, this.replyText, this.dislikeText);
        CommentViewHelper.bindReplyCount(comment, this.position, getViewType(), this.actionText, this.shareText);
        // With showExtra on, CommentViewHelper decides report and hint visibility per comment and
        // position; otherwise both are forced GONE (8).
        if (this.showExtra) {
            CommentViewHelper.setReplyViewsVisibility(comment, this.position, this.reportText, this.hintText);
        } else {
            ViewUtils.setVisibility(this.reportText, 8);
            ViewUtils.setVisibility(this.hintText, 8);
        }
        // actionText, reportText and moreIcon share the owner's touch listener, so their clicks
        // are handled by the owner rather than by this holder.
        this.actionText.setOnTouchListener(this.owner.getTouchListener());
        ViewUtils.setContentDescription(this.actionText, AppUtil.getString(CommentListStrings.action_desc));
        this.reportText.setOnTouchListener(this.owner.getTouchListener());
        // When the comment is clickable, the more icon is shown, pinned with RelativeLayout rule
        // 11 (align parent right) set to true (-1), and its touch area is widened by 40 dp on each
        // side.
        if (CommentTypeChecker.isCommentClickable(this.moreIcon, this.owner.getItem(), comment, this.position)) {
            ViewUtils.setVisibility(this.moreIcon, 0);
            ViewUtils.addRule(this.moreIcon, 11, -1);
            TouchAreaUtils.expandTouchAreasUniform(DimenUtils.dpToPx(40), this.moreIcon);
            this.moreIcon.setOnTouchListener(this.owner.getTouchListener());
        } else {
            ViewUtils.setVisibility(this.moreIcon, 8);
        }
        // The content description and the "em_more" element report are applied whether or not the
        // icon was shown.
        ViewUtils.setContentDescription(this.moreIcon, AppUtil.getString(CommentListStrings.more_desc));
        new ElementReporter.ElementReporterBuilder().setElementWithId(this.moreIcon, "em_more").report();
    }

    /**
     * Hides the dislike area and the picture area for a comment the user has disliked, and shows
     * both otherwise; this only happens when thumb-down is enabled, and when it is disabled the
     * earlier visibility stays as it was.
     */
    public final void bindDislike(Comment comment) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18396, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, (Object) this, (Object) comment);
        } else if (!ThumbDownConfig.INSTANCE.isThumbDownEnabled()) {
        } else {
            ViewUtils.setVisible(this.dislikeView, !comment.isDisliked());
            ViewUtils.setVisible(this.picLayout, !comment.isDisliked());
        }
    }

    /**
     * Shows the picture area and binds the first picture only when the comment reports a picture;
     * otherwise both picLayout and picImage become GONE. gifText is hidden first in every case and
     * is shown again only by bindPicture.
     */
    public final void bindPicArea(CommentGroup commentGroup) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18396, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, (Object) this, (Object) commentGroup);
            return;
        }
        if (commentGroup == null) {
            return;
        }
        Comment comment = CommentHelper.getComment(commentGroup);
        if (comment == null) {
            return;
        }
        ViewUtils.setVisibility(this.gifText, 8);
        if (comment.isHasPic()) {
            this.picLayout.setVisibility(0);
            this.picImage.setVisibility(0);
            // Passes false for the force flag, so a GIF may start as a static frame, depending on
            // network and settings.
            bindPicture(comment, this.picImage, this.gifTag, this.gifText, false);
            return;
        }
        this.picLayout.setVisibility(8);
        this.picImage.setVisibility(8);
    }

    /**
     * Chooses the URL and display size for the comment's first picture, wires its click handlers,
     * and starts the load through CommentImageUtils. When z is true the static-frame downgrade is
     * skipped; the GIF tap handler uses this to switch to animation. Nothing happens if the
     * comment or either image view is null, or if the first picture's URL is empty.
     */
    public final void bindPicture(Comment comment, AsyncImageView asyncImageView, ImageView imageView, TextView textView, boolean z) {
        int i;
        int i2;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18396, (short) 10);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 10, (Object) this, (Object) comment, (Object) asyncImageView, (Object) imageView, (Object) textView, z);
        } else if (comment == null || asyncImageView == null || imageView == null) {
        } else {
            CommentPicInfo firstPicInfo = comment.getFirstPicInfo();
            // z2 marks a picture that has a separate animated and static form: either its type is
            // image/gif or it carries a non-empty static URL.
            boolean z2 = firstPicInfo != null && ("image/gif".equalsIgnoreCase(firstPicInfo.type) || !StringUtil.isEmpty(firstPicInfo.staticUrl));
            if (firstPicInfo != null && firstPicInfo.getUrl().length() >= 1) {
                String url = firstPicInfo.getUrl();
                StringUtil.isBlank(ImageBitmapUtils.getCacheKey(ImageType.SMALL_IMAGE, firstPicInfo.url));
                // A gif is shown as a static frame unless on wifi with auto play enabled
                boolean z3 = (!NetStatusHelper.isWifi() || !CommentGifUtils.isAutoPlayEnabled()) && "image/gif".equalsIgnoreCase(firstPicInfo.type);
                // z4 is the final decision to show the static frame. For example, a GIF on mobile
                // data gives z3 = true and, on a normal bind, z4 = true; a tap then rebinds with z
                // = true, which makes z4 false and loads the animated URL.
                boolean z4 = z ? false : z3;
                ViewUtils.setVisibility(textView, 8);
                // Only two-form pictures switch between the static URL, with gifText shown as a
                // hint, and the animated URL; other pictures keep getUrl().
                if (z2) {
                    if (z4) {
                        ViewUtils.setVisibility(textView, 0);
                        url = firstPicInfo.staticUrl;
                    } else {
                        ViewUtils.setVisibility(textView, 8);
                        url = firstPicInfo.url;
                    }
                }
                // For comment type 5 without a static/animated pair, the URL is read as a local
                // file path: only its bounds are decoded to get width and height, and the path is
                // wrapped in the file scheme before loading.
                if (comment.getCommentType() == 5 && !z2) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(url, options);
                    String wrap = Scheme.FILE.wrap(url);
                    int i3 = options.outWidth;
                    int i4 = options.outHeight;
                    // Fills in the original URL and size only when none is set yet, so later calls
                    // to showPicGallery find an original URL and use this local file as the
                    // gallery image.
                    if (TextUtils.isEmpty(firstPicInfo.getOrigUrl())) {
                        firstPicInfo.setOrigUrl(wrap);
                        firstPicInfo.setOrigWidth(String.valueOf(i3));
                        firstPicInfo.setOrigHeight(String.valueOf(i4));
                    }
                    // In this branch the image and the GIF tag both open the gallery directly,
                    // with no tap-to-animate step.
                    View.OnClickListener picClickListener = new View.OnClickListener() {
                        {
                            IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(18392, (short) 1);
                            if (iPatchRedirector2 != null) {
                                iPatchRedirector2.redirect((short) 1, this, CommentItemHolder.this, comment);
                            }
                        }

                        @Override
                        public void onClick(View view) {
                            IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(18392, (short) 2);
                            if (iPatchRedirector2 != null) {
                                iPatchRedirector2.redirect((short) 2, this, view);
                                return;
                            }
                            EventCollector.getInstance().onViewClickedBefore(view);
                            CommentItemHolder.invokeShowPicGallery(CommentItemHolder.this, comment, view);
                            EventCollector.getInstance().onViewClicked(view);
                        }
                    };
                    asyncImageView.setOnClickListener(picClickListener);
                    imageView.setOnClickListener(picClickListener);
                    // The decoded bounds become the display size, and the loader receives the
                    // file-scheme URL instead of the raw path.
                    int i5 = i3;
                    i2 = i4;
                    url = wrap;
                    i = i5;
                } else {
                    // Size starts at 0 by 0 and is filled from the picture info; a parse failure
                    // is logged and leaves whatever was assigned before it. For example, an
                    // original width of "300" with an original height of "abc" ends as 300 by 0.
                    i = 0;
                    i2 = 0;
                    try {
                        // Original dimensions are preferred, but only when both strings are
                        // non-empty; otherwise the plain width and height are parsed.
                        if (firstPicInfo.getOrigWidth().length() > 0 && firstPicInfo.getOrigHeight().length() > 0) {
                            i = Integer.valueOf(firstPicInfo.getOrigWidth()).intValue();
                            i2 = Integer.valueOf(firstPicInfo.getOrigHeight()).intValue();
                        } else {
                            i = Integer.valueOf(firstPicInfo.getWidth()).intValue();
                            i2 = Integer.valueOf(firstPicInfo.getHeight()).intValue();
                        }
                        // Two-form pictures replace that choice with the plain width and height,
                        // then with the sizes from getGifSizes, taking each dimension only if it
                        // is positive.
                        if (z2) {
                            i = Integer.valueOf(firstPicInfo.getWidth()).intValue();
                            i2 = Integer.valueOf(firstPicInfo.getHeight()).intValue();
                            int[] displaySize = CommentGifUtils.getGifSizes(firstPicInfo.getWidth(), firstPicInfo.getHeight());
                            if (displaySize != null) {
                                if (displaySize[0] > 0) {
                                    i = displaySize[0];
                                }
                                if (displaySize[1] > 0) {
                                    i2 = displaySize[1];
                                }
                            }
                        }
                    } catch (Exception e) {
                        SLog.printException(e);
                    }
                    // Click handlers are only attached here when the picture has an original URL
                    // to show in the gallery.
                    if (firstPicInfo.getOrigUrl().length() > 0) {
                        // Captures the static-frame decision for the listener, because z4 is not
                        // effectively final.
                        final boolean z5 = z4;
                        asyncImageView.setOnClickListener(new View.OnClickListener() {
                            {
                                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(18393, (short) 1);
                                if (iPatchRedirector2 != null) {
                                    iPatchRedirector2.redirect((short) 1, this, CommentItemHolder.this, firstPicInfo, Boolean.valueOf(z5), comment, asyncImageView, imageView, textView);
                                }
                            }

                            @Override
                            public void onClick(View view) {
                                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(18393, (short) 2);
                                if (iPatchRedirector2 != null) {
                                    iPatchRedirector2.redirect((short) 2, this, view);
                                    return;
                                }
                                EventCollector.getInstance().onViewClickedBefore(view);
                                // Tapping a GIF that is showing its static frame rebinds it as
                                // animated instead of opening the gallery; any other tap opens the
                                // gallery.
                                if ("image/gif".equalsIgnoreCase(firstPicInfo.type) && z5) {
                                    CommentItemHolder.invokeBindPicture(CommentItemHolder.this, comment, asyncImageView, imageView, textView, true);
                                } else {
                                    CommentItemHolder.invokeShowPicGallery(CommentItemHolder.this, comment, view);
                                }
                                EventCollector.getInstance().onViewClicked(view);
                            }
                        });
                        imageView.setOnClickListener(new View.OnClickListener() {
                            {
                                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(18394, (short) 1);
                                if (iPatchRedirector2 != null) {
                                    iPatchRedirector2.redirect((short) 1, this, CommentItemHolder.this, asyncImageView);
                                }
                            }

                            @Override
                            public void onClick(View view) {
                                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(18394, (short) 2);
                                if (iPatchRedirector2 != null) {
                                    iPatchRedirector2.redirect((short) 2, this, view);
                                    return;
                                }
                                EventCollector.getInstance().onViewClickedBefore(view);
                                // The GIF tag forwards its tap to the image view, so both behave
                                // the same.
                                asyncImageView.performClick();
                                EventCollector.getInstance().onViewClicked(view);
                            }
                        });
                    }
                }
                // Loads into asyncImageView at the chosen size; z2 and the negation of the
                // static-frame decision are also passed to the loader.
                CommentImageUtils.loadImage(url, asyncImageView, i, i2, imageView, z2, !z4);
            }
        }
    }

    /**
     * Looks up every child view by id from the inflated row and stores each one in its field;
     * bindData and applySkin expect these fields to be non-null, so this has to run first.
     */
    public void findViews(View view) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18396, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, this, view);
            return;
        }
        this.picLayout = (RelativeLayout) view.findViewById(ResIds.comment_pic_layout);
        this.dislikeView = view.findViewById(ResIds.dislike_layout);
        this.picImage = (AsyncImageView) view.findViewById(ResIds.comment_pic);
        this.gifTag = (ImageView) view.findViewById(ResIds.gif_tag);
        this.gifText = (TextView) view.findViewById(ResIds.gif_text);
        this.moreIcon = (IconFontView) view.findViewById(CommentListIds.icon_more);
        this.nameText = (TextView) view.findViewById(ResIds.comment_name);
        this.infoText = (TextView) view.findViewById(ResIds.comment_info);
        this.countText = (TextView) view.findViewById(ResIds.comment_count);
        this.dislikeText = (TextView) view.findViewById(ResIds.dislike_text);
        this.replyText = (TextView) view.findViewById(ResIds.reply_text);
        this.shareText = (TextView) view.findViewById(CommentListIds.share_btn);
        this.actionText = (TextView) view.findViewById(CommentListIds.action_btn);
        this.hintText = (TextView) view.findViewById(CommentListIds.hint_info);
        this.reportText = (TextView) view.findViewById(CommentListIds.report_text);
        this.extraView = view.findViewById(ResIds.extra_layout);
        this.bottomDivider = view.findViewById(ResIds.bottom_divider);
        this.authorTag = (AuthorTag) view.findViewById(ResIds.author_tag);
        this.footerView = view.findViewById(ResIds.footer_layout);
    }

    @Override
    public void findViews() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18396, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this);
            return;
        }
        findViews(this.view);
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18396, (short) 4);
        return iPatchRedirector == null ? CommentListLayouts.comment_item : ((Integer) iPatchRedirector.redirect((short) 4, (Object) this)).intValue();
    }

    /**
     * Returns this so it can be chained after construction; it only affects binds that run after
     * the call.
     */
    public CommentItemHolder setShowExtra(boolean z) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18396, (short) 9);
        if (iPatchRedirector != null) {
            return (CommentItemHolder) iPatchRedirector.redirect((short) 9, (Object) this, z);
        }
        this.showExtra = z;
        return this;
    }

    /**
     * Shows or hides extraView and bottomDivider together, based on CommentHelper.shouldHideExtra;
     * a null comment leaves both unchanged.
     */
    public void updateExtraVisibility(int i, Comment comment) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18396, (short) 15);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 15, this, Integer.valueOf(i), comment);
        } else if (comment == null) {
        } else {
            if (CommentHelper.shouldHideExtra(comment)) {
                this.extraView.setVisibility(8);
                this.bottomDivider.setVisibility(8);
                return;
            }
            this.extraView.setVisibility(0);
            this.bottomDivider.setVisibility(0);
        }
    }

    @Override
    public void bindData(CommentGroup commentGroup, int i, String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18396, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, this, commentGroup, Integer.valueOf(i), str);
            return;
        }
        super.bindData(commentGroup, i, str);
        bindPicArea(commentGroup);
        bindCommentInfo(commentGroup);
        updateExtraVisibility(i, CommentHelper.getComment(commentGroup));
        applyViewMode(i);
        applySkin();
        com.tencent.news.module.comment.CommentViewHelper.applyCommentColor(getViewType(), this.position, this.picLayout, this.dislikeView, this.extraView);
        com.tencent.news.module.comment.CommentViewHelper.showView(getViewType(), this.position, this.dislikeView);
        com.tencent.news.module.comment.CommentViewHelper.applyTextColor(this.position, this.dislikeView);
        bindDislike(CommentHelper.getComment(commentGroup));
    }

    /**
     * The super constructor runs first. If a redirector takes over, the defaults below are skipped
     * and lastClickTime and showExtra keep Java defaults (0 and false).
     */
    public CommentItemHolder(Context context, int i, int i2) {
        super(context, i, i2);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18396, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, context, Integer.valueOf(i), Integer.valueOf(i2));
            return;
        }
        this.lastClickTime = 0L;
        this.showExtra = true;
    }

    /**
     * Opens the gallery for every picture of the comment that has an original URL; it returns
     * early when the comment has no picture or when no picture qualifies.
     */
    public final void showPicGallery(Comment comment, View view) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18396, (short) 11);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 11, this, comment, view);
        } else if (comment == null || !comment.isHasPic()) {
        } else {
            final ArrayList<ImgTxtLiveImage> arrayList = new ArrayList<>();
            ArrayList<String> arrayList2 = new ArrayList<>();
            if (comment.getPic() != null && comment.getPic().size() > 0) {
                for (int i = 0; i < comment.getPic().size(); i++) {
                    CommentPicInfo commentPicInfo = comment.getPic().get(i);
                    if (commentPicInfo != null && commentPicInfo.getOrigUrl().length() > 0) {
                        String url = commentPicInfo.getUrl();
                        // Type 5 comments show their original URL, which bindPicture may have set
                        // to a file-scheme local path; other types show getUrl().
                        if (comment.getCommentType() == 5) {
                            url = commentPicInfo.getOrigUrl();
                        }
                        ImgTxtLiveImage imgTxtLiveImage = new ImgTxtLiveImage("", url, commentPicInfo.getOrigUrl(), "", commentPicInfo.getOrigWidth(), commentPicInfo.getOrigHeight());
                        imgTxtLiveImage.imageType = commentPicInfo.type;
                        arrayList.add(imgTxtLiveImage);
                        // Original URLs of GIF entries are collected separately and sent to the
                        // gallery as its GIF list.
                        if ("image/gif".equalsIgnoreCase(imgTxtLiveImage.imageType)) {
                            arrayList2.add(commentPicInfo.getOrigUrl());
                        }
                    }
                }
            }
            if (arrayList.size() == 0) {
                return;
            }
            // The tapped view's on-screen position and size travel in the intent together with the
            // images.
            final GalleryPhotoPositon galleryPhotoPositon = new GalleryPhotoPositon();
            galleryPhotoPositon.width = view.getWidth();
            galleryPhotoPositon.height = view.getHeight();
            int[] iArr = new int[2];
            view.getLocationOnScreen(iArr);
            galleryPhotoPositon.posX = iArr[0];
            galleryPhotoPositon.posY = iArr[1];
            final String imgurl = arrayList.get(0).getImgurl();
            // If the first image has no cached file, the gallery opens right away, starting from
            // that image's compressed URL.
            if (!ImageBitmapUtils.isCachedFileExists(imgurl)) {
                String compressUrl = arrayList.get(0).getCompressUrl();
                if (arrayList.size() > 0) {
                    openGalleryPage(arrayList, 0, galleryPhotoPositon, compressUrl, arrayList2);
                    return;
                }
                return;
            }
            // Otherwise the first image is loaded as a small image. The callback opens the gallery
            // on a response, and the synchronous result opens it too if it already holds a bitmap.
            // When both happen within 400 ms, openGalleryPage ignores the second call.
            ImageLoader.ImageResult imageResult = ImageLoader.getInstance().loadImage(imgurl, imgurl, ImageType.SMALL_IMAGE, new ImageLoadCallback() {
                {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(18395, (short) 1);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 1, this, CommentItemHolder.this, arrayList, 0, galleryPhotoPositon, imgurl, arrayList2);
                    }
                }

                @Override
                public void onError(ImageLoader.ImageResult imageResult) {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(18395, (short) 4);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 4, (Object) this, (Object) imageResult);
                    }
                }

                @Override
                public void onReceiving(ImageLoader.ImageResult imageResult, int i, int i2) {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(18395, (short) 3);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 3, this, imageResult, Integer.valueOf(i), Integer.valueOf(i2));
                    }
                }

                @Override
                public void onResponse(ImageLoader.ImageResult imageResult) {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(18395, (short) 2);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 2, this, (Object) imageResult);
                    } else if (arrayList == null || arrayList.size() <= 0) {
                    } else {
                        CommentItemHolder.invokeOpenGalleryPage(CommentItemHolder.this, arrayList, 0, galleryPhotoPositon, imgurl, arrayList2);
                    }
                }
            }, null);
            if (imageResult == null || imageResult.getBitmap() == null || arrayList.size() <= 0) {
                return;
            }
            openGalleryPage(arrayList, 0, galleryPhotoPositon, imgurl, arrayList2);
        }
    }

    /**
     * Starts the gallery preview route with the image list, start index, tap position, starting
     * URL and GIF URL list as extras. It uses Intent flag 67108864 (FLAG_ACTIVITY_CLEAR_TOP). For
     * example, a call at t = 1000 sets the deadline to 1400, a call at t = 1300 is ignored, and a
     * call at t = 1401 opens the gallery again.
     */
    public final void openGalleryPage(ArrayList<ImgTxtLiveImage> arrayList, int i, GalleryPhotoPositon galleryPhotoPositon, String str, ArrayList<String> arrayList2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18396, (short) 12);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 12, this, arrayList, Integer.valueOf(i), galleryPhotoPositon, str, arrayList2);
        } else if (this.lastClickTime >= System.currentTimeMillis()) {
        } else {
            // Ignore repeated taps within 400 ms
            this.lastClickTime = System.currentTimeMillis() + 400;
            Intent intent = new Intent();
            intent.putExtra("com.tencent.news.view_image", arrayList);
            intent.putExtra("com.tencent.news.view_image_index", i);
            intent.putExtra("com.tencent.news.position_image", galleryPhotoPositon);
            intent.putExtra("com.tencent.news.start_image_url", str);
            intent.putExtra("com.tencent.news.view_gif_image", arrayList2);
            RouterFacade.build(this.context, "/newsdetail/image/gallery/preview").withBundle(intent.getExtras()).addFlags(67108864).navigate();
        }
    }

    /**
     * Stamps position i onto the row's interactive and layout views through
     * ViewUtils.setPositionTag; bindData passes the same index it received.
     */
    public final void applyViewMode(int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18396, (short) 14);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 14, (Object) this, i);
            return;
        }
        ViewUtils.setPositionTag(this.picLayout, i);
        ViewUtils.setPositionTag(this.picImage, i);
        ViewUtils.setPositionTag(this.gifTag, i);
        ViewUtils.setPositionTag(this.moreIcon, i);
        ViewUtils.setPositionTag(this.countText, i);
        ViewUtils.setPositionTag(this.replyText, i);
        ViewUtils.setPositionTag(this.dislikeText, i);
        ViewUtils.setPositionTag(this.shareText, i);
        ViewUtils.setPositionTag(this.actionText, i);
        ViewUtils.setPositionTag(this.hintText, i);
        ViewUtils.setPositionTag(this.reportText, i);
        ViewUtils.setPositionTag(this.extraView, i);
        ViewUtils.setPositionTag(this.bottomDivider, i);
        ViewUtils.setPositionTag(this.authorTag, i);
    }
}
