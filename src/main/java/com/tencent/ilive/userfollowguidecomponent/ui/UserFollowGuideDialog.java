/*
 * Shows a bottom-anchored follow prompt for one user, with an avatar, a nickname, a FollowButton
 * and a close icon. newInstance stores the model in the arguments Bundle. bindData reads it back,
 * dismisses the dialog when it is absent, loads the avatar through the component's image loader
 * and sets the button through updateFollowState. bindListeners forwards avatar and follow taps to
 * UserFollowActionListener with the model and, when a reporter is set, registers the panel and the
 * follow button for automatic reporting with params from buildReportParams. bindData and
 * bindListeners dereference the view fields that initViews looks up, so they depend on initViews
 * having run first.
 */
package com.tencent.ilive.userfollowguidecomponent.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.falco.base.libapi.hostproxy.AutoReportProxy;
import com.tencent.falco.base.libapi.imageloader.ImageLoaderOptions;
import com.tencent.ilive.circleimageview.CircleImageView;
import com.tencent.ilive.userfollowguidecomponent.UserFollowAttrIds;
import com.tencent.ilive.userfollowguidecomponent.UserFollowGuideComponentImpl;
import com.tencent.ilive.userfollowguidecomponent.UserFollowLayoutIds;
import com.tencent.ilive.userfollowguidecomponent.UserFollowStringIds;
import com.tencent.ilive.userfollowguidecomponent.UserFollowStyleIds;
import com.tencent.ilive.userfollowguidecomponent_interface.UserFollowUIModel;
import com.tencent.livesdk.minisdkdepend.MiniSdkConstants;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.res.ResIds;
import com.tencent.news.utils.lang.MapBuilder;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.ilive.uicomponent.minicardcomponent.dialog.BaseDialogFragment;

import java.util.Map;

public class UserFollowGuideDialog extends BaseDialogFragment {

    /**
     * Filled from the arguments Bundle in bindData, so the model comes from the fragment arguments
     * rather than from this field being set earlier; a null result makes bindData dismiss.
     */
    public UserFollowUIModel model;

    public UserFollowActionListener listener;

    /**
     * Supplies the image loader for the avatar; when it is unset, bindData leaves the avatar
     * unloaded.
     */
    public UserFollowGuideComponentImpl component;

    public CircleImageView avatarImg;
    public TextView nickText;
    public FollowButton followButton;
    public ImageView closeImg;
    /**
     * When null, bindListeners registers no reporting for the panel or the follow button.
     */
    public AutoReportProxy reporter;

    /**
     * Unlike the other methods, this one does not return after redirecting, and its body is
     * otherwise empty.
     */
    public UserFollowGuideDialog() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33097, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * The model travels through the arguments Bundle under the key UserFollowUIModel, which
     * bindData reads back. The listener is set directly on the instance and is not kept in the
     * arguments.
     */
    public static UserFollowGuideDialog newInstance(UserFollowUIModel model, UserFollowActionListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33097, (short) 2);
        if (redirector != null) {
            return (UserFollowGuideDialog) redirector.redirect((short) 2, model, listener);
        }
        UserFollowGuideDialog dialog = new UserFollowGuideDialog();

        dialog.setListener(listener);

        Bundle args = new Bundle();
        args.putSerializable("UserFollowUIModel", model);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public int getStyleId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33097, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        return UserFollowStyleIds.styleId;
    }

    @Override
    public void initViews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33097, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // contentView comes from the base fragment. Each id must exist in the layout from
        // getLayoutId, or findViewById returns null and the binding steps that dereference these
        // fields fail.
        avatarImg = (CircleImageView) contentView.findViewById(ResIds.avatar);
        nickText = (TextView) contentView.findViewById(ResIds.nick);
        followButton = (FollowButton) contentView.findViewById(ResIds.followButton);
        closeImg = (ImageView) contentView.findViewById(ResIds.closeButton);

        ElementReporter.setDefaultLogicParent(contentView);
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33097, (short) 13);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 13, this);
        }
        return UserFollowLayoutIds.layoutId;
    }

    @Override
    public void bindData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33097, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        // A model found in the arguments overwrites the field; with no arguments, the existing
        // field value is kept.
        Bundle args = getArguments();
        if (args != null) {
            this.model = (UserFollowUIModel) args.getSerializable("UserFollowUIModel");
        }

        // Without a model there is nothing to display, so the dialog closes itself before any view
        // is touched.
        if (this.model == null) {
            dismiss();
            return;
        }

        // Avatar loading is skipped when there is no component or loader. The placeholder passed
        // here is used for the loading, empty-URL and failure states.
        if (component != null && component.getImageLoader() != null) {
            component.getImageLoader().displayImage(model.logoUrl, avatarImg,
                    buildImageOptions(MiniSdkConstants.avatarPlaceholder));
        }
        nickText.setText(model.userNick);
        // The initial button look comes from the model; later changes are applied by calling
        // updateFollowState again.
        updateFollowState(model.isFollowed);
    }

    @Override
    public void bindListeners() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33097, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // Each listener wraps its action between EventCollector's before- and after-click hooks.
        // The instance initializer block only forwards construction to a redirector when one
        // exists.
        avatarImg.setOnClickListener(new View.OnClickListener() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(33093, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, UserFollowGuideDialog.this);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33093, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, v);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(v);
                // Listener and model are checked at click time, so a listener set after binding
                // still receives clicks.
                if (listener != null && model != null) {
                    listener.onAvatarClick(model);
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        followButton.setOnClickListener(new View.OnClickListener() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(33094, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, UserFollowGuideDialog.this);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33094, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, v);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(v);
                if (listener != null && model != null) {
                    listener.onFollowClick(model);
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        closeImg.setOnClickListener(new View.OnClickListener() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(33095, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, UserFollowGuideDialog.this);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33095, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, v);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(v);
                // Close only dismisses; it does not notify the listener.
                dismiss();
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        // The panel is registered with both flags false and no params. The follow button passes
        // true as its first flag and a lambda, so its params are computed from the model at the
        // moment the reporter invokes it, not now.
        if (reporter != null) {
            reporter.autoReport(contentView, "em_focus_guide_panel", false, false, null, null);

            reporter.autoReport(followButton, "em_focus", true , false, null, () -> {
                return buildReportParams();
            });
        }
    }

    @Override
    public void setupWindow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33097, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // getDialog can return null, in which case no window settings are applied.
        final Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        // Both the back press and a tap outside dismiss the dialog.
        setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        // Dims the content behind to half, and stretches the dialog to full width anchored to the
        // bottom edge.
        window.setDimAmount(0.5f);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    public final ImageLoaderOptions buildImageOptions(int defaultRes) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33097, (short) 11);
        if (redirector != null) {
            return (ImageLoaderOptions) redirector.redirect((short) 11, this, defaultRes);
        }
        // The same resource covers the loading, empty-URI and failure states. Memory and disk
        // caching are on, and EXIF orientation is taken into account.
        return new ImageLoaderOptions.Builder().showImageOnLoading(defaultRes)
                .showImageForEmptyUri(defaultRes)
                .showImageOnFail(defaultRes).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true).build();
    }

    /**
     * Switches the button between its two looks. A null followButton, meaning the views are not
     * yet bound, makes this a no-op, so callers may invoke it before initViews.
     */
    public void updateFollowState(boolean isFollow) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33097, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, isFollow);
            return;
        }
        if (followButton == null) {
            return;
        }

        // Followed: the followed background, icon id 0 so FollowButton hides the icon, and the
        // cancel label in opaque grey 0xff979797. Not followed: the primary background, the
        // secondary icon and the title label in opaque white 0xffffffff.
        if (isFollow) {
            followButton.setBackgroundResource(MiniSdkConstants.followedBackground);
            followButton.setFollowStatus(0,
                    getContext().getResources().getString(UserFollowStringIds.cancelStringId), 0xff979797);
        } else {
            followButton.setBackgroundResource(UserFollowAttrIds.primaryId);
            followButton.setFollowStatus(UserFollowAttrIds.secondaryId,
                    getContext().getResources().getString(UserFollowStringIds.titleStringId), 0xffffffff);
        }
    }

    public void setReporter(AutoReportProxy reporter) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33097, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, reporter);
            return;
        }
        this.reporter = reporter;
    }

    public void setComponent(UserFollowGuideComponentImpl component) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33097, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, component);
            return;
        }
        this.component = component;
    }

    @Override
    public String getNameTag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33097, (short) 12);
        if (redirector != null) {
            return (String) redirector.redirect((short) 12, this);
        }
        return "UserFollowGuideDialog";
    }

    public void setListener(UserFollowActionListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33097, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, listener);
            return;
        }
        this.listener = listener;
    }

    private Map buildReportParams() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33097, (short) 15);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 15, this);
        }
        // is_focus is the inverse of isFollowed. A followed model gives 0 and an unfollowed one
        // gives 1, while a missing model keeps the initial 0; focus_type is always om.
        int isFollow = 0;
        if (model != null) {
            isFollow = model.isFollowed ? 0 : 1;
        }

        return new MapBuilder().put("is_focus", isFollow).put("focus_type", "om").getParams();
    }

    /**
     * Callbacks for the two user actions, each passed the current model. After either call the
     * dialog neither dismisses nor changes the button, so any new follow state has to be pushed
     * back through updateFollowState.
     */
    public interface UserFollowActionListener {
        /**
         * 关注/取消关注 点击事件
         */
        void onFollowClick(UserFollowUIModel userInfo);

        /**
         * 头像 点击事件
         */
        void onAvatarClick(UserFollowUIModel userInfo);
    }
}
