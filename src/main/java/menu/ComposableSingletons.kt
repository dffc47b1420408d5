/*
 * Holds Compose content blocks as single shared values. The two public blocks are RowScope
 * content: a password-reset label followed by a chevron, and a padded badge icon. The three
 * private blocks render MainMenuContent with an onEvent that ignores every event, each from a
 * MainMenuUiState that differs from the defaults in at most one flag.
 */
package menu

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import dk.ralledex.app.R

/**
 * Composable content blocks used by the main menu screen.
 */
object ComposableSingletons {
    // Content of the password reset text button: label followed by a chevron
    val textButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.menu_reset_pw),
            color = MaterialTheme.colorScheme.k(),
            fontWeight = FontWeight.Black,
        )
        Icon(
            painter = painterResource(id = R.drawable.ic_chevron_right),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.k(),
        )
    }

    /**
     * Decorative badge icon for row content, with a null content description and 12dp padding on
     * every side.
     */
    val badgeLambda: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_badge),
            contentDescription = null,
            modifier = Modifier.padding(all = 12.dp),
        )
    }

    /**
     * Uses every MainMenuUiState default: a verified user, no alert or dialog shown, and not
     * loading.
     */
    private val mainMenuLambda: @Composable () -> Unit = {
        MainMenuContent(
            uiState = MainMenuUiState(),
            onEvent = {},
        )
    }

    /**
     * Only isUserVerified differs from the defaults, set to false.
     */
    private val unverifiedLambda: @Composable () -> Unit = {
        MainMenuContent(
            uiState = MainMenuUiState(isUserVerified = false),
            onEvent = {},
        )
    }

    /**
     * Only showLoyaltyDialog differs from the defaults, set to true.
     */
    private val loyaltyLambda: @Composable () -> Unit = {
        MainMenuContent(
            uiState = MainMenuUiState(showLoyaltyDialog = true),
            onEvent = {},
        )
    }
}
