/*
 * Four String callbacks that report success or timeout separately for self-check get and set.
 */
package com.selvovan.powersdk.interfaces;

public interface SelfChackListener {
    void onSelfCheckGetSuccess(String success);

    void onSelfCheckGetTimeout(String do_upgrade_timeout);

    void onSelfCheckSetSuccess(String success);

    void onSelfCheckSetTimeout(String do_upgrade_timeout);
}
