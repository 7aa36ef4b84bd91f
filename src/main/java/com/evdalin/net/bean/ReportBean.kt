/*
 * Declares no properties, so its instances carry no data at all.
 */
package com.evdalin.net.bean

class ReportBean
