/*
 * An event object holding a single type string, which is fixed at construction.
 */
package com.talrivel.newdemo.entity;

public class ThirdLoginEvent {

    private String type;

    public ThirdLoginEvent(String type) {
        this.type = type;
    }
}
