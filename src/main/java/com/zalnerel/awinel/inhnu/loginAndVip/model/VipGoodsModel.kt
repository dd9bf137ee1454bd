package com.zalnerel.awinel.inhnu.loginAndVip.model

import java.io.Serializable

/** One VIP plan as the VIP service lists it. */
class VipGoodsModel : Serializable {
    var id: String = ""
    var accName: String = ""
    var productPrice: String = ""
    var productOriginalPrice: String = ""
    var zPrice: String = ""
    var zPaperWork: String = ""
    var isSelect: Int = 0
}
