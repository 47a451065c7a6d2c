/*
 * Implements the rate picker as a UI component that stores its settings and opens a
 * VideoRateDialog on show. Callers may set the logger provider, rate list, title tag and listener
 * in any order, but before show, which copies them into a new dialog. onCreate must also have run
 * first so the context is known. Selections and confirm clicks from the dialog go to the current
 * listener, and hide or onDestroy dismisses the dialog.
 */
package com.tencent.ilive.changevideoratecomponent;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.tencent.ilive.changevideoratecomponent.model.VideoRateDialog;
import com.tencent.ilive.changevideoratecomponent_interface.LoggerProvider;
import com.tencent.ilive.changevideoratecomponent_interface.VideoRateView;
import com.tencent.ilive.changevideoratecomponent_interface.model.VideoRateInfo;
import com.tencent.ilive.changevideoratecomponent_interface.model.VideoRateListener;
import com.tencent.ilive.uicomponent.UIBaseComponent;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class ChangeVideoRateComponentImpl extends UIBaseComponent implements VideoRateView {

        public LoggerProvider host;
        /**
         * Non-null only while a dialog created by show has not been hidden.
         */
        public VideoRateDialog dialog;
        /**
         * Held by reference and handed to a dialog only by show, so a dialog already open keeps
         * the list it was given.
         */
        public ArrayList<VideoRateInfo> rateList;
        public VideoRateListener listener;
        /**
         * Taken from the root view in onCreate and cast to FragmentActivity in show.
         */
        public Context context;
        /**
         * Passed to the fragment manager as the dialog's tag.
         */
        public String tag;

        public ChangeVideoRateComponentImpl() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33534, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }

        @Override
        public void onCreate(View root) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33534, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, root);
                return;
            }
            super.onCreate(root);
            // show depends on this value, so it can only work after onCreate.
            context = root.getContext();
        }

        @Override
        public void onDestroy() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33534, (short) 13);
            if (redirector != null) {
                redirector.redirect((short) 13, this);
                return;
            }
            super.onDestroy();
            // Dismisses any open dialog so it does not outlive the component.
            hide();
        }

        @Override
        public void reset() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33534, (short) 11);
            if (redirector != null) {
                redirector.redirect((short) 11, this);
                return;
            }
            // Refreshes the open dialog's list in place; with no dialog there is nothing to
            // refresh.
            if (dialog != null) {
                dialog.refreshList();
            }
        }

        @Override
        public void hide() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33534, (short) 9);
            if (redirector != null) {
                redirector.redirect((short) 9, this);
                return;
            }
            if (dialog != null) {
                dialog.dismiss();
                // Clearing the field makes repeated hide calls harmless and lets reset skip a
                // dismissed dialog.
                dialog = null;
            }
        }

        @Override
        public void setLoggerProvider(LoggerProvider provider) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33534, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this, provider);
                return;
            }
            // The provider's logger is fetched later, at show time, not here.
            host = provider;
        }

        @Override
        public void setVideoRates(ArrayList<VideoRateInfo> rates) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33534, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4, this, rates);
                return;
            }
            rateList = rates;
        }

        @Override
        public void show() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33534, (short) 8);
            if (redirector != null) {
                redirector.redirect((short) 8, this);
                return;
            }
            // Dismisses any earlier dialog first, so this component has at most one open.
            hide();
            dialog = new VideoRateDialog();
            dialog.setRateList(rateList);
            // host must already be set by setLoggerProvider; otherwise this call throws
            // NullPointerException.
            dialog.setLogger(host.getLogger());
            // The adapter reads the listener field on each callback, so a listener set after show
            // still gets this dialog's events, and a null one drops them.
            dialog.setListener(new VideoRateDialog.RateSelectListener() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(33533, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, ChangeVideoRateComponentImpl.this);
                    }
                }

                @Override
                public void onRateSelected(VideoRateInfo newRate, int oldIndex) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33533, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, newRate, oldIndex);
                        return;
                    }
                    if (listener != null) {
                        listener.onRateSelected(newRate, oldIndex);
                    }
                }

                // Confirming is reported to the listener as onDismiss, not as a separate confirm
                // event.
                @Override
                public void onConfirmClicked() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33533, (short) 3);
                    if (redirector != null) {
                        redirector.redirect((short) 3, this);
                        return;
                    }
                    if (listener != null) {
                        listener.onDismiss();
                    }
                }
            });
            // Uses the tag from setTitle; it is null if that was never called.
            dialog.show(((FragmentActivity)context).getSupportFragmentManager(), this.tag);
        }

        @Override
        public void setTitle(@NotNull String tag) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33534, (short) 12);
            if (redirector != null) {
                redirector.redirect((short) 12, this, tag);
                return;
            }
            this.tag = tag;
        }

        @Override
        public void setVideoRateListener(VideoRateListener listener) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33534, (short) 10);
            if (redirector != null) {
                redirector.redirect((short) 10, this, listener);
                return;
            }
            this.listener = listener;
        }
}
