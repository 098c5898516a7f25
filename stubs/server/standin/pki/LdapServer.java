// Stand-in LDAP directory for the CRL tests, not vendor code: UnboundID's in-memory server on 127.0.0.1 holding
// binary attributes (certificateRevocationList;binary, ...) under DNs; parent entries are made as needed.
package standin.pki;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.ldap.sdk.Attribute;
import com.unboundid.ldap.sdk.DN;
import com.unboundid.ldap.sdk.Entry;
import com.unboundid.ldap.sdk.Modification;
import com.unboundid.ldap.sdk.ModificationType;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

public final class LdapServer implements AutoCloseable {
    private final InMemoryDirectoryServer server;

    public LdapServer(String baseDn) throws Exception {
        InMemoryDirectoryServerConfig c = new InMemoryDirectoryServerConfig(baseDn);
        // With the schema off, entries holding only objectClass top and any attribute are
        // accepted, which a directory enforcing the standard schema would reject.
        c.setSchema(null);
        c.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getByName("127.0.0.1"), 0, null));
        server = new InMemoryDirectoryServer(c);
        server.startListening();
    }

    public int port() {
        return server.getListenPort();
    }

    public void put(String dn, String attribute, byte[] value) throws Exception {
        List<DN> chain = new ArrayList<>();
        for (DN p = new DN(dn); p != null && !p.isNullDN(); p = p.getParent()) chain.add(0, p);
        for (DN p : chain)
            if (server.getBaseDNs().stream().anyMatch(b -> p.isDescendantOf(b, true)) && server.getEntry(p.toString()) == null)
                server.add(new Entry(p, new Attribute("objectClass", "top")));
        server.modify(dn, new Modification(ModificationType.REPLACE, attribute, value));
    }

    @Override
    public void close() {
        server.shutDown(true);
    }
}
