package com.zalnerel.awinel.inhnu.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.nis.quicklogin.QuickLogin
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener
import com.zalnerel.awinel.inhnu.App
import com.zalnerel.awinel.inhnu.loginAndVip.model.MobileLoginModel

/** One-click sign-in with this phone's number, over the NetEase quick login. */
class QuickLoginManager private constructor() {

    private val quickLogin: QuickLogin = QuickLogin.getInstance()
    private var mobileModel = MobileLoginModel()
    private val mobileLiveData = MutableLiveData<MobileLoginModel>()
    private var prefetchTime = 0L

    init {
        quickLogin.init(App.getInstance(), "YOUR_BUSINESS_ID")
    }

    /** The outcome of the last prefetch: the masked number, or why there is none. */
    fun getMobileModel(): MobileLoginModel = mobileModel

    fun getMobileLiveData(): LiveData<MobileLoginModel> = mobileLiveData

    /** The carrier that will confirm the number. */
    fun getOperatorText(): String = when (quickLogin.getOperatorType(App.getInstance())) {
        1 -> "中国电信提供认证服务"
        2 -> "中国移动提供认证服务"
        3 -> "中国联通提供认证服务"
        else -> ""
    }

    /** Asks the carrier for this phone's (masked) number; the outcome goes to the model and live data. */
    fun prefetchMobileNumber() {
        quickLogin.prefetchMobileNumber(object : QuickLoginPreMobileListener {
            override fun onGetMobileNumberSuccess(YDToken: String, mobileNumber: String) {
                prefetchTime = System.currentTimeMillis()
                publish(MobileLoginModel(mobileNumber, true, ""))
            }

            override fun onGetMobileNumberError(YDToken: String, msg: String) {
                prefetchTime = 0L
                publish(MobileLoginModel("", false, msg))
            }
        })
    }

    private fun publish(model: MobileLoginModel) {
        mobileModel = model
        mobileLiveData.postValue(model)
    }

    /** A prefetched number can be used for two minutes. */
    fun isPrefetchValid(): Boolean =
        mobileModel.isPrefetchResult && System.currentTimeMillis() - prefetchTime < PREFETCH_VALID_MILLIS

    /** Opens the carrier's confirmation page; the listener gets the token to check with the server. */
    fun requestToken(listener: QuickLoginTokenListener) {
        quickLogin.onePass(listener)
    }

    fun closeAuthPage() {
        quickLogin.quitActivity()
    }

    /** Forgets the prefetched number. */
    fun reset() {
        prefetchTime = 0L
        mobileModel = MobileLoginModel()
    }

    companion object {
        private const val PREFETCH_VALID_MILLIS = 2 * 60 * 1000L
        private var instance: QuickLoginManager? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): QuickLoginManager = instance ?: QuickLoginManager().also { instance = it }
    }
}
