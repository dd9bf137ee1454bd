package com.zalnerel.awinel.inhnu.session

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/** WeChat sign-in: asks WeChat for an authorization code and hands its answer to the callback. */
class WechatAuthHelper private constructor() : IWXAPIEventHandler {

    interface Callback {
        fun onSuccess(code: String)
        fun onCancel()
        fun onFailure()
    }

    private var api: IWXAPI? = null
    private var callback: Callback? = null

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    /** Passes WeChat's answer (the intent its entry activity receives) to [onResp]. */
    fun handleIntent(intent: Intent): Boolean = api?.handleIntent(intent, this) ?: false

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        val code = (resp as? SendAuth.Resp)?.code
        when {
            resp.errCode == BaseResp.ErrCode.ERR_OK && !code.isNullOrEmpty() -> callback?.onSuccess(code)
            resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL -> callback?.onCancel()
            else -> callback?.onFailure()
        }
    }

    companion object {
        private val instance = WechatAuthHelper()

        @JvmStatic
        fun getInstance(): WechatAuthHelper = instance

        /** Registers the app with WeChat and sends the sign-in request; a request WeChat does not take fails. */
        @JvmStatic
        fun register(context: Context, appId: String) {
            val api = WXAPIFactory.createWXAPI(context, appId, false)
            api.registerApp(appId)
            instance.api = api
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = "login"
            if (!api.sendReq(req)) {
                // Posted: the caller sets the callback right after this call.
                Handler(Looper.getMainLooper()).post { instance.callback?.onFailure() }
            }
        }
    }
}
