/*
 * Writes an outgoing message unchanged and flushes at once; the message must already be an
 * IoBuffer, or the cast throws ClassCastException.
 */
package com.selvovan.gcs.mina;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolEncoderAdapter;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;

//拓展ProtocolEncoderAdapter类, 实现自定义的编码器
public class MyDataEncoder extends ProtocolEncoderAdapter {
    @Override
    public void encode(IoSession session, Object message, ProtocolEncoderOutput out) throws Exception {
        IoBuffer buffer = (IoBuffer) message;
        out.write(buffer);
        out.flush();
    }
}
