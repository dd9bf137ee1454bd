package com.zalnerel.awinel.inhnu.loginAndVip.model

/** Posted on EventBus when the signed-in user or their VIP state changed. */
class UserEvent
