package app.spans

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/**
 * Makes each given text a link in this view that runs its action when tapped. A text the view
 * does not show yet is added on a new line.
 */
fun TextView.setSpans(vararg links: Pair<String, () -> Unit>) {
    val builder = SpannableStringBuilder(text)
    for ((linkText, action) in links) {
        var start = builder.indexOf(linkText)
        if (start < 0) {
            if (builder.isNotEmpty()) builder.append('\n')
            start = builder.length
            builder.append(linkText)
        }
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = action()
        }, start, start + linkText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    text = builder
    movementMethod = LinkMovementMethod.getInstance()
}
