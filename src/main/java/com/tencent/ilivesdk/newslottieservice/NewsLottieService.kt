/*
 * Sets up the Lottie extension and creates the views it drives. onCreate passes e.init a
 * LottieConfig built on the given context and a LottieNetworkFactory holding the HttpInterface
 * looked up from the service provider. createLottieView returns a new NewsLottieAnimationView each
 * time. LottieConfig answers the extension's settings queries with fixed values: debug,
 * black-white mode and MD5 checking are off, the network is always reported as available, and the
 * theme is 0. The disk cache sits under the context's cache directory.
 */
package com.tencent.ilivesdk.newslottieservice

import android.content.Context
import com.airbnb.lottie.ext.e
import com.nostra13.universalimageloader.utils.StorageUtils
import com.tencent.falco.base.libapi.http.HttpInterface
import com.tencent.falco.base.libapi.log.Logger2
import com.tencent.falco.base.libapi.lottie.LottieViewInterface
import com.tencent.ilivesdk.newslottieservice_interface.NewsLottieService as NewsLottieServiceInterface
import com.tencent.livesdk.servicefactory.ServiceProvider
import java.util.Properties

class NewsLottieService : NewsLottieServiceInterface {

    /**
     * Read only in onCreate, to look up HttpInterface.
     */
    var serviceFactory : ServiceProvider
    constructor(serviceFactory: ServiceProvider) {
        this.serviceFactory = serviceFactory
    }

    override fun onCreate(context: Context) {
        //初始化配置
        e.init(context, LottieConfig(context), LottieNetworkFactory(serviceFactory.getService(
            HttpInterface::class.java)))
    }

    override fun createLottieView(context: Context,): LottieViewInterface {
        //创建包装后的LottieAnimationView
        return NewsLottieAnimationView(context)
    }

    override fun clearEventOutput() {
    }

    override fun onDestroy() {
    }

    public class LottieConfig : e.a_2 {
        /**
         * Set only by the constructor to a non-null Context, so the !! in getApplication and
         * getCacheRootPath does not throw.
         */
        private var context: Context? = null

        constructor(context: Context) {
            this.context = context
        }

        /**
         * 返回应用的全局Application
         */
        override fun getApplication(): Context {
            return context!!
        }

        /**
         * 返回当前是否为DEBUG模式
         * 需要开发者自定义是否DEBUG模式
         */
        override fun isDebugable(): Boolean {
            return false
        }

        /**
         * 返回当前是否需要为黑白模式
         * 需要开发者自定义是否为黑色主题或者白色主题的开关
         */
        override fun isBlackWhite(): Boolean {
            return false
        }

        /**
         * 获取当前网络是否连接
         */
        override fun isNetAvailable(): Boolean {
            return true
        }

        /**
         * 日志输出
         */
        override fun log(level: Int, tag: String?, content: String?, throwable: Throwable?) {
            // The level argument is dropped, so every level goes through the same Logger2.log
            // call.
            Logger2.log(tag, content, throwable)
        }

        /**
         * 上报boss数据
         *
         * 需要根据开发者各自的boss上报方式进行实现
         */
        override fun onReportBossEvent(data: String?, properties: Properties?) {

        }

        /**
         * 获取当前主题
         */
        override fun getCurrentTheme(context: Context): Int {
            return 0
        }

        override fun isMd5CheckEnabled(): Boolean {
            return false
        }

        /**
         * 默认资源文件磁盘缓存目录
         * 需要开发者自定义默认缓存目录
         */
        override fun getCacheRootPath(): String {
            // Uses the cache directory that Universal Image Loader's StorageUtils picks for this
            // context.
            return StorageUtils.getCacheDirectory(context!!).path
        }

        override fun getDiskCacheSize(): Int {
            // 50 * 1024 * 1024 = 52,428,800, which is 50 MB if the unit is bytes.
            return 50 * 1024 * 1024
        }

        override fun getMemoryCacheSize(): Int {
            return 5
        }
    }

}
