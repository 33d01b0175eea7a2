/*
 * Hooks fragment attachment so fragments marked Injectable get their dependencies from the closest
 * injector, found by walking up parent fragments, then the host activity, then its application.
 */
package com.branelor.app.application

import android.content.Context
import android.util.Log

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import dagger.android.HasAndroidInjector

import app.coreui.Injectable

import dagger.internal.Preconditions

/**
 * Injects [Injectable] fragments with the nearest [HasAndroidInjector] among their parent
 * fragments, their activity or its application.
 */
class FragmentInjectionCallbacks : FragmentManager.FragmentLifecycleCallbacks() {

  /**
   * Fragments that are not Injectable pass through untouched; running in pre-attach means
   * injection finishes before onAttach.
   */
  override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
    if (f is Injectable) {
      var target: Fragment = f
      var injector: HasAndroidInjector

      // Example: a child fragment inside a non-injector parent moves target to that parent, whose
      // parent is null, so the activity is checked next.
      while (true) {
        val parent = target.parentFragment

        if (parent == null) {
          // Throws if the fragment has no activity here; with neither activity nor application an
          // injector, the exception names the fragment's class.
          val host = f.activity!!
          injector = if (host is HasAndroidInjector) {
            host
          } else if (host.application is HasAndroidInjector) {
            host.application as HasAndroidInjector
          } else {
            throw IllegalArgumentException(String.format("No injector was found for %s", f.javaClass.canonicalName))
          }
          break
        }

        if (parent is HasAndroidInjector) {
          injector = parent
          break
        }

        target = parent
      }

      if (Log.isLoggable("dagger.android.support", Log.DEBUG)) {
        Log.d(
          "dagger.android.support",
          String.format("An injector for %s was found in %s", f.javaClass.canonicalName, injector.javaClass.canonicalName)
        )
      }

      val androidInjector = injector.androidInjector()
      // A null androidInjector() result fails here with a NullPointerException naming the injector
      // class.
      Preconditions.checkNotNull(androidInjector, "%s.androidInjector() returned null", injector.javaClass)
      androidInjector.inject(f)
    }
  }
}
