/*
 * Runs the unlock flow and draws its screen. UnlockScreen makes one unlock attempt as soon as it
 * enters composition, and the Unlock button repeats that same attempt. Each attempt goes through
 * holder.unlock(), which returns an error string, or null on success, when onUnlocked is called.
 * rememberUnlockState creates one holder per Context and gives it a launcher for activity results,
 * so the holder can start a credential screen and get the result back through onCredentialResult.
 * BrandHeader and LockBadge only draw shared header and icon elements.
 */
package app.main

import android.app.KeyguardManager
import android.content.Intent
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.biometric.BiometricManager
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Lock
import app.ui.Dimens
import app.ui.IconSizes
import app.ui.Labels
import app.ui.Radius
import app.ui.Room
import app.ui.RoomGlyph
import app.ui.RoomIcon
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.TypeScale
import kotlinx.coroutines.launch

/**
 * Caps the width of the centred column, so it stays narrow on wide screens and tablets.
 */
val MaxContentWidth = 480.dp
/**
 * Used both for the Unlock button and for the brand header row, so the two share one height.
 */
val ButtonHeight = 56.dp
val IconSize = 36.dp

/** Unlock screen shown while the key is locked. */
@Composable
fun UnlockScreen(
    onUnlocked: () -> Unit,
    onSignOut: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val holder = rememberUnlockState()
    val error = remember { mutableStateOf<String?>(null) }
    val busy = remember { mutableStateOf(false) }
    // Keyed on Unit, so it runs once per entry into composition and not again on recomposition.
    LaunchedEffect(Unit) {
        busy.value = true
        error.value = holder.unlock()
        busy.value = false
        // A null error means the attempt succeeded; otherwise the error string stays in state and
        // is shown under the message.
        if (error.value == null) onUnlocked()
    }
    DisposableEffect(holder) {
        // Cancels the holder's work when the screen leaves composition, or when a new Context
        // produces a new holder.
        onDispose { holder.cancel() }
    }
    val isBusy = busy.value
    val context = LocalContext.current
    // Explains which credentials can open the key on this device.
    val message = remember(context, isBusy) {
        val biometrics = BiometricManager.from(context)
        val strong = biometrics.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) ==
            BiometricManager.BIOMETRIC_SUCCESS
        val weakOnly = !strong &&
            biometrics.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) ==
            BiometricManager.BIOMETRIC_SUCCESS
        // A missing KeyguardManager gives null, and null == true is false, so the device counts as
        // not secure.
        val secure = context.getSystemService(KeyguardManager::class.java)?.isDeviceSecure == true
        val sdk = Build.VERSION.SDK_INT
        // Of these cases, only NoLock changes the text below; for secure devices, strong and
        // weakOnly pick the message.
        val method = when {
            !secure -> UnlockMethod.NoLock
            // From SDK 30 the method is StrongOrCredential whether or not strong biometrics are
            // present, so this case comes before the strong check.
            sdk >= 30 -> UnlockMethod.StrongOrCredential
            strong -> UnlockMethod.StrongThenCredential
            else -> UnlockMethod.CredentialOnly
        }
        when {
            method == UnlockMethod.NoLock ->
                "This phone has no screen lock, so the key cannot open. Set one in Settings, or sign out."
            strong -> "Your fingerprint or face opens it, and so does your screen lock."
            // Example: a secure device whose face unlock passes only the BIOMETRIC_WEAK check gets
            // weakOnly true and this message.
            weakOnly ->
                "Your PIN, pattern or password opens it. This phone's face or fingerprint unlock is not strong enough to open the key."
            else -> "Your PIN, pattern or password opens it."
        }
    }
    val theme = RoomTheme.current()
    UnlockScreenEffects()
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(theme.background)
            .windowInsetsPadding(WindowInsets.safeDrawing),
    ) {
        BrandHeader()
        // weight(1f) gives this box all the height left under the header, so the inner column
        // centres in the remaining space.
        BoxWithConstraints(modifier = Modifier.weight(1f).fillMaxWidth()) {
            // This scope is tied to the composition, so an unlock started by the button is
            // cancelled if the screen leaves.
            val scope = rememberCoroutineScope()
            Column(
                modifier = Modifier
                    .align(Alignment.Center)
                    .widthIn(max = MaxContentWidth)
                    .padding(horizontal = Spacing.regular),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(Spacing.regular),
            ) {
                LockBadge()
                Text(text = message, color = theme.text)
                error.value?.let { Text(text = it, color = theme.text) }
                // The button is disabled while busy is true, so a tap can't start a second attempt
                // while the first-composition attempt or an earlier tap is still running.
                Button(
                    onClick = {
                        scope.launch {
                            busy.value = true
                            error.value = holder.unlock()
                            busy.value = false
                            if (error.value == null) onUnlocked()
                        }
                    },
                    enabled = !busy.value,
                    modifier = Modifier.fillMaxWidth().height(ButtonHeight),
                ) {
                    Text(text = "Unlock")
                }
                TextButton(onClick = onSignOut) {
                    Text(text = "Sign out")
                }
            }
        }
    }
}

/** Small brand wordmark shown in unlock/error headers. */
@Composable
fun BrandHeader() {
    val theme = RoomTheme.current()
    val room = Room.Prism
    val colors = RoomTheme.colors(room)
    val shape = RoundedCornerShape(Radius.medium)
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(ButtonHeight)
                .padding(horizontal = Spacing.regular),
            horizontalArrangement = Arrangement.spacedBy(Spacing.regular),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Decorative icon tile, hidden from accessibility because the heading beside it
            // already names the app.
            Box(
                modifier = Modifier
                    .size(IconSize)
                    .clip(shape)
                    .background(theme.surface, shape)
                    .border(Dimens.hairline, theme.border, shape)
                    .semantics { hideFromAccessibility() },
                contentAlignment = Alignment.Center,
            ) {
                RoomIcon(room = room)
            }
            // Merges the wordmark and the room label into one heading node, so screen readers
            // announce them together.
            Column(modifier = Modifier.semantics(mergeDescendants = true) { heading() }) {
                Text(
                    text = "Ixrerio",
                    color = theme.text,
                    maxLines = 1,
                    style = TypeScale.title.copy(fontSize = TypeScale.brandSize),
                )
                Row(
                    horizontalArrangement = Arrangement.spacedBy(Spacing.small),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    RoomGlyph(room = room, color = colors.content)
                    Text(
                        text = Labels.display("Prism"),
                        color = colors.content,
                        maxLines = 1,
                        style = TypeScale.label,
                    )
                }
            }
        }
        // Hairline divider in the room's line colour, separating the header from the content below
        // it.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(Dimens.hairline)
                .background(colors.line),
        )
    }
}

/** Rounded badge with a lock icon. */
@Composable
fun LockBadge() {
    RoomTheme.current()
    val shape = RoundedCornerShape(Radius.medium)
    val room = Room.Prism
    // Same size and corner radius as the header's icon tile, with the room's container colour in
    // place of the surface colour.
    Box(
        modifier = Modifier
            .size(IconSize)
            .clip(shape)
            .background(RoomTheme.colors(room).container, shape)
            .semantics { hideFromAccessibility() },
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            imageVector = Icons.Outlined.Lock,
            contentDescription = null,
            modifier = Modifier.size(IconSizes.small),
            tint = RoomTheme.colors(room).content,
        )
    }
}

/** Remembers the unlock state holder and wires its activity launcher. */
@Composable
fun rememberUnlockState(): UnlockStateHolder {
    val ctx = LocalContext.current
    // Keyed on the Context, so a new Context gives a new holder; UnlockScreen's DisposableEffect
    // then cancels the old one.
    val holder = remember(ctx) { UnlockStateHolder(ctx) }
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        remember(holder) { { result -> holder.onCredentialResult(result) } },
    )
    val callback = remember(launcher) { { intent: Intent -> launcher.launch(intent) } }
    // Set again on every recomposition, so the holder always calls the launcher registered in the
    // current composition.
    holder.launcher = callback
    return holder
}
