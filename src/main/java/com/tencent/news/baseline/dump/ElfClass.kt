package com.tencent.news.baseline.dump

/**
 * 进程的 ELF 位数：32 位或 64 位
 */
enum class ElfClass {
    ELF32,
    ELF64
}
