// Stand-in for ZFileManager's ZFileConfiguration (not served by any registry): keeps the options the
// app sets; the stand-in picker uses maxLength.
package com.zp.z_file.content;

public class ZFileConfiguration {
    public int boxStyle;
    public int sortordBy;
    public int maxLength = Integer.MAX_VALUE;
    public String maxLengthStr;

    public static class Build {
        private final ZFileConfiguration configuration = new ZFileConfiguration();

        public Build boxStyle(int boxStyle) {
            configuration.boxStyle = boxStyle;
            return this;
        }

        public Build sortordBy(int sortordBy) {
            configuration.sortordBy = sortordBy;
            return this;
        }

        public Build maxLength(int maxLength) {
            configuration.maxLength = maxLength;
            return this;
        }

        /**
         * This is stored only: the real picker shows this text when a pick goes past maxLength,
         * but this stub never shows it.
         */
        public Build maxLengthStr(String maxLengthStr) {
            configuration.maxLengthStr = maxLengthStr;
            return this;
        }

        public ZFileConfiguration build() {
            return configuration;
        }
    }
}
