// Stand-in for the vendor's network library, not the vendor's code: a TCP client (obfuscated name) exchanging length-prefixed messages:
// a(timeoutMs), if_(host, port) connects, a(request) sends and returns the reply, a() closes.
package com.normerio.network;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class b {
    private int timeoutMs = 10000;
    private Socket socket;

    public void a(int timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    public void if_(String host, int port) throws IOException {
        socket = new Socket();
        socket.connect(new InetSocketAddress(host, port), timeoutMs);
        socket.setSoTimeout(timeoutMs);
    }

    public byte[] a(byte[] request) throws IOException {
        if (socket == null) throw new IOException("not connected");
        DataOutputStream out = new DataOutputStream(socket.getOutputStream());
        out.writeInt(request.length);
        out.write(request);
        out.flush();
        DataInputStream in = new DataInputStream(socket.getInputStream());
        int n = in.readInt();
        if (n < 0 || n > 1 << 24) throw new IOException("bad reply length " + n);
        byte[] reply = new byte[n];
        in.readFully(reply);
        return reply;
    }

    public void a() throws IOException {
        if (socket != null) socket.close();
        socket = null;
    }
}
