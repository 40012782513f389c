package app.notification

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface

import androidx.appcompat.app.AlertDialog

class DialogButtonStyler(private val context: Context) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        // Styling runs on show because the buttons are created then; other dialog types fail this
        // cast.
        val alertDialog = dialog as AlertDialog

        // Customize the positive button
        val positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
        positiveButton.setTextColor(Color.BLACK) // Set text color

        // Customize the neutral button
        val neutralButton = alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL)
        neutralButton.setTextColor(Color.DKGRAY) // Set a lighter gray color
        // The typeface is reloaded from assets each time the dialog shows.
        neutralButton.typeface = Typeface.createFromAsset(context.assets, "sf_ui_text_light.otf") // Light font
    }
}
