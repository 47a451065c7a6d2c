/*
 * Provides the quick-writing bar under video comments, with emoji and gallery shortcuts that open
 * the publish view tagged with where the comment started. A shortcut first stores a source, and
 * for photos the picked paths, through setQuickPublishInfo(). startPublishView() then routes the
 * request, and addQuickPublishIntentExtra() copies the stored values into the publish intent.
 * resetQuickPublishInfo() clears them straight afterwards, so later opens carry no stale source.
 * The gallery shortcut launches a picker with request code 134, and onQuickPublishPhotoSelected()
 * takes the picked paths. Each method first asks PatchRedirectCenter for a redirector and defers
 * to it when one is returned.
 */
package com.tencent.news.kkvideo.detail.comment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.boss.ShareReport;
import com.tencent.news.commentlist.CommentListIds;
import com.tencent.news.module.comment.pojo.EmoticonCommentUtils;
import com.tencent.news.module.comment.view.AbsWritingCommentView;
import com.tencent.news.module.comment.view.CommentDetailView;
import com.tencent.news.publish.api.PublishNavigator;
import com.tencent.news.qnrouter.component.DefaultRouterComponent;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.permission.PermissionConfig;
import com.tencent.news.utils.permission.PermissionHelper;
import com.tencent.news.utils.permission.PermissionRequest2;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

public class QuickWritingCommentView extends AbsWritingCommentView {
    /**
     * Source tag sent to the ShareReport calls; the two-argument constructor sets it to "comment"
     * and nothing changes it afterwards.
     */
    private String mQuickBossType;
    /**
     * This container/view pair and the reply pair below, set by setCommentDialogView() and
     * setReplyCommentView(), decide the route in startPublishView(). The first visible container
     * whose view is non-null takes the request.
     */
    private View mDialogFrameLayout;
    private View mReplyFrameLayout;
    private KkDarkModeCommentDialogView mKkCommentDialogView;
    private KkVideoDetailDarkModeCommentDetailView mKkVideoDetailDarkModeCommentDetailView;
    /**
     * Consulted in startPublishView() only to drop requests while it reports an animation.
     */
    private KkCommentViewHelper mKkCommentViewHelp;
    /**
     * Quick-publish state: the source tag and, for gallery picks, the photo path and its source
     * path. setQuickPublishInfo() sets all three together and resetQuickPublishInfo() clears all
     * three together.
     */
    private String mQuickPublishPhotoPath;
    private String mQuickPhotoPublishSrcPath;
    private String mQuickPublishFrom;
    /**
     * Fragment whose host Activity launches the photo picker; when it is null or has no Activity,
     * the view's own Activity is used instead.
     */
    @Nullable
    private Fragment mQuickPhotoFrom;

    public QuickWritingCommentView(Context context) {
        // Chains to the two-argument constructor, which sets the boss type and skin; the
        // redirector here is consulted only after that has run.
        this(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10842, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public QuickWritingCommentView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10842, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
            return;
        }
        this.mQuickBossType = "comment";
        SkinHelper.applySkinAttrs(this, attributeSet);
    }

    /**
     * Called from initView() after the parent has built the buttons. The emoji and gallery buttons
     * are shown or hidden from the current item's emoticon settings, and both get their text
     * colour from isWhiteMode().
     */
    private void applyQuickPublishIcon() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10842, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        ViewUtils.setVisibleOrGone(this.btnInputEmoji, !EmoticonCommentUtils.shouldHideEmoticonComment(this.mItem));
        ViewUtils.setVisibleOrGone(this.btnInputGallery, true ^ EmoticonCommentUtils.isEmoticonCommentDisabled(this.mItem));
        SkinHelper.setTextColorRes(this.btnInputEmoji, isWhiteMode() ? AttrRes2.attrGroup4Sub6 : AttrRes2.attrGroup1Sub5);
        // The emoji button's text resource switches when the item enables the new GIF entrance
        // style.
        ViewUtils.setTextResource(this.btnInputEmoji,
                CommentDetailView.enableGifEntranceNewStyle(this.mItem) ? ResourceIdTable.resId2131756774
                : ResourceIdTable.resId2131756763);
        SkinHelper.setTextColorRes(this.btnInputGallery, isWhiteMode() ? AttrRes2.attrGroup4Sub6 : AttrRes2.attrGroup1Sub5);
        ViewUtils.setTextSizePx(this.tvShareBtn, DimenUtils.getPixelSize(ResourceIds.resId170));
    }

    // Request code 134 marks the result of the quick photo picker.
    public static boolean isFromQuickPhoto(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10842, (short) 9);
        boolean z = false;
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, new Object[]{Integer.valueOf(i)});
        }
        // Matches the request code that onQuickInputGallery() passes to startActivityForResult();
        // any other code, such as 0, gives false.
        if (i == 134) {
            z = true;
        }
        return z;
    }

    private boolean isWhiteMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10842, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this);
        }
        // Returns true on this path, which is why applyQuickPublishIcon() always takes
        // attrGroup4Sub6 rather than attrGroup1Sub5.
        return true;
    }

    private void onQuickInputGallery() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10842, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this);
            return;
        }
        // An Activity is needed both to ask for the permission and to start the picker; any other
        // context does nothing.
        Context context = getContext();
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        // When the permission helper returns false, the method stops here. The grant callback
        // calls onQuickInputGallery() again, so the picker opens once the permission is granted.
        if (!PermissionHelper.requestPermissionsWithListener(activity, PermissionConfig.commentPublishTakePhotoGallery, new PermissionRequest2.PermissionCallback() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(10841, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, QuickWritingCommentView.this);
                }
            }

            @Override
            public void onPermissionGrant(Context context2, int i) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(10841, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this, context2, i);
                    return;
                }
                QuickWritingCommentView.this.onQuickInputGallery();
            }
        })) {
            return;
        }
        Intent intent = new Intent();
        // Remote config chooses the picker. It is either the album route in select mode 2 with a
        // one-image limit, or the image-preview route asked to select a photo.
        if (RemoteConfigValues.isCommentUseNewGallery()) {
            intent.setClassName(activity, DefaultRouterComponent.getInstance().getTarget("/picture/album"));
            intent.putExtra("album_select_mode", 2);
            intent.putExtra("album_start_from", "from_comment_choose_pic");
            intent.putExtra("image_max_count", 1);
        } else {
            intent.setClassName(activity, DefaultRouterComponent.getInstance().getTarget("/comment/newsdetail/image/preview"));
            intent.putExtra("action", "select_photo");
        }
        // The picker starts from the fragment's host Activity when there is one, otherwise from
        // this view's Activity. Both use request code 134, which isFromQuickPhoto() recognises.
        Fragment fragment = this.mQuickPhotoFrom;
        if (fragment != null && fragment.getActivity() != null) {
            this.mQuickPhotoFrom.getActivity().startActivityForResult(intent, 134);
        } else {
            activity.startActivityForResult(intent, 134);
        }
    }

    public void addQuickPublishIntentExtra(Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10842, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this, intent);
            return;
        }
        // Adds nothing when no source is stored (null or empty), so ordinary publish intents stay
        // unchanged; any non-empty source is copied as key_quick_publish_from. For example, a
        // gallery pick with a photo path but a null source path adds only the source.
        if (!TextUtils.isEmpty(this.mQuickPublishFrom)) {
            intent.putExtra("key_quick_publish_from", this.mQuickPublishFrom);
            // Photo paths go only with the gallery source and only when both the source path and
            // the photo path are set.
            if (this.mQuickPublishFrom.equals("quick_publish_from_gallery") && !TextUtils.isEmpty(this.mQuickPhotoPublishSrcPath) && !TextUtils.isEmpty(this.mQuickPublishPhotoPath)) {
                intent.putExtra("key_photo_path", this.mQuickPublishPhotoPath);
                intent.putExtra("key_photo_src_path", this.mQuickPhotoPublishSrcPath);
            }
        }
    }

    @Override
    public Intent createPublishIntent(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10842, (short) 19);
        if (redirector != null) {
            return (Intent) redirector.redirect((short) 19, this, z);
        }
        // Builds the inherited publish intent and adds the quick-publish extras; a null intent
        // from the parent is returned as is.
        Intent createPublishIntent = super.createPublishIntent(z);
        if (createPublishIntent != null) {
            addQuickPublishIntentExtra(createPublishIntent);
        }
        return createPublishIntent;
    }

    public void expReport() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10842, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // Sends mQuickBossType, which is always "comment" here, to both the tab and the channel
        // report.
        ShareReport.reportTab(this.mQuickBossType);
        ShareReport.reportChannel(this.mQuickBossType);
    }

    @Override
    public void afterSetItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10842, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
        }
    }

    @Override
    public int getPageType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10842, (short) 22);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 22, this);
        }
        return 6;
    }

    @Override
    public void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10842, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // The parent must run first because it creates the buttons that applyQuickPublishIcon()
        // styles. The share wrapper is then hidden (8 is View.GONE) and the quick-writing view
        // shown (0 is View.VISIBLE).
        super.initView();
        ViewUtils.setVisibilityValue(this.llShareWrapper, 8);
        applyQuickPublishIcon();
        ViewUtils.setVisibilityValue(findViewById(CommentListIds.quickWritingViewId), 0);
    }

    @Override
    public boolean isDarkMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10842, (short) 23);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 23, this);
        }
        return false;
    }

    @Override
    public void onEmojiBtnClick(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10842, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, view);
            return;
        }
        // When commenting is forbidden, the click goes to forbidClickListener instead. Otherwise
        // the emoji source is stored with no photo paths and startPublishView(true) routes the
        // request. The info is reset right away, so a publish opened another way later does not
        // carry the emoji tag.
        if (!this.isForbidComment) {
            setQuickPublishInfo("quick_publish_from_emoji", null, null);
            startPublishView(true);
            resetQuickPublishInfo();
            ShareReport.reportSource(this.mQuickBossType);
        } else {
            this.forbidClickListener.onClick(view);
        }
    }

    @Override
    public void onGalleryBtnClick(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10842, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, view);
            return;
        }
        // Unlike the emoji click, nothing is stored here; the gallery source is set only when
        // onQuickPublishPhotoSelected() is called with the picked paths.
        if (!this.isForbidComment) {
            onQuickInputGallery();
            ShareReport.reportEntry(this.mQuickBossType);
        } else {
            this.forbidClickListener.onClick(view);
        }
    }

    /**
     * str is the photo path and str2 its source path. Both are stored with the gallery source,
     * startPublishView(false) opens publishing with them, and they are cleared immediately after.
     */
    public void onQuickPublishPhotoSelected(@Nullable String str, @Nullable String str2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10842, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, str, str2);
            return;
        }
        setQuickPublishInfo("quick_publish_from_gallery", str, str2);
        startPublishView(false);
        resetQuickPublishInfo();
    }

    /**
     * Clears all three quick-publish fields; after this, addQuickPublishIntentExtra() adds
     * nothing.
     */
    public void resetQuickPublishInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10842, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        this.mQuickPublishFrom = null;
        this.mQuickPublishPhotoPath = null;
        this.mQuickPhotoPublishSrcPath = null;
    }

    /**
     * Registers the dialog container and view that startPublishView() checks first.
     */
    public void setCommentDialogView(View view, KkDarkModeCommentDialogView kkDarkModeCommentDialogView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10842, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, view, kkDarkModeCommentDialogView);
            return;
        }
        this.mDialogFrameLayout = view;
        this.mKkCommentDialogView = kkDarkModeCommentDialogView;
    }

    /**
     * Registers the helper whose animation state makes startPublishView() ignore requests.
     */
    public void setCommentViewHelp(KkCommentViewHelper kkCommentViewHelper) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10842, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, kkCommentViewHelper);
            return;
        }
        this.mKkCommentViewHelp = kkCommentViewHelper;
    }

    /**
     * Sets the fragment whose Activity starts the picker; passing null makes the picker start from
     * this view's own Activity.
     */
    public void setFromFragment(Fragment fragment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10842, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this, fragment);
            return;
        }
        this.mQuickPhotoFrom = fragment;
    }

    /**
     * str is the source tag, str2 the photo path and str3 its source path; the values are kept
     * only until resetQuickPublishInfo() runs.
     */
    public void setQuickPublishInfo(String str, @Nullable String str2, @Nullable String str3) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10842, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, str, str2, str3);
            return;
        }
        this.mQuickPublishFrom = str;
        this.mQuickPublishPhotoPath = str2;
        this.mQuickPhotoPublishSrcPath = str3;
    }

    /**
     * Registers the reply container and detail view that startPublishView() checks after the
     * dialog.
     */
    public void setReplyCommentView(View view, KkVideoDetailDarkModeCommentDetailView kkVideoDetailDarkModeCommentDetailView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10842, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, view, kkVideoDetailDarkModeCommentDetailView);
            return;
        }
        this.mReplyFrameLayout = view;
        this.mKkVideoDetailDarkModeCommentDetailView = kkVideoDetailDarkModeCommentDetailView;
    }

    @Override
    public void startPublishView(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10842, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, z);
            return;
        }
        // Requests are dropped entirely while the helper is animating.
        KkCommentViewHelper kkCommentViewHelper = this.mKkCommentViewHelp;
        if (kkCommentViewHelper != null && kkCommentViewHelper.isAnimating()) {
            return;
        }
        // A visible dialog container (0 is View.VISIBLE) takes priority and publishes through the
        // dialog view.
        View view = this.mDialogFrameLayout;
        if (view != null && view.getVisibility() == 0 && this.mKkCommentDialogView != null) {
            this.mKkCommentDialogView.startPublishView();
            return;
        }
        // Next, a visible reply container publishes on behalf of the reply detail view.
        View view2 = this.mReplyFrameLayout;
        if (view2 != null && view2.getVisibility() == 0 && this.mKkVideoDetailDarkModeCommentDetailView != null) {
            // The intent comes from the reply detail view rather than this view, so the quick
            // extras are added here explicitly; the variable is final so the lambda can capture
            // it.
            final Intent createPublishIntent = this.mKkVideoDetailDarkModeCommentDetailView.createPublishIntent();
            if (createPublishIntent != null) {
                addQuickPublishIntentExtra(createPublishIntent);
            }
            Services.callMayNull(PublishNavigator.class,
                    publishNavigator -> openPublishNavigator(createPublishIntent, publishNavigator));
            return;
        }
        // With neither container visible, the inherited publish flow runs.
        super.startPublishView(z);
    }

    private void openPublishNavigator(Intent intent, PublishNavigator publishNavigator) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10842, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24, this, intent, publishNavigator);
            return;
        }
        // The intent may be null here, since createPublishIntent() can return null; then nothing
        // opens.
        if (intent == null) {
            return;
        }
        // Only the intent's extras reach the dialog, so the quick-publish keys travel as extras
        // and the intent's target class is not used.
        publishNavigator.openPublishDialog(getContext(), intent.getExtras());
    }
}
