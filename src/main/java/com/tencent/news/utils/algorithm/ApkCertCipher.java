/*
 * Helpers tied to the installed APK: DES encryption with a caller-chosen transformation, and RSA
 * decryption of a blob with the public key of the certificate that signed the APK's manifest
 * entry. decryptWithCertKey relies on getCertPublicKey, which opens the package file as a jar and
 * reads that entry to the end. Every method swallows its exceptions and answers null instead.
 */
package com.tencent.news.utils.algorithm;

import android.content.Context;

import java.io.File;
import java.io.InputStream;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class ApkCertCipher {

    //使用DES算法对字符串加密
    public static byte[] desEncrypt(String encryptionSalt, String plainText, String algorithm)
    {
        byte[] encryptedText = null;
        try
        {
            // DESKeySpec uses the first 8 bytes of the salt and throws if there are fewer; that
            // lands in the empty catch and the method returns null.
            DESKeySpec dks = new DESKeySpec(encryptionSalt.getBytes("UTF8"));//密钥规格
            SecretKeyFactory keyFactory;
            keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey key = keyFactory.generateSecret(dks);//生成秘密密钥
            // algorithm is a full transformation such as "DES/ECB/PKCS5Padding" and must name DES
            // to fit the key built above.
            Cipher cipher = Cipher.getInstance(algorithm);//使用指定的算法
            cipher.init(Cipher.ENCRYPT_MODE, key);//初始化此类为加密模式
            byte[] cleartext = plainText.getBytes("UTF8");
            encryptedText = cipher.doFinal(cleartext);//完成加密操作
        }
        catch(Exception e)
        {
        }
        return encryptedText;
    }

    // 使用APK签名证书的公钥解密
    public static String decryptWithCertKey(Context context, byte[] pdata)
    {
        try
        {
            PublicKey cerKey = getCertPublicKey(context);
            if ( cerKey != null )
            {
                Cipher rsaCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                rsaCipher.init(Cipher.DECRYPT_MODE, cerKey);
                // Surrounding whitespace is stripped from the decrypted text; null comes back when
                // no certificate key exists or any step fails.
                String cerrpt = new String(rsaCipher.doFinal(pdata), "UTF-8");
                cerrpt = cerrpt.trim();
                return cerrpt;
            }
        }
        catch (Exception e)
        {
        }
        return null;
    }


    // 读取AndroidManifest.xml条目后取其签名证书的公钥
    public static PublicKey getCertPublicKey(Context context)
    {
        JarFile jarFile = null;
        InputStream inputStream = null;
        byte[] buffer = new byte[16 * 1024];
        try
        {
            File pakFile = new File(context.getPackageCodePath());
            jarFile = new JarFile(pakFile);
            JarEntry entry = jarFile.getJarEntry("AndroidManifest.xml");
            inputStream = jarFile.getInputStream(entry);
            // 证书只有在条目读完后才可用
            while (inputStream.read(buffer, 0, buffer.length) != -1)
            {
            }
            // Only the first certificate's key is used; an unsigned entry yields null here, and
            // the method then returns null.
            Certificate[] certs = entry.getCertificates();
            if (certs != null && certs.length > 0)
            {
                PublicKey publicKey = certs[0].getPublicKey();
                return publicKey;
            }
            return null;
        }
        catch (Exception e)
        {
            return null;
        }
        finally
        {
            try
            {
                jarFile.close();
                inputStream.close();
            }
            catch (Exception e)
            {
            }
        }
    }
}
