/*
 * Implements CpLauncher by forwarding every call to CpCardHelper; the two open methods differ in
 * which helper they call and in whether an extra bundle reaches it.
 */
package com.tencent.news.user.cp

import android.content.Context
import android.os.Bundle
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.ui.listitem.CpCardHelper
import com.tencent.news.user.cp.api.CpLauncher

@Service(service = CpLauncher::class)
class CpPageLauncher : CpLauncher {
    override fun openCpSimple(context: Context?, guest: GuestInfo?, reason: String?, pageLocation: String?) {
        // No extra bundle is passed here, so callers that need one must use openCp.
        CpCardHelper.openGuest(context, guest, reason, pageLocation, null)
    }

    override fun openCp(context: Context?, guest: GuestInfo?, reason: String?, pageLocation: String?, extra: Bundle?) {
        // Unlike openCpSimple, this goes through openGuestDetailIfNotSelf and forwards the extra bundle.
        CpCardHelper.openGuestDetailIfNotSelf(context, guest, reason, pageLocation, extra)
    }

    /**
     * The jump reason is the item's content type, the same value that CpInfoProvider returns as
     * share text.
     */
    override fun getJumpReason(item: Item?): String? {
        return CpCardHelper.getContentType(item)
    }
}
