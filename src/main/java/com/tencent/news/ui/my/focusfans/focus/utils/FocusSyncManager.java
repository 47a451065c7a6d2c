/*
 * Keeps a flag telling whether this device's focus data has been uploaded for the logged-in user,
 * and sends that upload to the "i/asyDeviceZtAndTraceToSuid" endpoint when it is needed. The
 * constructor of the single instance loads the flag from FocusSyncPrefs. checkAndUpload and
 * checkSyncStatus each try a one-time path first and otherwise fall back to uploadIfUnsynced, and
 * every upload goes through doUpload. doUpload uses uploadState so that one request is in flight
 * at a time, and its callback writes the outcome to both memory and preferences. Every method
 * first hands its call to a redirector from PatchRedirectCenter when one is returned, and then
 * skips its own body.
 */
package com.tencent.news.ui.my.focusfans.focus.utils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.api.NewsListRequestFactory;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.BaseResponse;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.startup.utils.StartFromManager;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.StringParser;
import com.tencent.renews.network.base.command.TNRequest;

public class FocusSyncManager {
    /**
     * In-memory copy of the stored flag, read at construction with a default of true.
     */
    public boolean synced;
    /**
     * Only ever set to true in this class, so once either one-time path has run, neither runs
     * again for this instance.
     */
    public boolean uploading;
    /**
     * 0 means idle and 1 means a request is in flight; every callback sets it back to 0. It is
     * volatile, so a write made on one thread is seen by readers on other threads.
     */
    public volatile int uploadState;

    public static class InstanceHolder {
        public static FocusSyncManager INSTANCE;

        static {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27755, (short) 2);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 2);
            } else {
                INSTANCE = new FocusSyncManager();
            }
        }
    }

    /**
     * Static, with no effect on this class's state: it parses the JSON body into BaseResponse with
     * the shared Gson instance and delivers the outcome to the given callback.
     */
    public static void requestUpload(ResponseCallback<BaseResponse> responseCallback) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27756, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, (Object) responseCallback);
            return;
        }
        NewsListRequestFactory.<BaseResponse>createBaseRequest("i/asyDeviceZtAndTraceToSuid").jsonParser(new StringParser<BaseResponse>() {
            {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(27753, (short) 1);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 1, (Object) this);
                }
            }

            @Override
            public BaseResponse parse(String str) throws Exception {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(27753, (short) 2);
                return iPatchRedirector2 != null ? (BaseResponse) iPatchRedirector2.redirect((short) 2, (Object) this, (Object) str) : GsonProvider.getGsonInstance().fromJson(str, BaseResponse.class);
            }
        }).response(responseCallback).submit();
    }

    public static FocusSyncManager getInstance() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27756, (short) 1);
        return iPatchRedirector != null ? (FocusSyncManager) iPatchRedirector.redirect((short) 1) : InstanceHolder.INSTANCE;
    }

    /**
     * Because isSynced defaults to true, a device with no stored value starts out as synced in
     * memory.
     */
    public final void loadSyncedFlag() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27756, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, (Object) this);
        } else {
            this.synced = FocusSyncPrefs.isSynced();
        }
    }

    public void checkAndUpload() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27756, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, (Object) this);
            return;
        }
        // One-time upload when the start type is 2 and the start flag lies in (0, 6277)
        if (!this.uploading && StartFromManager.pendingStartType == 2 && StartFromManager.pendingStartFlag > 0 && StartFromManager.pendingStartFlag < 6277) {
            this.uploading = true;
            // Without a user ID, the flag is stored as false so that a later uploadIfUnsynced call
            // sends the upload once a user ID exists. For example, start type 2 with flag 100 and
            // no user sets synced to false, and a call made after login then uploads.
            if (!StringUtil.isEmpty(UserInfoManager.getUserId())) {
                doUpload();
                return;
            }
            FocusSyncPrefs.setSynced(false);
            this.synced = false;
            return;
        }
        uploadIfUnsynced();
    }

    public void uploadIfUnsynced() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27756, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, (Object) this);
        } else {
            // Needs both a false flag and a user ID; doUpload still drops the call if a request is
            // already in flight.
            if (!this.synced && !StringUtil.isEmpty(UserInfoManager.getUserId())) {
                doUpload();
            }
        }
    }

    public void checkSyncStatus() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27756, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, (Object) this);
            return;
        }
        // True when memory says synced but the stored key reads false or is absent, since the
        // default here is false. On a fresh install, construction read true while this read gives
        // false, so one upload is sent, with no user ID check.
        boolean z = this.synced && !FocusSyncPrefs.isSyncedWithDefault(false);
        if (!this.uploading && z) {
            this.uploading = true;
            doUpload();
            return;
        }
        uploadIfUnsynced();
    }

    public void doUpload() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27756, (short) 8);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 8, (Object) this);
            return;
        }
        // The call is dropped rather than queued.
        if (this.uploadState == 1) {
            return;
        }
        // Only the idle state moves to in-flight; any other value sends the request and leaves the
        // state unchanged.
        if (this.uploadState == 0) {
            this.uploadState = 1;
        }
        requestUpload(new ResponseCallback<BaseResponse>() {
            {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(27754, (short) 1);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 1, (Object) this, (Object) FocusSyncManager.this);
                }
            }

            @Override
            public void onCanceled(TNRequest<BaseResponse> tNRequest, CommandResult<BaseResponse> commandResult) {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(27754, (short) 4);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 4, (Object) this, (Object) tNRequest, (Object) commandResult);
                } else {
                    // Cancellation counts as not synced, and resetting uploadState to 0 lets the
                    // next doUpload send again.
                    FocusSyncManager focusSyncManager = FocusSyncManager.this;
                    FocusSyncPrefs.setSynced(false);
                    focusSyncManager.synced = false;
                    focusSyncManager.uploadState = 0;
                }
            }

            @Override
            public void onError(TNRequest<BaseResponse> tNRequest, CommandResult<BaseResponse> commandResult) {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(27754, (short) 3);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 3, (Object) this, (Object) tNRequest, (Object) commandResult);
                } else {
                    FocusSyncManager focusSyncManager = FocusSyncManager.this;
                    FocusSyncPrefs.setSynced(false);
                    focusSyncManager.synced = false;
                    focusSyncManager.uploadState = 0;
                }
            }

            @Override
            public void onSuccess(TNRequest<BaseResponse> tNRequest, CommandResult<BaseResponse> commandResult) {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(27754, (short) 2);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 2, (Object) this, (Object) tNRequest, (Object) commandResult);
                    return;
                }
                BaseResponse data = commandResult.getData();
                // Only a non-null body whose ret is 0 counts as success; preferences and memory
                // are updated together so that later checks agree.
                if (data != null && data.getRet() == 0) {
                    FocusSyncManager focusSyncManager = FocusSyncManager.this;
                    FocusSyncPrefs.setSynced(true);
                    focusSyncManager.synced = true;
                    focusSyncManager.uploadState = 0;
                    return;
                }
                // A missing body or any nonzero ret is stored as not synced, so a later
                // uploadIfUnsynced call retries.
                FocusSyncManager focusSyncManager3 = FocusSyncManager.this;
                FocusSyncPrefs.setSynced(false);
                focusSyncManager3.synced = false;
                focusSyncManager3.uploadState = 0;
            }
        });
    }

    public FocusSyncManager() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27756, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, (Object) this);
            return;
        }
        this.uploading = false;
        this.uploadState = 0;
        // Runs last so that synced holds the stored value before any check method reads it.
        loadSyncedFlag();
    }
}
