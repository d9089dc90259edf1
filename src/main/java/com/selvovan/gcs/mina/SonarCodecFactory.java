package com.selvovan.gcs.mina;

import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFactory;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolEncoder;

/**
 * The sonar's codec: commands go out as written (MyDataEncoder), frames come in split on their
 * aa 55 header and length (SonarDataDecoder).
 */
public class SonarCodecFactory implements ProtocolCodecFactory {
    private final ProtocolEncoder mEncoder = new MyDataEncoder();
    private final ProtocolDecoder mDecoder = new SonarDataDecoder();

    @Override
    public ProtocolEncoder getEncoder(IoSession session) {
        return mEncoder;
    }

    @Override
    public ProtocolDecoder getDecoder(IoSession session) {
        return mDecoder;
    }
}
