/*
 * A Parcelable handle that carries an object across a Parcel by id. The object is kept in a static
 * registry keyed by an int, and only the int is written. Constructing a handle with an object
 * takes the handle's identity hash as the id and stores the object. A handle rebuilt from a parcel
 * has the same id, so getReference resolves while this process's registry holds the entry.
 * weakenReference swaps the strong entry for a WeakReference, after which getReference returns
 * null once the object is collected. Equality and hashing use only the id.
 */
package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class TrackedReference<ReferenceType> implements Parcelable {
    /**
     * The id is -1 for the no-arg constructor; lookups then find nothing unless an entry under -1
     * exists.
     */
    public int uniqueId;

    public TrackedReference() {
        this(-1);
    }

    public TrackedReference(int id) {
        this.uniqueId = id;
    }

    public TrackedReference(ReferenceType reference) {
        this();
        Intrinsics.checkNotNullParameter(reference, "reference");
        // Wrapping a handle inside another handle is rejected with an IllegalStateException.
        if (reference instanceof TrackedReference) {
            throw new IllegalStateException("Check failed.");
        }
        // The id comes from the new handle's identity hash, not the referent's, so two handles to
        // one object get separate entries.
        this.uniqueId = System.identityHashCode(this);
        referenceRegistry.put(this.uniqueId, reference);
    }

    public final ReferenceType getReference() {
        // A registry value is either the referent itself or, after weakenReference, a
        // WeakReference to it.
        Object obj = referenceRegistry.get(this.uniqueId);
        if (obj instanceof WeakReference) {
            obj = ((WeakReference<?>) obj).get();
        }
        return (ReferenceType) obj;
    }

    public final void weakenReference() {
        ReferenceType refObj = getReference();
        // Only a live referent is re-wrapped; a missing or already collected entry is left as it
        // is.
        if (refObj != null) {
            referenceRegistry.put(this.uniqueId, new WeakReference<>(refObj));
        }
    }

    /**
     * This maps each id to its referent or a WeakReference; it exists per process, so ids resolve
     * only where they were registered.
     */
    public static final HashMap<Integer, Object> referenceRegistry;

    static {
        referenceRegistry = new HashMap<>();
    }

    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof TrackedReference)) {
            return false;
        } else {
            TrackedReference that = (TrackedReference)obj;
            // Comparing ids only makes a handle rebuilt from a parcel equal to the one that was
            // written.
            return this.uniqueId == that.uniqueId;
        }
    }

    public final int hashCode() {
        return Integer.hashCode(this.uniqueId);
    }

    public final String toString() {
        return "TrackedReference(uniqueID=" + this.uniqueId + ")";
    }

    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Only the id crosses the parcel; createFromParcel reads it back into a new handle.
        out.writeInt(this.uniqueId);
    }

    public static final Parcelable.Creator<TrackedReference> CREATOR = new Creator();

    public static final class Creator implements Parcelable.Creator {

        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new TrackedReference(parcel.readInt());
        }

        public final Object[] newArray(int size) {
            return new TrackedReference[size];
        }
    }
}
