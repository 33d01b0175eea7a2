package com.branelor.image_editor

import android.content.DialogInterface

/** The delete dialog's No: the dialog closes and nothing else happens. */
class NoOpClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) = Unit
}
