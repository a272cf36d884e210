// Stand-in for the TTT RTC SDK (not available here): lets the module's code run; no media.
package com.bribetix.api;

/**
 * The engine's room API.
 */
public abstract class EnterConfApi {

    public static EnterConfApi getInstance() {
        return EnterConfApiImpl.getInstance();
    }
}
