package com.talratra.axe.base

/**
 * The followed columns, id to name, in the order they were followed (drives the home tabs).
 */
val onData: LinkedHashMap<Int, String> = LinkedHashMap()
