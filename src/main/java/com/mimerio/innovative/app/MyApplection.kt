package com.mimerio.innovative.app

import android.app.Application

/**
 * The application; it hands the screen that listens for connectivity to ConnectionRecever.
 */
class MyApplection : Application() {
    companion object {
        /**
         * Assigned in onCreate, so reading it before the application is created throws, because a
         * lateinit property has no value until then.
         */
        lateinit var instance: MyApplection
            private set
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    fun setConnectionListener(listener: ConnectionRecever.ConnectionListener) {
        ConnectionRecever.setListener(listener)
    }
}
