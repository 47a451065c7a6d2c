/*
 * Empty interface carrying the router's Api annotation; it declares no methods.
 */
package car.api.model

import com.tencent.news.qnrouter.annotation.Api

@Api
interface CarApi
