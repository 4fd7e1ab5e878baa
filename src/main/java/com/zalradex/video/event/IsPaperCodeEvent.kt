/*
 * Holds one read-only integer code and nothing else.
 */
package com.zalradex.video.event

class IsPaperCodeEvent(val msgCode:Int)
