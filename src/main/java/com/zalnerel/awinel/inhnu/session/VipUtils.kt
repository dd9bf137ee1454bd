package com.zalnerel.awinel.inhnu.session

object VipUtils {

    /** Name of the VIP kind that the account and the VIP service give as vipType. */
    @JvmStatic
    fun getVipTypeName(vipType: String?): String = when (vipType) {
        "0" -> "永久会员"
        "1" -> "年度会员"
        "2" -> "季度会员"
        "3" -> "月度会员"
        else -> "会员"
    }
}
