package app.model;

import java.io.Serializable;

/**
 * The type Serializable model.
 *
 * @param <T> the type parameter
 */
public abstract class SerializableModel<T> implements Serializable {

}
