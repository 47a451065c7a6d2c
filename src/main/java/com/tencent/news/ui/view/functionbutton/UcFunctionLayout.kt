/*
 * Builds a user-center panel of function buttons. The constructor inflates a layout that holds a
 * title and a FunctionButtonsView, then asks a UCPageDataSource obtained from Services for page
 * data. When the response passes verifyFuncButtons, the callback fills the buttons view with the
 * server's function list and title. Otherwise it falls back to DefaultModules, which parses one of
 * two built-in JSON arrays chosen by the current login state. One FunctionButtonAdapter is created
 * per layout and passed to every setData call, and myMessage reads its callback from that same
 * adapter.
 */
package com.tencent.news.ui.view.functionbutton

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.google.gson.reflect.TypeToken
import com.tencent.news.log.LogFacade
import com.tencent.news.model.GsonProvider
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.ui.my.bean.OtherModuleEntry
import com.tencent.news.ui.my.bean.UCPageData
import com.tencent.news.ui.my.topcontainer.UCPageDataSource
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest

class UcFunctionLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Shared adapter handed to each of the four setData calls below. Button binding and the
     * myMessage callback therefore come from one object, whether the default or the server list is
     * shown.
     */
    private val mFuncViewHolder = FunctionButtonAdapter(context)
    /**
     * Assigned once in init and typed non-null, so it must be found in the inflated layout before
     * any callback can call setData on it.
     */
    private val mButtonsView: FunctionButtonsView<OtherModuleEntry>
    /**
     * Nullable because the title view may be absent from the layout. Both the initial text and the
     * server title are written only after a null check.
     */
    private var ucModuleTitle: TextView? = null

    init {
        // With attachToRoot set to true, the inflated views become children of this FrameLayout
        // and the returned view is this layout itself, which the lookups below search.
        val inflate = LayoutInflater.from(context).inflate(com.tencent.news.usercenter.R.layout.module_us_other, this, true)
        // The lookup result is assigned to a non-null property, so a layout without this id would
        // fail here during construction rather than later.
        mButtonsView = inflate.findViewById(com.tencent.news.usercenter.R.id.other_module_list)
        ucModuleTitle = inflate.findViewById(com.tencent.news.usercenter.R.id.user_center_your_module_title)
        // Default heading shown until a valid server response replaces it. It stays unchanged
        // after cancellation, a network error or invalid data.
        if (ucModuleTitle != null) {
            ucModuleTitle!!.text = "常用功能"
        }

        // Fetch buttons
        Services.instance()
        // The data source is optional. When Services has none, no request is made, setData is
        // never called, and the buttons view keeps whatever the layout gives it.
        val ucPageDataSource: UCPageDataSource? = Services.get(UCPageDataSource::class.java)
        if (ucPageDataSource != null) {
            // Each of the three outcomes ends in exactly one setData call, so every completed
            // request fills the buttons view once, with either server or built-in entries.
            ucPageDataSource.requestPageData(object : ResponseCallback<UCPageData> {
                override fun onCanceled(tnRequest: TNRequest<UCPageData>, commandResult: CommandResult<UCPageData>) {
                    // Cancellation is handled the same way as a network error: log it and show the
                    // built-in list.
                    LogFacade.error(TAG, "Cannot fetch function buttons: Request canceled.")
                    mButtonsView.setData(DefaultModules.instance.modules, mFuncViewHolder)
                }

                override fun onError(tnRequest: TNRequest<UCPageData>, commandResult: CommandResult<UCPageData>) {
                    LogFacade.error(TAG, "Cannot fetch function buttons: Net error")
                    mButtonsView.setData(DefaultModules.instance.modules, mFuncViewHolder)
                }

                override fun onSuccess(tnRequest: TNRequest<UCPageData>, commandResult: CommandResult<UCPageData>) {
                    val ucPageData = commandResult.data
                    // Server data is used only when the body is non-null and verifyFuncButtons
                    // accepts it. A null body or a failed check both take the else branch, which
                    // logs "Data invalid" and leaves the default title in place.
                    if (ucPageData != null && ucPageData.verifyFuncButtons()) {
                        if (ucModuleTitle != null) {
                            // Title and list come from the same response, so a valid response
                            // replaces both together.
                            ucModuleTitle!!.text = ucPageData.functionTitle
                        }
                        mButtonsView.setData(ucPageData.function, mFuncViewHolder)
                    } else {
                        LogFacade.error(TAG, "Cannot fetch function buttons: Data invalid")
                        mButtonsView.setData(DefaultModules.instance.modules, mFuncViewHolder)
                    }
                }
            })
        }
    }

    /**
     * Exposes the shared adapter's message callback. The getter reads the adapter on every access,
     * so it reflects the adapter's current value and may be null.
     */
    val myMessage: MyMessageCallback?
        get() = mFuncViewHolder.myMessageCallback

    /**
     * Built-in buttons shown when the server data can't be used.
     */
    object DefaultModules {
        /**
         * Single shared ModuleList instance. Its modules list is still rebuilt on every read, so
         * the login check below runs each time.
         */
        val instance = ModuleList()

        class ModuleList {
            // Parses a new ArrayList from a constant JSON string on each read. Each caller gets
            // its own list, and changes made to one list are not seen by later reads.
            val modules: List<OtherModuleEntry>
                get() {
                    val str: String
                    // Chooses the array by UserInfoManager's main-account flag. When that flag is
                    // true, the array has nine entries. Otherwise it has ten: the extra myFollow
                    // entry sits second, and the other nine match the first array.
                    str = if (UserInfoManager.getUserInfo().isMainAvailable) {
                        "[{\"id\":\"myMessage\",\"needLogin\":\"1\",\"supportShare\":\"\",\"url\":\"\",\"desc\":\"\",\"iconDay\":\"https://cdn-images.example/newsapp_ls/0/11969502447/0\",\"iconNight\":\"https://cdn-images.example/newsapp_ls/0/11969522197/0\",\"title\":\"消息\",\"upVer\":\"\"},{\"id\":\"history\",\"needLogin\":\"0\",\"supportShare\":\"\",\"url\":\"\",\"desc\":\"\",\"iconDay\":\"https://cdn-images.example/newsapp_ls/0/11969500027/0\",\"iconNight\":\"https://cdn-images.example/newsapp_ls/0/11969517262/0\",\"title\":\"历史\",\"upVer\":\"\"},{\"id\":\"collection\",\"needLogin\":\"1\",\"supportShare\":\"\",\"url\":\"\",\"desc\":\"\",\"iconDay\":\"https://cdn-images.example/newsapp_ls/0/11969496756/0\",\"iconNight\":\"https://cdn-images.example/newsapp_ls/0/11969515125/0\",\"title\":\"收藏\",\"upVer\":\"\"},{\"id\":\"pushed\",\"needLogin\":\"1\",\"supportShare\":\"\",\"url\":\"\",\"desc\":\"\",\"iconDay\":\"https://cdn-images.example/newsapp_ls/0/11969504410/0\",\"iconNight\":\"https://cdn-images.example/newsapp_ls/0/11969524375/0\",\"title\":\"已推\",\"upVer\":\"\"},{\"id\":\"wallet_commercial\",\"needLogin\":\"0\",\"supportShare\":\"\",\"url\":\"qqnews://article_9500?bonbon_novel=https://reader.example/charge_tmp\",\"desc\":\"\",\"iconDay\":\"https://cdn-images.example/newsapp_ls/0/11969505442/0\",\"iconNight\":\"https://cdn-images.example/newsapp_ls/0/11969525188/0\",\"title\":\"钱包\",\"upVer\":\"\"},{\"id\":\"certify\",\"needLogin\":\"1\",\"supportShare\":\"\",\"url\":\"https://portal.example/hdh5/cp-authentication.htm?disabletitlebar=1#/\",\"desc\":\"\",\"iconDay\":\"https://cdn-images.example/newsapp_ls/0/11969501449/0\",\"iconNight\":\"https://cdn-images.example/newsapp_ls/0/11969518485/0\",\"title\":\"申请认证\",\"upVer\":\"\"},{\"id\":\"setting\",\"needLogin\":\"0\",\"supportShare\":\"\",\"url\":\"\",\"desc\":\"\",\"iconDay\":\"https://cdn-images.example/newsapp_ls/0/11969503338/0\",\"iconNight\":\"https://cdn-images.example/newsapp_ls/0/11969523223/0\",\"title\":\"设置\",\"upVer\":\"\"},{\"id\":\"themeChange\",\"needLogin\":\"0\",\"supportShare\":\"\",\"url\":\"\",\"desc\":\"\",\"iconDay\":\"https://cdn-images.example/newsapp_ls/0/11969497769/0\",\"iconNight\":\"https://cdn-images.example/newsapp_ls/0/11969520188/0\",\"title\":\"日夜间\",\"upVer\":\"\"},{\"id\":\"feedback\",\"needLogin\":\"0\",\"supportShare\":\"1\",\"url\":\"\",\"desc\":\"\",\"iconDay\":\"https://cdn-images.example/newsapp_ls/0/11969498618/0\",\"iconNight\":\"https://cdn-images.example/newsapp_ls/0/11969516286/0\",\"title\":\"帮助反馈\",\"upVer\":\"\"}]"
                    } else {
                        "[{\"id\":\"myMessage\",\"needLogin\":\"1\",\"supportShare\":\"\",\"url\":\"\",\"desc\":\"\",\"iconDay\":\"https://cdn-images.example/newsapp_ls/0/11969502447/0\",\"iconNight\":\"https://cdn-images.example/newsapp_ls/0/11969522197/0\",\"title\":\"消息\",\"upVer\":\"\"},{\"id\":\"myFollow\",\"needLogin\":\"0\",\"supportShare\":\"\",\"url\":\"\",\"desc\":\"\",\"iconDay\":\"https://cdn-images.example/newsapp_ls/0/11971630139/0\",\"iconNight\":\"https://cdn-images.example/newsapp_ls/0/11971631458/0\",\"title\":\"关注\",\"upVer\":\"\"},{\"id\":\"history\",\"needLogin\":\"0\",\"supportShare\":\"\",\"url\":\"\",\"desc\":\"\",\"iconDay\":\"https://cdn-images.example/newsapp_ls/0/11969500027/0\",\"iconNight\":\"https://cdn-images.example/newsapp_ls/0/11969517262/0\",\"title\":\"历史\",\"upVer\":\"\"},{\"id\":\"collection\",\"needLogin\":\"1\",\"supportShare\":\"\",\"url\":\"\",\"desc\":\"\",\"iconDay\":\"https://cdn-images.example/newsapp_ls/0/11969496756/0\",\"iconNight\":\"https://cdn-images.example/newsapp_ls/0/11969515125/0\",\"title\":\"收藏\",\"upVer\":\"\"},{\"id\":\"pushed\",\"needLogin\":\"1\",\"supportShare\":\"\",\"url\":\"\",\"desc\":\"\",\"iconDay\":\"https://cdn-images.example/newsapp_ls/0/11969504410/0\",\"iconNight\":\"https://cdn-images.example/newsapp_ls/0/11969524375/0\",\"title\":\"已推\",\"upVer\":\"\"},{\"id\":\"wallet_commercial\",\"needLogin\":\"0\",\"supportShare\":\"\",\"url\":\"qqnews://article_9500?bonbon_novel=https://reader.example/charge_tmp\",\"desc\":\"\",\"iconDay\":\"https://cdn-images.example/newsapp_ls/0/11969505442/0\",\"iconNight\":\"https://cdn-images.example/newsapp_ls/0/11969525188/0\",\"title\":\"钱包\",\"upVer\":\"\"},{\"id\":\"certify\",\"needLogin\":\"1\",\"supportShare\":\"\",\"url\":\"https://portal.example/hdh5/cp-authentication.htm?disabletitlebar=1#/\",\"desc\":\"\",\"iconDay\":\"https://cdn-images.example/newsapp_ls/0/11969501449/0\",\"iconNight\":\"https://cdn-images.example/newsapp_ls/0/11969518485/0\",\"title\":\"申请认证\",\"upVer\":\"\"},{\"id\":\"setting\",\"needLogin\":\"0\",\"supportShare\":\"\",\"url\":\"\",\"desc\":\"\",\"iconDay\":\"https://cdn-images.example/newsapp_ls/0/11969503338/0\",\"iconNight\":\"https://cdn-images.example/newsapp_ls/0/11969523223/0\",\"title\":\"设置\",\"upVer\":\"\"},{\"id\":\"themeChange\",\"needLogin\":\"0\",\"supportShare\":\"\",\"url\":\"\",\"desc\":\"\",\"iconDay\":\"https://cdn-images.example/newsapp_ls/0/11969497769/0\",\"iconNight\":\"https://cdn-images.example/newsapp_ls/0/11969520188/0\",\"title\":\"日夜间\",\"upVer\":\"\"},{\"id\":\"feedback\",\"needLogin\":\"0\",\"supportShare\":\"1\",\"url\":\"\",\"desc\":\"\",\"iconDay\":\"https://cdn-images.example/newsapp_ls/0/11969498618/0\",\"iconNight\":\"https://cdn-images.example/newsapp_ls/0/11969516286/0\",\"title\":\"帮助反馈\",\"upVer\":\"\"}]"
                    }
                    // The anonymous TypeToken subclass keeps the generic element type at runtime,
                    // so Gson builds OtherModuleEntry objects rather than untyped maps.
                    return GsonProvider.getGsonInstance().fromJson<ArrayList<OtherModuleEntry>>(str, object : TypeToken<ArrayList<OtherModuleEntry>>() {}.type)
                }
        }
    }

    companion object {
        /**
         * Log tag shared by the three error messages in the request callback.
         */
        private const val TAG = "UcFunctionLayout"
    }
}
