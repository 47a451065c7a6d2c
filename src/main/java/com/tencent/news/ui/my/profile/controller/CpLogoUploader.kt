/*
 * Uploads a bitmap as a PNG logo in a multipart request and reports the result as a
 * LogoUpdateEvent on RxBus. onBitmap compresses the image and passes the bytes and the bitmap's
 * size to update. update checks the bytes and the network, then builds the request with fixed form
 * fields and the crop size. FileUploadInterceptor adds the bytes as the file part when the request
 * runs. Gson parses the reply into CpLogoUpdateResponse, and the callbacks run on the main thread;
 * failures publish a UserLogoUpdateResponse with ret -1.
 */
package com.tencent.news.ui.my.profile.controller

import android.graphics.Bitmap
import com.tencent.news.log.LogFacade
import com.tencent.news.model.GsonProvider
import com.tencent.news.rx.RxBus
import com.tencent.news.ui.my.profile.event.LogoUpdateEvent
import com.tencent.news.ui.my.profile.model.toUserLogoUpdateResponse
import com.tencent.news.ui.my.profile.model.CpLogoUpdateResponse
import com.tencent.news.ui.my.profile.model.UserLogoUpdateResponse
import com.tencent.news.utils.image.ImageUtil
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.okhttp3.MediaType
import com.tencent.okhttp3.MultipartBody
import com.tencent.okhttp3.RequestBody
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest
import com.tencent.renews.network.base.interceptor.RequestInterceptor
import com.tencent.renews.network.netstatus.NetStatusHelper

class CpLogoUploader : BitmapCallback {
  /**
   * Public mutable field that update reads each time it builds a request, so a new value applies
   * only to later uploads.
   */
  @JvmField
  var uploadUrl : String = "https://uploads.example/api/v1/app/upload/header"

  /**
   * Wraps a failure in a UserLogoUpdateResponse with ret -1 so that listeners get the same event
   * type as on success; a null message falls back to the default text.
   */
  private fun showError(str : String? = null) {
    val response = UserLogoUpdateResponse()
    response.ret = -1
    response.errmsg = str ?: "返回数据错误"

    RxBus.getDefault().publish(LogoUpdateEvent(response))
  }

  private fun parseResponse(str: String) : CpLogoUpdateResponse {
    return GsonProvider.getGsonInstance().fromJson(str, CpLogoUpdateResponse::class.java)
  }

  /**
   * A null bitmap is dropped and publishes nothing. Otherwise its own width and height become
   * cropWidth and cropHeight, so a 200x120 image sends 200 and 120.
   */
  override fun onBitmap(bitmap: Bitmap?) {
    bitmap?.apply {
      update(ImageUtil.compressToBytes(this, false, Bitmap.CompressFormat.PNG), width, height)
    }
  }

  fun update(bytes : ByteArray?, width : Int, height : Int) {
    if (bytes != null && bytes.isNotEmpty()) {
      // When offline, the method returns after a toast and a log line but publishes no
      // LogoUpdateEvent.
      if (NetStatusHelper.isConnected().not()) {
        ToastHelper2.getInstance().showDefault("网络不可用，请检查网络")
        LogFacade.warnMessage("UserLogoPoster", "update() net not valid")
        return
      }

      val mediaType = MediaType.parse("image/png")

      TNRequest.upload<CpLogoUpdateResponse>(uploadUrl)
        .addPart(MultipartBody.Part.createFormData("opCode", "1020"))
        .addPart(MultipartBody.Part.createFormData("isRetImgAttr", "1"))
        .addPart(MultipartBody.Part.createFormData("isUpOrg", "1"))
        .addPart(MultipartBody.Part.createFormData("endpoint", "1"))
        .addPart(MultipartBody.Part.createFormData("cropWidth", width.toString()))
        .addPart(MultipartBody.Part.createFormData("cropHeight", height.toString()))
        .addTNInterceptor(FileUploadInterceptor(mediaType, bytes))
        .jsonParser {
          return@jsonParser parseResponse(it)
        }
        .response(object : ResponseCallback<CpLogoUpdateResponse> {
          override fun onError(
            request: TNRequest<CpLogoUpdateResponse>?,
            result: CommandResult<CpLogoUpdateResponse>?
          ) {
            // The message comes from the parsed body. If the result or its data is null, showError
            // uses its default text.
            showError(result?.data?.message)
            LogFacade.warnMessage("UserLogoPoster", "onError: ret=${result?.data?.code}, message=${result?.data?.message}")
          }

          override fun onSuccess(
            request: TNRequest<CpLogoUpdateResponse>?,
            result: CommandResult<CpLogoUpdateResponse>?
          ) {
            if (result == null) {
              LogFacade.error("UserLogoPoster", "onSuccess() response is null")
              showError()
            } else if (result.data != null) {
              result.data?.let {response ->
                toUserLogoUpdateResponse(response)?.apply {
                  LogFacade.warnMessage("UserLogoPoster", "图片:${data.smallPic}")
                  RxBus.getDefault().publish(LogoUpdateEvent(this))
                }
              }
            } else {
              LogFacade.warnMessage("UserLogoPoster", "onSuccess() getResolvedResult() is null")
              showError()
            }
          }

          // Cancellation publishes no event.
          override fun onCanceled(
            request: TNRequest<CpLogoUpdateResponse>?,
            result: CommandResult<CpLogoUpdateResponse>?
          ) {
          }
        }).responseOnMain(true)
        .build().start()
    } else {
      // Reached for both null and zero-length byte arrays.
      LogFacade.warnMessage("UserLogoPoster", "update() bytes == null || bytes.length == 0")
      showError("图片数据错误，请重新选择图片")
    }
  }

  // Attaches the image bytes to the multipart request as the "file" part.
  class FileUploadInterceptor(
    private val mediaType: MediaType,
    private val bytes: ByteArray
  ) : RequestInterceptor {

    override fun <T : Any?> intercept(chain: RequestInterceptor.Chain<T>): CommandResult<T> {
      var config = chain.request().config
      // The cast assumes the config is a MultipartRequest and throws if it is not.
      val b: TNRequest.MultipartRequest<T> = config as TNRequest.MultipartRequest<T>

      b.addPart(
        MultipartBody.Part.createFormData(
          "file",
          "uploadfile",
          RequestBody.create(mediaType, bytes)
        )
      )

      // Passes on a newly built request that carries the extra part.
      return chain.proceed(b.build())
    }
  }
}
