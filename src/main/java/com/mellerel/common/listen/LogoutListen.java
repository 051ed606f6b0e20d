/*
 * Receives logout data as text through DoHandle.send_logout_listen_success.
 */
package com.mellerel.common.listen;

public interface LogoutListen {
    void success(String data);
}
