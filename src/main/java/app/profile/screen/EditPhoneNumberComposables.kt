/*
 * Supplies the text blocks and sample states for the phone-number editing screen. The two public
 * lambdas take an AnimatedVisibilityScope receiver, so they can only be invoked inside an
 * animated-visibility block; they render a localized header and subtitle at full width, with
 * medium padding above the title and below the help text. The private lambdas each render
 * EditPhoneNumberScreenContent with one fixed EditPhoneNumberUiState and an onEvent that ignores
 * every event.
 */
package app.profile.screen

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import dk.ralledex.app.R
import P.g
import P.s0_2
import ui.theme.paddingMedium

/**
 * Being an object, each lambda below is built once and the same instance is returned on every
 * access.
 */
internal object EditPhoneNumberComposables {

    /**
     * Animated title text
     */
    val animatedTitleLambda:
            @Composable (AnimatedVisibilityScope.() -> Unit) =
        {
            g(
                text = stringResource(R.string.profile_insert_phone_header),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = paddingMedium),
                color = s0_2.a.k,
                textAlign = TextAlign.a
            )
        }

    /**
     * Animated help text
     */
    val animatedHelpLambda:
            @Composable (AnimatedVisibilityScope.() -> Unit) =
        {
            g(
                text = stringResource(R.string.profile_insert_phone_subtitle),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = paddingMedium),
                style = s0_2.e.q,
                textAlign = TextAlign.a
            )
        }

    /**
     * Combines isVerifying with isCodeIncorrect; every other state field keeps its default.
     */
    private val previewDefaultLambda: @Composable (() -> Unit) = {
        EditPhoneNumberScreenContent(
            uiState = EditPhoneNumberUiState(
                isVerifying = true,
                isCodeIncorrect = true
            ),
            onEvent = {}
        )
    }

    /**
     * An eight-digit number with the "+45" country code, with the verification flags left at their
     * defaults.
     */
    private val previewFilledLambda: @Composable (() -> Unit) = {
        EditPhoneNumberScreenContent(
            uiState = EditPhoneNumberUiState(
                formPhoneNumber = "12345678",
                formCountryCode = "+45"
            ),
            onEvent = {}
        )
    }

    /**
     * The number "123hest" mixes digits with letters.
     */
    private val previewInvalidLambda: @Composable (() -> Unit) = {
        EditPhoneNumberScreenContent(
            uiState = EditPhoneNumberUiState(
                formPhoneNumber = "123hest",
                formCountryCode = "+45"
            ),
            onEvent = {}
        )
    }

    /**
     * Only isVerifying is set, so the form fields keep their defaults.
     */
    private val previewLoadingLambda: @Composable (() -> Unit) = {
        EditPhoneNumberScreenContent(
            uiState = EditPhoneNumberUiState(
                isVerifying = true
            ),
            onEvent = {}
        )
    }

    /**
     * Pairs isVerifying with isCodeResent instead of isCodeIncorrect.
     */
    private val previewErrorLambda: @Composable (() -> Unit) = {
        EditPhoneNumberScreenContent(
            uiState = EditPhoneNumberUiState(
                isVerifying = true,
                isCodeResent = true
            ),
            onEvent = {}
        )
    }
}
