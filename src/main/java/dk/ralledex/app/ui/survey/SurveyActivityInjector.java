package dk.ralledex.app.ui.survey;

/**
 * BaseSurveyActivity casts its component to this type to fill SurveyActivity's fields.
 */
public interface SurveyActivityInjector {

  void injectMembers(SurveyActivity activity);
}
