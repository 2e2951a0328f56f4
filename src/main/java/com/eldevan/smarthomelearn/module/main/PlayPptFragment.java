/*
 * Shows the current course's slides as a PDF, keeping a copy in external storage. On view creation
 * it reads the URL from PlayConst.currentCourse and checks the two storage permissions (API 23 and
 * up). Once they are granted it either renders the cached file or downloads it first. The download
 * streams into a ".tmp" sibling and renames it over the cache file. The loading label stays
 * visible until openFile shows the document or a download failure hides it.
 */
package com.eldevan.smarthomelearn.module.main;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.alipay.mobile.nebula.util.H5FileUtil;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.constants.PlayConst;
import com.eldevan.smarthomelearn.module.adapter.DefaultConfig;
import com.eldevan.smarthomelearn.utils.Logg;
import com.eldevan.smarthomelearn.utils.Toastt;
import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlayPptFragment extends Fragment {

    private View view;

    private PDFView pdfView;

    private TextView tvLoadingPpt;
    /**
     * Copied once from the shared current course in onCreateView, so a course change after the
     * view exists is not picked up until the view is recreated.
     */
    private String pptUrl;

    //危险权限相关
    private boolean hasPermissionDismiss = false;   //有权限没有通过
    /**
     * Rebuilt on every requestPermisson call and holds only the permissions not yet granted, so
     * the system dialog asks only for those.
     */
    private final List<String> mPermissionList = new ArrayList<>();
    /**
     * Both storage permissions are checked together; requestPermisson's local array of the same
     * name shadows this field when requesting.
     */
    private final String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    //-----------------------------------------------------------------Fragment生命周期---------------------------------------------------------------------------//
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_play_ppt, container, false);
        pdfView = view.findViewById(R.id.pdfView);
        // Read before requestPermisson runs, because showPPT may run synchronously from it and
        // needs the URL.
        pptUrl = PlayConst.currentCourse.pptURL;
        tvLoadingPpt = view.findViewById(R.id.tvLoadingPpt);
        tvLoadingPpt.setVisibility(View.VISIBLE);

        // Must come after pdfView and tvLoadingPpt are assigned, since a fully granted or pre-M
        // device goes straight through showPPT to openFile.
        requestPermisson();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    //-----------------------------------------------------------------内部方法---------------------------------------------------------------------------//
    private void showPPT(){

        Log.e("AAA", "pptUrl = " + pptUrl);
        // Empty or non-http values return without touching the loading label, so it stays visible.
        // The prefix test accepts both http and https.
        if(TextUtils.isEmpty(pptUrl) || !pptUrl.startsWith("http")){
            return;
        }

        //判断PPT是否已下载过
        File mFile = getCacheFile(pptUrl);
        // The length check matters because the download creates an empty cache file before any
        // bytes arrive. A zero-length file left behind is therefore deleted and fetched again
        // rather than opened.
        if (mFile.exists() && mFile.length() > 0) {
            //存在
            openFile(mFile);
        } else {
            Log.e("AAA", "删除空文件！！");
            mFile.delete(); //　防止出现空文件
            //本地不存在  下载
            downLoadFromNet(pptUrl);
        }
    }

    /**
     * 根据url下载文件,文件名从Url中获取
     */
    private void downLoadFromNet(final String url) {
        // The file name and directory are recomputed from the same url inside the callback, so
        // success and both failure paths act on the file that showPPT checked.
        LoadFileModel.loadPdfFile(url, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Logg.e("下载文件-->onResponse");

                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    //获取文件数据流
                    is = response.body().byteStream();
                    //总长度
                    final long total = response.body().contentLength();
                    //定义文件
                    File cacheLFile = getCacheDir(url);
                    if (!cacheLFile.exists()) {
                        cacheLFile.mkdirs();
                        Logg.e("创建缓存目录： " + cacheLFile.toString());
                    }

                    final File file = getCacheFile(url);
                    Logg.e("创建缓存文件： " + file.toString());
                    // Creates an empty placeholder at the final path; the real bytes arrive
                    // through the .tmp file, and the placeholder is replaced by the rename.
                    if (!file.exists()) {
                        file.createNewFile();
                    }

                    // Writing to a separate .tmp file keeps the cache path free of partial data
                    // until the whole body has been copied.
                    File tmp = new File(file.getPath() + ".tmp");
                    fos = new FileOutputStream(tmp);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Progress is the running byte count over contentLength; for example 1024
                        // of 4096 bytes logs 25.
                        Logg.e("写入缓存文件" + file.getName() + "进度: " + (int) (sum * 1.0f / total * 100));
                    }
                    // The stream is flushed and closed before the rename so every buffered byte is
                    // on disk when the file takes the cache name. The second close in finally then
                    // has no effect.
                    fos.flush();
                    fos.close();
                    // renameTo returns false rather than throwing, so the explicit IOException
                    // sends this case through the same cleanup as a read or write error.
                    if (!tmp.renameTo(file)) {
                        throw new IOException("rename failed: " + tmp);
                    }

                    //文件下载成功
                    Logg.e("文件下载成功,准备展示文件。");
                    openFile(file);
                } catch (Exception e) {
                    // Any error while reading or writing removes the partial file, so the next
                    // showPPT downloads again from the first byte.
                    Logg.e("文件下载异常 = " + e.toString());

                    //文件下载异常，清除文件。
                    getCacheFile(url).delete();
                    // Hides the loading label so the failure toast is not shown beneath a
                    // still-visible loading message.
                    tvLoadingPpt.setVisibility(View.GONE);
                    Toastt.shortToast(getContext(), "文件下载失败");
                } finally {
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a transport failure the partial file is removed so the size check in showPPT
                // does not treat it as cached, and the loading label gives way to a message.
                Logg.e("文件下载失败");
                //清除文件
                File file = getCacheFile (url);
                if(file.exists()) {
                    Logg.e("删除下载失败文件");
                    file.delete();
                }
                tvLoadingPpt.setVisibility(View.GONE);
                Toastt.shortToast(getContext(), "文件下载失败");
            }
        });
    }

    /**
     * 方法描述：getCacheDir方法, 用来获取缓存地址
     */
    private File getCacheDir(String url) {
        // The result depends only on the external storage root and DefaultConfig.pptPath, so every
        // download shares one directory.
        return new File(Environment.getExternalStorageDirectory().getAbsolutePath() + DefaultConfig.pptPath);
    }

    /**
     * 方法描述：getCacheFile 用来获取文件
     */
    private File getCacheFile(String url) {
        // The file name comes from H5FileUtil.getFileName(url), so two URLs that yield the same
        // name share one cache entry.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + DefaultConfig.pptPath
                + H5FileUtil.getFileName(url));
        Logg.e("缓存文件 = " + file.toString());
        return file;
    }

    //-----------------------------------------------------------------危险权限的处理---------------------------------------------------------------------------//

    /**
     * 请求权限
     */
    private void requestPermisson(){

        // Before API 23 storage permissions are granted at install time, so the file is shown
        // without asking.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            mPermissionList.clear();
            for(String permission : permissions){
                if(ContextCompat.checkSelfPermission(requireActivity(), permission)!= PackageManager.PERMISSION_GRANTED){
                    mPermissionList.add(permission);
                }
            }

            if(mPermissionList.isEmpty()){
                // Cleared here so a refusal recorded earlier does not block a later attempt once
                // everything is granted.
                hasPermissionDismiss = false;
                showPPT();
            }else{
                String[] permissions = mPermissionList.toArray(new String[mPermissionList.size()]);
                // Request code 100 is the only one onRequestPermissionsResult acts on.
                requestPermissions(permissions, 100);
            }
        } else {
            showPPT();
        }
    }

    /**
     * 处理权限结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == 100){
            // An empty result array, as when the request is interrupted, does nothing: no toast
            // and no file is shown.
            if(grantResults.length > 0){
                for(int result : grantResults){
                    if(result != PackageManager.PERMISSION_GRANTED){
                        // One refused permission is enough; the flag then stays set until a later
                        // requestPermisson finds everything granted.
                        hasPermissionDismiss = true;
                        break;
                    }
                }

                if(hasPermissionDismiss){
                    Toast.makeText(requireActivity(), "缺少权限", Toast.LENGTH_SHORT).show();
                }else{
                    showPPT();
                }
            }
        }

    }

    /**
     * 打开文件
     */
    private void openFile(File file) {
        // The label is hidden before the builder runs. An exception from the builder is swallowed,
        // so the label does not return.
        tvLoadingPpt.setVisibility(View.GONE);
        try{
            // Pages scroll vertically from the first page with 1 dp between them, double tap
            // disabled and no password or scroll handle.
            pdfView.fromFile(file)
                    .enableSwipe(true) // allows to block changing pages using swipe
                    .swipeHorizontal(false)
                    .enableDoubletap(false)
                    .defaultPage(0)
                    .enableAnnotationRendering(true) // render annotations (such as comments, colors or forms)
                    .password(null)
                    .scrollHandle(null)
                    .enableAntialiasing(true) // improve rendering a little bit on low-res screens
                    .spacing(1) // in dp
                    .enableSwipe(true) // allows to block changing pages using swipe
                    .onPageChange(null)
                    .load();
        }catch (Exception e){}
    }
}
