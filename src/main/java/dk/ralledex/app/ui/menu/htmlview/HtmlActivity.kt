/*
 * Shows a title and HTML-formatted text chosen by the HtmlViewType passed as the "type" extra,
 * through the titleRes and contentRes lookups.
 */
package dk.ralledex.app.ui.menu.htmlview

import android.os.Bundle
import android.text.Html
import analytics.AnalyticsHelper
import constants.HtmlViewType
import constants.contentRes
import constants.titleRes
import dk.ralledex.app.databinding.ActivityHtmlBinding
import javax.inject.Inject

class HtmlActivity : HtmlBaseActivity() {

    @Inject
    lateinit var dependencies: AnalyticsHelper

    lateinit var binding: ActivityHtmlBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHtmlBinding.inflate(layoutInflater)
        // The extra is required: when it is absent, the null cannot be cast to HtmlViewType and
        // onCreate throws.
        val viewType = intent.extras?.get("type") as HtmlViewType
        binding.titleText.text = getString(titleRes(viewType))
        binding.contentText.text = Html.fromHtml(getString(contentRes(viewType)))
        setContentView(binding.root)
    }
}
