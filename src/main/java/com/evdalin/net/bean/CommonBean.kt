/*
 * Envelope that every ApiService call returns: the payload in data, plus code and msg.
 */
package com.evdalin.net.bean

data class CommonBean<T>(val data: T, val code: Int, val msg: String)
