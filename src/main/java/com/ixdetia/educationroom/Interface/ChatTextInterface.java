/*
 * Callback contract that hands over a chat message string together with the id of the user it is
 * addressed to.
 */
package com.ixdetia.educationroom.Interface;

public interface ChatTextInterface {
    public void textChatMessage(String toUserId, String onChatMessage);
}
