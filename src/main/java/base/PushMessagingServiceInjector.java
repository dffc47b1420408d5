package base;

/**
 * Implemented by the service component: injects the fields of the PushMessagingService it is
 * given.
 */
public interface PushMessagingServiceInjector {
  void inject(BasePushMessagingService service);
}
