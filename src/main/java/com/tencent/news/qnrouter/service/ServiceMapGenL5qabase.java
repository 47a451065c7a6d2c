/*
 * Binds four qa API interfaces to their implementations in ServiceMap, all under the
 * _default_impl_ key with the flag set to true. If PatchRedirectCenter returns a redirector for id
 * 13115 at index 2, it replaces init outright and none of the bindings are added.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qa.api.QaReplyEditorApi;
import com.tencent.news.qa.api.QaUploadApi;
import com.tencent.news.qa.api.QaFakeQuestionApi;
import com.tencent.news.qa.api.QaDraftApi;
import com.tencent.news.qa.base.domain.draft.QaDraftEdit;
import com.tencent.news.qa.base.util.JumpToReplyEditor;
import com.tencent.news.qa.base.util.QaLogServiceImpl;
import com.tencent.news.qa.base.repo.QaAnswerRepoImpl;

public final class ServiceMapGenL5qabase {
    /**
     * This only forwards to the redirector under index 1; there is no other body to run.
     */
    public ServiceMapGenL5qabase() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13115, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13115, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        // No interface is registered twice in this file, so each interface is paired with exactly
        // one implementation here.
        ServiceMap.autoRegister(QaReplyEditorApi.class, "_default_impl_", new APIMeta(QaReplyEditorApi.class, JumpToReplyEditor.class, true));
        ServiceMap.autoRegister(QaUploadApi.class, "_default_impl_", new APIMeta(QaUploadApi.class, QaLogServiceImpl.class, true));
        ServiceMap.autoRegister(QaFakeQuestionApi.class, "_default_impl_", new APIMeta(QaFakeQuestionApi.class, QaAnswerRepoImpl.class, true));
        ServiceMap.autoRegister(QaDraftApi.class, "_default_impl_", new APIMeta(QaDraftApi.class, QaDraftEdit.class, true));
    }
}
