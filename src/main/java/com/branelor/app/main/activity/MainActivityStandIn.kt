package com.branelor.app.main.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * TEMPORARY stand-in for MainActivity.kt, which is not in the build yet: AppComponent and
 * BlackHatApplication name the class. Drop this file from build/sources/start.txt (and delete it)
 * when MainActivity.kt joins.
 */
abstract class MainActivity : AppCompatActivity()
