package com.ixvarex;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Message;

import java.util.List;

final class ApkDownloadListener implements DialogInterface.OnClickListener {
    final AdDownloadPrompt host;
    final String appName;
    final String adId;
    final String trackId;
    ProgressDialog progressDialog;
    
    private final String downloadUrl;
    
    ApkDownloadListener(AdDownloadPrompt host, final String downloadUrl, final String appName, final String adId, final String trackId) {
        this.host = host;
        this.downloadUrl = downloadUrl;
        this.appName = appName;
        this.adId = adId;
        this.trackId = trackId;
    }
    
    final boolean isAppInstalled(String installedName) {
        List<PackageInfo> packages = host.owner.context.getPackageManager().getInstalledPackages(0);
        boolean installed = false;
        for (int i = 0; i < packages.size(); i++) {
            PackageInfo packageInfo = packages.get(i);
            AppInfo appinfo = new AppInfo();
            appinfo.appName = packageInfo.applicationInfo.loadLabel(host.owner.context.getPackageManager()).toString();
            appinfo.packageName = packageInfo.packageName;
            appinfo.versionName = packageInfo.versionName;
            appinfo.versionCode = packageInfo.versionCode;
            appinfo.icon = packageInfo.applicationInfo.loadIcon(host.owner.context.getPackageManager());
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                String label = appinfo.appName.replace('.', ' ');
                if (String.valueOf(installedName).equalsIgnoreCase(label)){
                    installed = true;
                }
            }
        } if (installed){
            DebugLog.log("existcheck", "exists");
        } else {
            DebugLog.log("existcheck", "not exists");
        }
        DebugLog.log("existcheck", "=========scan apps ends here=========");
        return installed;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        progressDialog  = new ProgressDialog(AdView.context);
        progressDialog.setTitle("正在下载");
        progressDialog.setMessage("请稍候...");
        // 设置进度条的形式为圆形转动的进度条

        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        
        progressDialog.setButton("隐藏下载窗口", (Message) null);

        progressDialog.show();
        new ApkDownloadThread(this, downloadUrl, appName).start();
    }
}
