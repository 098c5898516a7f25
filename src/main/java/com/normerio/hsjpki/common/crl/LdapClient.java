package com.normerio.hsjpki.common.crl;

import com.normerio.hsjpki.pki.x509.X509Certificate;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Enumeration;

import netscape.ldap.LDAPAttribute;
import netscape.ldap.LDAPConnection;
import netscape.ldap.LDAPEntry;
import netscape.ldap.LDAPException;
import netscape.ldap.LDAPSearchConstraints;
import netscape.ldap.LDAPSearchResults;
import netscape.ldap.LDAPSocketFactory;

public class LdapClient {
	private static String adminDn = "cn=manager,c=kr";
	protected LDAPConnection connection;
	protected String host;
	protected String name;
	protected String dn;
	/**
	 * Used when the URL names no port.
	 */
	protected int port = 389;
	private static String adminName = "manager";
	protected static final int scopeOneLevel = 1;
	protected static final int scopeSubtree = 2;
	/**
	 * Socket factory handed to LDAPConnection so that reads on each socket give up after timeoutMs
	 * instead of blocking. When the socket cannot be opened, the exception is printed and null is
	 * returned to the library.
	 */
	private class TimeoutSocketFactory implements LDAPSocketFactory {
		private int timeoutMs;

		public TimeoutSocketFactory(int timeoutMs) {
			this.timeoutMs = timeoutMs;
		}

		public Socket makeSocket(String host, int port) {
			Socket s = null;
			try {
				s = new Socket(host, port);
				s.setSoTimeout(timeoutMs);
			} catch (UnknownHostException e) {
				e.printStackTrace();
			} catch (SocketException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return s;
		}
	}

	/**
	 * Read timeout in milliseconds for every socket made by TimeoutSocketFactory; separate from
	 * the value set on the connection in connect2.
	 */
	private static final int timeoutMs = 3000;

	public LdapClient() {
	}

	public LdapClient(String ldapUrl) throws LDAPException, Exception {
		int hasPort = 0;

		String lowerNameStr = ldapUrl.toLowerCase();
		String reqProtocol = "ldap://";

		if (!lowerNameStr.regionMatches(true, 0, reqProtocol, 0, reqProtocol.length())) {
			throw (new netscape.ldap.LDAPException("Be not LDAP Protocol."));
		}
		try {
			this.host = ldapUrl.substring(ldapUrl.indexOf("://") + 3, ldapUrl.lastIndexOf(":"));
			hasPort = 1;
		} catch (StringIndexOutOfBoundsException e) {
			this.host = ldapUrl.substring(ldapUrl.indexOf("://") + 3, ldapUrl.lastIndexOf("/"));
		}

		// The DN is the text after the last '/', cut at the last '?' when one follows it.
		String strDn = (ldapUrl.substring(ldapUrl.lastIndexOf("/") + 1).lastIndexOf("?") > -1)
				? ldapUrl.substring(ldapUrl.lastIndexOf("/") + 1, ldapUrl.lastIndexOf("?"))
				: ldapUrl.substring(ldapUrl.lastIndexOf("/") + 1);
		this.dn = strDn;

		if (hasPort == 1) {
			this.port = Integer.parseInt(ldapUrl.substring(ldapUrl.lastIndexOf(":") + 1, ldapUrl.lastIndexOf("/")));
		}

		try {
			connect2(this.host, this.port);
		} catch (Exception e) {
			// Wraps the failure with host and port in the message and keeps the original exception
			// as its cause.
			throw (new Exception("Connect error:" + this.host + ":" + this.port, e));
		}

	}

	public LdapClient(String host, int port) throws Exception {
		connect2(host, port);
	}

	/**
	 * Parses the URL like the one-argument constructor but takes host from the argument; a port is
	 * read from the URL only when a ':' appears after the one in '://'.
	 */
	public LdapClient(String ldapUrl, String host) throws LDAPException, Exception {
		int hasPort = 0;

		String reqProtocol = "ldap://";

		if (!ldapUrl.regionMatches(true, 0, reqProtocol, 0, reqProtocol.length())) {
			throw (new netscape.ldap.LDAPException("LDAP Protocol 이 아닙니다."));
		}

		try {
			this.host = host;
			if (ldapUrl.lastIndexOf(":") > ldapUrl.indexOf("://")) {
				hasPort = 1;
			}
		} catch (StringIndexOutOfBoundsException e) {
			this.host = host;
		}

		String strDn = (ldapUrl.substring(ldapUrl.lastIndexOf("/") + 1).lastIndexOf("?") > -1)
				? ldapUrl.substring(ldapUrl.lastIndexOf("/") + 1, ldapUrl.lastIndexOf("?"))
				: ldapUrl.substring(ldapUrl.lastIndexOf("/") + 1);
		this.dn = strDn;

		if (hasPort == 1)
			this.port = Integer.parseInt(ldapUrl.substring(ldapUrl.lastIndexOf(":") + 1, ldapUrl.lastIndexOf("/")));

		try {
			connect2(this.host, this.port);
		} catch (Exception e) {
			throw (e);
		}

	}

	/**
	 * Host and port both come from the arguments; the URL supplies only the DN.
	 */
	public LdapClient(String ldapUrl, String host, int port) throws LDAPException, Exception {
		String strDn = null;
		String reqProtocol = "ldap://";

		if (!ldapUrl.regionMatches(true, 0, reqProtocol, 0, reqProtocol.length())) {
			throw (new netscape.ldap.LDAPException("LDAP Protocol 아님 : " + ldapUrl));
		}
		try {
			this.host = host;
		} catch (StringIndexOutOfBoundsException e) {
			this.host = host;
		}

		strDn = (ldapUrl.substring(ldapUrl.lastIndexOf("/") + 1).lastIndexOf("?") > -1)
				? ldapUrl.substring(ldapUrl.lastIndexOf("/") + 1, ldapUrl.lastIndexOf("?"))
				: ldapUrl.substring(ldapUrl.lastIndexOf("/") + 1);
		this.dn = strDn;

		this.port = port;

		try {
			connect2(this.host, port);
		} catch (Exception e) {
			throw (e);
		}

	}

	/**
	 * Manual check that connects to a fixed distribution point and fetches its CRL.
	 */
	public static void main(String[] args) throws Exception {

		String ldapUrl = null;
		int crlLength = 0;
		byte[] crl = null;

		ldapUrl = "ldap://ds.yessign.or.kr:389/ou=dp3p55383,ou=AccreditedCA,o=yessign,c=kr?certificateRevocationList"; // Token CRL DP
		LdapClient ldap = new LdapClient(ldapUrl);

		crl = ldap.getCrl("ou=dp3p55383,ou=AccreditedCA,o=yessign,c=kr");

		crlLength = crl.length;
	}

	public String getDn() {
		return this.dn;
	}


	/**
	 * Opens a new LDAPConnection whose sockets come from TimeoutSocketFactory, then sets a
	 * 30-second connect timeout on it.
	 */
	public void connect2(String host, int port) throws Exception {

		connection = new LDAPConnection(new TimeoutSocketFactory(timeoutMs));
		connection.connect(host, port);
		connection.setConnectTimeout(1000 * 30);
	}

	/**
	 * Because the attribute name contains 'cacertificate', searchBinaryAttribute prefers the value
	 * whose subject equals targetDn; a failure of the plain-name retry propagates.
	 */
	public byte[] getCaCertificate(String targetDn) throws Exception {

		byte[] cert = null;
		try {
			// 인증서 데이타 조회
			cert = searchBinaryAttribute(targetDn, "(objectclass=*)", "cacertificate;binary");
		} catch (Exception e) {
			cert = searchBinaryAttribute(targetDn, "(objectclass=*)", "cacertificate");
		}
		return cert;
	}

	/**
	 * Any exception is swallowed and gives null; a null target falls back to the DN parsed from
	 * the URL.
	 */
	public byte[] searchQuiet(String target, String attributeName) throws Exception {
		byte[] searchList = null;
		if (target == null) {
			target = this.dn;
		}

		try {
			searchList = searchBinaryAttribute(target, "(objectclass=*)", attributeName);
		} catch (Exception ignored) {
		}

		return searchList;
	}

	/**
	 * Searches the subtree under target and uses only the first entry returned; no entry or no
	 * such attribute ends in an exception, which lets callers retry with another name. When
	 * attributeName contains lower-case 'cacertificate', the first value that decodes to a
	 * certificate whose subject DN equals target is chosen; otherwise it is the first value longer
	 * than four bytes. When nothing matches, the last value is returned, and an attribute with no
	 * values gives null.
	 */
	public byte[] searchBinaryAttribute(String target, String filter, String attributeName) throws Exception {
		byte[] attr = null;
		LDAPSearchResults res = null;
		LDAPSearchConstraints cons = null;
		Enumeration values = null;

		try {
			cons = new LDAPSearchConstraints(30 * 1000, 30, 0, 0, false, 1, null, 5);
			res = connection.search(target, 2, filter, null, false, cons);

			LDAPEntry entry = res.next();

			LDAPAttribute ldapAttribute = entry.getAttribute(attributeName);

			values = ldapAttribute.getByteValues();
			int chkCert = attributeName.indexOf("cacertificate");

			// 일치하는 값이 없으면 마지막 값을 반환한다
			while (values.hasMoreElements()) {
				attr = (byte[]) values.nextElement();

				if (chkCert >= 0) {
					String subject = null;
					try {
						subject = (new X509Certificate(attr)).getSubjectDN().getName();
					} catch (Exception ce) {
						subject = null;
					}

					if (subject != null && subject.equals(target)) {
						break;
					}
				} else {
					if (attr.length > 4) {
						break;
					} else {
						continue;
					}
				}
			}

		} catch (LDAPException e) {

			int errno = e.getLDAPResultCode();

			throw (e);
		} finally {
		}

		return attr;
	}


	/**
	 * Same search and selection as searchBinaryAttribute, except that subject matching applies
	 * whenever userCert is true and is forced on for 'cacertificate' names.
	 */
	public byte[] searchCertAttribute(String target, String filter, String attributeName, boolean userCert)
			throws Exception {
		byte[] attr = null;
		LDAPSearchResults res = null;
		LDAPSearchConstraints cons = null;
		Enumeration values = null;

		try {
			cons = new LDAPSearchConstraints(30 * 1000, 30, 0, 0, false, 1, null, 5);
			res = connection.search(target, 2, filter, null, false, cons);

			LDAPEntry entry = res.next();

			LDAPAttribute ldapAttribute = entry.getAttribute(attributeName);

			values = ldapAttribute.getByteValues();
			int chkCert = attributeName.indexOf("cacertificate");

			if (chkCert >= 0) {
				userCert = true;
			}

			// 일치하는 값이 없으면 마지막 값을 반환한다
			while (values.hasMoreElements()) {
				attr = (byte[]) values.nextElement();

				if (userCert) {
					String subject = null;
					try {
						subject = (new X509Certificate(attr)).getSubjectDN().getName();
					} catch (Exception ce) {
						subject = null;
					}

					if (subject != null && subject.equals(target)) {
						break;
					}
				} else {
					if (attr.length > 4) {
						break;
					} else {
						continue;
					}
				}
			}

		} catch (LDAPException e) {

			int errno = e.getLDAPResultCode();

			throw (e);
		} finally {
		}

		return attr;
	}



	/**
	 * ARL lookup with the ';binary' name first, then the plain name; when both fail it returns
	 * null instead of throwing. A null target uses dn.
	 */
	public byte[] getArlSafe(String target, boolean userCert) throws Exception {
		if (target == null) {
			target = this.dn;
		}

		byte[] arl = null;
		try {
			String attributeName = "authorityrevocationlist;binary";

			// ARL 데이타 조회
			arl = searchCertAttribute(target, "(objectclass=*)", attributeName, userCert);

		} catch (Exception e) {
			try {
				String attributeName = "authorityrevocationlist";

				// ARL 데이타 조회
				arl = searchCertAttribute(target, "(objectclass=*)", attributeName, userCert);

			} catch (Exception e1) {

			}
		}

		return arl;

	}

	/**
	 * Does nothing when no connection exists or it is already closed; a failure while closing
	 * propagates.
	 */
	public void disconnect() throws Exception {

		try {
			if (connection != null) {
				if (connection.isConnected()) {
					connection.disconnect();
				}
			}
		} catch (Exception e) {
			throw (e);
		}
	}

	/**
	 * The ';binary' name is tried first; if the plain name also fails, that second error is
	 * rethrown wrapped in a new Exception. A null target falls back to dn.
	 */
	public byte[] getCrl(String target) throws Exception {
		String attributeName = "";
		byte[] crl = null;
		System.out.println("getCRLFromDS. DN:" + target);

		if (target == null) {
			target = this.dn;
		}

		try {
			attributeName = "certificateRevocationList;binary";
			crl = searchBinaryAttribute(target, "(objectclass=*)", attributeName);

		} catch (Exception e) {
			try {
				attributeName = "certificateRevocationList";
				crl = searchBinaryAttribute(target, "(objectclass=*)", attributeName);

			} catch (Exception e1) {
				throw new Exception("getCRLFromDS:getContentFromDS error:" + e1);
			}
		}

		System.out.println("getCRLFromDS. return value size:" + crl.length);

		return crl;

	}

	public String getHost() {
		return this.host;
	}

	/**
	 * Same two-step lookup as getCrl, but for the authorityrevocationlist attribute.
	 */
	public byte[] getArl(String target) throws Exception {
		if (target == null) {
			target = this.dn;
		}

		String attributeName = "";

		byte[] arl = null;

		try {
			attributeName = "authorityrevocationlist;binary";
			arl = searchBinaryAttribute(target, "(objectclass=*)", attributeName);

		} catch (Exception e) {
			try {
				attributeName = "authorityrevocationlist";
				arl = searchBinaryAttribute(target, "(objectclass=*)", attributeName);

			} catch (Exception e1) {
				throw new Exception("getARLFromDS:getContentFromDS error:" + e1);
			}
		}

		return arl;

	}

	public String getName() {
		return this.name;
	}

	/**
	 * Neither name contains 'cacertificate', so the first value longer than four bytes is
	 * returned; an error from the plain-name retry propagates.
	 */
	public byte[] getUserCertificate(String targetDn) throws Exception {
		byte[] cert = null;
		try {
			String attributeName = "usercertificate;binary";
			// 인증서 데이타 조회
			cert = searchBinaryAttribute(targetDn, "(objectclass=*)", attributeName);

		} catch (Exception e1) {

			String attributeName = "usercertificate";
			// 인증서 데이타 조회
			cert = searchBinaryAttribute(targetDn, "(objectclass=*)", attributeName);
		}
		return cert;
	}

	public int getPort() {
		return this.port;
	}
}
