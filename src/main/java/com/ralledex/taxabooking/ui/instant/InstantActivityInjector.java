package com.ralledex.taxabooking.ui.instant;

/**
 * Implemented by the activity component: injects the fields of the InstantActivity it is given.
 */
public interface InstantActivityInjector {
  void inject(BaseInstantActivity activity);
}
