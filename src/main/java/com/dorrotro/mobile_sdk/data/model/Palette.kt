package com.dorrotro.mobile_sdk.data.model

/**
 * Class to hold the colors and parameters of UI palette
 */
data class Palette(val linkColor: String,
                   val borderless: Boolean,
                   val dialogType: String,
                   val widgetPosition: String,
                   val displayPosition: String,
                   val infoDialogPosition: String,
                   val toggleButtonOnColor: String,
                   val toggleButtonOffColor: String,
                   var buttonBackgroundColor: String,
                   var buttonForegroundColor: String,
                   var dialogBackgroundColor: String,
                   var dialogForegroundColor: String,
                   val infoDialogOverlayColor: String,
                   val toggleOnBackgroundColor: String,
                   val toggleOffBackgroundColor: String,
                   val buttonDenyBackgroundColor: String,
                   val buttonDenyForegroundColor: String,
                   val infoDialogBackgroundColor: String,
                   val infoDialogForegroundColor: String)
