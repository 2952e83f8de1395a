package com.evsalia.secretchat.api;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Downloads a file by its full URL, streamed.
 */
public interface FileDownloadService {
    @Streaming
    @GET
    Call<ResponseBody> download(@Url String url);
}
