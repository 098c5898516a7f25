// Stand-in for the Netscape/Mozilla LDAP SDK (its 4.1 artifact does not fit these calls), not that SDK's code: search limits: time limit (ms) and size limit are used.
package netscape.ldap;

public class LDAPSearchConstraints {
    final int timeLimitMs, maxResults;

    public LDAPSearchConstraints(int msLimit, int serverTimeLimit, int dereference, int maxResults, boolean doReferrals,
                                 int batchSize, Object rebind, int hopLimit) {
        timeLimitMs = msLimit;
        this.maxResults = maxResults;
    }
}
