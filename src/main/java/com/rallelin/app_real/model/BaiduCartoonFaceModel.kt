package com.rallelin.app_real.model

/** 漫画脸接口返回：成功时 image 为 base64 图片，失败时带 error_msg */
data class BaiduCartoonFaceModel(val image: String?, val error_msg: String?)
