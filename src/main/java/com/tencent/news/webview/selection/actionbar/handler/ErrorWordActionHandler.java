/*
 * Lets a reader report a wrong word in the selected text. A click needs a loaded item and a
 * logged-in user; without a login it starts one and continues from onLoginSuccess. Both paths meet
 * in createErrWdActionDialog, which rejects selections over the configured length and otherwise
 * shows a dialog. Confirming that dialog sends the selection and the confirmed string to a detail
 * page through DetailRouter. The action bar callback's clickNextAction is called when the dialog
 * is closed or confirmed.
 */
package com.tencent.news.webview.selection.actionbar.handler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.autoreport.AutoReportKt;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.dialog.PopDialogUtilsKt;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.newsdetail.DetailViewIds;
import com.tencent.news.newsdetail.view.DetailRouter;
import com.tencent.news.oauth.LoginHelper;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.oauth.rx.subscriber.AbsLoginSubscriber;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.webview.selection.actionbar.ErrorWordActionDialog;

import kotlin.Unit;

public class ErrorWordActionHandler extends IActionHandler {
    /**
     * Click area of the error-word button, stored by initView and hidden by setData.
     */
    private ViewGroup layout;

    /**
     * Listener for the login started by handleClick. Only a successful login continues the flow.
     */
    public class LoginSubscriber extends AbsLoginSubscriber {
        public LoginSubscriber() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21135, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, ErrorWordActionHandler.this);
            }
        }

        @Override // com.tencent.news.oauth.rx.subscriber.AbsLoginSubscriber
        public void onLoginCancel() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21135, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4, this);
            }
        }

        @Override // com.tencent.news.oauth.rx.subscriber.AbsLoginSubscriber
        public void onLoginFailure(String str) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21135, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this, str);
            }
        }

        @Override // com.tencent.news.oauth.rx.subscriber.AbsLoginSubscriber
        public void onLoginSuccess(String str) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21135, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, str);
            } else {
                // The user is now logged in, so this resumes where handleClick stopped: the length
                // check, then the dialog.
                ErrorWordActionHandler.this.createErrWdActionDialog();
            }
        }
    }

    public ErrorWordActionHandler(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21136, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    @Override // com.tencent.news.webview.selection.actionbar.handler.IActionHandler
    public void setData(Item item, String str, SimpleNewsDetail simpleNewsDetail) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21136, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, item, str, simpleNewsDetail);
            return;
        }
        super.setData(item, str, simpleNewsDetail);
        // Hides the button area when there is no item or the item matches containsArticleType233.
        // Nothing here makes it visible again, so otherwise the layout keeps its current
        // visibility.
        if (item == null || ItemClassifier.containsArticleType233(item)) {
            ViewUtils.setVisibilityValue(this.layout, 8);
        }
    }

    @Override // com.tencent.news.webview.selection.actionbar.handler.IActionHandler
    public void initView(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21136, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, view);
            return;
        }
        // Must run before setData, which reads this field.
        this.layout = (ViewGroup) view.findViewById(DetailViewIds.errorWordLayout);
        View findViewById = view.findViewById(DetailViewIds.errorWordButton);
        findViewById.setOnClickListener(this);
        AutoReportKt.reportExposure(findViewById, "em_panel_btn", elementReporterBuilder -> {
            IPatchRedirector lambdaRedirector = PatchRedirectCenter.getRedirector(21136, (short) 9);
            if (lambdaRedirector != null) {
                return (Unit) lambdaRedirector.redirect((short) 9, elementReporterBuilder);
            }
            // Exposure report tag for this button is "typos".
            elementReporterBuilder.putParam("panel_btn_id", "typos");
            return null;
        });
    }

    @Override // com.tencent.news.webview.selection.actionbar.handler.IActionHandler
    public void handleClick(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21136, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, view);
        } else if (this.mItem == null) {
        } else {
            // Reached only with a non-null mItem; with a null item the click is ignored without
            // any message.
            if (UserInfoManager.isLoggedIn()) {
                createErrWdActionDialog();
            } else {
                // When not logged in, this starts a login, and the LoginSubscriber opens the
                // dialog if the login succeeds.
                LoginHelper.loginWithType(50, new LoginSubscriber());
            }
        }
    }

    // The maximum selectable length comes from remote config
    private boolean isTooLong() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21136, (short) 7);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 7, this)).booleanValue();
        }
        // 20 is the fallback passed to RDConfig. With a limit of 20, a selection of width 21 shows
        // the toast naming 20 and returns true; width 20 passes.
        int intValue = RDConfig.getInt("max_send_error_word_length", 20);
        // Length is measured by StringUtil.getDisplayWidth, which may count characters differently
        // from String.length, so the limit follows that helper's rule.
        if (StringUtil.getDisplayWidth(this.searchText) > intValue) {
            // The toast names the limit, so the user knows how much to reselect before trying
            // again.
            ToastHelper2.getInstance().showWithDuration("最多可选择" + intValue + "个字符，请重新选择", 0);
            return true;
        }
        return false;
    }

    /**
     * Shared end point of the direct path and the post-login path. It returns without a dialog
     * when isTooLong has already shown its toast.
     */
    private void createErrWdActionDialog() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21136, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
        } else if (isTooLong()) {
        } else {
            // The dialog is built from the current searchText. sendErrorWord2Server reads the
            // handler's fields again when it runs, so it uses whatever the selection is at that
            // time.
            PopDialogUtilsKt.showDialog(ErrorWordActionDialog.newInstance(this.searchText, new ErrorWordActionDialog.OnClickListener() {
                {
                    IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(21134, (short) 1);
                    if (initRedirector != null) {
                        initRedirector.redirect((short) 1, this, ErrorWordActionHandler.this);
                    }
                }

                @Override // com.tencent.news.webview.selection.actionbar.ErrorWordActionDialog.OnClickListener
                public void onCloseClick() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21134, (short) 3);
                    if (redirector != null) {
                        redirector.redirect((short) 3, this);
                    } else if (ErrorWordActionHandler.this.mActionBarCallBack != null) {
                        // Closing without confirming only notifies the action bar; nothing is
                        // sent.
                        ErrorWordActionHandler.this.mActionBarCallBack.clickNextAction();
                    }
                }

                @Override // com.tencent.news.webview.selection.actionbar.ErrorWordActionDialog.OnClickListener
                public void onConfirmClick(String str) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21134, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, str);
                    } else {
                        // The string the dialog confirmed is passed on together with the handler's
                        // own selection.
                        ErrorWordActionHandler.this.sendErrorWord2Server(str);
                    }
                }
            }), this.mContext, 930);
        }
    }

    /**
     * Notifies the action bar first, then sends only when an item and a non-empty selection exist.
     * An empty selection still notifies the bar but opens nothing.
     */
    private void sendErrorWord2Server(final String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21136, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, str);
            return;
        } else if (this.mActionBarCallBack != null) {
            this.mActionBarCallBack.clickNextAction();
        }
        if (this.mItem != null && this.searchText != null && this.searchText.length() != 0) {
            Services.callMayNull(DetailRouter.class, detailRouter -> {
                IPatchRedirector lambdaRedirector = PatchRedirectCenter.getRedirector(21136, (short) 8);
                if (lambdaRedirector != null) {
                    lambdaRedirector.redirect((short) 8, this, str, detailRouter);
                    return;
                }
                // Reads mItem and searchText at the time this lambda runs. str is the string the
                // dialog confirmed.
                detailRouter.openDetail(this.mContext, this.mItem.getId(), this.searchText, str);
            });
        }
    }
}
