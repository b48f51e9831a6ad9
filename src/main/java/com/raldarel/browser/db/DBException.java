/*
 * Checked exception that carries another exception as its cause.
 */
package com.raldarel.browser.db;

public class DBException extends Exception {

    private static final long serialVersionUID = 1396155837630180169L;

    public DBException(Exception e) {
        super(e);
    }

}
