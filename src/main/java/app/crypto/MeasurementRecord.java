/*
 * Holds the mutable measurement state of one app package, identified by the packageName fixed at
 * construction. Every accessor first calls the runtime's thread check, so the record belongs to
 * the worker thread. Setters compare the new value with the old one and OR the result into
 * deferredFlag, which turns true on the first real change; no method here resets it. Some setters
 * normalize their input first: empty strings become null and event name lists are copied.
 */
package app.crypto;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.util.ArrayList;
import java.util.List;

public final class MeasurementRecord {
    public long appEventCount;
    @Nullable
    public String appId;
    @Nullable
    public String appVersion;
    public final AppRuntime app;
    @Nullable
    public String adId;
    /**
     * setEventNames stores a copy here, not the caller's list.
     */
    @Nullable
    public ArrayList eventNames;
    @Nullable
    public String googleAppId;
    @Nullable
    public String gmpAppId;
    @Nullable
    public String firebaseInstanceId;
    public long pendingUpdateTime;
    public long expirationTime;
    public long firstOpenCount;
    public long lastEventTime;
    public long installTime;
    public long firstInstallTime;
    public long lastInstallTime;
    public long lastDeletionTime;
    @Nullable
    public String cohortId;
    public boolean consentFlag;
    public boolean extraFlag;
    public long lastOpenTime;
    public long lastMessageTime;
    @Nullable
    public String pendingReferrer;
    @Nullable
    public String takeReferrer;
    /**
     * Set once in the constructor and has no setter.
     */
    public final String packageName;
    public long lastActiveTime;
    public long lastLogTime;
    public long sessionStartTime;
    @Nullable
    public Boolean analyticsEnabled;
    public long lastSessionId;
    public boolean deferredFlag;

    /**
     * The thread check runs after the fields are assigned, so even construction is expected on the
     * worker thread.
     */
    @WorkerThread
    public MeasurementRecord(AppRuntime appRuntime, String str) {
        h2.g.h(appRuntime);
        h2.g.e(str);
        this.app = appRuntime;
        this.packageName = str;
        appRuntime.getThreadChecker().checkThread();
    }

    @WorkerThread
    public final void setAdId(@Nullable String str) {
        this.app.getThreadChecker().checkThread();
        // Going from null to an id, or from one id to another, marks the record dirty;
        // ValueComparator.equal decides what counts as the same value.
        this.deferredFlag = (!ValueComparator.equal(this.adId, str)) | this.deferredFlag;
        this.adId = str;
    }

    @WorkerThread
    public final void setAppEventCount(long j) {
        this.app.getThreadChecker().checkThread();
        // Numeric setters test with !=: going from 3 to 4 sets the flag, while writing 4 again
        // leaves it unchanged.
        this.deferredFlag |= this.appEventCount != j;
        this.appEventCount = j;
    }

    @WorkerThread
    public final void setAppId(@Nullable String str) {
        this.app.getThreadChecker().checkThread();
        this.deferredFlag |= !ValueComparator.equal(this.appId, str);
        this.appId = str;
    }

    @WorkerThread
    public final void setAppVersion(@Nullable String str) {
        this.app.getThreadChecker().checkThread();
        // An empty version is stored as null, so setting "" while the version is null leaves
        // deferredFlag untouched.
        if (true == TextUtils.isEmpty(str)) {
            str = null;
        }
        this.deferredFlag |= !ValueComparator.equal(this.appVersion, str);
        this.appVersion = str;
    }

    @WorkerThread
    public final void setConsentFlag(boolean z) {
        this.app.getThreadChecker().checkThread();
        this.deferredFlag |= this.consentFlag != z;
        this.consentFlag = z;
    }

    @WorkerThread
    public final void setCohortId(@Nullable String str) {
        this.app.getThreadChecker().checkThread();
        this.deferredFlag |= !ValueComparator.equal(this.cohortId, str);
        this.cohortId = str;
    }

    @WorkerThread
    public final void setEventNames(@Nullable List list) {
        this.app.getThreadChecker().checkThread();
        // Only a list that differs marks the record dirty. A copy is stored so later edits to the
        // caller's list do not reach this record, and a null list clears the field.
        if (!ValueComparator.equal(this.eventNames, list)) {
            this.deferredFlag = true;
            this.eventNames = list != null ? new ArrayList(list) : null;
        }
    }

    @WorkerThread
    public final void setExpirationTime(long j) {
        this.app.getThreadChecker().checkThread();
        this.deferredFlag |= this.expirationTime != j;
        this.expirationTime = j;
    }

    @WorkerThread
    public final void setFirebaseInstanceId(@Nullable String str) {
        this.app.getThreadChecker().checkThread();
        this.deferredFlag |= !ValueComparator.equal(this.firebaseInstanceId, str);
        this.firebaseInstanceId = str;
    }

    @WorkerThread
    public final void setFirstOpenCount(long j) {
        h2.g.a(j >= 0);
        this.app.getThreadChecker().checkThread();
        this.deferredFlag = (this.firstOpenCount != j) | this.deferredFlag;
        this.firstOpenCount = j;
    }

    @WorkerThread
    public final void setInstallTime(long j) {
        this.app.getThreadChecker().checkThread();
        this.deferredFlag |= this.installTime != j;
        this.installTime = j;
    }

    @WorkerThread
    public final void setLastOpenTime(long j) {
        this.app.getThreadChecker().checkThread();
        this.deferredFlag |= this.lastOpenTime != j;
        this.lastOpenTime = j;
    }

    @WorkerThread
    public final void setPendingUpdateTime(long j) {
        this.app.getThreadChecker().checkThread();
        this.deferredFlag |= this.pendingUpdateTime != j;
        this.pendingUpdateTime = j;
    }

    /**
     * takeReferrer calls this with null to consume the referrer.
     */
    @WorkerThread
    public final void setPendingReferrer(@Nullable String str) {
        this.app.getThreadChecker().checkThread();
        this.deferredFlag |= !ValueComparator.equal(this.pendingReferrer, str);
        this.pendingReferrer = str;
    }

    @WorkerThread
    public final void setSessionStartTime(long j) {
        this.app.getThreadChecker().checkThread();
        this.deferredFlag |= this.sessionStartTime != j;
        this.sessionStartTime = j;
    }

    @WorkerThread
    public final void setGmpAppId(@Nullable String str) {
        this.app.getThreadChecker().checkThread();
        // Applies the same empty-to-null rule as setAppVersion before comparing.
        if (true == TextUtils.isEmpty(str)) {
            str = null;
        }
        this.deferredFlag = (!ValueComparator.equal(this.gmpAppId, str)) | this.deferredFlag;
        this.gmpAppId = str;
    }

    @WorkerThread
    public final void setGoogleAppId(@Nullable String str) {
        this.app.getThreadChecker().checkThread();
        this.deferredFlag |= !ValueComparator.equal(this.googleAppId, str);
        this.googleAppId = str;
    }

    @WorkerThread
    public final void setLastMessageTime(long j) {
        this.app.getThreadChecker().checkThread();
        this.deferredFlag |= this.lastMessageTime != j;
        this.lastMessageTime = j;
    }

    /**
     * Getters run the same thread check as setters before returning the field.
     */
    @WorkerThread
    public final long getSessionStartTime() {
        this.app.getThreadChecker().checkThread();
        return this.sessionStartTime;
    }

    @Nullable
    @WorkerThread
    public final String getAppVersion() {
        this.app.getThreadChecker().checkThread();
        return this.appVersion;
    }

    @Nullable
    @WorkerThread
    public final String takeReferrer() {
        // Reads the pending referrer, then clears it through setPendingReferrer(null), so a
        // non-null value is handed out once and marks the record dirty. For example, pending "x"
        // returns "x" and leaves null behind.
        this.app.getThreadChecker().checkThread();
        String str = this.pendingReferrer;
        setPendingReferrer(null);
        return str;
    }

    @WorkerThread
    public final String getPackageName() {
        this.app.getThreadChecker().checkThread();
        return this.packageName;
    }

    @Nullable
    @WorkerThread
    public final String getAppId() {
        this.app.getThreadChecker().checkThread();
        return this.appId;
    }

    @Nullable
    @WorkerThread
    public final String getAdId() {
        this.app.getThreadChecker().checkThread();
        return this.adId;
    }

    @Nullable
    @WorkerThread
    public final String getFirebaseInstanceId() {
        this.app.getThreadChecker().checkThread();
        return this.firebaseInstanceId;
    }

    @Nullable
    @WorkerThread
    public final String getGmpAppId() {
        this.app.getThreadChecker().checkThread();
        return this.gmpAppId;
    }
}
