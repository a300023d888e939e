/*
 * A composable body for the unlock screen. It resolves a Room from the title, draws that room's
 * icon around search field content built from the captured session, scroll and navigation state,
 * and then draws the notification permission gate. When the changed flags report no change and the
 * composer may skip, it skips the whole group instead.
 */
package app.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import app.compose.ComposableLambdas;
import androidx.navigation.NavHostController;
import app.ui.Room;
import app.ui.RoomComponents;
import app.ui.RouteResolver;
import app.ui.SearchFieldContent;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class UnlockScreenContent implements Function2 {
    public final String title;
    public final NavHostController viewModel;
    public final boolean enabled;
    public final NotificationPermissionState navigator;
    public final boolean deviceSecure;
    public final AppViewModel route;
    public final PressEntryCache options;
    public final SealState sealState;
    public final MutableState scrollIndex;
    public final MutableState scrollOffset;
    public final MutableState sessionState;
    public final MutableState offset;
    public final MutableState requestEvent;
    public final MutableState sessionHolder;
    public final MutableState appVm;

    /**
     * Several arguments land in fields with different names: sealed goes to deviceSecure,
     * loginError to enabled, args to viewModel, recentSession to route and warningState to
     * options. Keep this mapping intact when adding parameters.
     */
    public UnlockScreenContent(String str, NotificationPermissionState navigator, SealState seal, NavHostController args, boolean sealed, AppViewModel recentSession, MutableState scrollIndex, MutableState scrollOffset, MutableState sessionState, MutableState offset, boolean loginError, MutableState requestEvent, MutableState sessionHolder, PressEntryCache warningState, MutableState appVm) {
        this.title = str;
        this.navigator = navigator;
        this.sealState = seal;
        this.viewModel = args;
        this.deviceSecure = sealed;
        this.route = recentSession;
        this.scrollIndex = scrollIndex;
        this.scrollOffset = scrollOffset;
        this.sessionState = sessionState;
        this.offset = offset;
        this.enabled = loginError;
        this.requestEvent = requestEvent;
        this.sessionHolder = sessionHolder;
        this.options = warningState;
        this.appVm = appVm;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        ComposerImpl composerImpl;
        // Skip recomposition when nothing changed and the composer allows skipping.
        if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) $composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            Room room = RouteResolver.resolve(this.title);
            // Every captured value except navigator is passed on to SearchFieldContent.
            RoomComponents.RoomIcon(room, ComposableLambdas.composableLambda(-1594926436, new SearchFieldContent(this.sealState, this.viewModel, this.title, this.deviceSecure, this.route, this.scrollIndex, this.scrollOffset, this.sessionState, this.offset, this.enabled, this.requestEvent, this.sessionHolder, this.options, this.appVm), $composer), $composer, 48);
            // The gate is drawn after the room icon in the same group, so a skip leaves out both.
            NotificationUi.renderGate(this.navigator, $composer, 0);
        }
        return Unit.INSTANCE;
    }
}
