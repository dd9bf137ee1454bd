/*
 * A singleton function object that prints each integer passed to it.
 */
package com.zalnerel.awinel.inhnu.dialog

object VipExpireDialog1 : (Int) -> Unit {
    override fun invoke(depth: Int) {
        println(depth)
    }
}
