/*
 * Draws the app's buttons by mapping each AddressVariant handled here to one of three private
 * Material 3 builders: a filled Button for A and B, an OutlinedButton for C and D, and a
 * borderless TextButton for E, F and G. Callers supply only the label, modifier, enabled flag and
 * click handler, and the variant fixes shape, typography and padding. The filled and outlined
 * builders zero the button's own content padding, pad the Text instead and add a 160 dp minimum
 * width. The text builder pads the button itself and sets no minimum width. Colors come from
 * MaterialTheme's color scheme plus TaxaTheme's disabled colors.
 */
package app.ui.inputs

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ui.theme.TaxaTheme
import ui.theme.paddingMedium
import ui.theme.paddingXLarge
import ui.theme.Transparent

@Composable
fun TaxaButton(
    type: AddressVariant,
    label: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
  // Within each builder pair, the first variant uses the extraLarge shape, labelLarge text and
  // paddingXLarge on every side. The second uses the medium shape, bodyLarge text, and
  // paddingXLarge horizontally with paddingMedium vertically.
  when (type) {
    AddressVariant.AddressVariantA -> TaxaPrimaryButtonInternal(
        label = label,
        shape = MaterialTheme.shapes.extraLarge,
        textStyle = MaterialTheme.typography.labelLarge,
        modifier = modifier,
        textModifier = Modifier.padding(paddingXLarge),
        enabled = enabled,
        onClick = onClick
    )

    AddressVariant.AddressVariantB -> TaxaPrimaryButtonInternal(
        label = label,
        shape = MaterialTheme.shapes.medium,
        textStyle = MaterialTheme.typography.bodyLarge,
        modifier = modifier,
        textModifier = Modifier.padding(
            horizontal = paddingXLarge,
            vertical = paddingMedium
        ),
        enabled = enabled,
        onClick = onClick
    )

    AddressVariant.AddressVariantC -> TaxaSecondaryButtonInternal(
        label = label,
        shape = MaterialTheme.shapes.extraLarge,
        textStyle = MaterialTheme.typography.labelLarge,
        modifier = modifier,
        textModifier = Modifier.padding(paddingXLarge),
        enabled = enabled,
        onClick = onClick
    )

    AddressVariant.AddressVariantD -> TaxaSecondaryButtonInternal(
        label = label,
        shape = MaterialTheme.shapes.medium,
        textStyle = MaterialTheme.typography.bodyLarge,
        modifier = modifier,
        textModifier = Modifier.padding(
            horizontal = paddingXLarge,
            vertical = paddingMedium
        ),
        enabled = enabled,
        onClick = onClick,
    )

    AddressVariant.AddressVariantE -> TaxaTertiaryButtonInternal(
        label = label,
        textStyle = MaterialTheme.typography.labelLarge,
        modifier = modifier,
        enabled = enabled,
        onClick = onClick
    )

    AddressVariant.AddressVariantF -> TaxaTertiaryButtonInternal(
        label = label,
        textStyle = MaterialTheme.typography.bodyLarge,
        modifier = modifier,
        enabled = enabled,
        onClick = onClick
    )

    // Same as AddressVariantE except for the outline text color.
    AddressVariant.AddressVariantG -> TaxaTertiaryButtonInternal(
        label = label,
        textStyle = MaterialTheme.typography.labelLarge,
        modifier = modifier,
        enabled = enabled,
        textColor = MaterialTheme.colorScheme.outline,
        onClick = onClick
    )
  }
}

@Composable
private fun TaxaPrimaryButtonInternal(
    label: String,
    shape: Shape,
    textStyle: TextStyle,
    modifier: Modifier = Modifier,
    textModifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
  // All four colors are passed explicitly, so no Material default color is used for either state.
  val colors: ButtonColors = ButtonColors(
      containerColor = MaterialTheme.colorScheme.primary,
      contentColor = MaterialTheme.colorScheme.onPrimary,
      disabledContainerColor = TaxaTheme.colors.disabledContainer,
      disabledContentColor = TaxaTheme.colors.onDisabledContainer
  )
  // Zero padding leaves the textModifier padding as the only inner spacing; Material's default
  // content padding would otherwise be added on top of it.
  val contentPadding: PaddingValues = PaddingValues(0.dp)
  // The 160 dp minimum width is appended after the caller's modifier, so every filled button gets
  // this width floor on top of any caller sizing.
  val finalModifier = modifier.sizeIn(minWidth = 160.dp)
  Button(
      onClick = onClick,
      modifier = finalModifier,
      enabled = enabled,
      shape = shape,
      colors = colors,
      contentPadding = contentPadding
  ) { 
  	  // The explicit Bold weight takes precedence over the weight in textStyle, so labels are bold
  	  // whatever typography style is passed.
  	  Text(text = label, modifier= textModifier, fontWeight = FontWeight.Bold, style= textStyle) 
  }
}

@Composable
private fun TaxaSecondaryButtonInternal(
    label: String,
    shape: Shape,
    textStyle: TextStyle,
    modifier: Modifier = Modifier,
    textModifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
  // The disabled container stays surface, so disabling changes only the content color. The outline
  // border comes from OutlinedButton itself.
  val colors: ButtonColors = ButtonColors(
      containerColor = MaterialTheme.colorScheme.surface,
      contentColor = MaterialTheme.colorScheme.primary,
      disabledContainerColor = MaterialTheme.colorScheme.surface,
      disabledContentColor = TaxaTheme.colors.disabledContent,
  )
  val contentPadding: PaddingValues = PaddingValues(0.dp)
  val finalModifier = modifier.sizeIn(minWidth = 160.dp)
  OutlinedButton(
      onClick = onClick,
      modifier = finalModifier,
      enabled = enabled,
      shape = shape,
      colors = colors,
      contentPadding = contentPadding
  ) { 
  	  Text(text = label, modifier= textModifier, fontWeight = FontWeight.Bold, style= textStyle) 
  }
}

@Composable
private fun TaxaTertiaryButtonInternal(
    label: String,
    textStyle: TextStyle,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    textColor: Color = Color.Unspecified,
    onClick: () -> Unit,
) {
  val colors = ButtonColors(
      containerColor = Transparent,
      contentColor = MaterialTheme.colorScheme.primary,
      disabledContainerColor = Transparent,
      disabledContentColor = TaxaTheme.colors.disabledContent,
  )
  // This builder has no textModifier, so the spacing goes on the button as content padding.
  val contentPadding: PaddingValues = PaddingValues(paddingMedium)
  TextButton(
      onClick = onClick,
      modifier = modifier,
      enabled = enabled,
      colors = colors,
      contentPadding = contentPadding
  ) { 
  	  // With Color.Unspecified, Text falls back to the style's color and then to the content color
  	  // the button provides: primary when enabled, disabledContent when disabled. An explicit
  	  // textColor replaces that color in both states.
  	  Text(text = label, color=textColor, fontWeight = FontWeight.Bold, style= textStyle) 
  }
}
