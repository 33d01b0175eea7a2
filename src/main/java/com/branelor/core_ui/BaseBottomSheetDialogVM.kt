/*
 * Bottom sheet base that carries the Injectable marker and a lateinit ViewModelProvider.Factory
 * for subclasses.
 */
package com.branelor.core_ui

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.coreui.Injectable
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomSheetDialogVM<LayoutBinding : ViewDataBinding?> :
    BottomSheetDialogFragment(), Injectable {
    lateinit var viewModelFactory: ViewModelProvider.Factory

}
