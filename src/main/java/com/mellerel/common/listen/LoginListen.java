/*
 * Receives the login result as JSON text holding token, uid and ext.
 */
package com.mellerel.common.listen;

public interface LoginListen {
    void success(String data);
}
