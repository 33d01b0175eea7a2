/*
 * Performs Dagger Android member injection in onCreate before the base activity's own onCreate
 * runs, and hands the same dispatcher to children through HasAndroidInjector. An application that
 * does not implement HasAndroidInjector fails fast with a RuntimeException.
 */
package com.branelor.core_ui

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.internal.Preconditions

abstract class BaseActivityVM<LayoutBinding : ViewDataBinding?> : BaseActivity<LayoutBinding?>(),
    HasAndroidInjector {
    /**
     * Lateinit: reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var androidInjector: DispatchingAndroidInjector<Any>
    lateinit var viewModelFactory: ViewModelProvider.Factory

    final override fun androidInjector(): DispatchingAndroidInjector<Any> {
        return androidInjector
    }

    /**
     * Final, so no subclass can move code ahead of injection.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        val application = application
        if (application is HasAndroidInjector) {
            val androidInjector = (application as HasAndroidInjector).androidInjector()
            Preconditions.checkNotNull(
                androidInjector,
                "%s.androidInjector() returned null",
                application.javaClass
            )
            androidInjector.inject(this)

            // Runs after inject, so the superclass's onCreate already sees injected members.
            super.onCreate(savedInstanceState)
        } else {
            // The message names both the application class and the missing interface.
            throw RuntimeException(
                String.format(
                    "%s does not implement %s",
                    application.javaClass.canonicalName, HasAndroidInjector::class.java
                        .canonicalName
                )
            )
        }
    }

}
