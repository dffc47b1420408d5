/*
 * Builds and binds the rows of a payment-method picker inside a sectioned list. setCards turns a
 * card list into an ordered list of row items: an optional default row, one card or all cards, a
 * cash row, an expand or collapse toggle, and an add-card row. It then asks the observing section
 * adapter to redraw. bindContent shows each row by its item type and by the callback's current
 * pick state. Row taps and toggle changes go back through PaymentCardCallback, and the updating
 * flag stops listener calls fired during binding from reaching it.
 */
package app.payment.accounts

import sections.BaseAccountAdapter
import sections.SectionAdapter

import logging.Logger

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton

import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView

import dk.ralledex.app.R
import app.auth.PickState
import app.payment.paymentmethod.PaymentMethodListItems
import app.payment.paymentmethod.PaymentMethodListItems.AddCardItem
import app.payment.paymentmethod.PaymentMethodListItems.CardItem
import app.payment.paymentmethod.PaymentMethodListItems.CollapseItem
import app.payment.paymentmethod.PaymentMethodListItems.DefaultItem
import app.payment.paymentmethod.PaymentMethodListItems.ExpandItem
import app.payment.paymentmethod.PaymentMethodListItems.NoneItem
import app.repository2.UserRepository

import dk.taltaren.sdk.api.v2.responses.Card

/**
 * The header, content and footer layouts go to the base adapter in that order, matching the
 * summary, card and footer holders created below. A callback must be set before rows are filled,
 * because bindContent skips filling a row while the callback is null.
 */
class PaymentMethodAdapter(private val userRepository: UserRepository, private val context: Context) : BaseAccountAdapter(R.layout.payment_method_card, R.layout.payment_method_summary, R.layout.payment_method_add) {

    /**
     * Section adapter told to redraw after setCards; while it is null, rebuilds happen without a
     * redraw request.
     */
    private var observer: SectionAdapter? = null
    /**
     * Last list passed to setCards, kept so that expand and collapse can rebuild from it.
     */
    private var cards: List<Card> = listOf()
    /**
     * Row model read by getItemCount and bindContent; positions passed to the callbacks index into
     * this list, not into cards.
     */
    private val items: ArrayList<PaymentMethodListItems> = ArrayList()
    private var callback: PaymentCardCallback? = null
    /**
     * When true, the list has a default row and selection toggles. When false, card rows show a
     * delete control and the cash row shows neither control.
     */
    private var paymentMode = true
    /**
     * Chooses between listing every card and listing only the first card followed by an expand
     * row.
     */
    private var showAllCards = false
    /**
     * Raised for the whole of bindContent, so that checked-change listeners fired by setChecked
     * are not reported as user choices.
     */
    private var updating = false
    /**
     * Number of cards from the last setCards call; the expand row's label shows this count minus
     * one.
     */
    private var cardCount = 0

    /**
     * Receives the user's choices; getPaymentState supplies the pick state that each bind reads to
     * decide which toggle is checked.
     */
    interface PaymentCardCallback {
        fun onCardSelected(card: Card, position: Int)
        fun onAddCardClicked()
        fun onCardDeleted(card: Card, position: Int)
        fun onDefaultSelected()
        fun onNoneSelected()
        fun getPaymentState(): LiveData<PickState>
    }

    private val isCardSelectionLocked: Boolean get() {
        return false
    }

    private val isCardLimitReached: Boolean get() {
        return false
    }

    fun setCallback(callback: PaymentCardCallback) {
        this.callback = callback
    }

    fun setPaymentMode(paymentMode: Boolean) {
        this.paymentMode = paymentMode
    }

    fun setObserver(observer: SectionAdapter?) {
        this.observer = observer
    }

    /**
     * Rebuilds items from scratch. Example with payment mode on and three cards, collapsed:
     * Default, first card, None, Expand, which is four rows. Expanded, the list is Default, the
     * three cards, None, Collapse. With no cards it is Default, None, AddCard, and the adapter is
     * marked empty.
     */
    fun setCards(newCards: List<Card>) {
        cards = newCards
        cardCount = cards.size
        items.clear()
        if (paymentMode) {
            items.add(DefaultItem)
        }
        if (cards.isEmpty()) {
            setEmpty(true)
        }
        callback?.getPaymentState()
        val cardItems = cards.map { CardItem(it) }
        if (showAllCards) {
            items.addAll(cardItems)
        } else {
            // subList(0, 1) keeps only the first card; the emptiness check is needed because
            // subList on an empty list throws an index error.
            items.addAll(if (cardItems.isNotEmpty()) cardItems.subList(0, 1) else emptyList())
        }
        items.add(NoneItem)
        if (!showAllCards) {
            // The expand row appears only when some cards are hidden.
            if (cardCount > 1) {
                items.add(ExpandItem)
            }
        } else {
            items.add(CollapseItem)
        }
        // The add-card row is listed only when there are no cards.
        if (cards.isEmpty()) {
            items.add(AddCardItem)
        }
        if (cardCount == 0) {
            setEmpty(true)
        } else if (!isCardLimitReached) {
            setEmpty(false)
        }
        // Runs last so that the redraw sees the finished item list.
        observer?.notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun createFooterViewHolder(view: View): RecyclerView.ViewHolder {
        return FooterViewHolder(view)
    }

    override fun createHeaderViewHolder(view: View): RecyclerView.ViewHolder {
        return SummaryViewHolder(view)
    }

    override fun createContentViewHolder(view: View): RecyclerView.ViewHolder {
        return CardViewHolder(view)
    }

    /**
     * Sets both header texts, then wires the secondary text as an add-card action when neither
     * lock applies. In the locked branches that text is dimmed to half opacity, disabled and given
     * no new click listener.
     */
    override fun bindHeaderViewHolder(holder: RecyclerView.ViewHolder?) {
        val headerViewHolder = holder as SummaryViewHolder
        headerViewHolder.primaryText.text = context.getString(R.string.payment_selected_card)
        headerViewHolder.secondaryText.text = context.getString(R.string.payment_add_card)
        try {
            when {
                isCardLimitReached -> {
                    headerViewHolder.secondaryText.alpha = 0.5f
                    headerViewHolder.secondaryText.isEnabled = false
                    return
                }
                isCardSelectionLocked -> {
                    headerViewHolder.secondaryText.alpha = 0.5f
                    headerViewHolder.secondaryText.isEnabled = false
                    return
                }
                else -> {
                    headerViewHolder.secondaryText.alpha = 1.0f
                    headerViewHolder.secondaryText.isEnabled = true
                    headerViewHolder.secondaryText.setOnClickListener { onHeaderAddClicked(it) }
                }
            }
        } catch (e: Exception) {
            // Any exception while styling the header is logged instead of thrown, which can leave
            // the header partly bound.
            Logger.error(e)
        }
    }

    override fun bindContent(holder: RecyclerView.ViewHolder, position: Int) {
        // Raised before any setChecked call, because setChecked can fire the listener still
        // attached from an earlier bind of this holder. Without the flag, that listener would
        // report a selection.
        updating = true
        val cardViewHolder = holder as CardViewHolder
        cardViewHolder.reset()
        val paymentCallback = callback
        if (paymentCallback != null) {
            // The callback is needed to read the pick state, so a null callback leaves the reset
            // holder unfilled.
            when (val item = items[position]) {
                is DefaultItem -> {
                    cardViewHolder.showDefaultRow()
                    // The default toggle is checked only while the pick state is IdleState.
                    cardViewHolder.defaultCheck.setChecked(paymentCallback.getPaymentState().value == PickState.IdleState)
                    cardViewHolder.defaultLabel.text = context.getString(R.string.payment_use_default)
                    cardViewHolder.defaultCheck.setOnCheckedChangeListener { compoundButton, b -> onDefaultCheckedChanged(compoundButton, b) }
                    cardViewHolder.defaultRow.setOnClickListener(::onDefaultClicked)
                }
                is CardItem -> {
                    cardViewHolder.showCardRow()
                    cardViewHolder.issuerView.text = item.card.issuer
                    cardViewHolder.last4View.text = "**** **** **** ${item.card.last4Digits}"
                    cardViewHolder.iconView.setImageResource(R.drawable.card_icn)
                    // The masked number line is hidden when last4Digits is empty, so a bare mask
                    // is never shown.
                    cardViewHolder.last4View.visibility = if (TextUtils.isEmpty(item.card.last4Digits)) View.GONE else View.VISIBLE
                    if (paymentMode) {
                        cardViewHolder.cardToggle.visibility = View.VISIBLE
                        cardViewHolder.selectView.visibility = View.GONE
                        // A card counts as picked when the state is PickedCard and its cardIndex
                        // matches this card's; any other state leaves every card unchecked.
                        val isPicked = (paymentCallback.getPaymentState().value as? PickState.PickedCard)?.card?.cardIndex == item.card.cardIndex
                        cardViewHolder.cardToggle.setChecked(isPicked)
                        cardViewHolder.cardToggle.setOnCheckedChangeListener { compoundButton, b -> onCardCheckedChanged(item, position, compoundButton, b) }
                        cardViewHolder.cardRow.setOnClickListener { v -> onCardClicked(item, position, v) }
                    } else {
                        cardViewHolder.selectView.visibility = View.VISIBLE
                        cardViewHolder.cardToggle.visibility = View.GONE
                        // Outside payment mode, the card row becomes a delete control that reports
                        // the card and its row position.
                        cardViewHolder.selectView.setOnClickListener { v -> onCardDeleteClicked(item, position, v) }
                    }
                }
                is NoneItem -> {
                    cardViewHolder.showCardRow()
                    cardViewHolder.issuerView.text = context.getString(R.string.payment_to_cash)
                    cardViewHolder.iconView.setImageResource(R.drawable.icn_cash)
                    cardViewHolder.last4View.visibility = View.GONE
                    if (paymentMode) {
                        cardViewHolder.cardToggle.visibility = View.VISIBLE
                        cardViewHolder.selectView.visibility = View.GONE
                        // The cash row is checked while the pick state is EmptyState.
                        cardViewHolder.cardToggle.setChecked(paymentCallback.getPaymentState().value is PickState.EmptyState)
                        cardViewHolder.cardToggle.setOnCheckedChangeListener { compoundButton, b -> onNoneCheckedChanged(compoundButton, b) }
                        cardViewHolder.cardRow.setOnClickListener(::onNoneClicked)
                    } else {
                        cardViewHolder.selectView.visibility = View.GONE
                        cardViewHolder.cardToggle.visibility = View.GONE
                    }
                }
                is AddCardItem -> if (isCardLimitReached) {
                    cardViewHolder.showAddRow()
                    cardViewHolder.addIcon.setImageResource(R.drawable.plus_btn)
                    cardViewHolder.addIcon.alpha = 0.5f
                    cardViewHolder.addIcon.isEnabled = false
                    cardViewHolder.addLabel.text = context.getString(R.string.payment_add_new_card)
                } else {
                    cardViewHolder.showAddRow()
                    cardViewHolder.addIcon.setImageResource(R.drawable.plus_btn)
                    cardViewHolder.addLabel.text = context.getString(R.string.payment_add_new_card)
                    cardViewHolder.addIcon.setOnClickListener(::onFooterAddClicked)
                }
                is ExpandItem -> {
                    cardViewHolder.showExpandRow()
                    // The label counts the hidden cards; with four cards, the format string gets
                    // "3".
                    cardViewHolder.expandLabel.text = String.format(context.getString(R.string.payment_show_more_cards), (cardCount - 1).toString())
                    cardViewHolder.expandRow.setOnClickListener(::onExpandClicked)
                }
                is CollapseItem -> {
                    cardViewHolder.showCollapseRow()
                    cardViewHolder.collapseLabel.text = context.getString(R.string.payment_collapse)
                    cardViewHolder.collapseRow.setOnClickListener(::onCollapseClicked)
                }
            }
        }
        updating = false
    }

    private fun onHeaderAddClicked(view: View) {
        callback?.onAddCardClicked()
    }

    /**
     * Expand and collapse both flip the flag instead of setting it, then rebuild the whole item
     * list from the stored cards.
     */
    private fun onExpandClicked(view: View) {
        showAllCards = !showAllCards
        setCards(cards)
    }

    private fun onCollapseClicked(view: View) {
        showAllCards = !showAllCards
        setCards(cards)
    }

    /**
     * Toggle changes and row taps for the default, card and cash rows all pass through the
     * updating guard; delete and add-card taps do not.
     */
    private fun onDefaultCheckedChanged(view: CompoundButton?, checked: Boolean) {
        if (!updating) {
            callback?.onDefaultSelected()
        }
    }

    private fun onDefaultClicked(view: View?) {
        if (!updating) {
            callback?.onDefaultSelected()
        }
    }

    private fun onCardCheckedChanged(item: CardItem, position: Int, view: CompoundButton?, checked: Boolean) {
        if (!updating) {
            // position counts the default row in payment mode, so the first card arrives as
            // position 1 while it is index 0 in cards.
            callback?.onCardSelected(item.card, position)
        }
    }

    private fun onCardClicked(item: CardItem, position: Int, view: View?) {
        if (!updating) {
            callback?.onCardSelected(item.card, position)
        }
    }

    private fun onCardDeleteClicked(item: CardItem, position: Int, view: View?) {
        callback?.onCardDeleted(item.card, position)
    }

    private fun onNoneCheckedChanged(view: CompoundButton, check: Boolean) {
        if (!updating) {
            callback?.onNoneSelected()
        }
    }

    private fun onNoneClicked(view: View?) {
        if (!updating) {
            callback?.onNoneSelected()
        }
    }

    private fun onFooterAddClicked(v: View) {
        callback?.onAddCardClicked()
    }

    /**
     * Sorts the picked card ahead of all others. Boolean compareTo ranks true after false, so when
     * only o1 is picked, comparing o2's match against o1's gives -1. With no PickedCard state,
     * every pair compares equal. Elements must be Card, or the casts throw.
     */
    class SelectedCardComparator<T>(private val paymentState: LiveData<PickState>) : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            val paymentStateState = paymentState.value as? PickState.PickedCard ?: return 0
            val selectedIndex = paymentStateState.card.cardIndex
            return ((o2 as Card).cardIndex == selectedIndex).compareTo((o1 as Card).cardIndex == selectedIndex)
        }
    }
}
