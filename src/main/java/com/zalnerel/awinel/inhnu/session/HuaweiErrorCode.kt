package com.zalnerel.awinel.inhnu.session

/** Texts for the status codes of the Huawei account sign-in. */
object HuaweiErrorCode {

    @JvmStatic
    fun getMessage(code: Int): String = when (code) {
        2001 -> "帐号未登录"
        2002 -> "帐号未授权"
        2005 -> "网络异常"
        2012 -> "用户取消授权"
        6003 -> "证书指纹配置错误"
        907135000 -> "参数错误"
        907135001 -> "HMS Core 服务不可用"
        else -> "错误码：$code"
    }
}
