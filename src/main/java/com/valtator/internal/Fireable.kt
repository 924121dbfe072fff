package com.valtator.internal

/** A tracker to fire: the URL in [value]. */
class Fireable(val value: String)
