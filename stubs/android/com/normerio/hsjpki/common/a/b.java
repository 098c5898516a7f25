// Stand-in for the HSJPKI toolkit, not the vendor's code: fetches CRLs (do__2) and ARLs (for__2) from the LDAP directory named by a CRL distribution point URL.
package com.normerio.hsjpki.common.a;

import com.normerio.hsjpki.common.crl.LdapClient;

public class b {
    private final LdapClient client;

    public b(String ldapUrl) throws Exception {
        client = new LdapClient(ldapUrl);
    }

    public byte[] do__2(String dn) throws Exception {
        try {
            return client.getCrl(dn);
        } finally {
            client.disconnect();
        }
    }

    public byte[] for__2(String dn) throws Exception {
        try {
            return client.getArl(dn);
        } finally {
            client.disconnect();
        }
    }
}
