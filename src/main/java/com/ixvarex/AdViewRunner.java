package com.ixvarex;

final class AdViewRunner implements Runnable {
    final AdView adView;
    
    AdViewRunner(AdView adView) {
        this.adView = adView;
    }
    
    @Override
    public final void run() {
        AdView.showAd(adView);
    }
}
