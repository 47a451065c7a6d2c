package com.tencent.news.ui.view.functionbutton

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tencent.news.model.pojo.reddot.NewMsgUserInfo
import com.tencent.news.ui.my.bean.OtherModuleEntry
import com.tencent.news.ui.my.topcontainer.PageRefreshListener

/**
 * Makes UcFunctionLayout's function buttons: each cell gets a UserCenterFunctionHolder, which binds
 * the entry. The "my message" button is the one the user center page hands new-message senders,
 * refresh, pause and destroy to, through [myMessageCallback] (null until that button is bound).
 */
class FunctionButtonAdapter(private val context: Context) :
    FunctionButtonsView.Adapter<OtherModuleEntry>, PageRefreshListener {

    private var messageHolder: UserCenterFunctionHolder? = null

    var myMessageCallback: MyMessageCallback? = null
        private set

    override fun onCreateView(parent: ViewGroup): View {
        val view = LayoutInflater.from(context).inflate(com.tencent.news.usercenter.R.layout.uc_function_button_item, parent, false)
        view.tag = UserCenterFunctionHolder(view, this)
        return view
    }

    override fun onBindView(view: View, data: OtherModuleEntry, position: Int) {
        val holder = view.tag as? UserCenterFunctionHolder ?: return
        if (MY_MESSAGE == data.id && holder !== messageHolder) {
            // The button of an earlier setData is gone: its avatar animation stops.
            messageHolder?.reset()
            messageHolder = holder
            myMessageCallback = MessageCallback(holder)
        }
        holder.bind(data.convertToUcEntry(), SOURCE)
    }

    /**
     * The message button asks for a refresh when it is bound: it shows its new-message senders again.
     */
    override fun onRefresh() {
        messageHolder?.refresh()
    }

    private class MessageCallback(private val holder: UserCenterFunctionHolder) : MyMessageCallback {
        override fun onMsgResponse(userInfoList: List<NewMsgUserInfo>?) {
            holder.setNewMsgUsers(userInfoList)
        }

        override fun onRefresh() {
            holder.refresh()
        }

        override fun onPause() {
            holder.reset()
        }

        override fun onDestroy() {
            holder.reset()
        }
    }

    companion object {
        private const val MY_MESSAGE = "myMessage"
        // The source under which UserCenterFunctionHolder lets the title and description follow the skin.
        private const val SOURCE = "UcFuncView"
    }
}
