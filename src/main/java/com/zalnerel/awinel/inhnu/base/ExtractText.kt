/*
 * Turns an image or an audio file into text for one ToTextRecordModel stored with LitePal, and
 * reports progress through an optional Listener. A caller first runs loadOrCreateRecord for the
 * file path, which either reuses the stored record or builds a new one; recognizeImage or
 * transcribeAudio then fill in its text. Images go to OcrClient as Base64 and short audio goes to
 * the flash recognizer, whose answer arrives in recognizeResult. Long audio is uploaded with
 * OssUploader and then submitted to the Tencent Cloud ASR API as an asynchronous task. Each ASR
 * API call needs buildSignature to run just before it, because that method writes the timestamp
 * and authorization headers the request reads.
 */
package com.zalnerel.awinel.inhnu.base

import android.graphics.Bitmap
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.doris.media.picker.utils.MediaUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.rxjava.rxlife.RxLife
import com.tencent.cloud.qcloudasrsdk.filerecognize.QCloudFlashRecognizer
import com.tencent.cloud.qcloudasrsdk.filerecognize.QCloudFlashRecognizerListener
import com.tencent.cloud.qcloudasrsdk.filerecognize.param.QCloudFlashRecognitionParams
import com.zalnerel.awinel.inhnu.App
import com.zalnerel.awinel.inhnu.entity.ToTextModel
import com.zalnerel.awinel.inhnu.entity.ToTextQueryBackModel
import com.zalnerel.awinel.inhnu.entity.ToTextRecordModel
import com.zalnerel.awinel.inhnu.entity.ToTextRequestBackModel
import com.zalnerel.awinel.inhnu.util.Base64Utils
import com.zalnerel.awinel.inhnu.util.CryptoUtils
import com.zalnerel.awinel.inhnu.util.FileUtils
import com.zalnerel.awinel.inhnu.util.ImageSaver
import com.zalnerel.awinel.inhnu.util.oss.OssUploadCallback
import com.zalnerel.awinel.inhnu.util.oss.OssUploader
import com.zalnerel.awinel.inhnu.util.ocr.OcrCallback
import com.zalnerel.awinel.inhnu.util.ocr.OcrClient
import io.reactivex.rxjava3.observers.DisposableObserver
import kotlinx.coroutines.launch
import org.litepal.LitePal
import rxhttp.wrapper.param.RxHttp
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.max
import kotlin.math.min

/**
 * 将图片/录音转换为文字
 */
class ExtractText(
    private val activity:BaseActivity,
    private var view: View
) : QCloudFlashRecognizerListener {
    /**
     * Optional; when it is null, results are still saved but nobody is told about start or finish.
     */
    private var listener: Listener? = null
    /**
     * Set only by loadOrCreateRecord; every other method reads it, so calling any of them first
     * throws, because the property is lateinit.
     */
    private lateinit var recordModel: ToTextRecordModel
    /**
     * Passed to the flash recognizer; secretId and secretKey are also used by buildSignature for
     * the API requests.
     */
    private val appId: String = "YOUR_APP_ID"
    private val secretId: String = "YOUR_SECRET_ID"
    private val secretKey: String = "YOUR_SECRET_KEY"

    /**
     * Both are written by buildSignature and sent as headers by createRecTask and queryTaskStatus,
     * so they only fit the request signed just before.
     */
    private var timestamp: String = ""
    private var authorization: String = ""

    /**
     * onStarted asks the caller to begin extraction; onFinished means the record now holds its
     * final text.
     */
    interface Listener {
        fun onStarted()
        fun onFinished()
    }

    fun setListener(listener: Listener) {
        this.listener=listener
    }

    /**
     * Picks the next step from the stored record for this exact path. Example: no record gives a
     * new unsaved one plus onStarted; status 2 gives onFinished; status 1 with taskId 42 gives a
     * signed poll; status 3 gives onStarted again.
     */
    fun loadOrCreateRecord(path:String,type:Int=0){
        val recordLocal=LitePal.where("path=?",path).findFirst(ToTextRecordModel::class.java)
        if (recordLocal==null) {
            recordModel= ToTextRecordModel(type)
            recordModel.path=path
            // lifecycleScope runs the callback on the main thread and drops it once the activity's
            // lifecycle is destroyed; the new record is not saved here.
            activity.lifecycleScope.launch {
                listener?.onStarted()
            }
            return
        }
        recordModel=recordLocal
        // Status 2 marks a finished record, so no new work is started and onFinished runs
        // directly.
        if(recordModel.status==2){
            listener?.onFinished()
            return
        }
        // A taskId of 0 means no asynchronous task was ever created, so there is nothing to poll.
        if(recordModel.taskId!=0L){
            if(recordModel.status==0){
                buildSignature("Query")
                queryTaskStatus()
                return
            }
            if(recordModel.status==1){
                buildSignature("Query")
                queryTaskStatus()
                return
            }
        }
        // Reached when there is no task id, or when the status is not 0, 1 or 2 (for example 3
        // after a failure), so the caller may start again.
        activity.lifecycleScope.launch {
            listener?.onStarted()
        }
    }

    /**
     * 语音资源提取文字，小于100M，并且不超过2小时
     * 大于100M小于等于512M，并且不超过5小时，用异步
     */
    fun transcribeAudio(audioPath:String, duration:Long) {
        val file= File(audioPath)
        val fileSize=FileUtils.getFileSize(file)
        // Duration is in milliseconds and is cut down with whole-number division before the float
        // step. For example, 7,259,000 ms becomes 7259 s, then 120 min, then 2.0 h, which is not
        // below 2, so it goes to the upload branch. 100 MB here is 104,857,600 bytes.
        if(fileSize<100*1024*1024&&duration/1000/60/60f<2){
            activity.showLoading("正在提取文案")
            recognizeFlash(audioPath)
        }else if(fileSize<=512*1024*1024&&duration/1000/60/60f<=5){
            activity.showLoading("正在提取文案")
            uploadAudio(audioPath)
        }else{
            // Anything larger only gets a dialog; the record is left as it is.
            val builder=QMUIDialog.MessageDialogBuilder(activity)
            builder.setMessage("请选择时长不能长于5小时且文件大小不超过512MB的音频文件")
            builder.addAction("确定"){dialog,_ ->
                dialog.dismiss()
            }
            builder.show()
        }
    }

    /**
     * 图片提取文字
     */
    fun recognizeImage(imagePath:String) {
        activity.showLoading("正在提取文字")

        // Stays equal to imagePath unless a compressed copy is made, and the callbacks below
        // compare the two to decide whether to delete that copy.
        var compressPath=imagePath
        //图片大于5m进行压缩
        if(FileUtils.getFileSize(File(imagePath))>5*1024*1024){
            compressPath=App.getInstance().getCachePath()+"/"+ImageSaver.createFileName()
            ImageSaver.compress(
                imagePath, 0.8f,Bitmap.CompressFormat.JPEG,80,
                compressPath)
        }
        // The limits are checked again after compression, since the copy can still be too large.
        // The returned width and height must give a shortest side of at least 15 and a longest
        // side of at most 8192.
        val fileSize=FileUtils.getFileSize(File(compressPath))
        val size= MediaUtils.c(compressPath)
        if(fileSize>5*1024*1024||
            min(size.width,size.height)<15||
            max(size.width,size.height)>8192){
            activity.hideLoading()
            val builder=QMUIDialog.MessageDialogBuilder(activity)
            builder.setMessage("图片大小不超过5M，最短边至少15px，最长边最大8192px，支持jpg/jpeg/png/bmp格式")
            builder.addAction("确定"){dialog,_ ->
                dialog.dismiss()
            }
            builder.show()
            return
        }
        var bytes: ByteArray?= FileUtils.readBytes(compressPath)
        // A null or empty read stops here; showImageError also hides the loading view.
        if(bytes==null||bytes.isEmpty()){
            activity.runOnUiThread {
                showImageError()
            }
            return
        }
        //转为base64
        var base64: String? = Base64Utils.encode(bytes)
        // Both callbacks delete only a compressed copy, never the caller's image, and drop the
        // byte and Base64 references.
        OcrClient.recognize(activity,base64,object : OcrCallback {
            override fun onSuccess(text: String?) {
                activity.hideLoading()
                //删除已经压缩的图片
                if(compressPath!=imagePath){
                    FileUtils.deleteFile(compressPath)
                }
                bytes=null
                base64=null
                // Success always marks the record finished, with empty text when OCR returned null
                // or an empty string; save() writes it to LitePal.
                recordModel.status=2
                if(text!=null&&text.isNotEmpty()) recordModel.text=text else recordModel.text=""
                recordModel.save()
                listener?.onFinished()
            }

            override fun onFailure(error: String?) {
                activity.hideLoading()
                //删除已经压缩的图片
                if(compressPath!=imagePath){
                    FileUtils.deleteFile(compressPath)
                }
                bytes=null
                base64=null
                // An empty or null error falls back to a fixed message; only a dialog is shown,
                // and the record's status is not changed.
                val errorExt=if(error==null||error.isEmpty())"未知错误，请联系客服" else error
                val builder=QMUIDialog.MessageDialogBuilder(activity)
                builder.setMessage(errorExt)
                builder.addAction("确定"){dialog,_ ->
                    dialog.dismiss()
                }
                builder.show()
            }
        })
    }

    /**
     * Only shows a message dialog; it does not touch the record or the listener.
     */
    fun showNoTextDialog(){
        val builder=QMUIDialog.MessageDialogBuilder(activity)
        builder.setMessage("未提取到文字内容")
        builder.addAction("确定"){dialog,_ ->
            dialog.dismiss()
        }
        builder.show()
    }

    /**
     * Hides the loading view first, so it does not stay on screen behind the error tip.
     */
    private fun showImageError(){
        activity.hideLoading()
        activity.showErrorTip(view,"图片错误")
    }

    //<editor-fold desc="异步转文字">
    //上传录音后创建异步任务
    private fun uploadAudio(pathTmp: String){
        val ossUploader=OssUploader.getInstance()
        ossUploader.upload(pathTmp,object : OssUploadCallback {
            override fun onSuccess(url: String) {
                // The URL is stored before signing, because the Distinguish payload in
                // buildSignature embeds recordModel.url, and createRecTask must run after
                // buildSignature.
                recordModel.url=url
                recordModel.saveOrUpdate("id=?", recordModel.id.toString())
                buildSignature("Distinguish")
                createRecTask()
            }

            override fun onFailure() {
                // An upload failure only shows a dialog; no task is created and the status is
                // unchanged.
                activity.hideLoading()
                val builder=QMUIDialog.MessageDialogBuilder(activity)
                builder.setMessage("文件上传失败了！")
                builder.addAction("确定"){dialog,_ ->
                    dialog.dismiss()
                }
                builder.show()
            }
        })
    }

    //查询任务状态
    private fun queryTaskStatus(){
        // Sends DescribeTaskStatus for the stored TaskId, using headers from
        // buildSignature("Query"). RxLife ties the subscription to the activity, so it is disposed
        // when the activity ends.
        RxHttp.postJson("https://asr.tencentcloudapi.com")
                .addHeader("X-TC-Action","DescribeTaskStatus")
                .addHeader("X-TC-Version","2019-06-14")
                .addHeader("X-TC-Timestamp",timestamp)
                .addHeader("Authorization",authorization)
                .add("TaskId", recordModel.taskId)
                .asClass(ToTextQueryBackModel::class.java)
                .`as`(RxLife.`as`(activity))
                .subscribe(object : DisposableObserver<ToTextQueryBackModel>() {
                    override fun onNext(t: ToTextQueryBackModel) {
                        // An API-level error marks the record failed (3) and shows its code and
                        // message.
                        if (t.response.error!=null){
                            recordModel.status=3
                            recordModel.saveOrUpdate("id=?", recordModel.id.toString())
                            val builder=QMUIDialog.MessageDialogBuilder(activity)
                            builder.setMessage(t.response.error?.code.toString() + "："+"\n"+t.response.error?.message)
                            builder.addAction("确定"){dialog,_ ->
                                dialog.dismiss()
                            }
                            builder.show()
                        }else{
                            // The service status is copied into the record and saved before
                            // branching; 0 and 1 both show the same waiting dialog, and later
                            // calls to loadOrCreateRecord poll again.
                            recordModel.status=t.response.data.status
                            recordModel.saveOrUpdate("id=?", recordModel.id.toString())
                            when(recordModel.status){
                                0 -> {
                                    val builder=QMUIDialog.MessageDialogBuilder(activity)
                                    builder.setMessage("文件过大或时长过长，正在后台识别，将在3小时内完成提取，请稍后查询！")
                                    builder.addAction("确定"){dialog,_ ->
                                        dialog.dismiss()
                                    }
                                    builder.show()
                                }
                                1 -> {
                                    val builder=QMUIDialog.MessageDialogBuilder(activity)
                                    builder.setMessage("文件过大或时长过长，正在后台识别，将在3小时内完成提取，请稍后查询！")
                                    builder.addAction("确定"){dialog,_ ->
                                        dialog.dismiss()
                                    }
                                    builder.show()
                                }
                                2 -> {
                                    // Status 2 stores the recognized text and saves the record
                                    // once more before telling the listener.
                                    recordModel.text=t.response.data.result
                                    recordModel.saveOrUpdate("id=?", recordModel.id.toString())
                                    listener?.onFinished()
                                }
                                3 -> {
                                    val builder=QMUIDialog.MessageDialogBuilder(activity)
                                    builder.setMessage(t.response.data.errorMsg)
                                    builder.addAction("确定"){dialog,_ ->
                                        dialog.dismiss()
                                    }
                                    builder.show()
                                }
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        activity.showErrorTip(view,"查询提取失败")
                        // A network or parse failure stores status 3, so loadOrCreateRecord will
                        // not poll this task again.
                        recordModel.status=3
                        recordModel.saveOrUpdate("id=?", recordModel.id.toString())
                    }

                    override fun onComplete() {
                        activity.hideLoading()
                    }
                })
    }

    //创建请求任务
    private fun createRecTask(){
        // The body fields must stay identical to the Distinguish payload string in buildSignature,
        // since the signature covers the SHA-256 of that text.
        RxHttp.postJson("https://asr.tencentcloudapi.com")
                .addHeader("X-TC-Action","CreateRecTask")
                .addHeader("X-TC-Version","2019-06-14")
                .addHeader("X-TC-Timestamp",timestamp)
                .addHeader("Authorization",authorization)
                .add("EngineModelType","16k_zh")
                .add("ChannelNum",1)
                .add("ResTextFormat",0)
                .add("SourceType",0)
                .add("Url", recordModel.url)
                .asClass(ToTextRequestBackModel::class.java)
                .`as`(RxLife.`as`(activity))
                .subscribe(object : DisposableObserver<ToTextRequestBackModel>() {
                    override fun onNext(t: ToTextRequestBackModel) {
                        // An error stores status 3; success stores status 1 and the new task id.
                        // Both cases are saved once, after the branch.
                        if(t.response.error!=null){
                            recordModel.status=3
                            val builder=QMUIDialog.MessageDialogBuilder(activity)
                            builder.setMessage(t.response.error?.code.toString() + "："+"\n"+t.response.error?.message)
                            builder.addAction("确定"){dialog,_ ->
                                dialog.dismiss()
                            }
                            builder.show()
                        }else{
                            val builder=QMUIDialog.MessageDialogBuilder(activity)
                            builder.setMessage("文件过大或时长过长，将在3小时内完成提取，请稍后查询！")
                            builder.addAction("确定"){dialog,_ ->
                                dialog.dismiss()
                            }
                            builder.show()
                            // Status 1 with a non-zero taskId is what makes a later
                            // loadOrCreateRecord poll this task.
                            recordModel.status=1
                            recordModel.taskId=t.response.data.taskId
                        }
                        recordModel.saveOrUpdate("id=?", recordModel.id.toString())
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        activity.showErrorTip(view, "提取失败")
                        // A failed request leaves the record failed (3) with no task id, so the
                        // next load asks the caller to start again.
                        recordModel.status=3
                        recordModel.saveOrUpdate("id=?", recordModel.id.toString())
                    }

                    override fun onComplete() {
                        activity.hideLoading()
                    }
                })
    }
    //</editor-fold>

    //<editor-fold desc="文件识别">

    private fun recognizeFlash(audioPath:String){
        // A new recognizer is built for each call with this object as its callback, so the answer
        // arrives in recognizeResult.
        val recognizer=QCloudFlashRecognizer(appId,secretId,secretKey)
        recognizer.setCallback(this)
        val param= QCloudFlashRecognitionParams.defaultRequestParams()
        param.setPath(audioPath)

        // The format is the text after the last dot, for example "/sdcard/rec.m4a" gives "m4a".
        // Without a dot, lastIndexOf returns -1 and the whole path is used.
        val voiceFormat=audioPath.substring(audioPath.lastIndexOf(".")+1)
        param.setVoiceFormat(voiceFormat)

        recognizer.recognize(param)
    }

    override fun recognizeResult(recognizer: QCloudFlashRecognizer?, result: String?, e: Exception?) {
        activity.hideLoading()
        // The exception argument is not read; an empty or null result alone marks the record
        // failed.
        if (result == null || result.isEmpty()) {
            activity.showErrorTip(view, "提取文字失败")
            recordModel.status=3
            recordModel.saveOrUpdate("id=?", recordModel.id.toString())
            return
        }
        val gson= Gson()
        // The JSON answer is parsed into ToTextModel with Gson.
        val toTextModel=gson.fromJson<ToTextModel>(result,object : TypeToken<ToTextModel>(){}.type)
        // A non-zero code or an empty flash_result marks the record failed (3) and shows the
        // service's own message.
        if (toTextModel.code != 0||toTextModel.flash_result==null||toTextModel.flash_result!!.isEmpty()){
            recordModel.status=3
            recordModel.saveOrUpdate("id=?", recordModel.id.toString())
            val builder=QMUIDialog.MessageDialogBuilder(activity)
            builder.setMessage(toTextModel.message)
            builder.addAction("确定"){dialog,_ ->
                dialog.dismiss()
            }
            builder.show()
            return
        }
        // Only the text of the first flash_result entry is kept.
        recordModel.text=toTextModel.flash_result!!.elementAt(0).text
        recordModel.status=2
        recordModel.saveOrUpdate("id=?", recordModel.id.toString())
        listener?.onFinished()
    }

    //</editor-fold>

    fun requireRecordModel():ToTextRecordModel{
        // Throws if loadOrCreateRecord has not run yet.
        return recordModel
    }

    /**
     * 腾讯云语音识别签名
     */
    private fun buildSignature(action: String){
        val canonicalRequest: String
        //1、拼接规范请求串
        if("Distinguish"==action){
            val payload="{\"EngineModelType\":\"16k_zh\",\"ChannelNum\":1,\"ResTextFormat\":0,\"SourceType\":0,\"Url\":\"${recordModel.url}\"}"
            var sb=StringBuilder()
            // The canonical request is, in order: the method, the URI "/", an empty query string,
            // the lowercase headers, a blank line, the signed header names, and the payload hash.
            sb.append("POST\n")
            sb.append("/\n")
            sb.append("\n")
            sb.append("content-type:application/json; charset=utf-8\n")
            sb.append("host:asr.tencentcloudapi.com\n")
            sb.append("\n")
            sb.append("content-type;host\n")
            sb.append(CryptoUtils.sha256Hex(payload))
            canonicalRequest = sb.toString()
        }else{
            val payload="{\"TaskId\":${recordModel.taskId.toString()}}"
            var sb=StringBuilder()
            sb.append("POST\n")
            sb.append("/\n")
            sb.append("\n")
            sb.append("content-type:application/json; charset=utf-8\n")
            sb.append("host:asr.tencentcloudapi.com\n")
            sb.append("\n")
            sb.append("content-type;host\n")
            sb.append(CryptoUtils.sha256Hex(payload))
            canonicalRequest = sb.toString()
        }
        Log.d("111111","1. 拼接规范请求串\n$canonicalRequest")
        //2、拼接待签名字符串
        timestamp= (System.currentTimeMillis() / 1000).toString()
        val date: String
        val canonicalRequestHash: String
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        date = sdf.format(Date())
        canonicalRequestHash=CryptoUtils.sha256Hex(canonicalRequest)
        val sb=StringBuilder()
        sb.append("TC3-HMAC-SHA256\n")
        sb.append(timestamp)
        sb.append("\n")
        sb.append(date)
        sb.append("/asr/tc3_request\n")
        sb.append(canonicalRequestHash)
        val stringToSign=sb.toString()
        Log.d("111111","2. 拼接规范请求串\n$stringToSign")
        //3、计算签名
        val secretDate=CryptoUtils.hmac256(("TC3$secretKey").toByteArray(), date)
        val secretService=CryptoUtils.hmac256(secretDate, "asr")
        val secretSigning=CryptoUtils.hmac256(secretService, "tc3_request")
        val signatureByte=CryptoUtils.hmac256(secretSigning, stringToSign)
        val signature=CryptoUtils.bytesToHex(signatureByte)

        //4、拼接 Authorization
        authorization="TC3-HMAC-SHA256 Credential=$secretId/$date/asr/tc3_request, SignedHeaders=content-type;host, Signature=$signature"
    }

}
