/* Stand-in for a kotlinx.coroutines Job merged into app/crypto/CommonUtils (the Tink/Guava/kotlinx/measurement internals R8 folded
 * into it); only the members CommonUtils uses. */
package f7;

import kotlin.coroutines.CoroutineContext;

public abstract class d1_2 implements CoroutineContext.Element {
    public static int b;

    public static final class b_2 {
        public static final CoroutineContext.Key<d1_2> c = new CoroutineContext.Key<d1_2>() {
        };
    }

    public abstract boolean isActive();

    /** The CancellationException the job was cancelled with. */
    public abstract RuntimeException e();
}
