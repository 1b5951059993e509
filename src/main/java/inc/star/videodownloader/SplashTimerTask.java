/*
 * Runnable that the splash screen posts with its delay. It calls openMainActivity to leave the
 * splash.
 */
package inc.star.videodownloader;

class SplashTimerTask implements Runnable {
    final SplashScreen splashScreen;

    SplashTimerTask(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    public void run() {
        splashScreen.openMainActivity();
    }
}
