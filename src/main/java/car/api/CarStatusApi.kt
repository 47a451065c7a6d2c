/*
 * Single-property contract, tagged @Api, that reports whether something is connected.
 */
package car.api

import com.tencent.news.qnrouter.annotation.Api

@Api
interface CarStatusApi {
    val isConnected: Boolean
}
