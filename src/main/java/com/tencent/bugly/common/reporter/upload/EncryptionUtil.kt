/*
 * Encrypts byte arrays with RSA using an embedded X.509-encoded public key and OAEP padding, with
 * SHA-256 for both the digest and MGF1. The key is parsed from Base64 on the first encryptData
 * call and cached in a shared field, so later calls skip parsing. Each call builds a fresh Cipher,
 * so no cipher state carries over between calls.
 */
package com.tencent.bugly.common.reporter.upload

import android.util.Base64
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.spec.InvalidKeySpecException
import java.security.spec.MGF1ParameterSpec
import java.security.spec.X509EncodedKeySpec
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource

/**
 * 数据加密工具类
 */
object EncryptionUtil {

    /**
     * 公钥
     */
    private const val publicKeyText: String =
        "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA68geFnp46/efYc9WoheJGk9CkL80BGx1ICZ2fmSb/z6ygAhgiNS9d/zjS2Xa1ZN1HIRoh31y2fYn5kTEmkVqyxvFyy/npNdhEbl8N56F10B6p7b8DdAD3Mt8kydC6aXi2aTU+TBQ6XDvfHPLaLPDzaFm0Szs2Dsg9y7F6fh70pOn5A+zfV+/RsSLkgRNV0KALfKPNXvqGMeKaWFNZRdHARIAy4nQ8lH8TxHC43nR0Vjb/bsU1pcifyeaDu6+i29wwvyl5ygfSVRCdHXFzT2a3IOdEoLsUODIACzN2iYEf+y6Mujy4BKARb6rw9Mdd3JUiMn6rIy2wfPqvif3TbBxnwIDAQAB"

    /**
     * Null until the first encryptData call fills it; every later call reuses it.
     */
    private var publicKey: PublicKey? = null

    /**
     * 解析公钥得到PublicKey对象
     */
    @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
    private fun generatePublicKey(): PublicKey {
        // The Base64 text is decoded to DER bytes and wrapped as an X.509 key spec, the form
        // KeyFactory needs for public keys.
        val keySpec = X509EncodedKeySpec(
            Base64.decode(
                publicKeyText,
                Base64.DEFAULT
            )
        )

        val keyFactory = KeyFactory.getInstance("RSA")

        val result = keyFactory.generatePublic(keySpec)

        return result
    }

    /**
     * 使用公钥加密（OAEP padding）
     *
     * @param data 需要加密的数据
     * @return 加密后的数据（使用公钥加密的数据只能用私钥解密）
     */
    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        InvalidKeySpecException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun encryptData(data: ByteArray): ByteArray {
        if (publicKey == null) {
            publicKey = generatePublicKey()
        }

        // The OAEP parameters are passed explicitly below so that SHA-256 governs both the digest
        // and MGF1, rather than the provider defaults.
        val cipher = Cipher.getInstance("RSA/ECB/OAEPPadding")

        // 启用OAEP padding
        val oaepParams = OAEPParameterSpec(
            "SHA-256",  // digest algorithm
            "MGF1",  // mask generation function
            MGF1ParameterSpec.SHA256,  // mask generation parameters
            PSource.PSpecified.DEFAULT // source pad
        )
        /**
         * 使用公钥加密
         */
        cipher.init(Cipher.ENCRYPT_MODE, publicKey, oaepParams)

        // doFinal encrypts in a single RSA block, so with SHA-256 OAEP any input longer than the
        // modulus length minus 66 bytes throws.
        val result = cipher.doFinal(data)

        return result
    }
}
