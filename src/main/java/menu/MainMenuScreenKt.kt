/*
 * Renders the main menu as a scrolling column of five submenu cards, four link buttons, a version
 * line and a logout button, all built from static lists and the current MainMenuUiState.
 * MainMenuScreen collects uiState from MainMenuViewModel and hands it, along with a callback into
 * emitEvent, to MainMenuScreenContent. Every click handler here reaches the view model only
 * through that callback, as a MenuEvent. The three dialogs are composed after the Surface, each
 * controlled only by a state field, so a dialog stays on screen until the view model publishes a
 * state that clears its flag or message.
 */
package menu

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import ui.theme.spacingLarge
import ui.theme.spacingMedium
import ui.theme.spacingSmall
import ui.theme.spacingXLarge
import ui.theme.spacingXSmall
import app.ui.inputs.NavigationHeader
import app.ui.inputs.showOneButtonDialog
import app.ui.inputs.showTwoButtonDialog
import dk.ralledex.app.R
import dk.ralledex.app.BuildConfig

/*
 * MENU SCREEN kotlin (Jetpack Compose)
 * ---------------------------------------
 * Description
 *  - Principal menu of the app
 *  - Functionality sections: Submenu, links, version and logout
 *
 * Menu items are defined here
 * */
private val submenuItems = listOf(
    MenuItem(R.drawable.about, R.string.menuItem1, MenuEvent.Action.ActionOpen),
    MenuItem(R.drawable.delete, R.string.menuItem2, MenuEvent.Action.ActionDelete),
    MenuItem(R.drawable.refresh, R.string.menuItem3, MenuEvent.Action.ActionRefresh),
    MenuItem(R.drawable.share, R.string.menuItem4, MenuEvent.Action.ActionShare),
    MenuItem(R.drawable.saved, R.string.menuItem5, MenuEvent.Action.ActionSave)
)

/**
 * The first entry sends NavigationLogout, so the logout event is reachable both from this link
 * list and from the separate LogoutRow.
 */
private val linkItems = listOf(
    LinkItem(R.string.linkItem1, MenuEvent.Navigation.NavigationLogout),
    LinkItem(R.string.linkItem2, MenuEvent.Navigation.NavigationProfile),
    LinkItem(R.string.linkItem3, MenuEvent.Navigation.NavigationHome),
    LinkItem(R.string.linkItem4, MenuEvent.Navigation.NavigationSettings)
)

@Composable
fun MainMenuScreen(
    viewModel: MainMenuViewModel = viewModel()
) {
    // collectAsState makes this composable recompose on each new uiState value, which redraws rows
    // and dialogs from the latest flags.
    val state by viewModel.uiState.collectAsState()

    // The content takes plain state and a callback, so it depends only on its parameters and never
    // touches the view model directly.
    MainMenuScreenContent(
        state = state,
        onEvent = { viewModel.emitEvent(it) }
    )
}

@Composable
private fun MainMenuScreenContent(
    state: MainMenuUiState,
    onEvent: (MenuEvent) -> Unit
) {
    Surface(color = MaterialTheme.colorScheme.background) {
        // The padding comes after verticalScroll, so it pads the scrolled content and moves with
        // it rather than staying fixed around the viewport.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(
                    start = spacingLarge,
                    end = spacingLarge,
                    bottom = spacingMedium
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The start action of the header sends MenuEvent.Back.
            NavigationHeader(
                title = stringResource(R.string.menu),
                modifier = Modifier.padding(top = spacingMedium, bottom = spacingXLarge),
                onStartClick = {
                    onEvent(MenuEvent.Back)
                })

            // Rows appear in list order, and each gets the same isVerified value, so the warning
            // badge shows on all five cards or on none.
            submenuItems.forEach { item ->
                SubmenuRow(
                    icon = painterResource(item.icon),
                    label = stringResource(item.label),
                    isVerified = state.isUserVerified,
                    modifier = Modifier.padding(bottom = spacingSmall),
                    onClick = { onEvent(item.event) }
                )
            }

            // Each link sends its own Navigation event, and the label string resource and event
            // come from the same LinkItem.
            linkItems.forEach { item ->
                LinkButton(
                    text = stringResource(item.label),
                    onClick = { onEvent(item.event) }
                )
            }

            // Extra top padding separates the version line from the last link button.
            VersionRow(modifier = Modifier.padding(top = spacingLarge, bottom = spacingSmall))

            // The raw onEvent callback is passed through, so LogoutRow sends its event without
            // going through any list item.
            LogoutRow(onEvent)
        }
    }

    /* -------------------------
    * DIALOGS
    * ------------------------- */
    if (state.showLoyaltyDialog) {
        // Accept sends MenuEvent.Retry (start the programme), dismiss sends MenuEvent.Confirm. It
        // stays up as long as showLoyaltyDialog is true.
        showOneButtonDialog(
            title = stringResource(R.string.loyalty_activation_title),
            body = stringResource(R.string.loyalty_activation_text),
            buttonLabel = stringResource(R.string.accept),
            onButtonClick = { onConfirmClick(onEvent) },
            onDismiss = { onCancelClick(onEvent) }
        )
    }

    // Shown while showResetAlert is true. A tap outside (onDismissRequest) and the dismiss button
    // both send MenuEvent.Cancel; only the confirm button sends MenuEvent.Dismiss.
    if (state.showResetAlert) {
        // The top button carries the confirm label and the bottom button the cancel label.
        showTwoButtonDialog(
            title = stringResource(R.string.reset_dialog_title),
            body = stringResource(R.string.reset_dialog_text),
            topButtonLabel = stringResource(R.string.reset_dialog_confirm),
            bottomButtonLabel = stringResource(R.string.reset_dialog_cancel),
            onDismiss = { onSettingsClick(onEvent) },
            onBottomButtonClick = { onHelpClick(onEvent) },
            onTopButtonClick = { onAboutClick(onEvent) }
        )
    }

    // The dialog is shown while the message is non-null, and its body is that message string
    // rather than a resource. Both the button and a dismiss send Message(null).
    state.loyaltyActivationMessage?.let { message ->
        showOneButtonDialog(
            title = stringResource(R.string.server_alert_title),
            body = message,
            buttonLabel = stringResource(R.string.accept),
            onButtonClick = { onTermsClick(onEvent) },
            onDismiss = { onPrivacyClick(onEvent) }
        )
    }
}

/* -------------------------
 * SUBMENU SECTION
 * ------------------------- */
@Composable
private fun SubmenuRow(
    icon: Painter,
    label: String,
    isVerified: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Passing onClick to the Card makes the whole card, not just the label, one tap target.
    Card(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.medium,
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surface
        )
    ) {
        Row(
            horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(
                horizontal = spacingLarge,
                vertical = spacingMedium
            )
        ) {
            // The badge slot is evaluated on every recomposition, so the badge appears or
            // disappears as soon as isVerified changes.
            BadgedBox(
                badge = {
                    // Unverified users get a badge on the icon
                    if (!isVerified) {
                        // The padding offsets the red badge from the icon's corner.
                        Badge(
                            modifier = Modifier.padding(start = 2.dp, bottom = 6.dp),
                            containerColor = Color.Red,
                            contentColor = Color.White
                        ) {
                            Text(text = "!")
                        }
                    }
                }
            ) {
                // contentDescription is null, so screen readers announce only the label text
                // beside it.
                Icon(
                    painter = icon,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
            }
            Text(
                text = label,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.bodyLarge,
                modifier = Modifier.padding(horizontal = spacingMedium)
            )
            // The weighted spacer takes all leftover width, which pushes the arrow icon to the
            // card's end edge whatever the label length.
            Spacer(modifier = Modifier.weight(1F))
            Icon(
                painter = painterResource(R.drawable.ic_arrow_forward),
                contentDescription = null
            )

        }
    }
}

@Composable
private fun VersionRow(modifier: Modifier = Modifier) {
    // BuildConfig values are compile-time constants, so the string is built once per VersionRow in
    // composition and is formatted as the name followed by the code in parentheses.
    val versionText = remember {
        "${BuildConfig.VERSION_NAME} (${BuildConfig.VERSION_CODE})"
    }

    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center
    ) {
        Text(
            text = versionText,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontWeight = FontWeight.Normal,
            style = MaterialTheme.typography.labelSmall
        )
    }
}

@Composable
private fun LinkButton(
    text: String, onClick: () -> Unit
) {
    // The small top padding spaces consecutive link buttons apart in the column.
    TextButton(
        onClick = onClick, modifier = Modifier.padding(top = spacingXSmall)
    ) {
        Row {
            // The underline and the trailing link icon mark these buttons as links rather than
            // menu cards.
            Text(
                text = text,
                textDecoration = TextDecoration.Underline,
                style = MaterialTheme.typography.bodyLarge,
                modifier = Modifier.padding(end = spacingXSmall)
            )
            Icon(
                painter = painterResource(R.drawable.ic_link),
                contentDescription = null
            )
        }
    }
}

/* -------------------------
   * LOGOUT SECTION
   * ------------------------- */
@Composable
private fun LogoutRow(onEvent: (MenuEvent) -> Unit) {
    // Centering the row places the single button in the middle of the full column width.
    Row(
        horizontalArrangement = Arrangement.Center,
        modifier = Modifier.fillMaxWidth()
    ) {
        // The click sends MenuEvent.Cancel (log out) through onLogoutClick.
        TextButton(onClick = { onLogoutClick(onEvent) }) {
            Icon(
                painter = painterResource(R.drawable.ic_arrow_forward),
                contentDescription = null
            )
        }
    }
}

/* ------------------
 * CONFIRM DIALOG METHODS
 * -----------------*/
private fun onConfirmClick(onEvent: (MenuEvent) -> Unit) {
    // Sent by the loyalty dialog's accept button.
    onEvent(MenuEvent.Retry)
}

/**
 * Sent when the loyalty dialog is dismissed without pressing its button.
 */
private fun onCancelClick(onEvent: (MenuEvent) -> Unit) {
    onEvent(MenuEvent.Confirm)
}

/**
 * Wired to the reset dialog's onDismiss, so a tap outside sends the same Cancel event as the
 * bottom button.
 */
private fun onSettingsClick(onEvent: (MenuEvent) -> Unit) {
    onEvent(MenuEvent.Cancel)
}

/**
 * This is the only handler that sends Dismiss, and it is reached only from the reset dialog's top
 * button.
 */
private fun onAboutClick(onEvent: (MenuEvent) -> Unit) {
    onEvent(MenuEvent.Dismiss)
}

/**
 * Sends the same event as onSettingsClick, so the view model cannot tell the bottom button apart
 * from a dismiss.
 */
private fun onHelpClick(onEvent: (MenuEvent) -> Unit) {
    onEvent(MenuEvent.Cancel)
}

/**
 * The button and dismiss paths of the server message dialog both send Message(null), so the view
 * model sees the same event for either.
 */
private fun onTermsClick(onEvent: (MenuEvent) -> Unit) {
    onEvent(MenuEvent.Message(null))
}

private fun onPrivacyClick(onEvent: (MenuEvent) -> Unit) {
    onEvent(MenuEvent.Message(null))
}

/**
 * LogoutRow sends Cancel here, the same event the reset dialog uses for cancel and dismiss.
 */
private fun onLogoutClick(onEvent: (MenuEvent) -> Unit) {
    onEvent(MenuEvent.Cancel)
}
