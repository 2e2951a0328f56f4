// Stand-in for ZFileManager's ZFileBean (not served by any registry): one picked file.
package com.zp.z_file.content;

public class ZFileBean {
    private final String filePath;

    public ZFileBean(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    @Override
    public String toString() {
        return filePath;
    }
}
