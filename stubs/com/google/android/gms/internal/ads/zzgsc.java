/* Stand-in for a protobuf InvalidProtocolBufferException merged into app/crypto/CommonUtils (the Tink/Guava/kotlinx/measurement internals R8 folded
 * into it); only the members CommonUtils uses. */
package com.google.android.gms.internal.ads;

public class zzgsc extends Exception {
    public zzgsc(String message) {
        super(message);
    }
}
