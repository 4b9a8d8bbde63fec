/*
 * Weibo posting contract. The model posts image weibos as RequestBody maps or video and text
 * content as string maps, and fetches a QCloundBean. The view reports compression results and
 * progress, shows the location and finishes through realFinish.
 */
package com.cydebex.forum.mvp.contract;

import android.app.Activity;
import android.content.Context;

import com.cydebex.forum.mvp.IModel;
import com.cydebex.forum.mvp.IView;
import com.cydebex.forum.mvp.model.entity.QCloundBean;
import com.cydebex.forum.mvp.model.entity.ResponseWeiboPost;
import com.cydebex.forum.mvp.model.entity.ResultImage;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.RequestBody;

public interface WeiboPostContract {

    interface View extends IView{

        void compressComplete(ArrayList<ResultImage> resultImages);

        void showCompressDialog();

        /**
         * Progress arrives as a String rather than a number.
         */
        void loadingProgress(String i);

        void realFinish();

        Activity getActivity();

        /**
         * The second argument is an int named geolat, not a coordinate pair.
         */
        void setLocationView(String address, int geolat);

        Context getContext();
    }

    interface Model extends IModel{

        Observable<ResponseWeiboPost> postImageWeibo(HashMap<String, RequestBody> params);

        Observable<ResponseWeiboPost> postVideoTextContent(HashMap<String, String> params);

        Observable<QCloundBean> getQcloudAssign();
    }
}
