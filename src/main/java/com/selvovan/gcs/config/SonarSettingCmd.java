/*
 * Builds the byte frames sent to the sonar and writes them through the SonarSocket singleton.
 * Every frame has the same layout: an 8-byte fixed prefix, a function code, a 2-byte big-endian
 * payload length, then the payload. The instance command methods each pick a function code and
 * pass it to sendDataToSonar, which builds the frame and writes it. The static helpers build
 * frames by hand and convert ints to big-endian byte arrays.
 */
package com.selvovan.gcs.config;

import android.util.Log;

import com.selvovan.gcs.utils.devices.SonarBackMsgControlHandle;
import com.selvovan.gcs.utils.io.SonarSocket;

public class SonarSettingCmd {

    /**
     * Header size common to every frame: 8 prefix bytes, 1 function code and 2 length bytes, so
     * the payload always starts at index 11.
     */
    public static final int sonarPackHeadLenght = 11;

    private static SonarSettingCmd sonarSettingCmd;

    /**
     * Guards the lazy creation in getInstance so concurrent first calls share one instance.
     */
    static Object lock = new Object();

    public static boolean isGoOnUpSonar;

    private SonarSettingCmd() {
    }

    public static SonarSettingCmd getInstance() {
        synchronized (lock) {
            if (sonarSettingCmd == null) {
                sonarSettingCmd = new SonarSettingCmd();
            }
            return sonarSettingCmd;
        }
    }


    /**
     * datalen is written into bytes 9-10 and also sets how many payload bytes are copied, so it
     * must not exceed finaldata.length or arraycopy throws; send50Data gives 12 bytes ending 0xD4,
     * 0x00, 0x01, 0x32.
     */
    public static byte[] packToSend(byte funcode, int datalen, byte[] finaldata) {
        byte[] prefix = new byte[]{(byte) 0xaa, 0x55, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
        byte[] lengthB = SonarSettingCmd.intToBytes(2, datalen);
        byte[] dest_addr = prefix;
        byte[] toSend = new byte[dest_addr.length + 3 + finaldata.length];
        System.arraycopy(dest_addr, 0, toSend, 0, dest_addr.length);
        toSend[dest_addr.length] = funcode;
        System.arraycopy(lengthB, 0, toSend, dest_addr.length + 1, lengthB.length);
        System.arraycopy(finaldata, 0, toSend, dest_addr.length + 3, datalen);
        return toSend;

    }

    /**
     * Splits res into four big-endian bytes and keeps the last size of them, e.g. intToBytes(2,
     * 300) gives {0x01, 0x2C} and intToBytes(1, 50) gives {0x32}; size must be 0 to 4.
     */
    public static byte[] intToBytes(int size, int res) {
        byte[] bytes = new byte[4];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (res >> (32 - 8 * (i + 1)));
        }
        byte[] reslength = new byte[size];
        System.arraycopy(bytes, 4 - size, reslength, 0, size);
        return reslength;
    }


    /**
     * The 9-byte prefix already includes the function code, so with 2 length bytes the header is
     * 11 bytes and the frame is datalen + 11.
     */
    public static byte[] packageIt(byte functioncode, int datalen, int data_index) {
        byte[] prefix = new byte[]{(byte) 0xaa, 0x55, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, functioncode};
        byte[] length = new byte[2];

        // Below 255 only the second length byte is set; otherwise datalen 300 gives length bytes
        // {45, 255}.
        if (datalen < 255) {
            length[1] = (byte) (transtoInt(datalen));
        } else {
            length[0] = (byte) (transtoInt(datalen - 255));
            length[1] = (byte) (transtoInt(255));
        }
        byte[] finaldata = buildData(datalen, data_index);

        byte[] frame = new byte[datalen + 11];
        System.arraycopy(prefix, 0, frame, 0, prefix.length);
        System.arraycopy(length, 0, frame, prefix.length, length.length);
        System.arraycopy(finaldata, 0, frame, prefix.length + length.length, finaldata.length);
        return frame;
    }

    /**
     * Returns datalen zero bytes with only the last one set to the low byte of data_index; datalen
     * must be at least 1 or the index -1 throws.
     */
    public static byte[] buildData(int datalen, int data_index) {
        byte[] result = new byte[datalen];
        result[result.length - 1] = (byte) transtoInt(data_index);
        return result;
    }

    /**
     * Keeps only the low 8 bits, e.g. 300 becomes 44.
     */
    public static int transtoInt(int res) {
        return res & 0xFF;
    }

    public void getMCUSoft() {
        sendCMDToSonar((byte) 0xc2);
    }

    public void getWIFISoft() {
        sendCMDToSonar((byte) 0xc4);
    }

    public void closeDataStreamCMD() {
        sendCMDToSonar((byte) 0x11);
    }

    public void openDataStreamCMD() {
        sendCMDToSonar((byte) 0x10);
    }


    public void getSonarPowerQuantity() {
        sendCMDToSonar((byte) 0xb2);
    }

    public void getSonarTem() {
        sendCMDToSonar((byte) 0xb0);
    }


    public void setSonarLightOpen() {
        sendDataToSonar((byte) 0xa8, new byte[]{0x00}, 1);
    }

    public void setSonarLightClose() {
        sendDataToSonar((byte) 0xa8, new byte[]{0x01}, 1);
    }

    /**
     * Sends the upgrade notice: byte 0 is c, the string bytes start at offset 1,
     * the encoded x starts at offset 13. Command 0x30 for type 2, 0x20 for types 1 and 3.
     */
    public boolean sendSonarUPNotice(int upvertype, int c, String array, int x) {
        if (c < 0) {
            return false;
        }
        if (array == null || array.length() == 0) {
            return false;
        }
        if (x <= 0) {
            return false;
        }

        byte[] senddata = new byte[17];
        senddata[0] = (byte) c;
        // getBytes uses the platform default charset; strings longer than 12 bytes run into x at
        // offset 13, and more than 16 bytes make arraycopy throw.
        byte[] arraybyte = array.getBytes();
        byte[] xbyte = Int2u_int(x);
        System.arraycopy(arraybyte, 0, senddata, 1, arraybyte.length);
        System.arraycopy(xbyte, 0, senddata, 1 + 12, xbyte.length);
        // Any upvertype other than 1, 2 or 3 leaves command 0, the same code
        // sendDataToSonar(byte[], int) uses.
        byte command = 0;
        if (upvertype == 2) {
            command = 0x30;
        } else if (upvertype == 1 || upvertype == 3) {
            command = 0x20;
        }
        boolean isSend = sendDataToSonar(command, senddata, 17);
        if (isSend) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * The write result is dropped, so this returns true even when writeData fails.
     */
    public boolean sendCMDToSonar(byte cmd_type) {
        sendDataToSonar(cmd_type, null, 0);
        return true;
    }


    /**
     * Sends function code 0xFF with the confirmed function code as its one-byte payload.
     */
    public boolean sendToSonarConfirm(byte function_code) {
        return sendDataToSonar((byte) 0xFF, new byte[]{function_code}, 1);
    }


    public boolean sendDataToSonar(byte[] data, int datalen) {
        sendDataToSonar((byte) 0, data, datalen);
        return true;
    }

    /**
     * Length is written big-endian from the low 16 bits of datalen; with null data the payload is
     * datalen zero bytes, and the result is whatever writeData returns.
     */
    public boolean sendDataToSonar(byte function_code, byte[] data, int datalen) {
        byte[] temp = new byte[]{(byte) 0xaa, 0x55, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, function_code,
                (byte) ((datalen >> 8) & 0xff), (byte) (datalen & 0xff)};
        byte[] senddata = new byte[temp.length + datalen];

        System.arraycopy(temp, 0, senddata, 0, temp.length);
        if (data != null) {
            System.arraycopy(data, 0, senddata, temp.length, datalen);
        }
        Log.i(SonarBackMsgControlHandle.testUPTAG, "senddataleng:" + senddata.length + ":" + (data != null ? data.length : 0));
        return SonarSocket.getInstance().writeData(senddata);
    }

    /** Asks for 50 m lines (500 samples), sent like PVSonarController.setDeep (0xD4, one byte). */
    public static void send50Data() {
        byte[] data = packToSend((byte) 0xD4, 1, intToBytes(1, 50));
        SonarSocket.getInstance().writeData(data);
    }

    /** Asks for 80 m lines (800 samples). */
    public static void send80Data() {
        byte[] data = packToSend((byte) 0xD4, 1, intToBytes(1, 80));
        SonarSocket.getInstance().writeData(data);
    }

    /**
     * Four-byte big-endian form of datalen, used for x in sendSonarUPNotice.
     */
    public byte[] Int2u_int(int datalen) {
        byte[] result = intToBytes(4, datalen);

        return result;
    }


    /**
     * Keeps the low 16 bits big-endian, e.g. 300 gives {0x01, 0x2C}.
     */
    public byte[] Int2u_16_char(int len) {
        byte[] intbuf = new byte[2];
        intbuf[0] = (byte) ((len >> 8) & 0xff);
        intbuf[1] = (byte) (len & 0xff);
        return intbuf;
    }

    /**
     * Reads the last two bytes as an unsigned big-endian value, so {0x01, 0x2C} gives 300; arrays
     * shorter than 2 give -1.
     */
    public int U_16_char2Int(byte[] bytes) {
        if (bytes.length < 2) {
            return -1;
        }

        int value = 0;
        int value1 = bytes[bytes.length - 1] & 0xFF;
        int value2 = bytes[bytes.length - 2] & 0xFF;
        value = (value2 << 8) |
                value1;

        return value;
    }

}
