/*
 * Uploads local files to Alibaba Cloud OSS. The first ossUpload call fetches temporary STS
 * credentials from the app's API, builds the OSS client and sets the bucket, then uploads; later
 * calls reuse that client. Each upload is keyed under the logged-in user's folder, runs
 * asynchronously, and reports to the Callback on the thread that created this object. Started
 * tasks are kept so that cancelAllTask can cancel them, and appenAliOssHost turns an object key
 * into a full URL.
 */
package com.sollevex.mom.util;

import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.sollevex.mom.R;
import com.sollevex.mom.api.ApiService;
import com.sollevex.mom.application.MyApplication;
import com.sollevex.mom.base.BaseObserver;
import com.sollevex.mom.bean.AliOssBean;
import com.sollevex.mom.http.RetrofitClient;
import com.sollevex.mom.oss.Callback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AliOssUtil {

    /**
     * This stays null until the credential request succeeds, and whether it is null decides
     * whether ossUpload fetches credentials first.
     */
    private OSS oss;
    private String ossBucket;
    /**
     * Holds every task this instance started. Its size also numbers the file names, and the list
     * is never cleared.
     */
    private List<OSSAsyncTask> taskList=new ArrayList<>();
    /**
     * Bound to the looper of the thread that created this object; OSS results are posted through
     * it so the Callback runs there.
     */
    private Handler handler=new Handler();

    public void ossUpload(final String filePath, final Callback callback){
        if(oss==null){
            // With no stored user ID nothing happens, and the callback is never called.
            if(TextUtils.isEmpty(UserPreferenceUtil.getString("userId",""))){
                return;
            }
            // Two calls made before the first credential response arrives both see a null client,
            // so each fetches credentials and builds its own client.
            RetrofitClient.newInstance()
                    .getRetrofit()
                    .create(ApiService.class)
                    .getAliOssConfig()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<AliOssBean>(null){
                        @Override
                        protected void onSuccess(AliOssBean aliOssBean) {
                            String accessKeyId=aliOssBean.getAccessKeyId();
                            String accessKeySecret=aliOssBean.getAccessKeySecret();
                            String securityToken=aliOssBean.getSecurityToken();
                            OSSStsTokenCredentialProvider
                                    credentialProvider =
                                    new OSSStsTokenCredentialProvider(accessKeyId,
                                            accessKeySecret,
                                            securityToken);
                            ClientConfiguration conf = new ClientConfiguration();
                            conf.setConnectionTimeout(15 * 1000); // 连接超时
                            conf.setSocketTimeout(15 * 1000); // socket超时
                            conf.setMaxConcurrentRequest(5); // 最大并发请求数
                            conf.setMaxErrorRetry(2); // 失败后最大重试次数
                            // The bucket and the endpoint setting must match the oss_url_prefix
                            // setting that appenAliOssHost uses; change them together.
                            ossBucket="live-jj";
                            // The endpoint comes from a string resource, and the client keeps the
                            // STS credentials from this one response.
                            oss = new OSSClient(MyApplication.getApplication(), MyApplication.getApplication().getString(R.string.oss_endpoint), credentialProvider, conf);
                            upload(filePath,callback);
                        }

                        @Override
                        protected void onFail(String message) {
                            ToastUtils.showToast(message);
                            // The caller receives the failure as a ClientException, with a null
                            // request and a null ServiceException.
                            callback.onFailure(null, new ClientException(message), null);
                        }
                    });
        }else{
            upload(filePath,callback);
        }
    }

    private void upload(final String filePath, final Callback callback){
        String userId= UserPreferenceUtil.getString("userId","");
        // Both early returns here happen with no callback at all: an empty user ID, or a file that
        // does not exist.
        if(TextUtils.isEmpty(userId)){
            return;
        }
        File uploadFile=new File(filePath);
        if(!uploadFile.exists()){
            return;
        }
        // The dot is searched for across the whole path, so "/sd/v1.2/a", which has no dot in its
        // file name, gets the suffix ".2/a".
        int index=filePath.lastIndexOf(".");
        String suffix=index>=0?filePath.substring(index):"";

        //app/{userId}/{timestamp}_{n}{suffix}：多选时同一毫秒里会连着上传几张，n 是本实例的第几个任务，免得互相覆盖
        final String fileName="app/"+userId+"/"+System.currentTimeMillis()+"_"+taskList.size()+suffix;
        // ossBucket is set together with oss, so it already has its value by the time upload runs.
        PutObjectRequest request = new PutObjectRequest(ossBucket, fileName, filePath);
        request.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });
        // Both results below are posted through handler rather than called directly, so the
        // Callback runs on the handler's thread.
        OSSAsyncTask task= oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(final PutObjectRequest request, final PutObjectResult result) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // fileName is the object key, which appenAliOssHost can turn into a URL.
                        callback.onSuccess(request,result,fileName);
                    }
                });

            }

            @Override
            public void onFailure(final PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(request,clientException,serviceException);
                    }
                });
                // Only the client-side exception is printed; a service exception reaches the
                // callback and nothing else.
                if (clientException != null) {
                    clientException.printStackTrace();
                }
            }
        });
        // The task is added after the request starts, and the list's new size raises the index for
        // the next file name, for example from _0 to _1.
        taskList.add(task);
    }

    public static String appenAliOssHost(String objectKey){
        // The key is appended to the prefix resource unchanged, with no separator added.
        return MyApplication.getApplication().getString(R.string.oss_url_prefix)+objectKey;
    }

    public void cancelAllTask(){
        // Cancels every task this instance ever started, finished or not; the list is not emptied
        // afterwards.
        for(OSSAsyncTask task:taskList){
            task.cancel();
        }
    }
}
