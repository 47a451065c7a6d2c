/*
 * View models for the parts of an ad's UI, each wrapped in a holder. labels uses a nullable array
 * holder, and fakeVoteVM alone is a plain nullable, writable field.
 */
package com.tencent.news.core.tads.model

import com.tencent.news.core.tads.vm.AdActionBtnVM
import com.tencent.news.core.tads.vm.AdDebugMsgVM
import com.tencent.news.core.tads.vm.AdFakeVoteVM
import com.tencent.news.core.tads.vm.AdFeedbackBtnVM
import com.tencent.news.core.tads.vm.AdLabelVM
import com.tencent.news.core.tads.vm.AdMainTitleVM
import com.tencent.news.core.tads.vm.AdVideoCoverVM
import com.tencent.news.core.tads.vm.VMHolder
import com.tencent.news.core.tads.vm.VMNullableArrayHolder

interface IKmmAdVM {
    val mainTitle: VMHolder<AdMainTitleVM>
    val actionBtn: VMHolder<AdActionBtnVM>
    val labels: VMNullableArrayHolder<AdLabelVM>
    val feedbackBtn: VMHolder<AdFeedbackBtnVM>
    val videoCover: VMHolder<AdVideoCoverVM>
    /**
     * Not wrapped in a holder, so it is set directly and may be null.
     */
    var fakeVoteVM: AdFakeVoteVM?
    val debugMsg: VMHolder<AdDebugMsgVM>
}
