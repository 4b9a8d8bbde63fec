/*
 * Downloads an APK in a started service, shows progress in a notification and opens the system
 * installer when the download is done. onStartCommand accepts a "url" extra only when no download
 * is running and creates the notification. loadFile then registers a ProgressManager listener for
 * that URL and streams the file to disk on a background thread. The listener updates the
 * notification and calls installApk once the newest progress report is finished; failures reach
 * onError and are shown as a toast. The volatile mDownloading flag is set on start and cleared in
 * the thread's finally block.
 */
package com.cydebex.forum.http;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.cydebex.forum.R;
import com.cydebex.forum.integration.AppManager;
import com.cydebex.forum.utils.ArmsUtils;
import com.cydebex.forum.utils.FileUtil;
import com.cydebex.forum.utils.IOUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import me.jessyan.progressmanager.ProgressListener;
import me.jessyan.progressmanager.ProgressManager;
import me.jessyan.progressmanager.body.ProgressInfo;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 服务中进行Apk文件下载
 */
public class UpdateApkTask extends Service {

    /**
     * Set in onStartCommand and used as the ProgressManager key for both the listener and error
     * reports.
     */
    private String mApkUrl;
    /**
     * Assigned on the download thread before writing begins; installApk reads it.
     */
    private String mApkPath;
    private NotificationCompat.Builder builder;
    /**
     * The newest progress report seen so far; reports with a smaller id are treated as stale.
     */
    private ProgressInfo mLastDownloadingInfo;
    private volatile boolean mDownloading;

    /**
     * 显示通知
     *
     * @param progress
     */
    private void updateNotification(int progress) {
        // Needs builder and notificationManager from initNotification, which onStartCommand calls
        // before loadFile.
        builder.setContentText("下载进度：" + progress + "%");
        builder.setProgress(100, progress, false);
        Notification notification = builder.build();
        // FLAG_NO_CLEAR keeps the progress notification from being swiped away; the same id 1 is
        // reused from creation to install.
        notification.flags = Notification.FLAG_NO_CLEAR;
        notificationManager.notify(1, notification);
    }
    private NotificationManager notificationManager;

    /**
     * 安装apk
     */
    private void installApk() {

        // Makes sure the file exists before building the intent; if it cannot be created, no
        // installer is launched.
        File apkFile = new File(mApkPath);
        if(!FileUtil.createOrExistsFile(apkFile)){
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From Android N, a file URI cannot be passed to another app, so a FileProvider content
        // URI with a read grant is used; the authority must match the provider declared in the
        // manifest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(getApplicationContext(), "com.cydebex.forum.fileprovider", apkFile);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }

        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
        Notification notification = builder.build();
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        // Posts the final notification and immediately cancels id 1, which removes the progress
        // notification before the installer opens.
        if(notificationManager!=null) {
            notificationManager.notify(1, notification);
            notificationManager.cancel(1);

        }
        startActivity(intent);
    }

    /**
     * 下载文件
     */
    private void loadFile() {
        ProgressManager.getInstance().addResponseListener(mApkUrl, new ProgressListener() {
            @Override
            public void onProgress(ProgressInfo progressInfo) {
                // The first report seeds the tracker.
                if(mLastDownloadingInfo == null) {
                    mLastDownloadingInfo = progressInfo;
                }
                // Older ids are ignored, a newer id replaces the tracked report, and an equal id
                // updates progress as usual.
                if(progressInfo.getId() < mLastDownloadingInfo.getId()) {
                    return;
                } else if(progressInfo.getId() > mLastDownloadingInfo.getId()){
                    mLastDownloadingInfo = progressInfo;
                }
                updateNotification(progressInfo.getPercent());
                // Installation is triggered from inside the listener as soon as the tracked report
                // is finished.
                if(mLastDownloadingInfo.isFinish()) {
                    installApk();
                }
            }

            @Override
            public void onError(long id, Exception e) {
                // Errors are logged and toasted; the notification is left as it was.
                Log.d("update", e.toString());
                AppManager.postToast("下载失败："+e.toString());
            }
        });
        // Blocking OkHttp I/O runs off the main thread.
        new Thread(() -> {
            InputStream is = null;
            OutputStream os = null;
            BufferedInputStream bis = null;
            try {

                //利用okhttp获取inputStream
                OkHttpClient client = ArmsUtils.obtainAppComponentFromContext(UpdateApkTask.this).okHttpClient();
                Request request = new Request.Builder().url(mApkUrl).build();
                Response response = client.newCall(request).execute();
                // A non-2xx status closes the response and becomes an IOException, so it follows
                // the same error path as a failed read.
                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("HTTP " + response.code());
                }
                is = response.body().byteStream();
                bis = new BufferedInputStream(is);
                File mBasePathFile = new File(FileUtil.APP_FILE_SAVE_DIR);
                FileUtil.createOrExistsDir(mBasePathFile);
                // Always writes to the same file name, overwriting any earlier download.
                File file = new File(mBasePathFile.getAbsolutePath(), "cydebex.apk");
                FileUtil.createOrExistsFile(file);
                mApkPath = file.getAbsolutePath();
                try {
                    //开启IO流
                    os = new FileOutputStream(file);

                    // Copies in 1 KB chunks until read returns -1 at the end of the stream.
                    byte[] buffer = new byte[1024];
                    int len;
                    while ((len = bis.read(buffer)) != -1) {
                        os.write(buffer, 0, len);
                    }
                    os.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                    ProgressManager.getInstance().notifyOnErorr(mApkUrl, e);
                }
            } catch (IOException e) {
                e.printStackTrace();
                ProgressManager.getInstance().notifyOnErorr(mApkUrl, e);
            } finally {
                // Streams are closed quietly and the flag is cleared whether the copy succeeded or
                // failed, so a later start command can begin another download.
                IOUtils.closeQuietly(os);
                IOUtils.closeQuietly(bis);
                IOUtils.closeQuietly(is);
                mDownloading = false;
            }

        }).start();
    }

    /**
     * Must run before loadFile: it creates the manager and builder that progress updates reuse,
     * and shows a 0% notification on channel "1".
     */
    public void initNotification() {
        PendingIntent pendingIntent;
        //下载前就显示通知
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        pendingIntent = PendingIntent.getActivity(this,
                0,
                new Intent(),
                PendingIntent.FLAG_CANCEL_CURRENT);

        builder = new NotificationCompat.Builder(this,"1")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setContentTitle(getString(R.string.app_name))
                .setProgress(100, 0, false)
                .setContentIntent(pendingIntent);
        notificationManager.notify(1, builder.build());
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Used only as a started service; binding returns no interface.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Ignores intents without "url", as well as any start that arrives while a download is
        // running.
        if(intent != null && intent.hasExtra("url") && !mDownloading) {
            mDownloading = true;
            mApkUrl = intent.getStringExtra("url");
            //创建一个通知
            this.initNotification();
            this.loadFile();
            AppManager.postToast(getString(R.string.download_background));
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("update", "onDestroy: ");
        // Drops the references held between start and install.
        mApkUrl = null;
        mApkPath = null;
        builder = null;
        notificationManager = null;
        mLastDownloadingInfo = null;
    }
}
