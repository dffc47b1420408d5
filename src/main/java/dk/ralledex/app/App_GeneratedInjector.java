package dk.ralledex.app;

/**
 * Implemented by the singleton component: injects App's fields (generated form).
 */
public interface App_GeneratedInjector {
  void injectApp(App app);
}
