/*
 * Receives the outcome of one OCR request: recognised text or an error message.
 */
package com.zalnerel.awinel.inhnu.util.ocr

interface OcrCallback {
    fun onSuccess(text: String?)
    fun onFailure(error: String?)
}
