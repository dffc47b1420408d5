/*
 * Sealed set of states a sheet can be in, where only SheetMessage carries data: its title and
 * message text.
 */
package app.ui.order

sealed class SheetState {
    object SheetIdle : SheetState()
    object SheetLoading : SheetState()
    object SheetSuccess : SheetState()
    object SheetFailure : SheetState()
    object SheetEmpty : SheetState()
    class SheetMessage(val title: String, val message: String) : SheetState()
    object SheetHidden : SheetState()
}
