package com.valtator.openrtb.request

/** One id of an [EID], with its agent type. */
data class UID(val id: String, val atype: Int, val ext: Map<String, String>)
