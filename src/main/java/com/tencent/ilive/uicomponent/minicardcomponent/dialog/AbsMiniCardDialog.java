/*
 * Shared base for mini card dialogs. It looks up the header, avatar, nick, description, close and
 * action views, routes taps on the close, action and avatar views to a MiniCardCallback, and fills
 * the views from a MiniCardUIModel. The model comes from the "ui_model" argument in onCreate,
 * which dismisses the dialog when none is found, or later through bindModel; setRoomAdmin edits
 * that model and refreshes the action label. The callback hears onCreate, and onCreateView with a
 * UiUpdater supplied by the subclass. setCallback must be called before onCreate, and setComponent
 * before bindModel, because those methods read the fields directly.
 */
package com.tencent.ilive.uicomponent.minicardcomponent.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import com.tencent.falco.base.libapi.imageloader.ImageLoaderOptions;
import com.tencent.ilive.uicomponent.minicardcomponent.MiniCardComponentImpl;
import com.tencent.ilive.uicomponent.minicardcomponent.MiniCardResIds;
import com.tencent.ilive.uicomponent.minicardcomponent.PipWidget;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.MiniCardUIModel;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.callback.FollowClickParams;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.callback.MiniCardCallback;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.callback.MiniCardUiType;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.callback.UiUpdater;
import com.tencent.livesdk.minisdkdepend.MiniSdkConstants;
import com.tencent.news.res.ResIds;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector;

public abstract class AbsMiniCardDialog extends BaseDialogFragment {
    /**
     * May be null. Each use in this class checks it first.
     */
    public MiniCardCallback callback;
    public ImageView closeButton;
    public TextView descView;
    public View headerView;
    public TextView nickView;
    /**
     * Set in onCreate from the arguments or by bindModel. handleClick and buildClickData read it
     * without a null check.
     */
    public MiniCardUIModel uiModel;
    public ImageView avatarView;
    public TextView actionButton;
    /**
     * Supplies the image loader that bindModel uses for the avatar.
     */
    public MiniCardComponentImpl component;

    public AbsMiniCardDialog() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33242, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    // Entry point used by the shared click listener to reach handleClick.
    public static void dispatchClick(AbsMiniCardDialog dialog, View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33242, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, dialog, view);
            return;
        }
        dialog.handleClick(view);
    }

    @Override
    @CallSuper
    public void initViews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33242, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // Runs from BaseDialogFragment.onCreateView after contentView is inflated. Subclasses must
        // call super, because bindListeners dereferences the close, action and avatar views found
        // here.
        this.headerView = this.contentView.findViewById(ResIds.header);
        this.actionButton = (TextView) this.contentView.findViewById(MiniCardResIds.actionText);
        this.closeButton = (ImageView) this.contentView.findViewById(ResIds.closeButton);
        this.avatarView = (ImageView) this.contentView.findViewById(ResIds.avatar);
        this.nickView = (TextView) this.contentView.findViewById(ResIds.nick);
        this.descView = (TextView) this.contentView.findViewById(ResIds.desc);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33242, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // The arguments must hold a serializable MiniCardUIModel under the key "ui_model".
        if (bundle != null && bundle.containsKey("ui_model")) {
            this.uiModel = (MiniCardUIModel) bundle.getSerializable("ui_model");
        }
        // With no model the dialog dismisses itself and returns, so the callback never receives
        // onCreate.
        if (this.uiModel == null) {
            dismiss();
            return;
        }
        MiniCardCallback miniCardCallback = this.callback;
        if (miniCardCallback != null) {
            miniCardCallback.onCreate();
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33242, (short) 10);
        if (redirector != null) {
            return (View) redirector.redirect((short) 10, this, inflater, container, savedInstanceState);
        }
        // The super call inflates the layout and runs initViews, bindData and bindListeners, so
        // the views exist by the time the callback gets its UiUpdater.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        MiniCardCallback miniCardCallback = this.callback;
        if (miniCardCallback != null) {
            miniCardCallback.onCreateView(createUiUpdater());
        }
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, view);
        return view;
    }

    @Override
    @CallSuper
    public void bindListeners() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33242, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // One listener is shared by all three views; handleClick tells them apart by view id.
        View.OnClickListener listener = new View.OnClickListener() {
            {
                IPatchRedirector listenerRedirector = PatchRedirectCenter.getRedirector(33241, (short) 1);
                if (listenerRedirector != null) {
                    listenerRedirector.redirect((short) 1, this, AbsMiniCardDialog.this);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector listenerRedirector = PatchRedirectCenter.getRedirector(33241, (short) 2);
                if (listenerRedirector != null) {
                    listenerRedirector.redirect((short) 2, this, v);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(v);
                AbsMiniCardDialog.dispatchClick(AbsMiniCardDialog.this, v);
                EventCollector.getInstance().onViewClicked(v);
            }
        };
        this.closeButton.setOnClickListener(listener);
        this.actionButton.setOnClickListener(listener);
        this.avatarView.setOnClickListener(listener);
    }

    @Override
    public void setupWindow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33242, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // Called from onStart, once the dialog exists. The dim level comes from the model, or 0
        // without one. Width -1 is MATCH_PARENT and gravity 80 is Gravity.BOTTOM, giving a
        // full-width card anchored to the bottom of the screen.
        Dialog dialog = getDialog();
        if (dialog != null) {
            setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setDimAmount(this.uiModel == null ? 0.0f : this.uiModel.getDimAmount());
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = -1;
                layoutParams.gravity = 80;
                window.setAttributes(layoutParams);
            }
        }
    }

    public final ImageLoaderOptions createImageOptions(int resId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33242, (short) 7);
        if (redirector != null) {
            return (ImageLoaderOptions) redirector.redirect((short) 7, this, resId);
        }
        // The same drawable is shown while loading, for an empty URI and on failure. Results are
        // cached in memory and on disk.
        ImageLoaderOptions options = new ImageLoaderOptions.ImageLoaderOptionsBuilder().showImageOnLoading(resId).showImageForEmptyUri(resId).showImageOnFail(resId).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
        return options;
    }

    public final void handleClick(View v) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33242, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, v);
            return;
        }
        // A close tap dismisses the dialog, an action tap reports MANAGE or REPORT, and an avatar
        // tap reports AVATAR together with the follow state.
        if (v.getId() == ResIds.closeButton) {
            dismiss();
        } else if (v.getId() == MiniCardResIds.actionText) {
            // The action and avatar branches both skip a missing callback. The avatar branch calls
            // buildClickData directly, so uiModel must be set before the avatar is tapped.
            if (this.callback == null) {
                return;
            }
            // isClickManageBtn decides between MANAGE and REPORT. Neither call carries data.
            if (this.uiModel.isClickManageBtn()) {
                this.callback.onClick(MiniCardUiType.MANAGE, null, null);
            } else {
                this.callback.onClick(MiniCardUiType.REPORT, null, null);
            }
        } else if (v.getId() == ResIds.avatar && this.callback != null) {
            this.callback.onClick(MiniCardUiType.AVATAR, buildClickData(), null);
        }
    }

    public FollowClickParams buildClickData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33242, (short) 13);
        if (redirector != null) {
            return (FollowClickParams) redirector.redirect((short) 13, this);
        }
        // Copies the follow flag and the clicked user's id from the model; uiModel must be
        // non-null.
        FollowClickParams data = new FollowClickParams();
        MiniCardUIModel model = this.uiModel;
        data.selected = model.isFollowed;
        data.uidInfo = model.clickedUid;
        return data;
    }

    public void setCallback(MiniCardCallback callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33242, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, callback);
            return;
        }
        this.callback = callback;
    }

    public void setComponent(MiniCardComponentImpl component) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33242, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, component);
            return;
        }
        this.component = component;
    }

    /**
     * Does nothing without a model. Otherwise it writes the admin flag into the model's own user
     * info and re-reads the action label from the model.
     */
    public void setRoomAdmin(boolean isRoomAdmin) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33242, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, isRoomAdmin);
            return;
        }
        if (this.uiModel == null) {
            return;
        }
        this.uiModel.myUid.mIsRoomAdmin = isRoomAdmin;
        PipWidget.setText(this.actionButton, this.uiModel.getActionText());
    }

    public void bindModel(MiniCardUIModel uiModel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33242, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, uiModel);
            return;
        }
        // A null argument keeps the current model. For example, bindModel(null) after onCreate
        // loaded a model redraws from that loaded model.
        if (uiModel != null) {
            this.uiModel = uiModel;
        }
        if (this.uiModel == null) {
            return;
        }
        // The avatar is loaded only when the component has an image loader, with the default
        // avatar as the placeholder. The nick and description are set either way.
        if (this.component.getImageLoader() != null) {
            this.component.getImageLoader().displayImage(this.uiModel.logoUrl, this.avatarView, createImageOptions(MiniSdkConstants.defaultAvatar));
        }
        PipWidget.setText(this.nickView, this.uiModel.userNick);
        PipWidget.setText(this.descView, this.uiModel.userDesc);
    }

    /**
     * Called from onCreateView only when a callback is set.
     */
    public abstract UiUpdater createUiUpdater();
}
