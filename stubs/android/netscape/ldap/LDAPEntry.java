// Stand-in for the Netscape/Mozilla LDAP SDK (its 4.1 artifact does not fit these calls), not that SDK's code: a found entry (UnboundID's entry inside).
package netscape.ldap;

import com.unboundid.ldap.sdk.Attribute;
import com.unboundid.ldap.sdk.Entry;

public class LDAPEntry {
    private final Entry entry;

    LDAPEntry(Entry entry) {
        this.entry = entry;
    }

    /** The attribute by name (with options such as ";binary"), or null. */
    public LDAPAttribute getAttribute(String name) {
        Attribute a = entry.getAttribute(name);
        return a == null ? null : new LDAPAttribute(a.getValueByteArrays());
    }
}
