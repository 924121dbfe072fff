package com.valtator.render

/** What happens to a shown ad. */
enum class AdEvent {
    CLICKED,
}
