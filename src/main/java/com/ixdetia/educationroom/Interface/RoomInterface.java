/*
 * Extends BaseUiInterface with three ping results: a delay figure as a string, a loss error
 * message, and an argumentless HTTP notice.
 */
package com.ixdetia.educationroom.Interface;

import com.ixdetia.educationroom.base.BaseUiInterface;

public interface RoomInterface extends BaseUiInterface {
    public void pingLineDelay(String number);
    public void pingLineLost(String errorInfo);
    public void pingHttpDis();
}
