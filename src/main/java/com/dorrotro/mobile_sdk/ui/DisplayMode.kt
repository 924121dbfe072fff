package com.dorrotro.mobile_sdk.ui

/**
 * How a consent view is shown: as a dialog, as a fragment in a container, or as a bottom sheet.
 */
enum class DisplayMode {
    DIALOG,
    FRAGMENT,
    BOTTOM_SHEET
}
