package com.tencent.renews.network.base.command

// Default response handler that ignores the response.
object WhenResponseHandler2 : (TNRequest<*>?, CommandResult<*>?) -> Unit {

    /**
     * Intentionally empty, so the request and result are dropped without any null check.
     */
    override fun invoke(tnRequest: TNRequest<*>?, result: CommandResult<*>?) {
    }

}
