/*
 * Checks how gateway discovery turns replies from a loopback Gateway into CAEUtil's found list,
 * and the helpers that pack ints and fixed-width text.
 */
package uhome.context.provider;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import stubs.Gateway;

/** The reply rules of gateway discovery, against the stand-in gateway on loopback. */
public class CAEUtilTest {

    /**
     * Returns CAEUtil's static list after one discovery; closing in finally frees port 7080 so the
     * next call can bind it again.
     */
    private static List<?> discover(byte[]... replies) throws Exception {
        Gateway gateway = new Gateway(replies);
        gateway.start();
        try {
            CAEUtil.getIP();
            return CAEUtil.list;
        } finally {
            gateway.close();
        }
    }

    private static String padded(String id) {
        byte[] field = new byte[32];
        System.arraycopy(id.getBytes(), 0, field, 0, id.length());
        return new String(field);
    }

    @Test(timeout = 20000)
    public void repliesDecideWhatIsFound() throws Exception {
        byte[] failed = Gateway.reply("GW-X");
        // A nonzero error at offset 16 fails the reply; the first assertion expects discovery to
        // ask again and use the second reply.
        failed[16] = 1;
        assertEquals(List.of(padded("GW-A")), discover(failed, Gateway.reply("GW-A")));
        assertEquals(List.of(), discover(failed));
        assertEquals(List.of(), discover(new byte[0]));

        byte[] otherCommand = Gateway.reply("GW-A");
        // Command 4002 is 0x0FA2, stored low byte first; setting byte 0 to 1 turns it into 0x0F01.
        otherCommand[0] = 1;
        assertEquals(List.of(), discover(otherCommand));
    }

    @Test
    public void byteOrdersAndFixedWidths() {
        byte[] buffer = new byte[40];
        assertEquals(4, CAEUtil.setInt(4001, buffer, 0));
        assertArrayEquals(new byte[] {0, 0, 0x0F, (byte) 0xA1}, Arrays.copyOf(buffer, 4));
        assertEquals(4001, CAEUtil.getInt(new byte[] {(byte) 0xA1, 0x0F, 0, 0}, 0));

        // Returns 1 + 32 = 33, the end of the 32-byte field; 40 characters are cut to 32, so
        // buffer[32] stays zero.
        assertEquals(33, CAEUtil.iptochar("127.0.0.1", buffer, 1));
        assertEquals(padded("127.0.0.1"), CAEUtil.getIp(buffer, 1));
        assertEquals(32, CAEUtil.iptochar("x".repeat(40), buffer, 0));
        assertEquals(0, buffer[32]);
    }
}
