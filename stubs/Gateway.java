/*
 * Stand-in for the home gateway, a device that these machines lack; not the device's own code.
 * It listens on TCP port 7080 on loopback and answers each request whose command (bytes 0-3, most
 * significant first) is 4001 in one write, laid out as CAEUtil.analysis reads a reply: ints least
 * significant byte first, 4002 at 0, error 0 at 16, 4045 at 20, the number of gateways at 36, then
 * one 130-byte record a gateway from 40, its id zero-padded in the first 32 bytes. An empty reply
 * closes the connection unanswered.
 * Start: java stubs/Gateway.java GW-A GW-B   (the gateway ids to report)
 */
package stubs;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Gateway extends Thread {

    private final ServerSocket server;
    private final byte[][] replies;
    private int answered;

    /** Answers the n-th request with replies[n], and every later one with the last reply. */
    public Gateway(byte[]... replies) throws IOException {
        this.server = new ServerSocket(7080, 50, InetAddress.getLoopbackAddress());
        this.replies = replies;
    }

    public static void main(String[] args) throws IOException {
        new Gateway(reply(args)).run();
    }

    public static byte[] reply(String... ids) {
        ByteBuffer reply = ByteBuffer.allocate(40 + 130 * ids.length).order(ByteOrder.LITTLE_ENDIAN);
        reply.putInt(0, 4002).putInt(16, 0).putInt(20, 4045).putInt(36, ids.length);
        for (int i = 0; i < ids.length; i++) {
            byte[] id = ids[i].getBytes();
            reply.put(40 + 130 * i, id, 0, Math.min(id.length, 32));
        }
        return reply.array();
    }

    @Override
    public void run() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                new Thread(() -> answer(socket)).start();
            } catch (IOException closed) {
                return;
            }
        }
    }

    private void answer(Socket socket) {
        try (socket) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            byte[] request = new byte[52];
            while (true) {
                in.readFully(request);
                if (ByteBuffer.wrap(request).getInt() == 4001) {
                    byte[] reply = next();
                    if (reply.length == 0) {
                        return;
                    }
                    socket.getOutputStream().write(reply);
                }
            }
        } catch (IOException closedByCaller) {
            // the caller reads one reply and closes
        }
    }

    private synchronized byte[] next() {
        return replies[Math.min(answered++, replies.length - 1)];
    }

    /** Stops listening and waits until the port is free again. */
    public void close() throws IOException, InterruptedException {
        server.close();
        join();
    }
}
