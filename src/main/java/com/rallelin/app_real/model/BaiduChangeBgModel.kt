package com.rallelin.app_real.model

/** 人像分割接口返回：foreground 为抠出的人像（base64 透明 PNG） */
data class BaiduChangeBgModel(val foreground: String?)
