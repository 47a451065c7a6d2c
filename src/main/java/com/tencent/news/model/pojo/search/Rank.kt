/*
 * A serializable ranking entry whose id, ranking position and title may each be null.
 */
package com.tencent.news.model.pojo.search

import java.io.Serializable

data class Rank(val id: String?, val ranking: Int?, val title: String?) : Serializable {
    companion object {
        /**
         * A fixed value lets saved copies still deserialize after the class is recompiled.
         */
        private const val serialVersionUID = 2907621002939402441L
    }
}
