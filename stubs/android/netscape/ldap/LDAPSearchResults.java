// Stand-in for the Netscape/Mozilla LDAP SDK (its 4.1 artifact does not fit these calls), not that SDK's code: the entries a search found.
package netscape.ldap;

import com.unboundid.ldap.sdk.SearchResultEntry;

import java.util.Iterator;
import java.util.List;

public class LDAPSearchResults {
    private final Iterator<SearchResultEntry> entries;

    LDAPSearchResults(List<SearchResultEntry> entries) {
        this.entries = entries.iterator();
    }

    public LDAPEntry next() throws LDAPException {
        if (!entries.hasNext()) throw new LDAPException("no more entries", 32);
        return new LDAPEntry(entries.next());
    }
}
