/*
 * Declares view, presenter and model for liking a question: the model takes a QuetionDeatailsModel
 * callback, and the view shows success or failure messages.
 */
package com.talrivel.newdemo.contract;

import com.talrivel.newdemo.model.QuetionDeatailsModel;

public interface QuetionDeatailsContract {
    interface View{
        void showSucces(String message);

        void showFails(String message);
    }

    interface Presenter{
        void addLiked(int questionId,int namber);
    }

    interface Model{
        void addLiked(int questionId, int namber, QuetionDeatailsModel.AddLikedCallback addLikedCallback);
    }

}
