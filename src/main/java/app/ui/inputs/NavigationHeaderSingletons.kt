/*
 * Holds shared composable lambdas for the navigation header: back and close icons plus preview
 * content showing header variants. As properties of an object, each lambda is created once and the
 * same instance is reused by every caller.
 */
package app.ui.inputs

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import dk.ralledex.app.R

internal object NavigationHeaderSingletons {
  val backIcon: @Composable () -> Unit = {
    Icon(
      painter = painterResource(R.drawable.ic_back),
      contentDescription = "Back"
    )
  }

  val closeIcon: @Composable () -> Unit = {
    Icon(
      painter = painterResource(R.drawable.ic_close),
      contentDescription = "Close"
    )
  }

  val previewContent: @Composable () -> Unit = {
    Column {
      // The previews cover every pairing of start and end click handlers, and a long title that
      // must wrap.
      NavigationHeader(title = "Menu w close", onEndClick = {})
      NavigationHeader(title = "Menu w both", onStartClick = {}, onEndClick = {})
      NavigationHeader(title = "Menu w back", onStartClick = {})
      NavigationHeader(title = "Menu w nothing")
      NavigationHeader(title = "Menu with super duper long text that wraps", onStartClick = {})
    }
  }

  /**
   * Puts the preview column inside a Material Surface so it gets the surface background and
   * content color.
   */
  private val previewSurface: @Composable () -> Unit = {
    Surface(
      content = previewContent
    )
  }
}
