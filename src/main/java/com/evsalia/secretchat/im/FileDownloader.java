/*
 * Downloads a URL to a file through a Retrofit service built once in the singleton's private
 * constructor. download enqueues the request; when a response arrives, a new thread streams the
 * body into saveFile and reports onStart, onProgress and then onDownloadComplete or
 * onDownloadFailed on that thread, while a transport failure reports onDownloadFailed from
 * Retrofit's callback. currentCall and downloadThread are overwritten by each call, so they refer
 * only to the latest download.
 */
package com.evsalia.secretchat.im;

import com.orhanobut.logger.Logger;
import com.evsalia.secretchat.api.FileDownloadService;
import com.evsalia.secretchat.api.HttpClientFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 文件下载
 */
public final class FileDownloader
{
    /**
     * Static but assigned in the constructor; if building the service throws, the message is
     * logged and the field stays null.
     */
    private static FileDownloadService fileService;

    public interface DownloadListener
    {
        void onStart();
        void onProgress(long currentLength, int progress);
        void onDownloadComplete(String path);
        void onDownloadFailed();
    }

    public Call<ResponseBody> currentCall;
    public Thread downloadThread;

    public static final class FileDownloaderHolder
    {
        private static final FileDownloader INSTANCE = new FileDownloader();
        public static FileDownloader getInstance() { return INSTANCE; }
    }

    private FileDownloader()
    {
        try
        {
            fileService = new Retrofit.Builder()
                    .client(new HttpClientFactory().createClient())
                    .baseUrl("https://server.example:9880")
                    .build()
                    .create(FileDownloadService.class);
        }
        catch (Exception e) {Logger.e(e.getMessage());}
    }

    public void download(String url, File saveFile, DownloadListener downloadListener)
    {
        currentCall = fileService.download(url);
        currentCall.enqueue(new Callback<ResponseBody>()
        {

            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response)
            {
                downloadThread = new Thread()
                {
                    @Override
                    public void run()
                    {
                        super.run();
                        // onStart fires even for an unsuccessful response, so listeners can see
                        // onStart followed directly by onDownloadFailed.
                        downloadListener.onStart();
                        InputStream is = null;
                        // The body is copied in chunks of at most 1024 bytes.
                        byte[] buf = new byte[1024];
                        int len = 0;
                        FileOutputStream fos = null;
                        if (!response.isSuccessful()) {
                            downloadListener.onDownloadFailed();
                            return;
                        }
                        is = response.body().byteStream();
                        // contentLength is -1 when the size is unknown.
                        final long total = response.body().contentLength();
                        try {
                            if (!saveFile.exists()) {
                                saveFile.createNewFile();
                            }
                            // An existing file is overwritten from the start, not appended to.
                            fos = new FileOutputStream(saveFile);
                            long sum = 0;
                            while ((len = is.read(buf)) != -1) {
                                fos.write(buf, 0, len);
                                sum += len;
                                // Computed in long so sum * 100 cannot overflow int; with total
                                // 4096 and sum 1024 progress is 25, and an unknown length keeps it
                                // at 0.
                                int progress = total > 0 ? (int) (sum * 100 / total) : 0;
                                downloadListener.onProgress(sum, progress);
                            }
                            // Completion is reported once the whole body is in the closed file.
                            fos.close();
                            downloadListener.onDownloadComplete(saveFile.getAbsolutePath());
                        } catch (FileNotFoundException e) {
                            // Either exception reports a failure after part of the file may
                            // already have been written.
                            e.printStackTrace();
                            downloadListener.onDownloadFailed();
                        } catch (IOException e) {
                            e.printStackTrace();
                            downloadListener.onDownloadFailed();
                        } finally {
                            // Streams are closed whatever the outcome; errors while closing are
                            // only printed.
                            if (fos != null) {
                                try {
                                    fos.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (is != null) {
                                try {
                                    is.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                };
                downloadThread.start();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t)
            {
                downloadListener.onDownloadFailed();
            }
        });
    }
}
