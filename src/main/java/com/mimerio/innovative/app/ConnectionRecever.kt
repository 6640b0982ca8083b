/*
 * Turns each received broadcast into a connected/not-connected flag by querying the
 * ConnectivityManager. It hands that flag to one listener held in the companion object, which
 * every receiver instance shares.
 */
package com.mimerio.innovative.app

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

class ConnectionRecever: BroadcastReceiver() {
    companion object {
        private var listener: ConnectionListener? = null

        fun setListener(newListener: ConnectionListener?) {
            listener = newListener
        }
    }

    private fun isConnected(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        // A network that is still connecting counts as available; no active network gives false.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting
    }

    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    override fun onReceive(context: Context, intent: Intent?) {
        val isNetworkAvailable = isConnected(context)
        // The intent's contents are ignored; nothing is delivered while no listener is set.
        listener?.onConnectionChanged(isNetworkAvailable)
    }

    interface ConnectionListener {
        fun onConnectionChanged(isConnected: Boolean)
    }
}
