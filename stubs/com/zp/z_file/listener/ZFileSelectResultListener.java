// Stand-in for ZFileManager's result listener (not served by any registry).
package com.zp.z_file.listener;

import com.zp.z_file.content.ZFileBean;

import java.util.List;

public interface ZFileSelectResultListener {
    void selectResult(List<ZFileBean> list);
}
