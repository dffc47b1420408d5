/*
 * Holds the app's palette, text sizes, typography, colour scheme, spacing and shapes, and the
 * TaxaTheme composable that applies them. TaxaTheme builds a TaxaColors, provides it through
 * localColors, then wraps the content in MaterialTheme with the scheme, typography and shapes
 * defined here. Content therefore sees both MaterialTheme values and TaxaTheme.colors. Outside
 * TaxaTheme, readers of localColors get its default instead.
 */
package ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/**
 * Colours marked internal serve as TaxaColors parameter defaults elsewhere in the module, while
 * the private ones can only be used within this file.
 */
val Transparent = Color(0x00000000)
private val Gray50 = Color(0xFFFBFBFC)
internal val Gray100 = Color(0xFFF0F0F0)
internal val Gray150 = Color(0xFFE8E9E8)
internal val Gray200 = Color(0xFFD6D7D6)
internal val Gray300 = Color(0xFF898B89)
private val Gray400 = Color(0xFF6F716F)
internal val Gray500 = Color(0xFF565756)
private val Gray600 = Color(0xFF3D3E3D)
private val Gray700 = Color(0xFF232423)
internal val Gray800 = Color(0xFF0A0A0A)
internal val TintPale = Color(0xFFE2E8F3)
private val TintPaleAlt = Color(0xFFE2E7F3)
internal val TintBlue = Color(0xFFBFCCE3)
private val TintBlueDark = Color(0xFF5477B6)
private val TintTeal = Color(0xFF405F96)
private val TintTealDark = Color(0xFF314972)
internal val PrimaryGreen = Color(0xFF21314D)
private val TintGreenDark = Color(0xFF121B2B)
private val TintGreenDeep = Color(0xFF030507)
private val TintAmber = Color(0xFFFDEFEC)
private val TintOrange = Color(0xFFFAC6BD)
private val TintRed = Color(0xFFF69E8E)
private val TintYellow = Color(0xFFF2755F)
private val TintLime = Color(0xFFEE4E31)
private val TintPurple = Color(0xFFD93012)
private val TintIndigo = Color(0xFFAA260E)
private val TintCyan = Color(0xFF7A1B0A)
private val TintPink = Color(0xFF4B1106)
private val TintDeepPurple = Color(0xFF1C0602)
/**
 * In ARGB hex the top byte is alpha: 0x33 is 51 of 255, about 20% opacity, and 0xCC is 204 of 255,
 * 80%.
 */
private val OverlayBlack = Color(0x33000000)
private val OverlayWhite = Color(0xCCFFFFFF)
private val OverlayBlackAlt = Color(0x33FFFFFF)
private val OverlayWhiteAlt = Color(0xCC000000)
/**
 * These sizes are in sp, so they scale with the user's font-size setting; typography below picks
 * its sizes from them.
 */
val headlineSize = 34.sp
val titleSize = 24.sp
val subtitleSize = 20.sp
val bodySize = 18.sp
val captionSize = 16.sp
val smallSize = 14.sp
val tinySize = 12.sp
val labelSize = 16.sp

// Upright faces first, then the italic faces of the same weights
private val defaultFontFamily = FontFamily(
    Font(2131296265, FontWeight.ExtraBold),
    Font(2131296266, FontWeight.ExtraLight),
    Font(2131296268, FontWeight.Medium),
    Font(2131296267, FontWeight.Light),
    Font(2131296269, FontWeight.Normal),
    Font(2131296263, FontWeight.Black),
    Font(2131296264, FontWeight.Bold),
    Font(2131296258, FontWeight.ExtraBold, FontStyle.Italic),
    Font(2131296259, FontWeight.ExtraLight, FontStyle.Italic),
    Font(2131296261, FontWeight.Medium, FontStyle.Italic),
    Font(2131296260, FontWeight.Light, FontStyle.Italic),
    Font(2131296262, FontWeight.Normal, FontStyle.Italic),
    Font(2131296256, FontWeight.Black, FontStyle.Italic),
    Font(2131296257, FontWeight.Bold, FontStyle.Italic)
)
/**
 * Every typography role is a copy of this style with at most its size changed, so the Medium
 * weight, the font family and the letter spacing are shared by all of them; 0.1em at 16sp is 1.6sp
 * between letters.
 */
val defaultTextStyle = TextStyle(
    fontSize = captionSize,
    fontWeight = FontWeight.Medium,
    fontFamily = defaultFontFamily,
    letterSpacing = 0.1.em
)
/**
 * These 36 arguments are positional, so each one's role comes from the ColorScheme constructor's
 * parameter order, starting with primary; moving a single value shifts the roles of all the values
 * after it.
 */
val lightColorScheme = ColorScheme(
    PrimaryGreen, Gray50, Gray50, PrimaryGreen, Gray50,
    TintBlue, Gray50, Gray50, TintBlue,
    TintPaleAlt, PrimaryGreen, Gray100, PrimaryGreen,
    Gray100, PrimaryGreen, Gray50, PrimaryGreen,
    Gray50, PrimaryGreen, Gray50, PrimaryGreen, Gray50,
    TintIndigo, TintYellow, TintYellow, TintIndigo,
    PrimaryGreen, Gray300, PrimaryGreen,
    Gray50, Gray100, Gray100, Gray100, Gray100, Gray100, Gray100
)
/**
 * displayLarge and titleLarge both come out at 34sp, and all three body roles come out at 16sp;
 * displayMedium and displaySmall keep the base style unchanged.
 */
val typography = Typography(
    displayLarge = defaultTextStyle.copy(fontSize = headlineSize),
    displayMedium = defaultTextStyle,
    displaySmall = defaultTextStyle,
    headlineLarge = defaultTextStyle.copy(fontSize = titleSize),
    headlineMedium = defaultTextStyle.copy(fontSize = subtitleSize),
    headlineSmall = defaultTextStyle.copy(fontSize = bodySize),
    titleLarge = defaultTextStyle.copy(fontSize = headlineSize),
    titleMedium = defaultTextStyle.copy(fontSize = titleSize),
    titleSmall = defaultTextStyle.copy(fontSize = captionSize),
    bodyLarge = defaultTextStyle.copy(fontSize = captionSize),
    bodyMedium = defaultTextStyle.copy(fontSize = captionSize),
    bodySmall = defaultTextStyle.copy(fontSize = captionSize),
    labelLarge = defaultTextStyle.copy(fontSize = smallSize),
    labelMedium = defaultTextStyle.copy(fontSize = smallSize),
    labelSmall = defaultTextStyle.copy(fontSize = tinySize)
)
/**
 * The spacing and padding scales share the values 8, 12 and 16dp but differ at their large ends,
 * 24dp against 20dp and 24dp.
 */
val spacingSmall: Dp = 8.dp
val spacingMedium: Dp = 12.dp
val spacingLarge: Dp = 16.dp
val spacingXLarge: Dp = 24.dp
val spacingXSmall: Dp = 4.dp
val paddingSmall: Dp = 8.dp
val paddingMedium: Dp = 12.dp
val paddingLarge: Dp = 16.dp
val paddingXLarge: Dp = 20.dp
val paddingXXLarge: Dp = 24.dp
val iconSize: Dp = 32.dp
/**
 * The corner radius of input fields and cards, the same as the extraSmall shape's.
 */
val cornerRadius: Dp = spacingSmall
val buttonHeight: Dp = 48.dp
val iconSpacing: Dp = 24.dp
val cardHeight: Dp = 32.dp
val tabHeight: Dp = 46.dp
/**
 * Roles not passed here, such as extraLarge, keep the Material defaults.
 */
val shapes = Shapes(
    extraSmall = RoundedCornerShape(spacingSmall),
    small = RoundedCornerShape(spacingMedium),
    medium = RoundedCornerShape(spacingLarge),
    large = RoundedCornerShape(spacingXLarge)
)
/**
 * This default has Unspecified for the six required colours and palette defaults for the rest; it
 * applies when no provider is above the reader.
 */
val localColors = staticCompositionLocalOf {
    TaxaColors(
        backgroundWhite = Color.Unspecified,
        gray200 = Color.Unspecified,
        gray500 = Color.Unspecified,
        gray700 = Color.Unspecified,
        gray800 = Color.Unspecified,
        green = Color.Unspecified
    )
}
@Composable
fun TaxaTheme(content: @Composable () -> Unit) {
    // The six required fields are filled from the palette by value rather than by name, so gray500
    // gets Gray300, gray700 gets Gray500 and gray800 gets Gray600.
    val customColors = TaxaColors(
        backgroundWhite = Color(0xFFFFFFFF),
        gray200 = Gray200,
        gray500 = Gray300,
        gray700 = Gray500,
        gray800 = Gray600,
        green = Color(0xFF007A4D)
    )

    // The provider encloses MaterialTheme, so content inside MaterialTheme can read these colours
    // as well.
    CompositionLocalProvider(localColors provides customColors) {
        MaterialTheme(
            colorScheme = lightColorScheme,
            typography = typography,
            shapes = shapes,
            content = content
        )
    }
}
