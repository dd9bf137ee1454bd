/*
 * Gson fills these nested classes from the task-status JSON, mapping its capitalized keys onto the
 * fields; Response carries an Error object, Data, or both.
 */
package com.zalnerel.awinel.inhnu.entity

import com.google.gson.annotations.SerializedName

/** Answer of the cloud API's DescribeTaskStatus; status 0 waiting, 1 doing, 2 done, 3 failed. */
class ToTextQueryBackModel {
    @SerializedName("Response")
    var response = Response()

    class Response {
        // Stays null when the JSON carries no Error object.
        @SerializedName("Error")
        var error: Error? = null

        @SerializedName("Data")
        var data = Data()
    }

    class Data {
        @SerializedName("Status")
        var status = 0

        /**
         * Stays empty until the JSON supplies a Result.
         */
        @SerializedName("Result")
        var result = ""

        @SerializedName("ErrorMsg")
        var errorMsg = ""
    }

    class Error {
        @SerializedName("Code")
        var code = ""

        @SerializedName("Message")
        var message = ""
    }
}
