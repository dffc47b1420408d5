/*
 * Builds the service component on first use and has it set the subclass's fields, once, when
 * onCreate starts.
 */
package base;

import com.google.firebase.messaging.FirebaseMessagingService;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Base of PushMessagingService in the form Hilt generates for an {@code @AndroidEntryPoint}
 * service: the service component injects its fields before onCreate's body runs.
 */
public abstract class BasePushMessagingService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public void onCreate() {
    // Injection comes before super.onCreate, so the fields are set before the Firebase service's
    // own creation work and any subclass code that follows.
    inject();
    super.onCreate();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // Double-checked locking on a volatile field, so concurrent first calls end up sharing one
    // ServiceComponentManager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected void inject() {
    // The flag makes a repeated call a no-op, so the fields are set only once.
    if (!injected) {
      injected = true;
      ((PushMessagingServiceInjector) this.generatedComponent()).inject(this);
    }
  }
}
