// Stand-in for the Netscape/Mozilla LDAP SDK (its 4.1 artifact does not fit these calls), not that SDK's code: makes the connection's socket.
package netscape.ldap;

import java.net.Socket;

public interface LDAPSocketFactory {
    Socket makeSocket(String host, int port) throws LDAPException;
}
