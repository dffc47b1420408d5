/*
 * Renders the order overview screen in Compose and turns each user tap into an OrderEvent. State
 * comes from OrderOverviewViewModel's state flow into OrderOverviewScreenContent, and events go
 * back to the view model through handleAction. OrderOverviewScreenContent draws a Scaffold with a
 * back button and the main content, then composes a loading overlay, a message dialog and a
 * password prompt on top of it. The first visible list index is saved in SharedPreferences under
 * one key: it is read when the screen opens, written after scrolling settles and removed on Back.
 * FromToSummary, FromToRow and OptionsList map row taps to edit events, and passwordPromptAlert
 * keeps the typed password in its own local state.
 */
package app.ui.order

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import dk.ralledex.app.R
import app.common.utils.DateFormats
import app.ui.inputs.AddressVariant
import app.ui.inputs.LoadingOverlay
import app.ui.inputs.TaxaButton
import app.ui.inputs.TaxaList
import app.ui.inputs.TaxaPasswordInput
import app.ui.inputs.showOneButtonDialog
import app.ui.inputs.showTaxaDialog
import ui.theme.TaxaTheme
import ui.theme.paddingMedium
import ui.theme.paddingSmall
import ui.theme.spacingXSmall
import ui.theme.spacingMedium
import ui.theme.spacingSmall
import dk.taltaren.sdk.api.realmmodels.StreetAddress
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlin.jvm.internal.Ref

/**
 * Entry composable that recomposes the content for each new OrderDetails and forwards every
 * OrderEvent to the view model's handleAction. By default the view model is obtained through
 * viewModel(), which scopes it to the current ViewModelStoreOwner.
 */
@Composable
fun OrderOverviewScreen(viewModel: OrderOverviewViewModel = viewModel()) {
    // collectAsState() with no initial value is the StateFlow overload, so the first composition
    // already shows the flow's current value instead of waiting for an emission.
    val state = viewModel.uiStateFlow.collectAsState().value
    OrderOverviewScreenContent(state) { viewModel.handleAction(it) }
}

/**
 * Reads only model and onEvent, apart from the scroll index it keeps in SharedPreferences.
 * Overlays are composed after the Surface in this order: loading overlay, message dialog, then
 * password prompt.
 */
@OptIn(ExperimentalMaterial3Api::class, FlowPreview::class)
@Composable
private fun OrderOverviewScreenContent(model: OrderDetails, onEvent: (OrderEvent) -> Unit) {
    val context = LocalContext.current
    // The same preferences file and key are read here, written by the debounce collector and
    // cleared by the back button.
    val prefs = context.applicationContext.getSharedPreferences("dk.taltaren.sdk.pref", Context.MODE_PRIVATE)
    val scrollPositionKey = "order_overview_scroll_position"
    // The default of 0 applies when nothing is stored yet, or after Back has removed the key, so
    // the list starts at the top.
    val initialScroll = prefs.getInt(scrollPositionKey, 0)
    // The list opens at the saved index, so a stored 3 opens at index 3.
    val scrollState = rememberLazyListState(initialScroll)
    // Persists the first visible item once scrolling has settled
    LaunchedEffect(scrollState) {
        // debounce(500L) drops any index that is followed by another within 500 ms. If the user
        // flicks quickly through indices 0 to 7 and stops, only 7 is written, half a second later.
        // The effect is keyed on scrollState, so it restarts only when that state object changes.
        // apply() writes the value asynchronously.
        snapshotFlow { scrollState.firstVisibleItemIndex }.debounce(500L).collectLatest { value ->
            prefs.edit().putInt(scrollPositionKey, value).apply()
        }
    }
    // With skipPartiallyExpanded set to true, the sheet moves directly between hidden and fully
    // expanded. The same state object is passed into OrderOverviewContent.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    Surface(color = MaterialTheme.colorScheme.background) {
        // The back button removes the saved index before sending Back, so the next visit opens at
        // the top. The content lambda passes the scroll state and the preferences wrapped in
        // ObjectRef elements, then invokes the result of OrderOverviewContent with the Scaffold's
        // padding values.
        Scaffold(
            modifier = Modifier.padding(paddingMedium),
            topBar = {
                IconButton(onClick = {
                    prefs.edit().remove(scrollPositionKey).apply()
                    onEvent(OrderEvent.Back)
                }) {
                    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
            },
            bottomBar = {},
            content = { paddingValues ->
                OrderOverviewContent(
                    Ref.ObjectRef<LazyListState>().apply { element = scrollState },
                    model,
                    onEvent,
                    sheetState,
                    Ref.ObjectRef<SharedPreferences>().apply { element = prefs },
                    scrollPositionKey
                ).invoke(paddingValues)
            }
        )
    }
    // Because it is composed after the Surface, the overlay is drawn above the screen for as long
    // as isLoading stays true.
    if (model.isLoading) {
        LoadingOverlay()
    }
    val title = model.dialogTitle
    val message = model.dialogMessage

    // A non-empty dialogMessage shows a one-button dialog. Both the OK button and a dismiss send
    // Back, and the dialog is shown for as long as the state still carries the message.
    if (message != "")
        showOneButtonDialog(title = title, body = message, buttonLabel = stringResource(R.string.common_ok), null, onButtonClick = {
            onEvent(OrderEvent.Back)
        }, onDismiss = {
            onEvent(OrderEvent.Back)
        })

    // This is composed on every pass. The prompt's visibility comes only from promptPassword.
    // Cancel sends Close, not Back.
    passwordPromptAlert(
        visible = model.promptPassword,
        onConfirm = { onEvent(OrderEvent.PasswordEntered(it)) },
        onDismiss = { onEvent(OrderEvent.Close) })
}

/**
 * Shows the pickup row above the destination row inside a bordered card, with a divider between
 * them. The border and the clip use the same large shape, so the outline follows the rounded
 * corners. A tap on the first row goes to onFromClick and a tap on the second goes to onToClick.
 */
@Composable
internal fun FromToSummary(
    fromAddress: StreetAddress?,
    toAddress: StreetAddress?,
    modifier: Modifier = Modifier,
    onFromClick: (OrderEvent) -> Unit,
    onToClick: (OrderEvent) -> Unit
) {
    val shape = MaterialTheme.shapes.large
    Column(
        modifier = modifier
            .fillMaxWidth()
            .border(1.dp, TaxaTheme.colors.border, shape)
            .clip(shape)
    ) {

        FromToRow(
            address = fromAddress,
            type = StopKind.PICKUP,
            titleRes = R.string.pickup_from,
            iconRes = R.drawable.ic_map_location_on
        ) { onFromClick(it) }
        HorizontalDivider()
        FromToRow(
            address = toAddress,
            type = StopKind.DESTINATION,
            titleRes = R.string.destination_to,
            iconRes = R.drawable.ic_map_destination
        ) { onToClick(it) }
    }
}

/**
 * One tappable row with an icon, a title, an optional address and a chevron. The `when` is used as
 * an expression, so it must cover every StopKind value. A new StopKind value will not compile
 * until it gets a branch here.
 */
@Composable
private fun FromToRow(
    address: StreetAddress?,
    type: StopKind,
    titleRes: Int,
    iconRes: Int,
    onClicked: (OrderEvent) -> Unit
) {
    Box(modifier = Modifier
        .clickable {
            onClicked(
                when (type) {
                    StopKind.PICKUP -> OrderEvent.EditPickupAddress
                    StopKind.DESTINATION -> OrderEvent.EditDestinationAddress

                }
            )
        }) {
        Row(
            modifier = Modifier
                .padding(horizontal = paddingMedium, vertical = paddingSmall)
                .heightIn(min = 42.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(iconRes),
                contentDescription = null
            )
            Spacer(modifier = Modifier.width(spacingMedium))
            Column(modifier = Modifier.weight(1f)) {
                // With an address set, the title shrinks to bodySmall and acts as a label above
                // the address. Without one, the bodyLarge title stands alone as the prompt.
                val titleStyle = if (address != null) {
                    MaterialTheme.typography.bodySmall
                } else {
                    MaterialTheme.typography.bodyLarge
                }
                Text(
                    text = stringResource(titleRes),
                    modifier = Modifier.padding(bottom = spacingXSmall),
                    color = TaxaTheme.colors.textPrimary,
                    fontWeight = FontWeight.Medium,
                    style = titleStyle
                )

                // maxLines = 1 with an ellipsis keeps a long address to a single text line inside
                // the row.
                if (address != null) {
                    Text(
                        text = address.getFormattedStreetPostcodeAndCity(),
                        color = TaxaTheme.colors.textPrimary,
                        fontWeight = FontWeight.Medium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
            // The padding applies to both sides of an empty Spacer, so the gap is twice
            // spacingSmall wide.
            Spacer(modifier = Modifier.padding(horizontal = spacingSmall))
            // Aligns the chevron to the top of the row instead of centring it, which matters once
            // the row grows past its 42 dp minimum.
            Column(modifier = Modifier.align(Alignment.Top)) {
                Icon(
                    tint = TaxaTheme.colors.textPrimary,
                    painter = (painterResource(R.drawable.ic_chevron_right)),
                    contentDescription = null
                )
            }
        }
    }
}


/**
 * Builds six option rows: discount, pickup address, note, pickup time, contact by text and addons.
 * Their values are the model's name, the formatted pickup address, the note (empty when null), the
 * formatted pickup day, and two yes/no labels. For example, addons whose attribute id list is
 * empty show order_overview_no.
 */
@Composable
internal fun OptionsList(
    model: OrderDetails,
    onEvent: (OrderEvent) -> Unit
) {
    // The items are rebuilt on each recomposition. Each OptionItem handles its own click, because
    // TaxaList's onItemClick below does nothing. The pickup address row shows request_asap while
    // no pickup address is set.
    val items = listOf(
        OptionItem(R.drawable.ic_check_pinky, stringResource(R.string.discount), model.name, onClick = {
            onEvent(OrderEvent.EditLoyalty)
        }),
        OptionItem(R.drawable.ic_location_grey, stringResource(R.string.pickup_address), model.fromAddress?.getFormattedStreetAndCity()
            ?: stringResource(R.string.request_asap), onClick = {
            onEvent(OrderEvent.EditPickupAddress)
        }),
        OptionItem(R.drawable.ic_content_grey, stringResource(R.string.taxa_note), model.noteToDriver.orEmpty(), onClick = {
            onEvent(OrderEvent.EditNote)
        }),
        OptionItem(R.drawable.ic_date_grey, stringResource(R.string.pickup_time), DateFormats.formatDay(model.pickupTime, LocalContext.current), onClick = {
            onEvent(OrderEvent.EditPickupTime)
        }),
        OptionItem(
            R.drawable.ic_phone_grey,
            stringResource(R.string.order_overview_contact_via_text),
            stringResource(if (model.isFixedPriceEligible) R.string.order_overview_yes else R.string.order_overview_no),
            model.payment, onClick = {
                onEvent(OrderEvent.EditName)
            }),
        OptionItem(
            R.drawable.ic_messages_grey,
            stringResource(R.string.order_overview_sheet_pie),
            stringResource(if (model.addons.getAttributesIdList().isNotEmpty()) R.string.order_overview_yes else R.string.order_overview_no),
            onClick = { onEvent(OrderEvent.EditAddons) })
    )
    // Draws the rows as a plain, non-lazy list with no loading state and no empty text.
    TaxaList(
        isLoading = false,
        listItems = items,
        noItemsText = "",
        useLazyList = false,
        showEmptyText = false,
        itemContent = { _, _ -> },
        onSelectedItem = { },
        modifier = Modifier
            .clip(MaterialTheme.shapes.medium)
            .padding(bottom = paddingMedium)
    )

}

/**
 * Password dialog whose typed text lives in state local to this composable. OK sends that text
 * through onConfirm and Cancel calls onDismiss. The caller decides whether the dialog is shown
 * through visible.
 */
@Composable
private fun passwordPromptAlert(
    visible: Boolean,
    onConfirm: (String) -> Unit,
    onDismiss: () -> Unit
) {
    // remember keeps the text across recompositions, but unlike rememberSaveable it does not
    // survive a configuration change.
    var password by remember { mutableStateOf("") }
    // Clears the entered password whenever the prompt is shown or hidden
    LaunchedEffect(visible) {
        password = ""
    }
    // Emits nothing while visible is false, but it is still composed each pass, so the reset
    // effect above sees every change of visible.
    if (visible)
        showTaxaDialog(
            title = stringResource(R.string.password),
            onDismissRequest = {},
            content = {
                Column(verticalArrangement = Arrangement.spacedBy(spacingMedium)) {
                    Text(
                        text = stringResource(R.string.title_enter_password),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyLarge
                    )
                    TaxaPasswordInput(
                        label = stringResource(R.string.password_checker_password),
                        value = password,
                        onValueChange = { password = it })
                    Row(horizontalArrangement = Arrangement.spacedBy(spacingSmall)) {
                        TaxaButton(
                            AddressVariant.AddressVariantG,
                            stringResource(R.string.common_cancel),
                            Modifier.weight(1f),
                            onClick = onDismiss
                        )
                        // The button is enabled only once something has been typed: an empty field
                        // keeps it disabled, while "a" enables it.
                        TaxaButton(
                            AddressVariant.AddressVariantA,
                            stringResource(R.string.common_ok),
                            Modifier.weight(1f),
                            enabled = password.isNotEmpty(),
                            onClick = { onConfirm(password) }
                        )
                    }
                }
            }
        )
}
