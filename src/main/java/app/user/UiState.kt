/*
 * A closed set of eleven stateless screen states, so a when over UiState can be exhaustive without
 * an else branch.
 */
package app.user

sealed class UiState {
    object UiStateIdle : UiState()
    object UiStateLoading : UiState()
    object UiStateEmpty : UiState()
    object UiStateError : UiState()
    object UiStateContent : UiState()
    object UiStateOffline : UiState()
    object UiStateSuccess : UiState()
    object UiStateTimeout : UiState()
    object UiStateRetry : UiState()
    object UiStateLocked : UiState()
    object UiStateExpired : UiState()
}
