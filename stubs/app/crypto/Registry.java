/* Stand-in for a Tink registry list merged into app/crypto/CommonUtils (the Tink/Guava/kotlinx/measurement internals R8 folded
 * into it); only the members CommonUtils uses. */
package app.crypto;

import java.util.ArrayList;
import java.util.List;

public final class Registry {
    public static final List INSTANCE = new ArrayList();
}
