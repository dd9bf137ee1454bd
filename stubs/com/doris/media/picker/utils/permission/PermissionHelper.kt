// Stand-in for the unserved media picker library: asks for runtime permissions, telling the user
// why first, and answers through a Callback. Storage permissions need no asking from Android 11
// on (the app writes its own folders and the media store), and MANAGE_EXTERNAL_STORAGE is never
// asked at run time.
package com.doris.media.picker.utils.permission

import android.Manifest
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import java.util.concurrent.atomic.AtomicInteger

object PermissionHelper {
    interface Callback {
        fun onGranted()

        fun onDenied() {}
    }

    private val nextKey = AtomicInteger()

    @JvmStatic
    fun requestPermissions(fragment: Fragment, reason: String, callback: Callback, vararg permissions: String) {
        requestPermissions(fragment.requireActivity(), reason, callback, *permissions)
    }

    @JvmStatic
    fun requestPermissions(activity: ComponentActivity, reason: String, callback: Callback, vararg permissions: String) {
        val missing = permissions.filter { needsAsking(it) }
            .filter { ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isEmpty()) {
            callback.onGranted()
            return
        }
        AlertDialog.Builder(activity)
            .setMessage(reason)
            .setCancelable(false)
            .setNegativeButton("取消") { _, _ -> callback.onDenied() }
            .setPositiveButton("确定") { _, _ -> ask(activity, missing, callback) }
            .show()
    }

    private fun needsAsking(permission: String): Boolean = when (permission) {
        "android.permission.MANAGE_EXTERNAL_STORAGE" -> false
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE ->
            Build.VERSION.SDK_INT < Build.VERSION_CODES.R
        else -> true
    }

    private fun ask(activity: ComponentActivity, permissions: List<String>, callback: Callback) {
        val key = "PermissionHelper#" + nextKey.getAndIncrement()
        var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(key, ActivityResultContracts.RequestMultiplePermissions()) { result ->
            launcher?.unregister()
            if (result.size == permissions.size && result.values.all { it }) callback.onGranted() else callback.onDenied()
        }
        launcher.launch(permissions.toTypedArray())
    }
}
