// Stand-in for OkGo 3's HttpParams (not served by any registry): form values and files by key.
package com.lzy.okgo.model;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.MediaType;

public class HttpParams {
    public final LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();
    public final LinkedHashMap<String, List<FileWrapper>> fileParamsMap = new LinkedHashMap<>();

    /** Replaces the key's values unless isReplace is given as false. */
    public void put(String key, String value, boolean... isReplace) {
        List<String> values = urlParamsMap.computeIfAbsent(key, k -> new ArrayList<>());
        if (isReplace.length == 0 || isReplace[0]) values.clear();
        values.add(value);
    }

    public void put(String key, File file) {
        put(key, file, file.getName());
    }

    public void put(String key, File file, String fileName) {
        List<FileWrapper> files = new ArrayList<>();
        // Every file goes out as application/octet-stream in this stub, while OkGo 3 guesses the
        // type from the file name and uses that type only when none is found.
        files.add(new FileWrapper(file, fileName, MediaType.parse("application/octet-stream")));
        putFileWrappers(key, files);
    }

    public void putFileWrappers(String key, List<FileWrapper> wrappers) {
        fileParamsMap.computeIfAbsent(key, k -> new ArrayList<>()).addAll(wrappers);
    }

    public static class FileWrapper {
        public final File file;
        public final String fileName;
        public final MediaType contentType;

        public FileWrapper(File file, String fileName, MediaType contentType) {
            this.file = file;
            this.fileName = fileName;
            this.contentType = contentType;
        }
    }
}
