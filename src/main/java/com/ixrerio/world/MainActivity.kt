package com.ixrerio.world

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.activity.compose.setContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.boot.ActivityStoreProvider
import app.boot.DeepLinkSuspendLambda
import app.boot.MainActivityInjector
import app.boot.MainActivityPreDrawListener
import app.boot.ScreenContent
import app.main.AppViewModel
import app.main.SharedImageReader
import app.main.Target
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import kotlinx.coroutines.launch

/**
 * The single activity. A FragmentActivity, so that the biometric prompt can attach to it. It shows
 * [ScreenContent] variant 0, holds the splash until the first themed frame, and turns its intents
 * into a deep link ([sharedDataUri]) or a shared target ([pendingIntentState]).
 */
@AndroidEntryPoint
class MainActivity : FragmentActivity(), GeneratedComponentManagerHolder {

    /** Set once the activity component has been handed out to this activity. */
    @JvmField var componentReady = false

    /** Set by the first themed composition; releases the splash pre-draw hold. */
    @JvmField var pendingFlag = false

    /** Set once a shared target has been opened. */
    @JvmField var shareSettled = false

    /** A link to open; cleared once the navigation to it has run. */
    @JvmField val sharedDataUri: MutableState<Uri?> = mutableStateOf(null)

    /** A chain and address shared from another app; cleared once opened. */
    @JvmField val pendingIntentState: MutableState<Target?> = mutableStateOf(null)

    private val componentManager by lazy { ActivityComponentManager(this) }

    @Suppress("UNCHECKED_CAST")
    val viewModel: AppViewModel by ViewModelLazy(
        AppViewModel::class,
        ActivityStoreProvider(this, 1) as () -> ViewModelStore,
        ActivityStoreProvider(this, 0) as () -> ViewModelProvider.Factory,
        ActivityStoreProvider(this, 2) as () -> CreationExtras,
    )

    init {
        addOnContextAvailableListener(MainActivityInjector(this))
    }

    override fun componentManager(): ActivityComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        componentManager.initSavedStateHandleHolders()
        setContent { ScreenContent(0, this@MainActivity).invoke(currentComposer, 0) }
        val content = findViewById<View>(android.R.id.content)!!
        content.viewTreeObserver.addOnPreDrawListener(
            MainActivityPreDrawListener(this, SystemClock.uptimeMillis(), content),
        )
        if (savedInstanceState == null) {
            handleIntent(intent)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        componentManager.clearSavedStateHandleHolders()
    }

    /** A viewed link becomes the deep link; shared text or an image becomes a target. */
    private fun handleIntent(intent: Intent?) {
        val data = intent?.data
        if (intent?.action == Intent.ACTION_VIEW && data != null) {
            sharedDataUri.value = data
            return
        }
        lifecycleScope.launch {
            val target = SharedImageReader.parseSharedIntent(intent) { uri ->
                DeepLinkSuspendLambda(this@MainActivity).invoke(uri) as String?
            }
            if (target != null) {
                shareSettled = false
                pendingIntentState.value = target
            }
        }
    }

    companion object {
        @JvmField val defaultValue: Int = 0
    }
}
