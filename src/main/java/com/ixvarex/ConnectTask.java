package com.ixvarex;

final class ConnectTask implements Runnable {
    final QuMiConnectCore core;
    
    ConnectTask(QuMiConnectCore core) {
        this.core = core;
    }
    
    @Override
    public final void run() {
        DebugLog.log("QuMiConnect", "starting connect call...");
        String host = HttpUtil.request(
                "http://apt.ixvarex.com/api/sdk/connect?",
                QuMiConnectCore.getConnectURLParams()
                );
        
        if (host != null) {
            QuMiConnectCore.onConnected();
            DebugLog.log("QuMiConnect", "Successfully connected to qumi.");
        }
    }
}
