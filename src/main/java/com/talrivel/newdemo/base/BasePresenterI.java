package com.talrivel.newdemo.base;

public interface BasePresenterI {

    /** Drops every request still running. */
    void unsubcrible();
}
