package com.branelor.core_ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * Inflates the activity's layout as a data binding, then hands on to the subclass's hooks:
 * intent extras first, then the view model, then the views.
 */
abstract class BaseActivity<LayoutBinding : ViewDataBinding?> : AppCompatActivity() {

    lateinit var binding: LayoutBinding & Any

    abstract fun getLayoutId(): Int

    open fun readIntentExtras() = Unit

    open fun bindViewModel() = Unit

    abstract fun initUI()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<ViewDataBinding>(this, getLayoutId()) as (LayoutBinding & Any)
        binding.lifecycleOwner = this
        readIntentExtras()
        bindViewModel()
        initUI()
    }
}
