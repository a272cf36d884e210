// Stand-in for the TTT RTC SDK (not available here): lets the module's code run; no media.
package com.bribetix.wstechapi.model;

/**
 * An event for one of the engine's modules: its type and its arguments.
 */
public class TTTLocalModuleConfig {

    public int eventType;
    public Object[] objs;

    public TTTLocalModuleConfig(int eventType, Object... objs) {
        this.eventType = eventType;
        this.objs = objs;
    }
}
