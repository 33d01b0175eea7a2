package com.branelor.app.application

import androidx.lifecycle.DefaultLifecycleObserver

/** Observes the process lifecycle (foreground and background). */
class AppLifecycleObserver : DefaultLifecycleObserver
