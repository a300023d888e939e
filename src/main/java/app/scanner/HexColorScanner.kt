/*
 * Holds the scanner's entry screen and its parts: a pattern for 0x-prefixed hex values, a camera
 * permission prompt and the scan frame overlay. ScannerScreen checks the camera grant and asks for
 * it once when first shown. It keeps the scan state (grant, detected text, unsupported flag, found
 * flag) and hands it to ScannerContent inside a ScreenScaffold. The launcher result writes into
 * the same grant state, so a grant switches the body from the prompt to the camera.
 */
@file:JvmName("HexColorScanner")

package app.scanner

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.core.content.ContextCompat
import app.mapping.ScreenScaffold
import app.ui.LocalFeedbackSink
import app.ui.Spacing
import app.ui.appColors
import app.ui.appPalette

/** A 0x-prefixed hex value of 6 to 39 digits, not followed by another hex digit. */
val HEX_PATTERN = Regex("0x[0-9a-fA-F]{6,39}(?![0-9a-fA-F])")

/**
 * Lays the prompt items out in a lazy column, inset by the given padding and spaced by the shared
 * list gap.
 */
@Composable
fun CameraPermissionPrompt(padding: PaddingValues, onRequest: () -> Unit, onCancel: () -> Unit) {
    LazyColumn(
        contentPadding = padding,
        verticalArrangement = Arrangement.spacedBy(Spacing.listGap)
    ) {
        cameraPermissionItems(onRequest, onCancel)
    }
}

/** The prompt's items: why the scanner needs the camera, and the buttons to allow it or go back. */
internal fun LazyListScope.cameraPermissionItems(onRequest: () -> Unit, onCancel: () -> Unit) {
    // Each item key must be unique within the column, because a repeated key makes the lazy list
    // fail at runtime.
    item(key = "why") {
        Text("The scanner needs the camera to read a wallet address or a QR code. Recognition runs on this device.")
    }
    item(key = "allow") {
        Button(onClick = onRequest, modifier = Modifier.fillMaxWidth()) { Text("Allow the camera") }
    }
    item(key = "cancel") {
        OutlinedButton(onClick = onCancel, modifier = Modifier.fillMaxWidth()) { Text("Cancel") }
    }
}

@Composable
fun ScanFrameOverlay(modifier: Modifier) {
    val frameColor = appColors().accent
    val scrimColor = appPalette().scrim
    // Offscreen compositing draws the canvas into its own layer first, so any blend modes used by
    // drawScanFrame mix only with that layer and not with the camera preview beneath.
    Canvas(modifier.graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }) {
        drawScanFrame(scrimColor, frameColor)
    }
}

@Composable
fun ScannerScreen(onFound: (String, String) -> Unit, onCancel: () -> Unit, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val feedbackSink = LocalFeedbackSink.current
    // The state is seeded from the current grant and remembered, so the check runs when the screen
    // enters composition rather than on every recomposition.
    val hasPermission = remember {
        mutableStateOf(
            ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        )
    }
    val detectedText = remember { mutableStateOf<String?>(null) }
    val unsupported = remember { mutableStateOf(false) }
    // handleScanText sets this on the first parsable payload, so onFound fires at most once for
    // this screen.
    val found = remember { mutableStateOf(false) }
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        hasPermission.value = granted
    }
    // Runs once when the screen enters composition. No dialog appears if the camera is already
    // granted, and after a denial the prompt's Allow button can launch the request again.
    LaunchedEffect(Unit) {
        if (!hasPermission.value) {
            permissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }
    ScreenScaffold(
        title = "Scanner",
        modifier = modifier,
        onBack = onCancel,
    ) {
        // Zero padding is passed here, so the prompt gets no content inset and the bottom panel
        // gets no extra bottom padding.
        ScannerContent(
            PaddingValues(),
            permissionLauncher,
            onCancel,
            hasPermission,
            feedbackSink,
            onFound,
            lifecycleOwner,
            found,
            detectedText,
            unsupported
        )
    }
}

/** The section over the camera preview, the scan frame ([ScanFrameOverlay]), for callers in compiled form. */
fun showPreviewSection(modifier: Modifier, composer: androidx.compose.runtime.Composer, changed: Int) =
    app.ui.compose(composer) { ScanFrameOverlay(modifier) }

/** The sheet shown in place of the scan result while the camera is not granted ([CameraPermissionPrompt]), for callers in compiled form. */
@Suppress("UNUSED_PARAMETER")
fun showResultSheet(padding: PaddingValues, onRequest: () -> Unit, onCancel: () -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) =
    app.ui.compose(composer) { CameraPermissionPrompt(padding, onRequest, onCancel) }
