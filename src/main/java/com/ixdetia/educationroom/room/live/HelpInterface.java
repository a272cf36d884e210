/*
 * Callbacks through which HelpPresenter reports the result of sending a question: success, or a
 * failed response.
 */
package com.ixdetia.educationroom.room.live;

import com.ixdetia.educationroom.base.BaseResponse;
import com.ixdetia.educationroom.base.BaseUiInterface;

public interface HelpInterface extends BaseUiInterface{

    void onSendSuccess(BaseResponse<Object> objectBaseResponse);

    void onSendFailed(BaseResponse<Object> baseResponse);
}
