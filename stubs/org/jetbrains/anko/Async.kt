// Stand-in for the unserved library Anko: running a block on the main thread from a Context.
package org.jetbrains.anko

import android.content.Context
import android.os.Handler
import android.os.Looper

fun Context.runOnUiThread(f: Context.() -> Unit) {
    if (Looper.getMainLooper() === Looper.myLooper()) f() else Handler(Looper.getMainLooper()).post { f() }
}
