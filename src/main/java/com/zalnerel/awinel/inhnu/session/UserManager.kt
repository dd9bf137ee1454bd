/*
 * Holds the signed-in user in memory and in the "UserSp" preferences, loaded once when the
 * singleton is first built. saveUser writes the user as JSON with the current time and posts a
 * UserEvent. logout clears the user from memory and wipes every preference. VIP checks derive an
 * end time from that saved time plus vipDay days, so saving the user again restarts the count from
 * now.
 */
package com.zalnerel.awinel.inhnu.session

import android.content.Context
import com.google.gson.Gson
import com.zalnerel.awinel.inhnu.App
import com.zalnerel.awinel.inhnu.loginAndVip.model.ApiModel
import com.zalnerel.awinel.inhnu.loginAndVip.model.UserEvent
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/** The signed-in user, kept in preferences as JSON with the time it was saved. */
class UserManager private constructor() {

    private val prefs = App.getInstance().getSharedPreferences("UserSp", Context.MODE_PRIVATE)
    private val gson = Gson()
    private var user: ApiModel.User? =
        prefs.getString(KEY_USER, null)?.let { gson.fromJson(it, ApiModel.User::class.java) }

    fun isLoggedIn(): Boolean = user != null

    /** The signed-in user; an empty user when nobody is signed in. */
    fun getCurrentUser(): ApiModel.User = user ?: ApiModel.User()

    fun saveUser(user: ApiModel.User) {
        this.user = user
        prefs.edit()
            .putString(KEY_USER, gson.toJson(user))
            .putLong(KEY_SAVED_AT, System.currentTimeMillis())
            .apply()
        EventBus.getDefault().post(UserEvent())
    }

    fun logout() {
        user = null
        // clear() also drops savedAt, so getVipEndTime falls back to a base of 0 afterwards.
        prefs.edit().clear().apply()
    }

    /** vipType "0" never ends; other kinds last vipDay days from when the user was saved. */
    fun isVip(): Boolean {
        val current = user ?: return false
        if (current.vipType == "0") return true
        return current.vipType.isNotEmpty() && getVipEndTime() > System.currentTimeMillis()
    }

    fun getVipEndDate(): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(getVipEndTime())) + " 到期"

    private fun getVipEndTime(): Long {
        // A vipDay that is empty or not a number counts as 0 days; for example, vipDay "30" saved
        // at time T ends at T plus 30 × 86,400,000 ms.
        val days = user?.vipDay?.toLongOrNull() ?: 0L
        return prefs.getLong(KEY_SAVED_AT, 0L) + TimeUnit.DAYS.toMillis(days)
    }

    companion object {
        private const val KEY_USER = "user"
        private const val KEY_SAVED_AT = "savedAt"
        private var instance: UserManager? = null

        /**
         * Synchronized so that concurrent first calls build only one instance.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): UserManager = instance ?: UserManager().also { instance = it }
    }
}
