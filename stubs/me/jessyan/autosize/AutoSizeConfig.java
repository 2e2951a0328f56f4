// Stand-in for AndroidAutoSize's AutoSizeConfig (not served by any registry): it keeps the screen and
// design sizes and the adapt listener the app sets; no density is rewritten.
package me.jessyan.autosize;

public class AutoSizeConfig {
    private static final AutoSizeConfig instance = new AutoSizeConfig();

    public onAdaptListener onAdaptListener;
    public int screenWidth;
    public int screenHeight;
    public int designWidthInDp;
    public int designHeightInDp;

    public static AutoSizeConfig getInstance() {
        return instance;
    }

    /**
     * The listener is kept but never called, unlike AndroidAutoSize, which calls onAdaptBefore and
     * onAdaptAfter around each activity's adaptation.
     */
    public AutoSizeConfig setOnAdaptListener(onAdaptListener onAdaptListener) {
        this.onAdaptListener = onAdaptListener;
        return this;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public AutoSizeConfig setDesignWidthInDp(int designWidthInDp) {
        this.designWidthInDp = designWidthInDp;
        return this;
    }

    public AutoSizeConfig setDesignHeightInDp(int designHeightInDp) {
        this.designHeightInDp = designHeightInDp;
        return this;
    }
}
