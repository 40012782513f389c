/*
 * Restyles an androidx AlertDialog once it appears: the positive button gets black text and the
 * neutral button gets dark gray text in a light font loaded from the app's assets.
 */
package app.notification

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface

import androidx.appcompat.app.AlertDialog

class AlertDialogStyler(private val context: Context) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        // Only an androidx AlertDialog may carry this listener; any other dialog type fails this
        // cast.
        val alertDialog = dialog as AlertDialog
        val positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
        val neutralButton = alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL)

        positiveButton.setTextColor(Color.BLACK)
        neutralButton.setTextColor(Color.DKGRAY)
        neutralButton.typeface = Typeface.createFromAsset(context.assets, "sf_ui_text_light.otf")

    }
}
