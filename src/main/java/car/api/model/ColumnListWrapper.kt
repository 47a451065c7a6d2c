/*
 * Gson-mapped page payload: the JSON field column_list fills columnList, and
 * CarColumnData.newsList copies timestamp onto each entry's pubTime.
 */
package car.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ColumnListWrapper(
    val timestamp: Long?,
    @SerializedName("column_list")
    val columnList: List<AudioColumnData>?,
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = -95L
    }
}
