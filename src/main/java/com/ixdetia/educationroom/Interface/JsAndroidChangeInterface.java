/*
 * Two string callbacks: one receives a parameter string, the other a full file name passed to
 * webViewTakeSnapshot.
 */
package com.ixdetia.educationroom.Interface;

public interface JsAndroidChangeInterface {
    void parameterStrChange(String parameterStr);
    void webViewTakeSnapshot(String fileFullName);
}
