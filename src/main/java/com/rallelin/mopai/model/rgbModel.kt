package com.rallelin.mopai.model

import java.io.Serializable

/**
 * 唇彩颜色（作为 Intent 参数传递）
 */
data class rgbModel(val r: Int, val g: Int, val b: Int) : Serializable
