package com.evdalin.net.bean

/** 激活上报数据 */
class ActivateBean
