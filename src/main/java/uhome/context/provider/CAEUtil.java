/*
 * Asks a gateway over TCP for the ids of the gateways on its network and keeps them in list. getIP
 * packs a 52-byte request into the static buffer with setInt, shorttobyte2 and iptochar. It sends
 * the request to port 7080 of the host named by the cae.ip property and reads one reply into buf.
 * analysis then decodes the reply with getInt and adds the ids it finds. Requests are packed high
 * byte first, while getInt and getShort read low byte first. All state is static and shared, so
 * calls must not overlap, and analysis only sees what the latest getIP left in buf and readlength.
 */
package uhome.context.provider;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CAEUtil {

    public static final boolean FLAG = false;

    private static char isOnline;
    private static char isRemote;

    /**
     * Read once at class load; it is both the host connected to and the 32-byte address field of
     * the request.
     */
    private static String ip = System.getProperty("cae.ip", "192.168.0.100");
    // seriesNumber
    private static int sn = 0;

    /**
     * Request bytes; index is the next write offset, reset to 0 at the start of each getIP.
     */
    private static byte[] buffer = new byte[2048];
    private static int index = 0;
    private static String gateIp = "";
    public static String gateId = "";
    private static String gateName = "";

    //存放应答数据
    private static byte[] buf = new byte[1024];

    // 登录用户名
    private static String username = "admin";
    // 登录密码
    private static String password = "admin";
    // 操作命令
    private static int cmd = 0;
    //平台类别（固定值）
    private static String platform = "TV";
    //应答数据长度
    private static int readlength = 0;
    // Resends in a row after an error reply
    private static int resends = 0;
    // 回话id（服务器分配）
    public static String SID = "";

    /**
     * Gateway ids found by analysis. getIP clears this list first, so it holds the ids of the
     * latest discovery only.
     */
    public static List list = new ArrayList();

    public  static void getIP() throws InterruptedException {
        try {
            Assert.Logging("start at getIp() method");
            // 每次请求从缓冲区起始位置组包
            index = 0;
            // Cleared first, so a failed connection or an unmatched reply leaves the list empty
            // rather than holding older ids.
            list.clear();
            // 操作命令：向智能网关发送查询局域网内网关ip地址的命令
            Assert.Logging("convert int to byte[]:4001");
            cmd = 4001;
            // setInt always adds 4 bytes, so index is 4 here. The two shorts then take it to 8,
            // the serial number to 12, the next two ints to 20, and the 32-byte address ends the
            // request at 52.
            index = setInt(cmd, buffer, index);
            Assert.Logging("after convert index=" + index+ "should be 3");

            // 子命令
            Assert.Logging("convert short to byte[]:0");
            index = shorttobyte2((short) 0, buffer, index);
            Assert.Logging("after convert index=" + index+ "should be 5");
            Assert.Logging("convert short to byte[]:0,");
             // 参数长度
            index = shorttobyte2((short) 0, buffer, index);
            Assert.Logging("after convert index=" + index+ "should be 7");
            //序号
            Assert.Logging("convert int to byte[]:0");
            index = setInt(sn, buffer, index);
            // Rises once per request, resends included, and keeps counting across calls because it
            // is static.
            sn++;
            Assert.Logging("after convert index=" + index+ "should be 11");
            Assert.Logging("after plus sn=" + sn+ "should be 1");
            Assert.Logging("convert int to byte[]:36");
            index = setInt(36, buffer, index);
            Assert.Logging("after convert index=" + index+ "should be 15");
            Assert.Logging("convert int to byte[]:0");
            index = setInt(0, buffer, index);
            Assert.Logging("after convert index=" + index+ "should be 19");
            // ip地址
            Assert.Logging("convert String to byte[]:" + ip);
            index = iptochar(ip, buffer, index);
            Assert.Logging("after convert index=" + index+ "should be 51");

            // 连接服务端socket
            Socket socket = new Socket(ip, 7080);
            // 获取socket输出流，发送命令
            OutputStream os = socket.getOutputStream();

            // 获取输入流,接收服务端返回信息
            InputStream is = socket.getInputStream();
            Assert.Logging("InputStream's length="+is.available());
            os.write(buffer, 0, index);
            os.flush();
            // read blocks only until some bytes arrive, then returns what is there, so the pause
            // lets more of the reply arrive before the single read.
            Thread.sleep(200);
            // Only one read is made; readlength then limits how many gateway records analysis will
            // decode.
            readlength = is.read(buf, 0, buf.length);
            if (readlength < 0) {
                // Caught by the IOException handler below and logged, so analysis is skipped.
                throw new EOFException("gateway closed without a reply");
            }
            is.close();

            analysis();
            socket.close();
        } catch (UnknownHostException ex) {
            Logger.getLogger(CAEUtil.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(CAEUtil.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            // Also after an interrupted resend, so the next discovery gets its 3 resends again.
            resends = 0;
        }


    }

    /**
     * Decodes the reply in buf. The int at 0 must be 4002, the error code sits at 16 and the inner
     * command at 20. For 4045, a gateway count at 36 is followed by 130-byte records from offset
     * 40, and the first 32 bytes of each record are its id. Other commands leave list empty.
     */
    private static void analysis() throws InterruptedException {
        Assert.Logging("start at analysis() method");
        int cmdReturn = getInt(buf, 0);
        Assert.Logging("after obtain cmd="+cmdReturn);
        if (cmdReturn == 4002) {
            // 错误码
            int error = getInt(buf, 16);
            Assert.Logging("after obtain error="+error);
            if (error == 0) {
                // 操作命令
                int cmd2 = getInt(buf, 20);
                Assert.Logging("after obtain cmd2="+cmd2);
                if (cmd2 == 4045) {

                    // 网关数量
                    int count = getInt(buf, 36);

                    int start = 40;

                        // 网关网络信息
                    for (int i = 0; i < count && start + 130 <= readlength; i++)
                    {
                        // The third argument of getByte is not used; the 130-byte record is copied
                        // into a zero-filled 512-byte array.
                        byte[] temp = getByte(buf, start, count,130);
                        gateId=getIp(temp,0);
                        start += 130;
                        list.add(gateId);

                    }
                    return;
                }
            }else if (resends < 3)
            {
                // A non-zero error sends the whole request again through getIP, at most 3 times.
                resends++;
                // The resend runs nested inside this call, and getIP's finally resets resends only
                // as each level unwinds. The counter therefore climbs 1, 2, 3 across the nesting,
                // and a fourth error reply ends it.
                getIP();
            }
        }
    }
    /**
     * Writes value as 4 bytes, most significant first, and returns index + 4. Example: 4001
     * (0x0FA1) becomes 00 00 0F A1.
     */
    public static int setInt(int value, byte[] buffer, int index) {

        byte a = (byte) (value & 0xff);
        byte b = (byte) ((value >> 8) & 0xff);
        byte c = (byte) ((value >> 16) & 0xff);
        byte d = (byte) ((value >> 24) & 0xff);

        buffer[index] = d;
        index++;

        buffer[index] = c;
        index++;
        buffer[index] = b;
        index++;
        buffer[index] = a;
        index++;
        return index;
    }

    /**
     * Writes the platform-charset bytes of ip as a fixed 32-byte field, cutting longer strings and
     * zero-padding shorter ones, and returns index + 32. Example: an 8-byte string gives 8 bytes
     * followed by 24 zeros.
     */
    public static int iptochar(String ip, byte[] buffer, int index) {
        byte[] ipby = ip.getBytes();

        // The first byte is written without advancing, each later byte after advancing, and the
        // increment after the loop moves index past the last byte.
        for (int j = 0; j < 32; j++) {

            if (j < ipby.length) {
                if (j == 0) {
                    buffer[index] = (ipby[j]);
                } else {
                    index++;
                    buffer[index] = ipby[j];
                }
            } else {
                index++;
                buffer[index] = 0;
            }
        }
        index++;
        return index;
    }

    /**
     * Same 32-byte fixed field as iptochar, applied to an id.
     */
    public static int idtochar(String id, byte[] buffer, int index) {
        byte[] ipby = id.getBytes();

        for (int j = 0; j < 32; j++) {

            if (j < ipby.length) {
                if (j == 0) {
                    buffer[index] = (ipby[j]);
                } else {
                    index++;
                    buffer[index] = ipby[j];
                }
            } else {
                index++;
                buffer[index] = 0;
            }
        }
        index++;
        return index;
    }

    /**
     * Same layout as iptochar but 64 bytes wide, returning index + 64.
     */
    public static int nametochar(String name, byte[] buffer, int index) {
        byte[] ipby = name.getBytes();

        for (int j = 0; j < 64; j++) {

            if (j < ipby.length) {
                if (j == 0) {
                    buffer[index] = (ipby[j]);
                } else {
                    index++;
                    buffer[index] = ipby[j];
                }
            } else {
                index++;
                buffer[index] = 0;
            }
        }
        index++;
        return index;
    }

    /**
     * Writes sh high byte first and returns index + 2; for example, 0 becomes 00 00.
     */
    public static int shorttobyte2(short sh, byte[] buffer, int index) {

        byte a = (byte) (sh & 0xff);
        byte b = (byte) ((sh >> 8) & 0xff);

        buffer[index] = b;
        index++;
        buffer[index] = a;
        index++;
        return index;
    }

    /**
     * Reads 4 bytes low byte first, the reverse of setInt: A2 0F 00 00 gives 4002. index + 3 must
     * lie inside buffer.
     */
    public static int getInt(byte[] buffer, int index) {
        int value;
        value = (buffer[index] & 0xff);
        value |= ((buffer[index + 1] & 0xff) << 8);
        value |= ((buffer[index + 2] & 0xff) << 16);
        value |= ((buffer[index + 3] & 0xff) << 24);
        return value;
    }

    /**
     * Reads 2 bytes low byte first; no sign is kept, so the result is 0 to 65535.
     */
    public static int getShort(byte[] buffer, int index) {
        int value;
        value = (buffer[index] & 0xff);
        value |= ((buffer[index + 1] & 0xff) << 8);
        return value;
    }

    public static String getIp(byte[] buffer, int index) {
        return new String(buffer, index, 32);
    }

    /**
     * Same as getIp but 64 bytes wide.
     */
    public static String getId(byte[] buffer, int index) {
        return new String(buffer, index, 64);
    }
    public static String getSID(byte[] buffer, int index) {
        return new String(buffer, index, 32);
    }

    /**
     * Copies length bytes from index into a new 512-byte array and leaves the rest zero. length
     * must not exceed 512.
     */
    public static byte[] getByte(byte[] buffer, int index, int start, int length) {
        byte[] temp = new byte[512];
        System.arraycopy(buffer, index, temp, 0, length);
        return temp;

    }

    /**
     * Overwrites the shared gateId with the 32-byte string at index and returns it, replacing
     * whatever getIP left there.
     */
    public static String analysisGate(byte[] data, int index) {
        gateId = getIp(data, index);
        return gateId;
    }

}
