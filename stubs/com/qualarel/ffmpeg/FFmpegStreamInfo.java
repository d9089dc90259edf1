/*
 * Stand-in for the stream description of the com.qualarel.ffmpeg player (see FFmpegPlayer).
 */
package com.qualarel.ffmpeg;

public class FFmpegStreamInfo {
    private final String url;

    FFmpegStreamInfo(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "stream " + url;
    }
}
