/*
 * Builds the account section of a sectioned list from a header, a footer with profile controls and
 * a reference input, and content rows drawn from items. setProfile rebuilds items from the profile
 * and the PaymentManager's picked account, then calls notifyDataSetChanged on the SectionAdapter
 * given to setRecyclerAdapter; if that adapter is unset, the list is not told to redraw. Each bind
 * sets updating to true so listeners fired by programmatic changes do nothing, and user actions
 * are relayed through AccountCallback. The "more" and add-account rows flip showAll and call
 * setProfile again.
 */
package app.payment.accounts

import sections.BaseAccountAdapter
import sections.SectionAdapter
import app.auth.PaymentManager
import app.auth.PickState
import app.common.utils.ContextUtils
import dk.ralledex.app.common.utils.KeyboardUtils
import app.spans.setSpans

import android.content.Context
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import dk.taltaren.sdk.api.realmmodels.UserAccount
import dk.taltaren.sdk.api.v2.responses.TaxaNuProfile
import dk.ralledex.app.R

class PaymentAccountAdapter(
    private val paymentManager: PaymentManager,
    private val context: Context
) : BaseAccountAdapter(
    R.layout.item_tax_account,
    R.layout.item_payment_summary,
    R.layout.item_tax_account_extra
) {

    /**
     * Receives user actions from the header, footer and account rows; every call goes through the
     * nullable callback field, so nothing happens until setCallback is called.
     */
    interface AccountCallback {
        fun onLinkClicked(link: String)
        fun onLoginRequested()
        fun onAccountSelected(userAccount: UserAccount, index: Int)
        fun onEnabledChanged(enabled: Boolean)
        fun onLogoutRequested()
    }

    private var callback: AccountCallback? = null
    private var profile: TaxaNuProfile? = null

    // Set while binding so listener callbacks triggered by programmatic changes are ignored
    private var updating = false
    /**
     * When true, every other account is listed and the trailing row is the add-account row; when
     * false, the trailing row is the "more" row.
     */
    private var showAll = false
    /**
     * When false, binding hides the account toggles, the footer layout and the footer switch.
     */
    private var selectable = true
    private var recyclerAdapter: SectionAdapter? = null

    /**
     * Holds the footer holder from the most recent footer bind.
     */
    private var profileHolder: ExtraOptionHolder? = null
    /**
     * Content rows in display order: the picked account first, then the other accounts, then at
     * most one trailing row.
     */
    private val items = ArrayList<AccountItem>()
    /**
     * The picked account as of the last setProfile call; bindAccount reads the PaymentManager
     * again and does not use this field.
     */
    private var currentAccount: UserAccount? = null

    fun setCallback(callback: AccountCallback) {
        this.callback = callback
    }

    fun setSelectable(selectable: Boolean) {
        this.selectable = selectable
    }

    fun setRecyclerAdapter(adapter: SectionAdapter?) {
        this.recyclerAdapter = adapter
    }

    /**
     * Passing null clears all rows except the picked account and marks the section as empty. A
     * non-null profile adds its accounts and possibly a trailing row.
     */
    fun setProfile(taxaNuProfile: TaxaNuProfile?) {
        this.items.clear()
        this.profile = taxaNuProfile

        this.currentAccount = (paymentManager.paymentType.value as? PickState.PickedAccount)?.userAccount
        this.currentAccount?.also {
            this.items.add(AccountItem(AccountItem.TYPE_ACCOUNT, it))
        }

        if (taxaNuProfile != null) {
            // Drops the picked account by id so it is not listed twice; a null account list gives
            // no rows.
            val filtered = taxaNuProfile.accounts
                ?.filter { it.accountId != this.currentAccount?.accountId }
                ?: emptyList()

            for (account in filtered) {
                // items.size grows as the loop adds rows, so this check can pass later in the
                // loop. Example with showAll false and account A picked: profile [B] gives size 1
                // and count 1, so B is skipped; profile [B, C] has count 2, so both are added.
                // With no picked account, size starts at 0 and every account is added.
                if (this.showAll || this.items.size != 1 || (taxaNuProfile.accounts?.size ?: 0) > 1) {
                    this.items.add(AccountItem(AccountItem.TYPE_ACCOUNT, account))
                }
            }
        }

        // A trailing row is added only when the profile has at least one account, even if every
        // account was filtered out above.
        if (taxaNuProfile != null && !taxaNuProfile.accounts.isNullOrEmpty()) {
            this.items.add(
                AccountItem(
                    if (this.showAll) AccountItem.TYPE_ADD_ACCOUNT else AccountItem.TYPE_MORE,
                    null
                )
            )
        }

        this.setEmpty(taxaNuProfile == null)
        this.recyclerAdapter?.notifyDataSetChanged()
    }

    /**
     * Counts content rows only.
     */
    override fun getItemCount(): Int = items.size

    override fun createHeaderViewHolder(view: View): RecyclerView.ViewHolder {
        return HeaderViewHolder(view).apply { isExpanded = true }
    }

    override fun createFooterViewHolder(view: View): RecyclerView.ViewHolder {
        return ExtraOptionHolder(view)
    }

    override fun createContentViewHolder(view: View): RecyclerView.ViewHolder {
        return AccountViewHolder(view)
    }

    /**
     * A null holder returns early; a non-null holder of another type throws ClassCastException.
     */
    override fun bindHeaderViewHolder(viewHolder: RecyclerView.ViewHolder?) {
        val holder = viewHolder as HeaderViewHolder? ?: return
        holder.apply {
            titleText.text = context.getString(R.string.tax_payment_title)
            // The lambda paired with the subtitle string sends the link resource to onLinkClicked.
            titleText.setSpans(context.getString(R.string.tax_payment_subtitle) to {
                callback?.onLinkClicked(context.getString(R.string.tax_payment_link))
            })
            signInText.text = context.getString(R.string.tax_payment_action_login)
            // Example: isExpanded true hides the title and logged-in layout, shows the logged-out
            // layout, then becomes false, so the next bind shows the opposite.
            titleText.visibility = if (isExpanded) View.GONE else View.VISIBLE
            loggedInLayout.visibility = if (isExpanded) View.GONE else View.VISIBLE
            loggedOutLayout.visibility = if (isExpanded) View.VISIBLE else View.GONE
            isExpanded = !isExpanded

            // The click handlers below swap the layouts directly and leave isExpanded unchanged.
            loggedInLayout.setOnClickListener {
                titleText.visibility = View.GONE
                loggedInLayout.visibility = View.GONE
                loggedOutLayout.visibility = View.VISIBLE
            }

            loggedOutLayout.setOnClickListener {
                titleText.visibility = View.VISIBLE
                loggedInLayout.visibility = View.VISIBLE
                loggedOutLayout.visibility = View.GONE
            }
        }
    }

    override fun bindFooterViewHolder(viewHolder: RecyclerView.ViewHolder?) {
        val holder = viewHolder as ExtraOptionHolder? ?: return
        updating = true
        this.profileHolder = holder

        holder.apply {
            titleView.text = context.getString(R.string.tax_anu_title)
            descriptionView.text = context.getString(R.string.tax_anu_description)
            container.visibility = if (profile != null && profile?.loggedIn != false) View.VISIBLE else View.GONE

            if (profile?.loggedIn == true) {
                valueView.text = profile?.userName ?: ""
                labelView.text = profile?.companyName ?: ""
                subtitleView.text = Html.fromHtml(
                    "<b>${context.getString(R.string.reference_label)}</b> ${context.getString(R.string.reference_required)}"
                )

                // Removes the previous watcher before setText. Otherwise the programmatic text
                // would be written back to the manager, and repeated binds would stack watchers.
                inputField.removeTextChangedListener(textWatcher)

                // Takes the profile's reference only when the manager has none, so a value already
                // entered is kept.
                if (TextUtils.isEmpty(paymentManager.selectedInvoiceReferenceNumber) &&
                    !TextUtils.isEmpty(profile?.reference)) {
                    paymentManager.setSelectedInvoiceReferenceNumber(profile?.reference)
                }

                inputField.setText(paymentManager.selectedInvoiceReferenceNumber)

                textWatcher = object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        paymentManager.setSelectedInvoiceReferenceNumber(
                            s?.toString()?.trim())
                    }

                    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
                }.also { inputField.addTextChangedListener(it) }

                toggleSwitch.isChecked = paymentManager.isTaxAnuEnabled
                descriptionView.text = context.getString(R.string.tax_anu_logout)
                container.visibility = View.VISIBLE

                // The reference input is usable only while an account is picked; otherwise it and
                // its label are dimmed to half opacity.
                val hasSelectedAccount = paymentManager.paymentType.value is PickState.PickedAccount
                subtitleView.alpha = if (hasSelectedAccount) 1f else 0.5f
                inputField.alpha = if (hasSelectedAccount) 1f else 0.5f
                inputField.isEnabled = hasSelectedAccount
            } else {
                descriptionView.text = context.getString(R.string.tax_anu_signin)
                container.visibility = View.GONE
            }

            if (!selectable) {
                footerLayout.visibility = View.GONE
                toggleSwitch.visibility = View.GONE
            }

            // Installed after isChecked is set above, and also guarded by updating. The keyboard
            // is hidden even when profile is null.
            toggleSwitch.setOnCheckedChangeListener { _, isChecked ->
                if (!updating) {
                    if (profile != null) {
                        callback?.onEnabledChanged(isChecked)
                    }

                    ContextUtils.findActivity(inputField.context)?.let {
                        KeyboardUtils.hideKeyboard(it, inputField)
                    }
                }
            }

            // The description works as both a logout and a login link. On logout, updating is
            // false at click time. A checked switch then fires the listener above, which sends
            // onEnabledChanged(false) when a profile is present.
            descriptionView.setOnClickListener {
                if (profile?.loggedIn == true) {
                    callback?.onLogoutRequested()
                    toggleSwitch.isChecked = false
                } else {
                    callback?.onLoginRequested()
                }
            }
        }

        updating = false
    }

    /**
     * Throws ClassCastException if the holder is not an AccountViewHolder; updating stays true for
     * the whole bind.
     */
    override fun bindContent(viewHolder: RecyclerView.ViewHolder, position: Int) {
        updating = true
        val item = items[position]
        val holder = viewHolder as AccountViewHolder

        when (item.type) {
            AccountItem.TYPE_ACCOUNT -> bindAccount(holder, position)
            AccountItem.TYPE_ADD_ACCOUNT -> bindAddAccount(holder)
            AccountItem.TYPE_MORE -> bindMoreAccounts(holder)
        }

        // These run after the per-type bind and override it. The action and more layouts stay
        // visible only when the profile reports loggedIn false; a null profile or a loggedIn of
        // true or null hides them.
        holder.actionLayout.visibility =
            if (profile?.loggedIn == false && item.type == AccountItem.TYPE_ADD_ACCOUNT) View.VISIBLE else View.GONE
        holder.moreLayout.visibility =
            if (profile?.loggedIn == false && item.type == AccountItem.TYPE_MORE) View.VISIBLE else View.GONE

        updating = false
    }

    private fun bindAccount(holder: AccountViewHolder, position: Int) {
        // The account layout is visible only for a logged-in profile; the other two layouts are
        // always hidden here.
        holder.accountLayout.visibility = if (profile?.loggedIn == true) View.VISIBLE else View.GONE
        holder.actionLayout.visibility = View.GONE
        holder.moreLayout.visibility = View.GONE

        // Rows without an account stop here, with the action and more layouts hidden.
        val account = items[position].account ?: return
        // Falls back to the account number when the name is null or empty.
        holder.nameText.text =
            if (TextUtils.isEmpty(account.accountName)) "${account.accountNo}" else account.accountName
        holder.accountToggle.visibility = View.VISIBLE
        holder.nameText.setTextColor(holder.nameText.resources.getColor(R.color.highlight_100))

        // Three states: an interactive toggle that is checked when its id matches the picked
        // account; a dimmed, disabled toggle when the feature is off; or a hidden toggle with grey
        // text when the list is not selectable.
        if (selectable && paymentManager.isTaxAnuEnabled) {
            // The toggle and the whole row both report this account with the position captured at
            // bind time.
            holder.accountToggle.setOnCheckedChangeListener { _, isChecked ->
                if (!updating) {
                    callback?.onAccountSelected(account, position)
                }
            }

            holder.accountLayout.setOnClickListener {
                if (!updating) {
                    callback?.onAccountSelected(account, position)
                }
            }

            val pickedAccountId =
                (paymentManager.paymentType.value as? PickState.PickedAccount)?.userAccount?.accountId
            // Setting isChecked here can fire the listener above, but updating is true, so no
            // callback is sent.
            holder.accountToggle.isChecked = pickedAccountId == account.accountId
            holder.accountToggle.isEnabled = true
            holder.accountToggle.alpha = 1f
            holder.nameText.alpha = 1f
            holder.nameText.setTextColor(holder.nameText.resources.getColor(R.color.highlight_100))
        } else if (!paymentManager.isTaxAnuEnabled && selectable) {
            // Replaces any click listener left on this holder by an earlier bind with one that
            // does nothing.
            holder.accountLayout.setOnClickListener { }
            holder.accountToggle.isEnabled = false
            holder.accountToggle.alpha = 0.5f
            holder.nameText.alpha = 0.5f
            holder.accountToggle.isChecked = false
        } else {
            holder.accountToggle.visibility = View.GONE
            holder.nameText.setTextColor(holder.nameText.resources.getColor(R.color.gray_200))
        }
    }

    private fun bindAddAccount(holder: AccountViewHolder) {
        holder.labelText.text = context.getString(R.string.tax_anu_add_account)
        holder.statusText.visibility = View.VISIBLE
        holder.accountLayout.visibility = View.GONE
        holder.moreLayout.visibility = View.GONE
        holder.actionLayout.visibility = View.VISIBLE

        // This row exists only while showAll is true, so a click sets showAll to false and the
        // rebuilt list ends with the "more" row.
        holder.actionLayout.setOnClickListener {
            showAll = !showAll
            setProfile(profile)
        }
    }

    private fun bindMoreAccounts(holder: AccountViewHolder) {
        holder.statusText.visibility = View.GONE
        holder.accountLayout.visibility = View.GONE
        holder.actionLayout.visibility = View.GONE
        holder.moreLayout.visibility = View.VISIBLE

        // This row exists only while showAll is false, so a click lists every account and ends the
        // list with the add-account row.
        holder.moreLayout.setOnClickListener {
            showAll = !showAll
            setProfile(profile)
        }
    }

    /**
     * One content row: account is set for TYPE_ACCOUNT rows and is null for the "more" and
     * add-account rows.
     */
    class AccountItem(val type: Int, val account: UserAccount?) {

        companion object {
            val TYPE_ACCOUNT = 0
            val TYPE_MORE = 1
            val TYPE_ADD_ACCOUNT = 2
        }
    }
}
