/*
 * Lets a focus target node reach its focus owner's transaction manager, or null when any safe-call
 * step yields null, and clear focus through that owner.
 */
package focus

import E0.k_2

import androidx.compose.ui.focus.FocusTargetNode

internal fun FocusTargetNode.getFocusTransactionManager(): FocusTransactionManager =
    k_2.p(this).focusOwner.focusTransactionManager

internal fun FocusTargetNode.findFocusTransactionManager(): FocusTransactionManager? =
    J().e2()?.w1()?.A0()?.focusOwner?.focusTransactionManager

internal fun FocusTargetNode.clearFocus() {
    k_2.p(this).focusOwner.clearFocus(this)
}
