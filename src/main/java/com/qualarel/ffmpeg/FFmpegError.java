/*
 * A Throwable whose message embeds the integer error code passed to its constructor.
 */
package com.qualarel.ffmpeg;

public class FFmpegError extends Throwable {
    private static final long serialVersionUID = 1L;
    public FFmpegError(int errorCode){
        super(String.format("ffmpegPlayer conner error %d", errorCode));
    }
}
