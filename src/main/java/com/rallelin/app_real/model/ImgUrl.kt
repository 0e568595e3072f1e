package com.rallelin.app_real.model

/** AI 作画生成的一张图片的地址 */
data class ImgUrl(val image: String)
