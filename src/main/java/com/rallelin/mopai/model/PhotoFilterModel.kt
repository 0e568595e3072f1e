package com.rallelin.mopai.model

/**
 * 滤镜/唇彩列表项：code 为滤镜编号，rgb 为唇彩颜色（滤镜为 null）
 */
data class PhotoFilterModel(val index: Int, val code: Int, val imgId: Int, val text: String, var isSelect: Boolean, val rgb: rgbModel?)
