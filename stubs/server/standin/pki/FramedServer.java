// Stand-in server base for the key and roaming servers, not vendor code: TCP on 127.0.0.1, each message a 4-byte
// length and the bytes, one answer per message; ASN.1 through BouncyCastle.
package standin.pki;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1String;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERUTF8String;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;

public abstract class FramedServer implements AutoCloseable {
    public final KeyPair keys;
    public final byte[] cert;
    private final ServerSocket socket;

    protected FramedServer(String name) throws Exception {
        keys = Pki.rsa(2048);
        cert = Pki.cert("CN=" + name + ",O=Standin,C=KR", keys, "CN=" + name + ",O=Standin,C=KR", keys.getPrivate(), 1, null);
        socket = new ServerSocket(0, 10, InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread(this::serve, name);
        t.setDaemon(true);
        t.start();
    }

    public int port() {
        return socket.getLocalPort();
    }

    private void serve() {
        while (!socket.isClosed()) {
            try (Socket s = socket.accept()) {
                DataInputStream in = new DataInputStream(s.getInputStream());
                DataOutputStream out = new DataOutputStream(s.getOutputStream());
                Object[] session = new Object[1];
                while (true) {
                    byte[] m;
                    try {
                        m = new byte[in.readInt()];
                    } catch (EOFException end) {
                        break;
                    }
                    in.readFully(m);
                    byte[] answer = answer(ASN1Sequence.getInstance(m), session).getEncoded("DER");
                    out.writeInt(answer.length);
                    out.write(answer);
                    out.flush();
                }
            } catch (Exception e) {
                if (!socket.isClosed()) e.printStackTrace();
            }
        }
    }

    /** The answer to one message of a connection; session carries state between its messages. */
    protected abstract DERSequence answer(ASN1Sequence message, Object[] session) throws Exception;

    protected static byte[] bytes(ASN1Sequence m, int i) {
        ASN1Encodable e = m.getObjectAt(i);
        return e instanceof ASN1OctetString ? ((ASN1OctetString) e).getOctets() : ((ASN1String) e).getString().getBytes(StandardCharsets.UTF_8);
    }

    protected static String text(ASN1Sequence m, int i) {
        return new String(bytes(m, i), StandardCharsets.UTF_8);
    }

    protected static DERSequence seq(Object... parts) {
        ASN1Encodable[] a = new ASN1Encodable[parts.length];
        for (int i = 0; i < parts.length; i++)
            a[i] = parts[i] instanceof Integer ? new ASN1Integer((Integer) parts[i]) : parts[i] instanceof String
                    ? new DERUTF8String((String) parts[i]) : new DEROctetString((byte[]) parts[i]);
        return new DERSequence(a);
    }

    @Override
    public void close() throws Exception {
        socket.close();
    }
}
