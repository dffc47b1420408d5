package constants

import dk.ralledex.app.R

/**
 * The static text pages HtmlActivity shows, passed as its "type" extra.
 */
enum class HtmlViewType {
    TERMS,
    PRIVACY,
}

fun titleRes(type: HtmlViewType): Int = when (type) {
    HtmlViewType.TERMS -> R.string.consent_terms_of_use_hyperlink_text
    HtmlViewType.PRIVACY -> R.string.consent_privacy_policy_hyperlink_text
}

fun contentRes(type: HtmlViewType): Int = when (type) {
    HtmlViewType.TERMS -> R.string.html_terms_content
    HtmlViewType.PRIVACY -> R.string.html_privacy_content
}
