package com.ixvarex;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

final class ApkDownloadThread extends Thread {
    final ApkDownloadListener listener;
    private final String url;
    private final String fileName;

    ApkDownloadThread(ApkDownloadListener listener, final String url, final String fileName) {
        this.listener = listener;
        this.url = url;
        this.fileName = fileName;
    }

    @Override
    public final void run() {
        HttpClient client = new DefaultHttpClient();
        HttpGet get = new HttpGet(url);
        try {
            HttpResponse response = client.execute(get);
            if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
                throw new ClientProtocolException(response.getStatusLine().toString());
            }
            HttpEntity entity = response.getEntity();
            long length = entity.getContentLength();
            InputStream is = entity.getContent();
            FileOutputStream fileOutputStream = null;
            if (is != null) {
                File file = new File(
                        Environment.getExternalStorageDirectory(),
                        "/qumi/" + fileName +".apk");
                // 判断文件是否存在
                if (!file.exists()) {
                    // 新建文件夹
                    new File(Environment.getExternalStorageDirectory(), "/qumi").mkdirs();
                }
                
                fileOutputStream = new FileOutputStream(file);
                byte[] buf = new byte[1024];
                int ch;
                while ((ch = is.read(buf)) != -1) {
                    fileOutputStream.write(buf, 0, ch);
                }
                is.close();
            }
            
            fileOutputStream.flush();
            fileOutputStream.close();
            listener.progressDialog.cancel();
            
            try {
                HttpUtil.request(
                        "http://apt.ixvarex.com/api/sdk/stat/Downloaded?",
                        QuMiConnect.displayAdURLParams + "&ad_id=" + listener.adId + "&track_id=" + listener.trackId);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "/qumi/" + fileName + ".apk")),
                    "application/vnd.android.package-archive");
            AdView.context.startActivity(intent);
            
            if (listener.isAppInstalled(listener.appName)) {
                try {
                    String result = HttpUtil.request("http://apt.ixvarex.com/api/sdk/" + QuMiApi.installedPath,
                                    QuMiConnect.displayAdURLParams + "&ad_id=" + listener.adId + "&track_id=" + listener.trackId);
                    if (result == null) {
                        Log.i("announceInstalledT result", "通知失败或者无返回");
                    }
                    else {
                        JSONObject installResp = new JSONObject(result);
                        String state = installResp.getString("state");
                        if(state.equalsIgnoreCase("success")){
                            DebugLog.log(listener.host.owner.logTag, "安装通知 成功 ");
                        } else if (state.equalsIgnoreCase("error")) {
                            DebugLog.log(listener.host.owner.logTag, "安装通知 失败 ");
                            PreferenceCache cache = new PreferenceCache(listener.host.owner.context, "qumiAdsInstall");
                            cache.editor = cache.preferences.edit();
                            cache.editor.putString("qumiinstall", "test123");
                            cache.editor.commit();
                            DebugLog.log("qumiinstall", "saved value:" + cache.getData("qumiinstall"));
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                listener.host.owner.installTimer = new Timer();
                listener.host.owner.installTimer.schedule(new InstallCheckTask(listener.host.owner, listener.appName, listener.adId, listener.trackId), 10000, 20000);
            }
            
        }  catch (ClientProtocolException e) {
            listener.progressDialog.cancel();
            Log.e("下载出错", "服务器错误");
        } catch (IOException e){
            listener.progressDialog.cancel();
            Log.e("下载出错","下载出错");
        }
    }
    
}
