package car.api.model

import androidx.annotation.DrawableRes
import com.tencent.news.list.protocol.ChannelModelUtils
import com.tencent.news.list.protocol.IChannelModel
import java.io.Serializable

/**
 * 车机频道：固定的几个 tab（AI播客、早晚报、实时播报、精选），每个带自己的卡片样式属性与背景图。
 * [channelShowType] 是车机频道的展示类型（404..407），列表按它选卡片。
 */
class CarChannelModel(
    private val channelKey: String,
    private var channelPageKey: String,
    private val newsChannel: String,
    private val channelName: String,
    private val channelShowType: Int,
    val startRes: Int,
    val endRes: Int,
    @DrawableRes val bgImage: Int,
) : IChannelModel, Serializable {

    private val extras = HashMap<String, Any?>()

    private val indexedExtras = HashMap<Int, Any?>()

    override fun getChannelKey(): String = channelKey

    override fun getChannelPageKey(): String = channelPageKey

    fun setChannelPageKey(channelPageKey: String) {
        this.channelPageKey = channelPageKey
    }

    override fun getNewsChannel(): String = newsChannel

    override fun getChannelName(): String = channelName

    override fun getChannelShowType(): Int = channelShowType

    override fun getChannelType(): String = ChannelModelUtils.getChannelKey(this)

    override fun getRefreshFlag(): Int = ChannelModelUtils.getRefreshFlag(this)

    override fun getRefreshType(): Int = 0

    override fun getRecycleTimes(): Int = 1

    override fun getExtraData(key: String?): Any? = key?.let { extras[it] }

    override fun setExtraData(key: String?, value: Any?) {
        key?.let { extras[it] = value }
    }

    override fun getChannelExtraData(index: Int): Any? = indexedExtras[index]

    override fun setExtraData(index: Int, value: Any?) {
        indexedExtras[index] = value
    }
}
