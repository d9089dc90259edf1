/*
 * Cumulative decoder that copies all buffered bytes of a read into one new IoBuffer, logs them as
 * a byte list and emits it; fewer than four bytes stay buffered until more arrive.
 */
package com.selvovan.gcs.mina;

import android.util.Log;

import java.util.Arrays;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;

public class MyDataDecoder extends CumulativeProtocolDecoder {
    @Override
    public boolean doDecode(IoSession session, IoBuffer in, ProtocolDecoderOutput out) throws Exception
    {
        if (in.remaining() < 4) return false;
        if (in.remaining() > 1) {
            // 记录当前position位置
            in.mark();
            in.reset();

            int len = in.remaining();
            byte[] dst = new byte[len];
            in.get(dst, 0, len);
            Log.i("decodepackinfo", Arrays.toString(dst));
            IoBuffer cloneBuffer = IoBuffer.allocate(len);
            cloneBuffer.put(dst);
            cloneBuffer.flip();
            out.write(cloneBuffer);
            // All bytes were just read, so remaining is zero and the method returns false.
            if (in.remaining() > 0) {

                return true;
            }
        }
        return false;
    }

}
