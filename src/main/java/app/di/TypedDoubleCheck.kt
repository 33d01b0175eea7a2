package app.di

import dagger.internal.DoubleCheck
import javax.inject.Provider

/**
 * DoubleCheck.provider for AppComponent's Kotlin lines. The R8-merged switch factories provide
 * Any?, so the memoized provider takes the type of the field it fills.
 */
object TypedDoubleCheck {
    @Suppress("UNCHECKED_CAST")
    fun <T> provider(delegate: Provider<*>): Provider<T> = DoubleCheck.provider(delegate as Provider<T>)
}
