/*
 * Declares the view, presenter and model for course search by keyword; the model reports through a
 * SearchModel callback, and the view gets a result string or an error.
 */
package com.talrivel.newdemo.contract;

import com.talrivel.newdemo.model.SearchModel;

/*@Package：com.talrivel.newdemo.contract
 * 搜索实现逻辑
 * */
public interface SearchContract {
   //视图层
    interface View{
        void searchCallback(String string);
        void fault(String errorMsg);
    }
   //逻辑层
    interface Presenter{
        void findCourse(String keyword);

    }
  //数据层
    interface Model{
        void findCourse(String keyword, SearchModel.SearchCallback searchCallback);

    }
}
