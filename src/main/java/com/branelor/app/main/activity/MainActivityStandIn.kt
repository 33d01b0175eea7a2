package com.branelor.app.main.activity

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData

/**
 * TEMPORARY stand-in for MainActivity.kt, which is not in the build yet: AppComponent and
 * BlackHatApplication name the class, and UiEventObserver(2) and n_2(5) read the members below. Drop
 * this file from build/sources/start.txt (and delete it) when MainActivity.kt joins.
 */
abstract class MainActivity : AppCompatActivity() {
    abstract val viewModel: ViewModel
    abstract val binding: Binding

    abstract class ViewModel {
        abstract val showSocialsBadge: LiveData<Boolean>
    }

    abstract class Binding {
        abstract val roomsMenuBadgeView: View
        abstract val clMain: ConstraintLayout
        abstract val tvTitle: View
    }
}
