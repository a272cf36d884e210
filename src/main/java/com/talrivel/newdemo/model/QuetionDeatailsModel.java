/*
 * Implements the Model side of QuetionDeatailsContract and declares AddLikedCallback, the
 * success-or-failure listener type that addLiked takes as its last parameter.
 */
package com.talrivel.newdemo.model;

import com.talrivel.newdemo.contract.QuetionDeatailsContract;

public class QuetionDeatailsModel implements QuetionDeatailsContract.Model {
    @Override
    public void addLiked(int type, int questionId, final AddLikedCallback callback) {
    }

    public interface AddLikedCallback {
        void onSuccess(String entity);

        void onFailure(String code, Exception error);
    }
}
