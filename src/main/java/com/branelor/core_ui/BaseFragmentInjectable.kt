/*
 * Joins BaseFragment's hook sequence with the Injectable marker and adds no members.
 */
package com.branelor.core_ui

import androidx.databinding.ViewDataBinding
import app.coreui.Injectable

abstract class BaseFragmentInjectable<LayoutBinding : ViewDataBinding> : BaseFragment<LayoutBinding>(),
    Injectable {

}
