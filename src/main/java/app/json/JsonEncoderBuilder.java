/*
 * Collects per-class object and value encoders, then createEncoder returns a DataEncoder that
 * hands them to a new JsonValueWriter on every encode call. Registering a class under one kind
 * removes it from the other map, so each class has at most one encoder. The constructor installs
 * defaults for String, Boolean and Date, and registering any of these classes again replaces the
 * default. Classes with no entry go to the fallback encoder, which by default throws. The returned
 * encoder reads the builder's fields on each call, so settings changed after createEncoder still
 * apply.
 */
package app.json;

import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

import com.google.firebase.encoders.config.Configurator;
import com.google.firebase.encoders.config.EncoderConfig;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class JsonEncoderBuilder implements EncoderConfig<JsonEncoderBuilder> {
  /**
   * The default fallback throws an EncodingException that names the class with no registered
   * encoder.
   */
  private static final ObjectEncoder<Object> UNSUPPORTED_ENCODER =
      (obj, context) -> {
        throw new EncodingException("Couldn't find encoder for type "
            + obj.getClass().getCanonicalName());
      };

  /**
   * Strings and booleans are written as primitive values through context.add, not as nested
   * objects.
   */
  private static final ValueEncoder<String> STRING_ENCODER =
      (value, context) -> context.add(value);

  private static final ValueEncoder<Boolean> BOOLEAN_ENCODER =
      (bool, context) -> context.add(bool);

  private static final Iso8601DateEncoder DATE_ENCODER = new Iso8601DateEncoder();

  private final Map<Class<?>, ObjectEncoder<?>> objectEncoders = new HashMap<>();
  private final Map<Class<?>, ValueEncoder<?>> valueEncoders = new HashMap<>();
  private ObjectEncoder<Object> fallbackEncoder = UNSUPPORTED_ENCODER;
  /**
   * This is passed to every writer created by the encoder and is read at encode time.
   */
  private boolean ignoreNullValues = false;

  public JsonEncoderBuilder() {
    registerEncoder(String.class, STRING_ENCODER);
    registerEncoder(Boolean.class, BOOLEAN_ENCODER);
    registerEncoder(Date.class, DATE_ENCODER);
  }

  /**
   * Returns an encoder that writes objects using the registered encoders.
   */
  public DataEncoder createEncoder() {
    return new DataEncoder() {
      @Override
      public void encode(Object obj, Writer writer) throws IOException {
        // A fresh writer is built per call from the current field values; the anonymous class
        // reads them through the enclosing builder.
        JsonValueWriter jsonWriter = new JsonValueWriter(writer, objectEncoders, valueEncoders,
            fallbackEncoder, ignoreNullValues);
        jsonWriter.add(obj, false);
        jsonWriter.close();
      }

      @Override
      public String encode(Object obj) {
        StringWriter writer = new StringWriter();
        try {
          encode(obj, writer);
        } catch (IOException e) {
        }
        return writer.toString();
      }
    };
  }

  /**
   * The configurator registers its encoders on this builder; the builder is returned for chaining.
   */
  public JsonEncoderBuilder configure(Configurator configurator) {
    configurator.configure(this);
    return this;
  }

  public JsonEncoderBuilder setIgnoreNullValues(boolean ignoreNullValues) {
    this.ignoreNullValues = ignoreNullValues;
    return this;
  }

  @Override
  public <T> JsonEncoderBuilder registerEncoder(Class<T> clazz,
      ObjectEncoder<? super T> encoder) {
    objectEncoders.put(clazz, encoder);
    // Removing the class from the other map keeps one encoder kind per class; for example,
    // registering an ObjectEncoder for Date drops DATE_ENCODER.
    valueEncoders.remove(clazz);
    return this;
  }

  public <T> JsonEncoderBuilder registerEncoder(Class<T> clazz,
      ValueEncoder<? super T> encoder) {
    valueEncoders.put(clazz, encoder);
    objectEncoders.remove(clazz);
    return this;
  }

  /**
   * Writes dates as UTC ISO 8601 with milliseconds; for example, epoch 0 becomes
   * "1970-01-01T00:00:00.000Z".
   */
  private static final class Iso8601DateEncoder implements ValueEncoder<Date> {
    private static final DateFormat dateFormat;
    static {
      dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
      dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public void encode(Date date, ValueEncoderContext context) throws IOException {
      String formatted;
      // SimpleDateFormat is not thread-safe, and this single static instance is shared by every
      // encoder, so format calls are serialized on it.
      synchronized (dateFormat) {
        formatted = dateFormat.format(date);
      }
      context.add(formatted);
    }
  }
}
