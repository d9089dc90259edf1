/* Stand-in for xUtils 2's DbException (com.lidroid.xutils 2.6.14 is not served). */
package com.lidroid.xutils.exception;

public class DbException extends Exception {
    public DbException(String message) {
        super(message);
    }

    public DbException(Throwable cause) {
        super(cause);
    }
}
