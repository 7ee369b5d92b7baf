package com.obletix.smartlab_mobile3

import app.ui.BaseApplication
import app.util.AppPreferences

/**
 * The application: holds the stored login (appPreferences) and the state shared between screens.
 */
class SmartlabApplication : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        // Application.onCreate runs before any screen. Reading the lateinit appPreferences before
        // this line throws.
        appPreferences = AppPreferences(this)
    }

    companion object {
        lateinit var appPreferences: AppPreferences

        /** The push token the device handed over last. */
        @JvmField
        var gcmToken: String? = null

        /** The serial of the machine whose screen is open. */
        @JvmField
        var currentSerialNo: String? = null

        @JvmField
        var mainActivityStarted = false
    }
}
