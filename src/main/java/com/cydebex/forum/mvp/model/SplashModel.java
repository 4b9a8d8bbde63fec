/*
 * Supplies the splash screen with two startup requests, the signed-in user's info and the global
 * settings. Each is fetched through E0575APIService from the repository manager. The activity
 * scope lets a matching component hold one instance.
 */
package com.cydebex.forum.mvp.model;

import com.cydebex.forum.di.scope.ActivityScope;
import com.cydebex.forum.integration.IRepositoryManager;
import com.cydebex.forum.mvp.BaseModel;
import com.cydebex.forum.mvp.contract.SplashContract;
import com.cydebex.forum.mvp.model.api.service.E0575APIService;
import com.cydebex.forum.mvp.model.entity.GlobalSetting;
import com.cydebex.forum.mvp.model.entity.UserInfo;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class SplashModel extends BaseModel implements SplashContract.Model {

    @Inject
    public SplashModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<UserInfo> getLonginUserInfo() {
        // getLonginUserInfo is the contract's name, and the request behind it is the service's
        // argument-free getLoginUserInfo.
        return mRepositoryManager.obtainRetrofitService(E0575APIService.class).getLoginUserInfo();
    }


    @Override
    public Observable<GlobalSetting> getGlobleSetting() {
        // Uses the same service call as the global settings methods of the login and main models.
        return mRepositoryManager.obtainRetrofitService(E0575APIService.class).getGlobalSetting();
    }

}
