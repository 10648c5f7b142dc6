/*
 * An immutable record of one installation's stored state: its id, registration status, auth and
 * refresh tokens, expiry, token creation time and error text. New entries come from
 * EntryBuilder.build(), and toBuilder() copies an entry back into a builder so changed copies can
 * be made. equals, hashCode and toString each cover all seven fields in the same order, so equal
 * entries hash alike. When the class loads, a static block builds an entry with status
 * ATTEMPT_MIGRATION and zero expiry and creation time, and does not keep the result.
 */
package app.installation;

public final class PersistedInstallationEntry {
    public static final int INVALID_VALUE = 0;
    public final String authToken;
    public final String fisError;
    public final String firebaseInstallationId;
    public final long expiresInSecs;
    public final RegistrationStatus registrationStatus;
    public final String refreshToken;
    public final long tokenCreationEpochInSecs;

    static {
        final EntryBuilder entryBuilder = new EntryBuilder();
        entryBuilder.tokenCreationEpochInSecs = 0L;
        entryBuilder.setRegistrationStatus(RegistrationStatus.ATTEMPT_MIGRATION);
        entryBuilder.expiresInSecs = 0L;
        entryBuilder.build();
    }

    /**
     * The two times are primitive longs, so they can never be null here, while the four strings
     * and the status are stored as given.
     */
    public PersistedInstallationEntry(String firebaseInstallationId, RegistrationStatus registrationStatus, String authToken, String refreshToken, long expiresInSecs, long tokenCreationEpochInSecs, String fisError) {
        this.firebaseInstallationId = firebaseInstallationId;
        this.registrationStatus = registrationStatus;
        this.authToken = authToken;
        this.refreshToken = refreshToken;
        this.expiresInSecs = expiresInSecs;
        this.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
        this.fisError = fisError;
    }

    /**
     * The longs are boxed into the builder's Object fields, so build() on an unchanged copy passes
     * its checks and returns an entry equal to this one.
     */
    public final EntryBuilder toBuilder() {
        final EntryBuilder entryBuilder = new EntryBuilder();
        entryBuilder.firebaseInstallationId = this.firebaseInstallationId;
        entryBuilder.registrationStatus = this.registrationStatus;
        entryBuilder.authToken = this.authToken;
        entryBuilder.refreshToken = this.refreshToken;
        entryBuilder.expiresInSecs = this.expiresInSecs;
        entryBuilder.tokenCreationEpochInSecs = this.tokenCreationEpochInSecs;
        entryBuilder.fisError = this.fisError;
        return entryBuilder;
    }

    @Override
    public final boolean equals(final Object o) {
        // The same object is equal at once, without comparing fields.
        if (o == this) {
            return true;
        }
        if (!(o instanceof PersistedInstallationEntry)) {
            return false;
        }
        final PersistedInstallationEntry persistedInstallationEntry = (PersistedInstallationEntry) o;
        final String firebaseInstallationId = this.firebaseInstallationId;
        final String firebaseInstallationId2 = persistedInstallationEntry.firebaseInstallationId;
        // Each string is compared null-safely: two nulls count as equal, and null never equals a
        // non-null value.
        if (firebaseInstallationId != null) {
            if (!firebaseInstallationId.equals(firebaseInstallationId2)) {
                return false;
            }
        } else if (firebaseInstallationId2 != null) {
            return false;
        }
        // registrationStatus is compared with no null check. Entries made through build() always
        // have it set, because the setter rejects null and build() requires it.
        if (this.registrationStatus.equals(persistedInstallationEntry.registrationStatus)) {
            final String authToken = this.authToken;
            final String authToken2 = persistedInstallationEntry.authToken;
            if (authToken != null) {
                if (!authToken.equals(authToken2)) {
                    return false;
                }
            } else if (authToken2 != null) {
                return false;
            }
            final String refreshToken = this.refreshToken;
            final String refreshToken2 = persistedInstallationEntry.refreshToken;
            if (refreshToken != null) {
                if (!refreshToken.equals(refreshToken2)) {
                    return false;
                }
            } else if (refreshToken2 != null) {
                return false;
            }
            // The two times are compared by value, and only then is fisError checked.
            if (this.expiresInSecs == persistedInstallationEntry.expiresInSecs && this.tokenCreationEpochInSecs == persistedInstallationEntry.tokenCreationEpochInSecs) {
                final String fisError = this.fisError;
                final String fisError2 = persistedInstallationEntry.fisError;
                if (fisError != null) {
                    if (!fisError.equals(fisError2)) {
                        return false;
                    }
                } else if (fisError2 != null) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        final String firebaseInstallationId = this.firebaseInstallationId;
        int n = 0;
        int hashCode;
        if (firebaseInstallationId == null) {
            hashCode = 0;
        } else {
            hashCode = firebaseInstallationId.hashCode();
        }
        // 0xF4243 is 1000003, the same multiplier used for every step. Each field is folded in as
        // h = (h * 1000003) ^ fieldHash, and a null string adds 0.
        int hashCode2 = ((hashCode ^ 0xF4243) * 1000003) ^ this.registrationStatus.hashCode();
        final String authToken = this.authToken;
        int hashCode3;
        if (authToken == null) {
            hashCode3 = 0;
        } else {
            hashCode3 = authToken.hashCode();
        }
        final String refreshToken = this.refreshToken;
        int hashCode4;
        if (refreshToken == null) {
            hashCode4 = 0;
        } else {
            hashCode4 = refreshToken.hashCode();
        }
        final long expiresInSecs = this.expiresInSecs;
        final long tokenCreationEpochInSecs = this.tokenCreationEpochInSecs;
        final String fisError = this.fisError;
        if (fisError != null) {
            n = fisError.hashCode();
        }
        // The longs are reduced to int as v ^ (v >>> 32), so a zero time adds 0. The fold order is
        // status, authToken, refreshToken, expiresInSecs, tokenCreationEpochInSecs, then fisError.
        return ((((((int) (expiresInSecs ^ (expiresInSecs >>> 32))) ^ ((hashCode2 * 1000003 ^ hashCode3) * 1000003 ^ hashCode4) * 1000003) * 1000003) ^ (int) (tokenCreationEpochInSecs ^ (tokenCreationEpochInSecs >>> 32))) * 1000003) ^ n;
    }

    @Override
    public final String toString() {
        // The output lists every field as name=value inside braces, with null fields printed as
        // "null" and both tokens shown as stored.
        final StringBuilder sb = new StringBuilder("PersistedInstallationEntry{firebaseInstallationId=");
        sb.append(this.firebaseInstallationId);
        sb.append(", registrationStatus=");
        sb.append(this.registrationStatus);
        sb.append(", authToken=");
        sb.append(this.authToken);
        sb.append(", refreshToken=");
        sb.append(this.refreshToken);
        sb.append(", expiresInSecs=");
        sb.append(this.expiresInSecs);
        sb.append(", tokenCreationEpochInSecs=");
        sb.append(this.tokenCreationEpochInSecs);
        sb.append(", fisError=");
        return androidx.activity.result.b_2.q(sb, this.fisError, "}");
    }
}
