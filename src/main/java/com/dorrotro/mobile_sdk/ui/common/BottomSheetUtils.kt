/*
 * Opens a bottom sheet dialog fully expanded and stops the user dragging it, acting on the
 * Material sheet container when the dialog shows.
 */
package com.dorrotro.mobile_sdk.ui.common

import android.widget.FrameLayout
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

internal object BottomSheetUtils {
    fun expandBottomSheet(dialog: BottomSheetDialog) {
        // Call this before show(); setting this listener replaces any show listener set earlier,
        // and if the container is not found nothing changes.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheet = (dialogInterface as BottomSheetDialog)
                .findViewById<FrameLayout>(R.id.design_bottom_sheet)

            bottomSheet?.let {
                val behavior = BottomSheetBehavior.from(it)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.isDraggable = false
            }
        }
    }
}
