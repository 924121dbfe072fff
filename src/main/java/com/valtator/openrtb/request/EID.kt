package com.valtator.openrtb.request

/** An extended identifier: the ids one [source] gives the user. */
data class EID(val source: String, val uids: Set<UID>)
