/*
 * Drives a RecyclerView section where the user types and applies a voucher code. It has a header
 * with a linked description, an input row and an ExtraOptionHolder footer. bindContent first
 * resets every view of the reused VoucherInputHolder and wires listeners that forward the code to
 * VoucherCallback. It then locks or unlocks input from the PaymentManager's payment choice and
 * draws the VoucherRepo voucher as an error or a discount. State shared across binds is a one-shot
 * pendingText, the voucherApplied flag and a weak map of installed text watchers.
 */
package app.payment.accounts

import sections.BaseAccountAdapter
import dk.ralledex.app.common.utils.KeyboardUtils
import app.auth.PaymentManager
import app.auth.PickState
import app.repository2.VoucherRepo
import app.spans.setSpans
import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import dk.taltaren.sdk.api.v3.models.PrebookVoucherModel.DiscountType
import java.text.NumberFormat
import java.util.Locale
import java.util.WeakHashMap
import dk.ralledex.app.R

class VoucherAdapter(
    private val paymentManager: PaymentManager,
    private val voucherRepo: VoucherRepo,
    private val context: Context
) : BaseAccountAdapter(R.layout.account_item_voucher_input) {

    private var binding = false
    /**
     * Null until setCallback is called; every use goes through ?., so taps and Done actions before
     * then do nothing.
     */
    private var callback: VoucherCallback? = null
    /**
     * Must be set through setScrollToBottom before the code input can gain focus; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var scrollToBottom: () -> Unit
    /**
     * Text placed in the input on the next bind only; bindContent sets it back to null after use.
     */
    private var pendingText: String? = null
    /**
     * Set true after an error result is drawn, so the next change to the input text resets the
     * field instead of validating it.
     */
    private var voucherApplied: Boolean = false
    /**
     * Keyed weakly by the EditText so the watcher from the previous bind can be removed before a
     * new one is added; an entry goes away once its view is garbage collected.
     */
    private val textWatchers = WeakHashMap<View, TextWatcher>()

    fun setCallback(callback: VoucherCallback){
        this.callback = callback
    }
    fun setPendingText(pendingText: String?){
        this.pendingText = pendingText
    }
    fun setScrollToBottom(scrollToBottom: () -> Unit){
        this.scrollToBottom = scrollToBottom
    }
    override fun getItemCount(): Int = 1

    override fun createHeaderViewHolder(view: View): RecyclerView.ViewHolder {
        return HeaderViewHolder(view)
    }

    override fun createFooterViewHolder(view: View): RecyclerView.ViewHolder {
        return ExtraOptionHolder(view)
    }

    /**
     * bindContent casts whatever this returns, so the content holder type here and the cast there
     * must match.
     */
    override fun createContentViewHolder(view: View): RecyclerView.ViewHolder {
        return VoucherInputHolder(view)
    }

    /**
     * Casting to a nullable type lets a null holder pass without error; the description becomes a
     * span whose click hands the external_url string to the callback.
     */
    override fun bindHeaderViewHolder(holder: RecyclerView.ViewHolder?) {
        val headerHolder = holder as HeaderViewHolder?
        headerHolder?.titleText?.text = context.getString(R.string.payment_account_voucher_title)

        headerHolder?.titleText?.let { view ->
            view.setSpans(context.getString(R.string.payment_account_voucher_description) to {
                callback?.onLinkClicked(context.getString(R.string.external_url))
            })
        }
    }

    @SuppressLint("ClickableViewAccessibility", "StringFormatInvalid")
    override fun bindContent(holder: RecyclerView.ViewHolder, position: Int) {
        // RecyclerView reuses holders, so each property a later branch changes is first put back
        // to its default here; without this a success or error look from an earlier bind would
        // persist.
        binding = true
        // Throws ClassCastException for any other holder type; after it, holder is smart-cast for
        // the rest of the method.
        holder as VoucherInputHolder
        holder.hintView.text = context.getString(R.string.payment_account_voucher_help)
        holder.titleView.text = context.getString(R.string.payment_account_voucher_hint)
        holder.applyButton.text = context.getString(R.string.payment_account_voucher_apply)
        holder.applyButton.isEnabled = false
        holder.discountLabel.visibility = View.GONE
        holder.codeInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        // Calls scrollToBottom whenever the field gains focus, which is why that lambda must be
        // set first.
        holder.codeInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                scrollToBottom()
            }
        }
        holder.codeInput.isEnabled = true
        holder.codeInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        holder.codeInput.setBackgroundResource(R.drawable.account_border_default)
        holder.discountLabel.visibility = View.GONE
        holder.applyButton.setOnClickListener {
            // Apply the voucher code
            callback?.onCodeEntered(holder.codeInput.text.toString())
        }

        // Returning true marks Done as handled, so TextView skips its own Done handling, which
        // would hide the keyboard.
        holder.codeInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Apply the voucher code
                callback?.onCodeEntered(holder.codeInput.text.toString())
                true
            } else {
                false
            }
        }

        holder.hintView.setOnClickListener {
            callback?.onHelpRequested()
        }

        // Runs before the new watcher is attached, so only a watcher left from an earlier bind
        // sees this text.
        pendingText?.let { pendingText ->
            holder.codeInput.text.clear()
            holder.codeInput.setText(pendingText)
            this.pendingText = null // Clear it so it's not reused
        }

        // Without this removal each rebind would stack one more watcher on the same EditText.
        textWatchers[holder.codeInput]?.let { holder.codeInput.removeTextChangedListener(it) }
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // First change after an error. The clear() below re-enters onTextChanged with
                // empty text and voucherApplied already false. That nested call disables apply,
                // sets 14 sp and the default border, replacing the success border set here, so the
                // field ends empty with the label hidden.
                if(voucherApplied){
                    holder.codeInput.setBackgroundResource(R.drawable.account_border_success)
                    holder.codeInput.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                    voucherApplied = false
                    holder.applyButton.visibility = View.VISIBLE
                    holder.codeInput.text.clear()
                    holder.discountLabel.visibility = View.GONE
                    return
                }
                if (s.isEmpty()) {
                    // Disable apply button when voucher input is empty
                    holder.applyButton.isEnabled = false
                    holder.codeInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    holder.codeInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    holder.codeInput.setBackgroundResource(R.drawable.account_border_default)
                } else {
                    // Enable apply button when voucher input not empty
                    holder.applyButton.isEnabled = true
                    // The end icon set here is the one the touch listener below detects.
                    holder.codeInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23f)
                    holder.codeInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.account_field_x, 0)
                }
            }
            override fun afterTextChanged(s: Editable) {}
        }
        holder.codeInput.addTextChangedListener(textWatcher)
        textWatchers[holder.codeInput] = textWatcher

        // The tap counts as hitting the clear icon when it lands within icon width plus paddingEnd
        // of the right edge. For example, with width 1000, a 48 px icon and 16 px padding, taps at
        // 936 or more clear the field.
        holder.codeInput.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // Index 2 is the right-side drawable, present while text is non-empty or an error
                // is drawn. Bounds come from setCompoundDrawablesWithIntrinsicBounds, so width()
                // is the icon's intrinsic width.
                if (holder.codeInput.compoundDrawables[2] != null) {
                    val clearDrawableStart = holder.codeInput.width - (holder.codeInput.compoundDrawables[2]?.bounds?.width()?.plus(holder.codeInput.paddingEnd) ?: 0)
                    if (event.x >= clearDrawableStart) {
                        //Clear text and show default state
                        holder.codeInput.text.clear()

                        //Clear error message
                        val voucher = voucherRepo.currentVoucher
                        holder.codeInput.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                        holder.applyButton.visibility = View.VISIBLE
                        holder.discountLabel.visibility = View.GONE
                        // Only an error with a non-zero number clears the repository and rebinds;
                        // rebinding reruns every reset and swaps this watcher through the map.
                        if (voucher?.error != null) {
                            if (voucher.error?.errorNo != 0) {
                                voucherRepo.clear()
                                bindContent(holder, position) // Rebind to reset input field state
                            }
                        }
                    }
                }
            }
            // Returning false lets the EditText still handle the tap itself, moving focus and the
            // cursor.
            false
        }

        // Input is editable only for a picked card or no selection, and only while isTaxAnuEnabled
        // is false. For example, a card with that flag true gives a read-only field with the
        // readonly hint and no apply button.
        val payment = paymentManager.paymentType.value
        val isCard = payment is PickState.PickedCard || payment is PickState.EmptyState
        val isEditable = isCard && !paymentManager.isTaxAnuEnabled

        // While locked, the repository is cleared before the voucher is read below, and the typed
        // text is dropped.
        if (!isEditable) {
            voucherRepo.clear()
            holder.codeInput.text.clear()
        }

        holder.codeInput.isEnabled = isEditable
        holder.applyButton.visibility = if (isEditable) View.VISIBLE else View.GONE
        holder.hintView.isEnabled = isEditable

        holder.codeInput.setHintTextColor(
            if (isEditable) ContextCompat.getColor(context, R.color.colorPrimary)
            else ContextCompat.getColor(context, R.color.colorSecondary)
        )

        holder.codeInput.hint = context.getString(
            if (isEditable) R.string.payment_account_voucher_enter
            else R.string.payment_account_voucher_readonly
        )

        // Danish grouping uses '.' and decimals ','. For example 50 formats as "50" and 1234.5 as
        // "1.234,5".
        val symbols = NumberFormat.getInstance(Locale("da", "DK"))
        val voucher = voucherRepo.currentVoucher
        if(voucher != null) {
            // Checked in order: a non-zero error number wins even when discountType is set; error
            // number 0 with a discount type shows success; any other voucher is drawn as an error.
            when {
                (voucher.error != null && voucher.error?.errorNo != 0) -> {
                    holder.codeInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.account_field_x, 0)
                    holder.codeInput.setBackgroundResource(R.drawable.account_border_error)
                    holder.codeInput.setTextColor(ContextCompat.getColor(context, R.color.colorError))
                    // The fallback message uses the field's text as it is before voucher.code is
                    // written into it below.
                    val error = voucher.error?.errorText ?:
                    String.format(
                        context.getString(R.string.payment_account_voucher_error),
                        holder.codeInput.text.toString())
                    holder.discountLabel.text = error
                    // voucherApplied is set only after this setText; setting it first would make
                    // the watcher wipe the code just written.
                    holder.codeInput.setText(voucher.code)
                    holder.discountLabel.setTextColor(ContextCompat.getColor(context, R.color.colorError))
                    holder.discountLabel.visibility = View.VISIBLE
                    holder.applyButton.visibility = View.VISIBLE
                    holder.applyButton.isEnabled = false
                    // With the repository cleared and voucherApplied set, the next edit goes
                    // through the watcher's reset branch.
                    voucherRepo.clear()
                    voucherApplied = true
                }
                voucher.discountType != null -> {
                    //Show the states for success
                    holder.codeInput.setBackgroundResource(R.drawable.account_border_success)
                    // Disabling the input keeps the applied code from being edited, and Android
                    // does not call the touch listener of a disabled view, so the done icon below
                    // cannot clear it.
                    holder.codeInput.isEnabled = false //Make the input disabled
                    holder.codeInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23f)
                    holder.codeInput.setText(voucher.code)

                    val formatted = symbols.format(voucher.discountAmount)
                    // The text is split on spaces, trailing empty pieces are dropped and only the
                    // first piece is shown, so a result without spaces such as "1.234,5" is used
                    // whole.
                    val separated = formatted.split(" ")
                    val trimmed = if (separated.isNotEmpty()) {
                        separated.subList(0, separated.indexOfLast { it.isNotEmpty() } + 1)
                    } else {
                        separated
                    }
                    val displayDiscount = trimmed[0]

                    // discountType is an int compared with the enum's ordinal. The kroner message
                    // uses String.format; the other fills %1$s and %2$s by plain replacement, so
                    // any other % in that string stays as written.
                    val discountText = if (voucher.discountType == DiscountType.KRONER.ordinal) {
                        String.format(
                            context.getString(R.string.payment_account_voucher_done_discount_amount),
                            holder.codeInput.text.toString(),
                            displayDiscount)
                    } else {
                        context.getString(R.string.payment_account_voucher_done_discount_text)
                            .replace("%1\$s", holder.codeInput.text.toString())
                            .replace("%2\$s", displayDiscount)
                    }
                    holder.discountLabel.text = discountText
                    holder.discountLabel.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                    holder.discountLabel.visibility = View.VISIBLE
                    holder.codeInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.account_field_done, 0)
                    holder.applyButton.visibility = View.GONE
                }
                else -> {
                    // Reached when there is no discount type and either no error or error number
                    // 0; drawn the same way as the first branch, with the same fallback message.
                    holder.codeInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.account_field_x, 0)
                    holder.codeInput.setBackgroundResource(R.drawable.account_border_error)
                    holder.codeInput.setTextColor(ContextCompat.getColor(context, R.color.colorError))
                    val error = voucher.error?.errorText ?:
                    String.format(
                        context.getString(R.string.payment_account_voucher_error),
                        holder.codeInput.text.toString())
                    holder.discountLabel.text = error
                    holder.codeInput.setText(voucher.code)
                    holder.discountLabel.setTextColor(ContextCompat.getColor(context, R.color.colorError))
                    holder.discountLabel.visibility = View.VISIBLE
                    holder.applyButton.visibility = View.VISIBLE
                    holder.applyButton.isEnabled = false
                    voucherRepo.clear()
                    voucherApplied = true
                }
            }
            // Runs only when a voucher was found, after whichever branch was drawn.
            KeyboardUtils.hideKeyboard(context, holder.codeInput)
        }
        binding = false
    }

    /**
     * onLinkClicked gets the external_url string from the header span, onCodeEntered the raw input
     * text from the apply button or the Done key, and onHelpRequested fires on a tap of the help
     * text.
     */
    interface VoucherCallback {
        fun onLinkClicked(url: String)
        fun onCodeEntered(text: String)
        fun onHelpRequested()
    }
}
