/*
 * Declares a small Retrofit contract with a paged user list and a recommendation list, each
 * answered through an RxJava Observable.
 */
package com.cydebex.forum.mvp.model.api.service;

import com.cydebex.forum.mvp.model.entity.StarRank;
import com.cydebex.forum.mvp.model.entity.User;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface UserService {

    /**
     * 分页获取用户列表
     *
     * @return getUsers
     */
    @GET("/users")
    Observable<List<User>> getUsers(@Query("since") int lastIdQueried, @Query("per_page") int perPage);

    /**
     * Requests the recommendation list action without gender or location, and parses the reply as
     * StarRank.
     */
    @GET("/app.php?c=User&a=Recommendlist")
    Observable<StarRank> getStarRank();
}
