// Stand-in for the TTT RTC SDK (not available here): lets the module's code run; no media.
package com.bribetix.library;

/**
 * The room that was joined.
 */
public class Conference {
}
