package app.notification

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface

import androidx.appcompat.app.AlertDialog

class AlertDialogStyler(private val context: Context) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        // Buttons exist only once the dialog is shown; a dialog of another type fails this cast.
        val d = di as AlertDialog
        val vns = d.getButton(DialogInterface.BUTTON_POSITIVE)
        val vnu = d.getButton(DialogInterface.BUTTON_NEUTRAL)

        vns.setTextColor(Color.BLACK)
        vnu.setTextColor(Color.DKGRAY)
        // The font is loaded from assets on every show.
        vnu.typeface = Typeface.createFromAsset(context.assets, "sf_ui_text_light.otf")

    }
}
