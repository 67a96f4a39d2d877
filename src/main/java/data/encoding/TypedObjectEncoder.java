/*
 * Fixes the context type of ObjectEncoder to ObjectEncoderContext, so implementations need only
 * the value type.
 */
package data.encoding;

public interface TypedObjectEncoder<T> extends ObjectEncoder<T, ObjectEncoderContext> {
}
