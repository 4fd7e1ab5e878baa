package com.zalradex.know.event

/**
 * Posted when a college's follow state changed; msgCode 1000 makes KnowFragment reload.
 */
class IsReadCodeEvent(val msgCode: Int)
