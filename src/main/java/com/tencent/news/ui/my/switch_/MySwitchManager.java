/*
 * Fetches the user's switch settings from the server and stores the private message receive value
 * as the letter status. The singleton subscribes to login events when it is constructed. Each
 * event with eventType 0 triggers fetchSwitchData, which skips the request when the main account
 * is unavailable and parses the reply into MySwitchResponse with Gson. On a success reply it
 * passes the data through handleSwitchData to saveLetterStatus and on to MySwitchSp. Every method,
 * including those of the anonymous callbacks, first checks PatchRedirectCenter and runs only the
 * redirector when one is returned.
 */
package com.tencent.news.ui.my.switch_;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.constants.UrlConstants;
import com.tencent.news.gson.GsonProvider2;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.oauth.rx.event.LoginEvent;
import com.tencent.news.rx.RxBus;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.StringParser;
import com.tencent.renews.network.base.command.TNRequest;

import rx.functions.Action1;

/**
 * 所有开关的管理器
 */

public class MySwitchManager {

    /**
     * Created lazily by getInstance, and creating it registers the login subscription. No fetch is
     * triggered by login events until an instance exists.
     */
    public static MySwitchManager sInstance;

    /**
     * Each instance built here makes its own login subscription. Constructing instances besides
     * the singleton therefore adds subscribers that each start a fetch per qualifying login event.
     */
    public MySwitchManager() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(271, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this);
        } else {
            initialize();
        }
    }

    /**
     * A static bridge used by the response callback. It forwards data, which may be null, to
     * saveLetterStatus, and that method ignores null.
     */
    public static void handleSwitchData(MySwitchManager manager, MySwitchData data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(271, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, (Object) manager, (Object) data);
            return;
        }
        manager.saveLetterStatus(data);
    }

    /**
     * Synchronized so that concurrent first calls cannot build two instances, each with its own
     * login subscription.
     */
    public static synchronized MySwitchManager getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(271, (short) 4);
        if (redirector != null) {
            return (MySwitchManager) redirector.redirect((short) 4);
        }
        if (sInstance == null) {
            sInstance = new MySwitchManager();
        }
        return sInstance;
    }

    /**
     * When a redirector takes this call, subscribeEvents is not reached from here, so the local
     * code makes no login subscription.
     */
    public final void initialize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(271, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, (Object) this);
        } else {
            subscribeEvents();
        }
    }

    public final void subscribeEvents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(271, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, (Object) this);
            return;
        }
        // Listens only for LoginEvent. The listener keeps this manager reachable through
        // MySwitchManager.this.
        RxBus.getDefault().toObservable(LoginEvent.class).subscribe(new Action1() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(266, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, MySwitchManager.this);
                }
            }

            @Override
            public void call(Object obj) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(266, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, (Object) this, obj);
                } else {
                    handleLoginEvent((LoginEvent) obj);
                }
            }

            public void handleLoginEvent(LoginEvent loginEvent) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(266, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, (Object) this, (Object) loginEvent);
                    return;
                }
                // Only eventType 0 starts a fetch; every other event type is ignored.
                if (loginEvent.eventType == 0) {
                    MySwitchManager.this.fetchSwitchData();
                }
            }
        });
    }

    public void fetchSwitchData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(271, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, (Object) this);
            return;
        }
        // Without an available main account no request is sent, and the stored letter status stays
        // as it was.
        if (!UserInfoManager.getUserInfo().isMainAvailable()) {
            return;
        }
        UserInfoManager.getEncodedUinOrOpenid();
        new TNRequest.GetRequest<>(UrlConstants.readHostUrl + "go/switch/query").jsonParser(new StringParser() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(268, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, MySwitchManager.this);
                }
            }

            @Override
            public Object parse(String str) throws Exception {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(268, (short) 3);
                // Delegates to parseResponse, so onSuccess receives either the Gson-built
                // MySwitchResponse or whatever the redirector returns.
                return redirector != null ? redirector.redirect((short) 3, (Object) this, (Object) str) : parseResponse(str);
            }

            public MySwitchResponse parseResponse(String str) throws Exception {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(268, (short) 2);
                // Gson maps the JSON fields ret, info and data onto MySwitchResponse by field
                // name. An empty body yields null, which onSuccess checks for.
                return redirector != null ? (MySwitchResponse) redirector.redirect((short) 2, (Object) this, (Object) str) : (MySwitchResponse) GsonProvider2.getGson().fromJson(str, MySwitchResponse.class);
            }
        }).response(new ResponseCallback<MySwitchResponse>() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(267, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, MySwitchManager.this);
                }
            }

            @Override // com.tencent.renews.network.base.command.ResponseCallback
            public void onSuccess(TNRequest<MySwitchResponse> tNRequest, CommandResult<MySwitchResponse> commandResult) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(267, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, (Object) this, (Object) tNRequest, (Object) commandResult);
                    return;
                }
                MySwitchResponse data = commandResult.getData();
                // A null body and a ret other than "0" are both dropped here, so only success
                // replies overwrite the saved status. data.data can still be null, and
                // saveLetterStatus then ignores it.
                if (data != null && data.isSuccess()) {
                    MySwitchManager.handleSwitchData(MySwitchManager.this, data.data);
                }
            }

            @Override // com.tencent.renews.network.base.command.ResponseCallback
            public void onCanceled(TNRequest<MySwitchResponse> tNRequest, CommandResult<MySwitchResponse> commandResult) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(267, (short) 4);
                if (redirector != null) {
                    redirector.redirect((short) 4, (Object) this, (Object) tNRequest, (Object) commandResult);
                }
            }

            @Override // com.tencent.renews.network.base.command.ResponseCallback
            public void onError(TNRequest<MySwitchResponse> tNRequest, CommandResult<MySwitchResponse> commandResult) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(267, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, (Object) this, (Object) tNRequest, (Object) commandResult);
                }
            }
        }).build().start();
    }

    /**
     * A null argument leaves storage untouched. A non-null one writes primsg_recv as it is, even
     * when that field is null.
     */
    public final void saveLetterStatus(MySwitchData mySwitchData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(271, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, (Object) this, (Object) mySwitchData);
        } else if (mySwitchData != null) {
            MySwitchSp.setLetterStatus(mySwitchData.primsg_recv);
        }
    }
}
