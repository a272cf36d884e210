/*
 * Declares a callback that receives new video encoder width and height.
 */
package com.bribetix.inter;

public interface VideoEncoderParamsChangedCallBack {

    void changeEncParam(int enc_width, int enc_height);
}
