// Stand-in for the TTT RTC SDK (not available here): lets the module's code run; no media.
package com.bribetix.bean;

/**
 * An engine event kept back to be delivered later.
 */
public class TTTDelayMessageBean {
}
