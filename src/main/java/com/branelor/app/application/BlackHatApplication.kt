/*
 * Builds the dependency graph when the process starts, pulls its long-lived objects out of it, and
 * wires them into Firebase, Crashlytics, Timber and the activity and process lifecycles.
 * androidInjector() returns the graph's injector, so activities and FragmentInjectionCallbacks can
 * inject through the application. managerFunctions is prepared before Firebase starts, and its
 * sku, school client ID and parent org ID become default parameters for Firebase Analytics events.
 * When a MainActivity is destroyed, the network monitor is stopped and the shared resource is
 * released on applicationScope.
 */
package com.branelor.app.application

import android.content.pm.ApplicationInfo
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ProcessLifecycleOwner

import analytics.AnalyticsTracker

import com.branelor.app.main.activity.MainActivity
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

import app.di.AppComponent

import core.CoreModule

import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

import data.DataModule

import feature.FeatureModule

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import logging.DefaultLogger
import logging.LogTree

import manager.ManagerFunctions

import network.NetworkMonitor

import resources.SharedResources

import service.ServiceModule

import timber.log.Timber

import ui.UiModule

import util.TaskLog

class BlackHatApplication : Application(), HasAndroidInjector {

    /**
     * Set once in onCreate from the graph and read by androidInjector(), so asking for the
     * injector before onCreate assigns it throws an uninitialized property error.
     */
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    /**
     * Nullable, unlike its neighbours; the destroy callback reaches it with safe calls, so release
     * is skipped while it or its resource is null.
     */
    var appComponent: SharedResources? = null

    lateinit var networkMonitor: NetworkMonitor

    lateinit var managerFunctions: ManagerFunctions

    lateinit var appLifecycleObserver: AppLifecycleObserver

    lateinit var applicationScope: CoroutineScope

    lateinit var analytics: AnalyticsTracker

    lateinit var appSku: String

    override fun onCreate() {
        super.onCreate()
        
        // Arguments are positional and follow the AppComponent constructor's order; several module
        // types are passed more than once as separate instances, and the application itself goes
        // last.
        val component = AppComponent(
            CoreModule(),
            DataModule(),
            TaskLog(0),
            FeatureModule(),
            FeatureModule(),
            CoreModule(),
            TaskLog(0),
            ServiceModule(),
            DataModule(),
            FeatureModule(),
            UiModule(),
            CoreModule(),
            CoreModule(),
            ServiceModule(),
            DataModule(),
            ServiceModule(0),
            FeatureModule(),
            TaskLog(0),
            this
        )
        
        dispatchingAndroidInjector = component.androidInjector()
        appComponent = component.preferencesProvider.get()
        networkMonitor = component.networkMonitorProvider.get()
        managerFunctions = component.networkConfigProvider.get()
        appLifecycleObserver = AppLifecycleObserver()
        applicationScope = component.notificationProvider.get()
        analytics = component.analyticsTrackerProvider.get()
        appSku = component.tenantDomainProvider.get()

        // Called before the sku and IDs are read from managerFunctions below for the default event
        // parameters.
        managerFunctions.prepare()

        // Initialized ahead of analytics.initialize() and the FirebaseAnalytics and
        // FirebaseCrashlytics getInstance calls that follow.
        FirebaseApp.initializeApp(this)
        analytics.initialize()

        Timber.plant(LogTree(DefaultLogger))

        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        firebaseAnalytics.setAnalyticsCollectionEnabled(true)

        // Default parameters are attached to every event this FirebaseAnalytics instance logs from
        // now on.
        val params = Bundle().apply {
            putString("SKU", managerFunctions.sku())
            putInt("SCHOOL_CLIENT_ID", managerFunctions.schoolClientId())
            putInt("PARENT_ORG_ID", managerFunctions.parentOrgId())
        }
        firebaseAnalytics.setDefaultEventParameters(params)

        val firebaseInstance = FirebaseApp.getInstance()
        val crashlytics = FirebaseCrashlytics.getInstance()
            ?: throw NullPointerException("FirebaseCrashlytics component is not present.")

        val sku = appSku
        // setCustomKey can throw IllegalArgumentException; in a debuggable build it propagates out
        // of onCreate, otherwise it is logged and startup continues.
        try {
            crashlytics.setCustomKey("SKU", sku)
        } catch (ex: IllegalArgumentException) {
            val ctx = firebaseInstance.applicationContext
            // Rethrow only when the app is debuggable
            if (ctx != null && (ctx.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                throw ex
            }
            Log.e("FirebaseCrashlytics", "Attempting to set custom attribute with null key, ignoring.", null)
        }

        managerFunctions.attach(applicationContext)
        networkMonitor.start()

        // Only activities created after this registration pass through these callbacks.
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                if (activity is FragmentActivity) {
                    // Inject fragments of this activity, child fragments included, as they attach
                    activity.supportFragmentManager.registerFragmentLifecycleCallbacks(
                        FragmentInjectionCallbacks(), true
                    )
                }
            }

            override fun onActivityDestroyed(activity: Activity) {
                if (activity is MainActivity) {
                    // Stop and release run asynchronously on applicationScope and may finish after
                    // the activity is gone; any destroyed MainActivity triggers them, including
                    // one recreated for a configuration change.
                    applicationScope.launch {
                        networkMonitor.stop()
                        appComponent?.resource?.release()
                    }
                }
            }

            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
        })

        // On being added, the observer is brought up to the process's current lifecycle state.
        ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycleObserver)
    }

    /**
     * FragmentInjectionCallbacks falls back to this injector when neither a parent fragment nor
     * the activity provides one.
     */
    override fun androidInjector(): DispatchingAndroidInjector<Any> {
        return this.dispatchingAndroidInjector
    }
}
