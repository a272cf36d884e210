// Stand-in for the TTT RTC SDK (not available here): lets the module's code run; no media.
package com.bribetix.bean;

/**
 * One captured video frame: its bytes, row stride and height.
 */
public class IxdeTiaFrame {

    public byte[] buf;
    public int stride;
    public int height;
}
