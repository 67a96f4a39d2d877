/*
 * A Runnable that sets or clears one user property through its UserPropertyService, dropping the
 * update with a warning when no measurement is available.
 */
package app.crypto;

import com.google.android.gms.measurement.internal.zzkw;
import com.google.android.gms.measurement.internal.zzq;

public final class UserPropertyUploadTask implements Runnable {
    public final boolean clearValue;
    public final UserPropertyService owner;
    public final zzkw userAttribute;
    public final zzq metadata;

    @Override // java.lang.Runnable
    public final void run() {
        UserPropertyService userPropertyService = this.owner;
        AppMeasurement appMeasurement = userPropertyService.measurement;
        if (appMeasurement == null) {
            userPropertyService.app.getLogger().warning.log("Discarding data. Failed to set user property");
            return;
        }
        h2.g.h(this.metadata);
        // When clearValue is set, null is sent in place of the attribute. flush runs only after
        // the property was handed over, never after the early return.
        this.owner.setUserProperty(appMeasurement, this.clearValue ? null : this.userAttribute, this.metadata);
        this.owner.flush();
    }

    /**
     * Arguments come in a different order from the fields: metadata comes before the clear flag
     * and the attribute.
     */
    public UserPropertyUploadTask(UserPropertyService userPropertyService, zzq zzqVar, boolean z, zzkw zzkwVar) {
        this.owner = userPropertyService;
        this.metadata = zzqVar;
        this.clearValue = z;
        this.userAttribute = zzkwVar;
    }
}
