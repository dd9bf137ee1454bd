/*
 * Gson reads the task-creation answer, either an Error (reusing the status model's Error class) or
 * the new TaskId.
 */
package com.zalnerel.awinel.inhnu.entity

import com.google.gson.annotations.SerializedName

/** Answer of the cloud API's CreateRecTask. */
class ToTextRequestBackModel {
    @SerializedName("Response")
    var response = Response()

    class Response {
        @SerializedName("Error")
        var error: ToTextQueryBackModel.Error? = null

        @SerializedName("Data")
        var data = Data()
    }

    class Data {
        /**
         * Stays 0 when no TaskId arrives.
         */
        @SerializedName("TaskId")
        var taskId = 0L
    }
}
