package app.activity

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.app.ActivityOptionsCompat

/** The notification-permission launcher, under the name the prompt wiring takes it by. */
class SealCallback(private val launcher: ActivityResultLauncher<String>) : ActivityResultLauncher<String>() {
    override val contract: ActivityResultContract<String, *> get() = launcher.contract

    override fun launch(input: String, options: ActivityOptionsCompat?) = launcher.launch(input, options)

    override fun unregister() = launcher.unregister()
}
