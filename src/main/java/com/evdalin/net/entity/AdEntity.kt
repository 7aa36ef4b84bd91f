/*
 * Pairs an ad_code string with an ad string; neither has a default.
 */
package com.evdalin.net.entity

data class AdEntity(var ad_code: String, var ad: String)
