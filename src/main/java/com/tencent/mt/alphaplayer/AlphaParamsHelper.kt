/*
 * Builds the rendering parameters for an alpha-channel video layout. createAlphaParams maps each
 * AlphaMode to a fixed scale factor, a fixed texture coordinate array and vertex shader text,
 * which it reads from a raw resource through loadShaderSource. Nothing is cached, so every call
 * reads the shader resource again. The supplied Context must be able to resolve those resources.
 */
package com.tencent.mt.alphaplayer

import android.content.Context
import com.tencent.mt.alphaplayer.model.AlphaMode
import com.tencent.mt.alphaplayer.model.AlphaParams
import com.tencent.mt.alphaplayer.model.TextureCoords
import kotlin.jvm.JvmStatic

object AlphaParamsHelper {

    @JvmStatic
    fun loadShaderSource(context: Context, resId: Int): String {
        return ShaderSourceLoader.readRawResource(context, resId)
    }

    @JvmStatic
    fun createAlphaParams(context: Context, alphaMode: AlphaMode): AlphaParams {
        // Layouts with two equal halves use 0.5f with a half-frame coordinate set, while every
        // half-alpha layout uses 0.6666667f (two thirds) with its own coordinate set; modes that
        // share scale and coordinates differ only in the shader loaded.
        return when (alphaMode) {
            // Uses the same scale and coordinates as LeftAlphaRightColor, so only the shader
            // decides which half carries the alpha.
            AlphaMode.LeftColorRightAlpha -> AlphaParams(
                videoScale = 0.5f,
                realCords = TextureCoords.HORIZONTAL_HALF_CORDS,
                vertexShader = loadShaderSource(context, ShaderResources.leftColorRightAlpha)
            )

            AlphaMode.LeftColorRightHalfAlpha -> AlphaParams(
                videoScale = 0.6666667f,
                realCords = TextureCoords.LEFT_COLOR_HALF_ALPHA_CORDS,
                vertexShader = loadShaderSource(context, ShaderResources.leftColorRightHalfAlpha)
            )

            AlphaMode.LeftAlphaRightColor -> AlphaParams(
                videoScale = 0.5f,
                realCords = TextureCoords.HORIZONTAL_HALF_CORDS,
                vertexShader = loadShaderSource(context, ShaderResources.leftAlphaRightColor)
            )

            AlphaMode.LeftHalfAlphaRightColor -> AlphaParams(
                videoScale = 0.6666667f,
                realCords = TextureCoords.RIGHT_COLOR_HALF_ALPHA_CORDS,
                vertexShader = loadShaderSource(context, ShaderResources.leftHalfAlphaRightColor)
            )

            AlphaMode.TopAlphaBottomColor -> AlphaParams(
                videoScale = 0.5f,
                realCords = TextureCoords.VERTICAL_HALF_CORDS,
                vertexShader = loadShaderSource(context, ShaderResources.topAlphaBottomColor)
            )

            AlphaMode.TopHalfAlphaBottomColor -> AlphaParams(
                videoScale = 0.6666667f,
                realCords = TextureCoords.BOTTOM_COLOR_HALF_ALPHA_CORDS,
                vertexShader = loadShaderSource(context, ShaderResources.topHalfAlphaBottomColor)
            )

            AlphaMode.TopColorBottomAlpha -> AlphaParams(
                videoScale = 0.5f,
                realCords = TextureCoords.VERTICAL_HALF_CORDS,
                vertexShader = loadShaderSource(context, ShaderResources.topColorBottomAlpha)
            )

            AlphaMode.TopColorBottomHalfAlpha -> AlphaParams(
                videoScale = 0.6666667f,
                realCords = TextureCoords.TOP_COLOR_HALF_ALPHA_CORDS,
                vertexShader = loadShaderSource(context, ShaderResources.topColorBottomHalfAlpha)
            )

            else -> AlphaParams(
                videoScale = 0.6666667f,
                realCords = TextureCoords.LEFT_COLOR_HALF_ALPHA_CORDS,
                vertexShader = loadShaderSource(context, ShaderResources.leftColorRightHalfAlpha)
            )
        }
    }
}
