package com.sylavia.app_real.model

/**
 * 识别出的一行文字
 */
data class WordsResult(
    val words: String,
)
