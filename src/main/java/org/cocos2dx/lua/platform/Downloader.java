/*
 * Downloads a file from a URL while a progress dialog is shown, then hands the saved file to the
 * system package installer. showDownloadDialog must run on the UI thread: it builds the dialog and
 * then starts a worker thread that runs download. The worker streams the response into the app's
 * external files directory, posting progress, the final dismiss and install, or a failure toast
 * back to the UI thread. The dialog's cancel button and the worker share only the mCancelled flag.
 */
package org.cocos2dx.lua.platform;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an update package with a progress dialog, then asks the system to install it.
 */
public class Downloader {
    private Activity mActivity;
    private String mUrl;
    private AlertDialog mDialog;
    private ProgressBar mProgressBar;
    /**
     * Written by the cancel button on the UI thread and read by the worker's loop; volatile makes
     * the write visible without locking.
     */
    private volatile boolean mCancelled;

    public Downloader(Activity activity, String url) {
        mActivity = activity;
        mUrl = url;
    }

    public void showDownloadDialog() {
        mProgressBar = new ProgressBar(mActivity, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        mDialog = new AlertDialog.Builder(mActivity).setTitle("正在下载").setView(mProgressBar)
                .setCancelable(false)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The download thread stops at its next read.
                        mCancelled = true;
                    }
                }).show();

        new Thread(new Runnable() {
            @Override
            public void run() {
                download();
            }
        }).start();
    }

    private void download() {
        // The saved file keeps the URL's last path segment, so ".../files/game.apk" is written as
        // "game.apk", replacing any earlier file of that name.
        String name = Uri.parse(mUrl).getLastPathSegment();
        final File file = new File(mActivity.getExternalFilesDir(null), name);
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(mUrl).openConnection();
            // Any status other than 200, such as 404, becomes an IOException and takes the failure
            // path below.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            // getContentLength gives -1 when the server sends no length; progress is then never
            // updated.
            long length = conn.getContentLength();
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                long done = 0;
                int n;
                // Cancellation is checked before each read, so at most one more 8 KB block is
                // written after the button is pressed.
                while (!mCancelled && (n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (length > 0) {
                        // Multiplying in long before dividing avoids overflow on large files;
                        // 25000 bytes of 50000 gives 25000 * 100 / 50000 = 50.
                        final int progress = (int) (done * 100 / length);
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mProgressBar.setProgress(progress);
                            }
                        });
                    }
                }
            } finally {
                // The streams and connection are released whether the loop ends normally, is
                // cancelled or fails mid-read.
                out.close();
                in.close();
                conn.disconnect();
            }
            // A cancelled download leaves a partial file, which is deleted; the dialog was already
            // closed by its cancel button.
            if (mCancelled) {
                file.delete();
                return;
            }
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mDialog.dismiss();
                    install(file);
                }
            });
        } catch (final IOException e) {
            Log.v("cocos2d-x", "jv-Downloader:  download failed: " + e.getMessage());
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mDialog.dismiss();
                    Toast.makeText(mActivity, "下载失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void install(File file) {
        // The authority must match the FileProvider the app declares, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI; NEW_TASK starts it as a separate
        // task.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        mActivity.startActivity(intent);
    }
}
