/*
 * Static setters that each write one argument straight into a CurrentRidesActivity field:
 * jobsRepository, analyticsHelper or adapter, whatever the parameter is named.
 */
package dk.ralledex.app.ui.currentrides;

import app.repository2.JobsRepository;

import analytics.AnalyticsHelper;

public final class CurrentRidesActivityInjections {
  public static void injectRepository(CurrentRidesActivity instance, JobsRepository repository) {
    instance.jobsRepository = repository;
  }

  public static void injectKeys(CurrentRidesActivity instance, AnalyticsHelper keys) {
    instance.analyticsHelper = keys;
  }

  public static void injectFactory(CurrentRidesActivity instance, RidesAdapter factory) {
    instance.adapter = factory;
  }
}
