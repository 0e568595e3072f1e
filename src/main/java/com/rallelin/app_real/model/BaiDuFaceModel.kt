package com.rallelin.app_real.model

/** merge_image 为融合后的 Base64 图片 */
data class BaiDuFaceModel(val merge_image: String?)
