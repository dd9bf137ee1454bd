package com.zalnerel.awinel.inhnu.entity.event

/** An EventBus message: [code] says what happened, [data] what goes with it. */
class EventBusBean<T>(val code: Int, val data: T? = null)
