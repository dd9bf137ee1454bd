package com.zalnerel.awinel.inhnu.loginAndVip.model

/** The user's coupon; couponStartTime is 0 until it is received, then it lasts downTimeMills. */
class CouponModel {
    var couponStartTime: Long = 0
    var downTimeMills: Long = 0
    var vipValueByValue: String = ""
    var price: String = ""
    var retContent: String = ""
}
