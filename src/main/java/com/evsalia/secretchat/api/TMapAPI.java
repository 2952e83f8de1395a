package com.evsalia.secretchat.api;

import com.evsalia.secretchat.bean.response.SearchPlaceBean;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Tencent map web service: place search.
 */
public interface TMapAPI {
    String BASE_URL = "https://apis.map.qq.com/";

    /**
     * keyword and boundary arrive URL-encoded already, so Retrofit passes them as they are.
     */
    @GET("ws/place/v1/search")
    Observable<SearchPlaceBean> search(@Query(value = "keyword", encoded = true) String keyword,
                                       @Query(value = "boundary", encoded = true) String boundary,
                                       @Query("key") String key,
                                       @Query("page_size") int pageSize,
                                       @Query("page_index") int pageIndex,
                                       @Query("orderby") String orderBy);
}
