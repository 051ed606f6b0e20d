/*
 * Receives a payment's outcome as text through DoHandle's send_pay helpers.
 */
package com.mellerel.common.listen;

public interface PayListen {
    void success(String data);

    void defeat(String data);
}
