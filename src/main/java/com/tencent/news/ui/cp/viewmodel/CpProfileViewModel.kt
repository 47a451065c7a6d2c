/*
 * Keeps the creator-profile edit state (nick, head, desc) and decides whether each edit page may
 * open. Each jump method reads the current state and builds a hint with getModifyHint. If the hint
 * is not blank it is shown as a toast; otherwise the matching fragment is pushed onto the
 * activity's back stack. The update methods mark an item as under review and lower its remaining
 * count. Until updateData replaces that item, a later jump for it shows the hint instead of
 * opening the page.
 */
package com.tencent.news.ui.cp.viewmodel

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.tencent.news.biz.user.api.model.DetailPageState
import com.tencent.news.biz.user.api.model.SingleItem
import com.tencent.news.res.ResIds
import com.tencent.news.ui.cp.CpProfileDescFragment
import com.tencent.news.ui.cp.CpProfileNickFragment
import com.tencent.news.ui.cp.CpProfilePortraitFragment
import com.tencent.news.ui.cp.loader.CpEditProfileRequest
import com.tencent.news.utils.anim.enterAnimRes
import com.tencent.news.utils.anim.exitAnimRes
import com.tencent.news.utils.tip.ToastHelper2

class CpProfileViewModel(state: DetailPageState) : MavericksViewModel<DetailPageState>(state) {
    fun updateData(state: DetailPageState) {
        // Only these three fields are replaced, and every other field of the current state is
        // kept.
        setState { copy(nick = state.nick, head = state.head, desc = state.desc) }
    }

    fun whenGetCurrentData(action: (DetailPageState) -> Unit) {
        // The action gets the state snapshot that withState supplies, so it should read values
        // from the argument rather than keep the object.
        withState { state ->
            action.invoke(state)
        }
    }

    // An updated item goes back under review (status 3) and uses up one modification
    fun updateNick(nickValue: String) {
        setState {
            // If nick is null it stays null. Otherwise a count of 2 becomes 1, and a count of 1
            // becomes 0, which blocks later edits.
            copy(nick = nick?.copy(checkingValue = nickValue, status = 3, canModifyCount = (nick?.canModifyCount ?: 1) - 1))
        }
    }

    fun updateHead(headUrl: String) {
        setState {
            copy(head = head?.copy(checkingValue = headUrl, status = 3, canModifyCount = (head?.canModifyCount ?: 1) - 1))
        }
    }

    fun updateDesc(descValue: String) {
        setState {
            copy(desc = desc?.copy(checkingValue = descValue, status = 3, canModifyCount = (desc?.canModifyCount ?: 1) - 1))
        }
    }

    fun submitProfileUpdate(updateType: CpEditProfileRequest.UpdateProfileType, value: String, result: CpEditProfileRequest.Callback) {
        // The request gets this view model along with the type and value, and the outcome goes
        // back through result.
        CpEditProfileRequest.sendUpdateRequest(this, updateType, value, result)
    }

    fun jumpToNickPage(context: Context) {
        withState {
            // A missing nick item ends the lambda with no toast and no navigation.
            val single = it.nick ?: return@withState
            // The lambda receives allModifyCount and only builds the message shown when the yearly
            // quota is used up.
            val hint = single.getModifyHint {
                "每年可修改${it}次，本年度次数已用完"
            }
            showTipOrOpenFragment(hint, context, CpProfileNickFragment())
        }
    }

    fun jumpToDescPage(context: Context) {
        withState {
            val single = it.desc ?: return@withState
            val hint = single.getModifyHint {
                "每月可修改${it}次，本月次数已用完"
            }
            showTipOrOpenFragment(hint, context, CpProfileDescFragment())
        }
    }

    fun jumpToPortraitPage(context: Context) {
        withState {
            val single = it.head ?: return@withState
            val hint = single.getModifyHint {
                "每月可修改${it}次，本月次数已用完"
            }
            showTipOrOpenFragment(hint, context, CpProfilePortraitFragment())
        }
    }

    // Returns an empty string when the item may be modified
    private fun SingleItem.getModifyHint(callback: (Int) -> String): String {
        // Review status is checked before the count, so an item under review shows the review
        // message even when edits remain.
        if (this.status == 3) {
            return "审核中，暂不可修改"
        }
        if (this.canModifyCount < 1) {
            // With canModifyCount 0 and allModifyCount 12, the message is built from 12.
            return callback.invoke(this.allModifyCount)
        }
        return ""
    }

    private fun showTipOrOpenFragment(tips: String, context: Context, fragment: Fragment) {
        // A blank hint means the edit is allowed.
        if (!tips.isBlank()) {
            ToastHelper2.getInstance().showWithDuration(tips, 0)
            return
        }
        (context as? FragmentActivity)?.apply {
                // The fragment is added over the container, not replacing it, and goes on the back
                // stack so Back closes the edit page.
                supportFragmentManager
                    .beginTransaction()
                    .setCustomAnimations(enterAnimRes, exitAnimRes)
                    .add(ResIds.fragment_container, fragment)
                    .addToBackStack("CpProfileViewModel")
                    .commit()
            }
    }

    companion object : MavericksViewModelFactory<CpProfileViewModel, DetailPageState> {
        /**
         * Mavericks calls this to build the view model from its initial state.
         */
        override fun create(viewModelContext: ViewModelContext, state: DetailPageState): CpProfileViewModel {
            return CpProfileViewModel(state)
        }
    }
}
