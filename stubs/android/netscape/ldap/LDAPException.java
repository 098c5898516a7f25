// Stand-in for the Netscape/Mozilla LDAP SDK (its 4.1 artifact does not fit these calls), not that SDK's code: an LDAP failure with its result code.
package netscape.ldap;

public class LDAPException extends Exception {
    private final int resultCode;

    public LDAPException(String message) {
        this(message, 80);
    }

    public LDAPException(String message, int resultCode) {
        super(message);
        this.resultCode = resultCode;
    }

    public int getLDAPResultCode() {
        return resultCode;
    }
}
