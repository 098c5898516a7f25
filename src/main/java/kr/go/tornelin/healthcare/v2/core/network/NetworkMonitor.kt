/*
 * Holds at most one network callback at a time. Registering replaces the old one, and
 * unregistering clears it. The callback listens for networks with internet capability.
 * Connectivity is judged only by whether the active network has that capability.
 */
package kr.go.tornelin.healthcare.v2.core.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

/**
 * Reports loss and return of internet connectivity. Registering while offline reports the loss at
 * once, since no network callback would fire then.
 */
class NetworkMonitor(context: Context) {
    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private var callback: ConnectivityManager.NetworkCallback? = null

    fun registerNetworkCallback(networkDisconnected: () -> Unit, networkConnected: () -> Unit) {
        // Dropping the previous callback first keeps callbacks from stacking when this is called
        // again.
        unregisterNetworkCallback()
        val networkCallback = object : ConnectivityManager.NetworkCallback() {
            // Fires for each network that becomes available, so networkConnected may run more than
            // once.
            override fun onAvailable(network: Network) = networkConnected()
            override fun onLost(network: Network) {
                // If Wi-Fi is lost while mobile data is still active with internet, no disconnect
                // is reported.
                if (!isConnected()) networkDisconnected()
            }
        }
        callback = networkCallback
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(),
            networkCallback
        )
        if (!isConnected()) networkDisconnected()
    }

    fun unregisterNetworkCallback() {
        // runCatching absorbs the exception thrown when the callback is no longer registered.
        callback?.let { runCatching { connectivityManager.unregisterNetworkCallback(it) } }
        callback = null
    }

    private fun isConnected(): Boolean =
        connectivityManager.activeNetwork?.let { connectivityManager.getNetworkCapabilities(it) }
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
}
