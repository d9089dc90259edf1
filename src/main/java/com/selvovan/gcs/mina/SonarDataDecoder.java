/*
 * Splits the byte stream into frames that begin 0xAA 0x55, carry a big-endian payload length in
 * bytes 9 and 10 and span 11 + length bytes, emitting each as a byte[].
 */
package com.selvovan.gcs.mina;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;

public class SonarDataDecoder extends CumulativeProtocolDecoder {

    @Override
    protected boolean doDecode(IoSession session, IoBuffer in, ProtocolDecoderOutput out) throws Exception {
        // 检查是否有足够的数据
        if (in.remaining() < 11) {
            return false;
        }
        // 记录当前读取位置
        in.mark();
        // 检查协议头
        int byte0 = in.get(in.position()) & 0xFF;
        int byte1 = in.get(in.position() + 1) & 0xFF;
        if (byte0 != 0xAA || byte1 != 0x55) {
            // 不是期望的协议头，跳过一个字节后继续
            in.reset();
            in.get();
            // Returning true makes the cumulative decoder call again, so the header search resumes
            // one byte later.
            return true;
        }
        // 获取数据长度 (字节9和10)
        int dataLength = ((in.get(in.position() + 9) & 0xFF) << 8) + (in.get(in.position() + 10) & 0xFF);
        // 检查是否有足够数据
        if (in.remaining() < 11 + dataLength) {
            // 数据不足，重置位置等待更多数据
            in.reset();
            // The partial frame stays buffered; e.g. length bytes 0x03 0x20 mean 800, so 811 bytes
            // must be present.
            return false;
        }
        // 读取完整包
        byte[] data = new byte[11 + dataLength];
        in.get(data, 0, data.length);
        IoBuffer buffer = IoBuffer.wrap(data);
        out.write(data);
        return true;
    }
}
