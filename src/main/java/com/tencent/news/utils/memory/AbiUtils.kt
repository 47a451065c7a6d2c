/*
 * Answers bitness questions at three levels: the running process, the device's ABI list and a
 * single ELF file on disk. Each method turns failure into a neutral answer, false or an empty
 * string, instead of throwing.
 */
package com.tencent.news.utils.memory

import android.content.Context
import android.os.Build
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import java.io.File
import java.io.FileInputStream
import java.lang.reflect.Method

object AbiUtils {

    /**
     * 判断进程是否是64位进程
     *
     * @return 是否为64位进程
     */
    @JvmStatic
    fun is64BitProcess(context: Context): Boolean {
        PatchRedirectCenter.getRedirector(37328, 2)?.let { return it.redirect(2, context) as Boolean }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return android.os.Process.is64Bit()
        } else {
            // Before Android M, Process.is64Bit is unavailable, so the path where the class loader
            // finds the art library is checked for lib64. getDeclaredMethod searches only the
            // loader's own class; a null path gives false, and so does any Throwable.
            return try {
                // 使用反射调用 ClassLoader.findLibrary 方法
                val findLibraryMethod: Method = context.classLoader::class.java.getDeclaredMethod("findLibrary", String::class.java)
                val artLibPath = findLibraryMethod.invoke(context.classLoader, "art")?.toString()

                // 如果路径中包含 "lib64"，则为64位进程
                if (artLibPath?.contains("lib64") == true) {
                    true
                } else {
                    false
                }
            } catch (_: Throwable) {
                false
            }
        }
    }

    /**
     * 获取当前设备的64位 ABI 支持情况，判断当前设备是否为64位设备
     * @return 是否为64位设备
     */
    @JvmStatic
    fun isDevice64Bit(): Boolean {
        PatchRedirectCenter.getRedirector(37328, 3)?.let { return it.redirect(3) as Boolean }
        // Only the arm64-v8a entry is checked, so a device that lists only other 64-bit ABIs
        // reports false.
        return Build.SUPPORTED_64_BIT_ABIS.contains("arm64-v8a")
    }

    /**
     * 获取 Elf 文件的位数
     * @param elfPath String
     * @return String
     */
    @JvmStatic
    fun getElfBitness(elfPath: String?): String {
        PatchRedirectCenter.getRedirector(37328, 4)?.let { return it.redirect(4, elfPath) as String }
        if (elfPath.isNullOrEmpty()) return ""
        var elfBits = ""
        val elfHeaderSize = 16
        val elfHeader = ByteArray(elfHeaderSize)
        try {
            FileInputStream(File(elfPath)).use { fis ->
                val bytesRead = fis.read(elfHeader, 0, elfHeaderSize)
                if (bytesRead == elfHeaderSize) {
                    // In the ELF identification header, byte 4 is the class: 1 means 32-bit and 2
                    // means 64-bit. A short read, any other value, a missing file or a read error
                    // leaves "".
                    elfBits = when {
                        elfHeader[4] == 1.toByte() -> "32Bit"
                        elfHeader[4] == 2.toByte() -> "64Bit"
                        else -> ""
                    }
                }
            }
        } catch (_: Throwable) {
        }
        return elfBits
    }
}
