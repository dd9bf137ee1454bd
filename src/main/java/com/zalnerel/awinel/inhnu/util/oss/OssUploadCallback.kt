/*
 * Receives the uploaded file's URL, or a bare failure with no reason.
 */
package com.zalnerel.awinel.inhnu.util.oss

interface OssUploadCallback {
    fun onSuccess(url: String)
    fun onFailure()
}
