/*
 * Parses a JSON string into an AnchorPopularityData through JsonParser2 and keeps it until getData
 * reads it.
 */
package com.tencent.ilive.base.model

import com.tencent.ilive.base.http.JsonParser2

data class AnchorPopularityDataParser(
    private var model: AnchorPopularityData? = null
) : BaseParser() {

    override fun onParseModel(strModel: String) {

        model =
            JsonParser2.fromJson(
                strModel,
                AnchorPopularityData::class.java
            )
    }

    override fun getData(): AnchorPopularityData? {
        // Returns the parsed model only when the inherited subCmd is 1; any other value yields
        // null.
        return if (1 == subCmd) {
            model
        } else null
    }
}
