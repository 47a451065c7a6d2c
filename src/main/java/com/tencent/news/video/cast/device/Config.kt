/*
 * Supplies the cast help texts and tutorial link, reading them from the remote config key
 * video_cast_help and falling back to built-in constants. The config is read once, when a Config
 * is constructed: the first element of its JSON array is parsed with Gson into Data. Each getter
 * returns its remote field only when that field is non-blank, so any single field can be
 * overridden without the others.
 */
package com.tencent.news.video.cast.device

import android.text.TextUtils
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.utils.GsonUtils
import java.io.Serializable

class Config {
    data class Data(var title1:String = "", var content1:String = "",
                    var title2:String = "", var content2:String = "",
                    var guide1:String = "", var guide2:String = "",
                    var link:String = ""): Serializable

    /**
     * Null when the key is absent, there is no array, or its first entry is empty; otherwise it
     * holds the result of fromJson3. Because it is a var, it can be replaced after construction,
     * and the getters read whatever value it holds at call time.
     */
    var data: Data? = RDConfig.getData("video_cast_help")?.getJSONArrayValue()?.optString(0)?.takeIf { !TextUtils.isEmpty(it) }
        ?.let { GsonUtils.fromJson3(it, Data::class.java) }

    /**
     * Example: a remote title1 of "   " is blank, so TITLE12 is returned; a null data gives the
     * same result.
     */
    fun getTitle12() = data?.title1?.takeIf(String::isNotBlank) ?: TITLE12

    fun getContent12() = data?.content1?.takeIf(String::isNotBlank) ?: CONTENT12

    fun getTitle22() = data?.title2?.takeIf(String::isNotBlank) ?: TITLE22

    fun getContent22() = data?.content2?.takeIf(String::isNotBlank) ?: CONTENT22

    fun getGuide12() = data?.guide1?.takeIf(String::isNotBlank) ?: GUIDE12

    fun getGuide22() = data?.guide2?.takeIf(String::isNotBlank) ?: GUIDE22

    fun getLink2() = data?.link?.takeIf(String::isNotBlank) ?: TUTORIAL2

    /**
     * These defaults are used whenever data is null or the matching field is blank.
     */
    companion object{
        private const val TITLE12 = "\u6295\u5c4f\uff08\u6295\u7535\u89c6\uff09\u5e2e\u52a9"
        private const val CONTENT12 = "1\u3001\u786e\u8ba4\u4f60\u7684\u7535\u89c6/\u76d2\u5b50\u652f\u6301DLAN\u6216AirPlay\u6295\u5c04\u534f\u8bae\uff0c\u6295\u5c4f\u524d\u6253\u5f00\u76f8\u5e94\u8bbe\u5907\n" +
                "2\u3001\u7535\u89c6/\u76d2\u5b50\u4e0e\u624b\u673a\u9700\u8fde\u63a5\u5728\u540c\u4e00\u4e2aWIFI\u4e0b\n" +
                "3\u3001\u5f53\u89c6\u9891\u6295\u653e\u6210\u529f\uff0c\u53ef\u7528\u624b\u673a\u64cd\u63a7\u7535\u89c6\u8fdb\u5ea6\u548c\u9009\u96c6"
        private const val TITLE22 = "\u6295\u5c4f\uff08\u6295\u7535\u89c6\uff09\u4e0d\u7a33\u5b9a\uff1f\u63a8\u8350\u4f7f\u7528\u6781\u5149TV\u6295\u5c4f\uff08\u6295\u7535\u89c6\uff09"
        private const val CONTENT22 = "\u6b65\u9aa41\uff1a\u5728\u7535\u89c6\u4e0a\u6253\u5f00\u300c\u4e91\u89c6\u542c\u6781\u5149\u300d\u5e94\u7528\u540e\u8fdb\u884c\u6295\u5c4f\n" +
                "\u6b65\u9aa42\uff1a\u9009\u62e9\u5e26\u6709\u201c\u6781\u5149\u201d\u6807\u8bc6\u7684\u6295\u5c4f\u8bbe\u5907"
        private const val GUIDE12 = "\u5982\u4f55\u5b89\u88c5\u6781\u5149TV\uff1f"
        private const val GUIDE22 = "\u53ef\u67e5\u770b\u5b89\u88c5\u6559\u7a0b"
        private const val TUTORIAL2 = "https://m.film.example/magic-act/09p3qe6zsx7gc1j74sjqdj17hu/index_index.html?ovscroll=0&page=index&ptag=weapp"
    }

}
