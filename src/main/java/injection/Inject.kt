package injection

import android.content.Context
import dagger.android.HasAndroidInjector

/** Injects [target] with the application's injector (for classes Android builds, like workers). */
fun Context.inject(target: Any) {
    (applicationContext as HasAndroidInjector).androidInjector().inject(target)
}
