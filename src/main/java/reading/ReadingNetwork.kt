package reading

import android.net.NetworkCapabilities
import app.main.isConnected

/** Internet access that the system has also validated: [isConnected] under the name the widget calls. */
fun hasInternetAndValidated(capabilities: NetworkCapabilities?): Boolean = isConnected(capabilities)
