/*
 * Serves two roles through untyped Object fields. As a builder, the fields hold entry values that
 * build() checks and casts into a PersistedInstallationEntry, and toBuilder fills them back from
 * an entry. As a Provider, each field instead holds a Provider, and get() calls each one to build
 * a ScheduleHelper. The two uses cannot share an instance, because each casts the same fields to
 * different types.
 */
package app.installation;

import android.content.Context;

import java.util.concurrent.Executor;

import backend.BackendRegistry;

import clock.Clock;

import inject.Provider;

import scheduling.ScheduleHelper;
import scheduling.WorkScheduler;

import store.EventStore;

import sync.TaskRunner;

public final class EntryBuilder implements Provider {
    public Object expiresInSecs;
    public Object tokenCreationEpochInSecs;
    public Object firebaseInstallationId;

    public Object refreshToken;
    public Object authToken;
    public Object fisError;
    public Object registrationStatus;

    public final PersistedInstallationEntry build() {
        // Each missing required field adds its name with a leading space, so a missing status and
        // expiry give "Missing required properties: registrationStatus expiresInSecs". The three
        // string fields may stay null.
        String str = (RegistrationStatus) this.registrationStatus == null ? " registrationStatus" : "";
        if ((Long) this.expiresInSecs == null) {
            str = str.concat(" expiresInSecs");
        }
        if ((Long) this.tokenCreationEpochInSecs == null) {
            str = androidx.activity.result.b_2.k(str, " tokenCreationEpochInSecs");
        }
        if (!str.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(str));
        }
        // The Long values are unboxed into the constructor's long parameters, which is why the
        // null check above must pass first.
        return new PersistedInstallationEntry((String) this.firebaseInstallationId, (RegistrationStatus) this.registrationStatus, (String) this.authToken, (String) this.refreshToken, (Long) this.expiresInSecs, (Long) this.tokenCreationEpochInSecs, (String) this.fisError);
    }

    public final void setRegistrationStatus(RegistrationStatus registrationStatus) {
        // Null is refused here, so build() only reports a missing status when this setter was
        // never called.
        if (registrationStatus == null) {
            throw new NullPointerException("Null registrationStatus");
        }
        this.registrationStatus = registrationStatus;
    }

    // When used as a provider, each field holds a Provider for one constructor argument.
    @Override
    public final Object get() {
        // Fields map to arguments in this order: id to Context, authToken to BackendRegistry,
        // refreshToken to EventStore, fisError to WorkScheduler, registrationStatus to Executor,
        // expiresInSecs to TaskRunner, tokenCreationEpochInSecs to Clock. A field not holding a
        // Provider throws ClassCastException.
        return new ScheduleHelper((Context) ((Provider) this.firebaseInstallationId).get(), (BackendRegistry) ((Provider) this.authToken).get(), (EventStore) ((Provider) this.refreshToken).get(), (WorkScheduler) ((Provider) this.fisError).get(), (Executor) ((Provider) this.registrationStatus).get(), (TaskRunner) ((Provider) this.expiresInSecs).get(), (Clock) ((Provider) this.tokenCreationEpochInSecs).get());
    }
}
