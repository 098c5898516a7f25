// Stand-in for the Netscape/Mozilla LDAP SDK (its 4.1 artifact does not fit these calls), not that SDK's code: an attribute of a found entry.
package netscape.ldap;

import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;

public class LDAPAttribute {
    private final byte[][] values;

    LDAPAttribute(byte[][] values) {
        this.values = values;
    }

    public Enumeration<byte[]> getByteValues() {
        return Collections.enumeration(Arrays.asList(values));
    }
}
