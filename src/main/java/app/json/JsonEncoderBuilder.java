package app.json;

import Z3.a_2;
import Z3.c_2;
import Z3.e_2;
import Z3.f_2;

import a4.b_2;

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

/**
 * Builder that holds separate object and value encoders per class, a fallback for unregistered
 * types, and the null-skipping flag.
 */
public final class JsonEncoderBuilder implements b_2<JsonEncoderBuilder> {
  /**
   * Default fallback: any type with no registered encoder fails with an EncodingException naming
   * its class.
   */
  private static final c_2<Object> UNSUPPORTED_ENCODER =
      (obj, context) -> {
        throw new EncodingException("Couldn't find encoder for type "
            + obj.getClass().getCanonicalName());
      };

  private static final e_2<String> STRING_ENCODER =
      (value, context) -> context.e(value);

  private static final e_2<Boolean> BOOLEAN_ENCODER =
      (bool, context) -> context.f(bool);

  private static final Iso8601DateEncoder DATE_ENCODER = new Iso8601DateEncoder();

  private final Map<Class<?>, c_2<?>> objectEncoders = new HashMap<>();
  private final Map<Class<?>, e_2<?>> valueEncoders = new HashMap<>();
  private c_2<Object> fallbackEncoder = UNSUPPORTED_ENCODER;
  private boolean ignoreNullValues = false;

  /**
   * String, Boolean and Date start as value encoders; registering the same class later replaces
   * them.
   */
  public JsonEncoderBuilder() {
    registerValueEncoder(String.class, STRING_ENCODER);
    registerValueEncoder(Boolean.class, BOOLEAN_ENCODER);
    registerValueEncoder(Date.class, DATE_ENCODER);
  }

  /**
   * Returns an encoder that writes objects using the registered encoders.
   */
  public a_2 createEncoder() {
    return new a_2() {
      @Override
      public void a(Object obj, Writer writer) throws IOException {
        // A fresh writer is built on every call, so settings changed on the builder show up in
        // later calls.
        JsonValueWriter jsonWriter = new JsonValueWriter(writer, objectEncoders, valueEncoders,
            fallbackEncoder, ignoreNullValues);
        jsonWriter.add(obj, false);
        jsonWriter.close();
      }

      @Override
      public String b(Object obj) {
        StringWriter writer = new StringWriter();
        try {
          a(obj, writer);
        } catch (IOException e) {
        }
        return writer.toString();
      }
    };
  }

  public JsonEncoderBuilder configure(a4.a_2 configurator) {
    configurator.a(this);
    return this;
  }

  public JsonEncoderBuilder setIgnoreNullValues(boolean ignoreNullValues) {
    this.ignoreNullValues = ignoreNullValues;
    return this;
  }

  @Override
  public <T> JsonEncoderBuilder a(Class<T> clazz,
      c_2<? super T> encoder) {
    // A class lives in only one of the two maps; the later registration wins and drops the other
    // kind.
    objectEncoders.put(clazz, encoder);
    valueEncoders.remove(clazz);
    return this;
  }

  public <T> JsonEncoderBuilder registerValueEncoder(Class<T> clazz,
      e_2<? super T> encoder) {
    valueEncoders.put(clazz, encoder);
    objectEncoders.remove(clazz);
    return this;
  }

  private static final class Iso8601DateEncoder implements e_2<Date> {
    private static final DateFormat dateFormat;
    static {
      // Locale.US keeps the output digits ASCII, and UTC makes the literal 'Z' correct, e.g. epoch
      // 0 becomes "1970-01-01T00:00:00.000Z".
      dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
      dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public void a(Date date, f_2 context) throws IOException {
      context.e(dateFormat.format(date));
    }
  }
}
