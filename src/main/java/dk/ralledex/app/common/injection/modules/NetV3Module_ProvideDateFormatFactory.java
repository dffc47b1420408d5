/*
 * Exposes NetV3Module's DateFormat; with no inputs, one stateless factory instance is shared by
 * every caller.
 */
package dk.ralledex.app.common.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.text.DateFormat;

public final class NetV3Module_ProvideDateFormatFactory implements Factory<DateFormat> {
  @Override
  public DateFormat get() {
    return provideDateFormat();
  }

  public static NetV3Module_ProvideDateFormatFactory create() {
    // InstanceHolder is initialized on the first create() call, and JVM class initialization runs
    // once, so every caller receives the same factory.
    return InstanceHolder.INSTANCE;
  }

  public static DateFormat provideDateFormat() {
    // The module is asked again on every call, so whether DateFormat instances are shared depends
    // on NetV3Module.
    return Preconditions.checkNotNullFromProvides(NetV3Module.INSTANCE.provideDateFormat());
  }

  private static final class InstanceHolder {
    static final NetV3Module_ProvideDateFormatFactory INSTANCE = new NetV3Module_ProvideDateFormatFactory();
  }
}
