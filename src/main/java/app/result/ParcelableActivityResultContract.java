/*
 * An activity result contract that launches one fixed activity class with a Parcelable input
 * stored under a constant extra key. It reads the Parcelable output back from the result intent
 * under that same key. When the intent is null or lacks the extra, the unexpectedIntent callback
 * gets a message and its return value becomes the result.
 */
package app.result;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import androidx.activity.result.contract.ActivityResultContract;

public class ParcelableActivityResultContract<Input extends Parcelable, Output extends Parcelable, A extends AppCompatActivity> extends ActivityResultContract<Input, Output> {

    /**
     * The same key is used for the input extra in createIntent and the output extra in
     * parseResult, so the launched activity must store its result under it; getKey exposes it for
     * that.
     */
    private static final String key = "ResultContractInputOutputParsingKey";
    private final Class<A> ActivityClass;

    private final Function1<String, Output> unexpectedIntent;

    public ParcelableActivityResultContract(Class<A> ActivityClass, Function1<? super String, ? extends Output> unexpectedIntent) {
        super();
        Intrinsics.checkNotNullParameter(ActivityClass, "ActivityClass");
        Intrinsics.checkNotNullParameter(unexpectedIntent, "unexpectedIntent");
        this.ActivityClass = ActivityClass;
        // The cast only narrows the declared variance; the callback still takes the message string
        // and yields an Output.
        this.unexpectedIntent = (Function1<String, Output>) (Function1) unexpectedIntent;
    }

    public static final Companion Companion;

    public static final class Companion {
    }

    /**
     * Returns the extra key under which the input is passed to the activity.
     */
    public static final String getKey() {
        return key;
    }

    public final Function1<String, Output> getUnexpectedIntent() { return unexpectedIntent; }

    @Override
    public Intent createIntent(Context context, Input input) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        Intent result = new Intent(context, ActivityClass);
        // The whole Parcelable is put as an extra, so the target activity reads it with this key.
        result.putExtra(key, input);
        return result;
    }

    @Override
    public Output parseResult(int resultCode, Intent intent) {
        // A null intent or a missing extra both produce null here; the result code is not
        // consulted, so a result that carries the extra is parsed whatever its code.
        final Output result = (intent != null) ? intent.getParcelableExtra(key) : null;
        // The message combines this contract's toString with the intent's, so a null intent
        // appears as "null".
        return (result != null) ? result : unexpectedIntent.invoke(this + ": received unexpected intent: " + intent);
    }

    static {
        Companion = new Companion();
    }
}
