/*
 * Stand-in for the error the com.qualarel.ffmpeg player passes to seek, pause and resume
 * callbacks when nothing plays (see FFmpegPlayer).
 */
package com.qualarel.ffmpeg;

public class NotPlayingException extends Exception {
    private static final long serialVersionUID = 1L;

    public NotPlayingException(String message) {
        super(message);
    }
}
