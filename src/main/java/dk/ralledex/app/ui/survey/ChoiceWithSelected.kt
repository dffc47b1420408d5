/*
 * Pairs a survey choice with whether the user has picked it, as one list row.
 */
package dk.ralledex.app.ui.survey

import dk.taltaren.sdk.api.v3.models.SurveyChoiceModel

data class ChoiceWithSelected(val choice: SurveyChoiceModel, val selected: Boolean)
