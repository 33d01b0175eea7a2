package db

import android.view.View
import com.google.android.material.textfield.TextInputLayout

/**
 * TEMPORARY stand-in for db.FormQuestionBinding, which is not in the tree: the views
 * y3/ViewClickDispatcher(3) reads. Drop this file from build/sources/y3.txt (and delete it) when the
 * form question row's binding is written.
 */
abstract class FormQuestionBinding {
    abstract val input: TextInputLayout
    abstract val options: View
}
