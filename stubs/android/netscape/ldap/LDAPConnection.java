// Stand-in for the Netscape/Mozilla LDAP SDK (its 4.1 artifact does not fit these calls), not that SDK's code: an LDAP v3 connection, handed on to the UnboundID LDAP SDK.
package netscape.ldap;

import com.unboundid.ldap.sdk.LDAPConnectionOptions;
import com.unboundid.ldap.sdk.SearchRequest;
import com.unboundid.ldap.sdk.SearchScope;

import java.net.InetAddress;
import java.net.Socket;

import javax.net.SocketFactory;

public class LDAPConnection {
    private final LDAPSocketFactory factory;
    private final LDAPConnectionOptions options = new LDAPConnectionOptions();
    private com.unboundid.ldap.sdk.LDAPConnection conn;

    public LDAPConnection(LDAPSocketFactory factory) {
        this.factory = factory;
    }

    /**
     * The host goes to UnboundID as one name, while the Netscape SDK's connect also accepts a
     * space-separated list of hosts to try in turn.
     */
    public void connect(String host, int port) throws LDAPException {
        SocketFactory sockets = new SocketFactory() {
            public Socket createSocket(String h, int p) throws java.io.IOException {
                try {
                    Socket s = factory.makeSocket(h, p);
                    if (s == null) throw new java.net.ConnectException("cannot connect to " + h + ":" + p);
                    return s;
                } catch (LDAPException e) {
                    throw new java.io.IOException(e.getMessage());
                }
            }

            public Socket createSocket(String h, int p, InetAddress local, int localPort) throws java.io.IOException {
                return createSocket(h, p);
            }

            public Socket createSocket(InetAddress a, int p) throws java.io.IOException {
                return createSocket(a.getHostAddress(), p);
            }

            public Socket createSocket(InetAddress a, int p, InetAddress local, int localPort) throws java.io.IOException {
                return createSocket(a.getHostAddress(), p);
            }
        };
        try {
            conn = new com.unboundid.ldap.sdk.LDAPConnection(sockets, options, host, port);
        } catch (com.unboundid.ldap.sdk.LDAPException e) {
            throw new LDAPException(e.getMessage(), e.getResultCode().intValue());
        }
    }

    /**
     * Besides the connect timeout, this also makes ms the response timeout of an already open
     * connection, where the Netscape SDK's setConnectTimeout bounds only the wait to connect.
     */
    public void setConnectTimeout(int ms) {
        options.setConnectTimeoutMillis(ms);
        if (conn != null) conn.getConnectionOptions().setResponseTimeoutMillis(ms);
    }

    public boolean isConnected() {
        return conn != null && conn.isConnected();
    }

    public void disconnect() throws LDAPException {
        if (conn != null) conn.close();
        conn = null;
    }

    public LDAPSearchResults search(String base, int scope, String filter, String[] attrs, boolean attrsOnly,
                                    LDAPSearchConstraints cons) throws LDAPException {
        if (conn == null) throw new LDAPException("not connected", 91);
        try {
            SearchRequest r = new SearchRequest(base, SearchScope.definedValueOf(scope), filter, attrs == null ? new String[0] : attrs);
            r.setTypesOnly(attrsOnly);
            if (cons != null) {
                r.setSizeLimit(cons.maxResults);
                r.setResponseTimeoutMillis(cons.timeLimitMs);
            }
            return new LDAPSearchResults(conn.search(r).getSearchEntries());
        } catch (com.unboundid.ldap.sdk.LDAPException e) {
            throw new LDAPException(e.getMessage(), e.getResultCode().intValue());
        }
    }
}
