/*
 * Gives the login fragment its server calls: mobile and password login, third-party login,
 * imLoginErrorPost error reporting and global settings. Each method fetches E0575APIService from
 * the repository manager and returns the service's Observable untouched, so the caller owns
 * threading and subscription. The fragment scope annotation lets a component of that scope reuse
 * one instance.
 */
package com.cydebex.forum.mvp.model;

import com.cydebex.forum.di.scope.FragmentScope;
import com.cydebex.forum.integration.IRepositoryManager;
import com.cydebex.forum.mvp.BaseModel;
import com.cydebex.forum.mvp.contract.LoginFragContract;
import com.cydebex.forum.mvp.model.api.service.E0575APIService;
import com.cydebex.forum.mvp.model.entity.GlobalSetting;
import com.cydebex.forum.mvp.model.entity.Result;
import com.cydebex.forum.mvp.model.entity.UserInfo;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * <pre>
 *     desc   : 登录
 * </pre>
 */
@FragmentScope
public class LoginFragModel extends BaseModel implements LoginFragContract.Model {

    @Inject
    public LoginFragModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Makes the same request as getGlobalSetting below, since both call the service's
     * getGlobalSetting. Either name satisfies the contract and returns identical data.
     */
    @Override
    public Observable<GlobalSetting> getGlobleSetting() {
        return mRepositoryManager.obtainRetrofitService(E0575APIService.class).getGlobalSetting();
    }

    @Override
    public Observable<Result> imLoginErrorPost(String errorTip) {
        // The errorTip text is sent exactly as given, and the Result is returned without
        // inspection.
        return mRepositoryManager.obtainRetrofitService(E0575APIService.class).imLoginErrorPost(errorTip);
    }

    @Override
    public Observable<UserInfo> doLogin(String mobile, String pwd) {
        // Mobile and password go to the service in that order with no local checks, so the values
        // reach the request as the caller passed them.
        return mRepositoryManager.obtainRetrofitService(E0575APIService.class).doLogin(mobile, pwd);
    }

    @Override
    public Observable<GlobalSetting> getGlobalSetting() {
        return mRepositoryManager.obtainRetrofitService(E0575APIService.class).getGlobalSetting();
    }

    /**
     * All seven third-party profile values are forwarded by position, so their order must match
     * the service method's parameters exactly.
     */
    @Override
    public Observable<UserInfo> auth2Login(String openId, String openidToken, String type, String nickname, String iconUrl, String sex, String address) {
        return mRepositoryManager.obtainRetrofitService(E0575APIService.class).auth2Login(openId, openidToken, type, nickname, iconUrl, sex, address);
    }

}
