/*
 * Identifies a field for encoding by its name plus a map of extra properties keyed by class, with
 * value equality over both parts. The of factory makes a descriptor with no properties.
 */
package data.encoding;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
    public final String name;
    public final Map<Class<?>, Object> properties;

    public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
        this.name = name;
        // The map is kept as passed in, so changes the caller later makes to it change equals and
        // hashCode.
        this.properties = properties;
    }

    @NonNull
    public static FieldDescriptor of(@NonNull String name) {
        // Two descriptors from of("id") are equal and hash alike, because both names match and
        // both maps are empty.
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof FieldDescriptor)) {
            return false;
        } else {
            FieldDescriptor other = (FieldDescriptor)o;
            // A null name makes this throw NullPointerException; the property map order does not
            // matter, as Map equality compares entries.
            return this.name.equals(other.name) && this.properties.equals(other.properties);
        }
    }

    @Override
    public int hashCode() {
        // With an empty map the map hash is 0, so of("a") hashes to 31 times the hash of "a".
        return 31 * this.name.hashCode() + this.properties.hashCode();
    }

    @Override
    @NonNull
    public String toString() {
        // Only the property values are printed, not their class keys.
        return "FieldDescriptor{name=" + this.name + ", properties=" + this.properties.values() + "}";
    }
}
