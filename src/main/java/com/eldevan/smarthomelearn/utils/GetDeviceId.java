/*
 * Produces a device identifier. A value previously stored in a hidden file is returned as it is.
 * Otherwise a new one is derived from the IMEI and a network MAC address, or from a random UUID
 * when both are unavailable, and hashed with MD5 to 32 lowercase hex digits. getDeviceId only
 * reads the file; storing is done by saveDeviceID, and both resolve the path through
 * getDevicesDir, so they share one location while the storage state is unchanged. getMD5 and
 * bytesToHex are public for general hashing.
 */
package com.eldevan.smarthomelearn.utils;

import android.content.Context;
import android.os.Environment;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.util.UUID;

public class GetDeviceId {

    /**
     * Reads and writes share this file name and relative directory; changing either means ids
     * stored under the old path are no longer found.
     */
    private final static String DEVICES_FILE_NAME = ".DEVICES";
    private final static String CACHE_IMAGE_DIR = "aray/cache/devices";

    public static String getDeviceId(Context context) {
        String deviceId = readDeviceID(context);
        StringBuffer uuidSBuf = new StringBuffer();
        // Both a missing file (null) and an empty file ("") count as no stored id.
        if (deviceId == null || "".equals(deviceId)) {
            try {
                uuidSBuf.append(getIMIEStatus(context));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Colons are stripped, so a MAC contributes only hex digits. Exceptions from
                // either source are swallowed, so the other source still counts.
                uuidSBuf.append(getLocalMac(context).replace(":", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A random UUID is used only when both sources yield nothing (a missing IMEI appends
            // "null"). Unless that id is saved, it differs on every call.
            if (uuidSBuf.length() <= 0 || "null".equals(uuidSBuf.toString())) {
                uuidSBuf.append(UUID.randomUUID().toString().replace("-", ""));
            }

            // The false flag gives lowercase hex.
            return getMD5(uuidSBuf.toString(), false);
        }
        return deviceId;
    }

    /**
     * Reads the whole file as UTF-8, character by character. Returns null on any IOException,
     * including a missing file, and "" for an empty file.
     */
    public static String readDeviceID(Context context) {
        File deviceFile = getDevicesDir(context);
        StringBuffer deviceID = new StringBuffer("");
        try {
            FileInputStream fis = new FileInputStream(deviceFile);
            InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
            Reader br = new BufferedReader(isr);
            int ch = 0;
            while ((ch = br.read()) > -1) {
                deviceID.append((char) ch);
            }
            br.close();
            return deviceID.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 获取设备的IMEI
     *
     * @return 当前设备的IMEI
     */
    private static String getIMIEStatus(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Any exception here, such as a denied phone-state permission, is caught by getDeviceId.
        String deviceId = tm.getDeviceId();
        return deviceId;
    }

    private static String getLocalMac(Context context) {
        StringBuffer macBuf = new StringBuffer();
        try {
            // eth1 is tried before wlan0; if neither interface exists the result is empty.
            NetworkInterface nif = NetworkInterface.getByName("eth1");
            if (null == nif) {
                nif = NetworkInterface.getByName("wlan0");
            }
            if (null == nif) {
                return ""; // 返回空串
            }
            byte[] macBytes = nif.getHardwareAddress();
            for (byte ib : macBytes) {
                // Each byte becomes two uppercase hex digits plus ":", with negative bytes printed
                // as their unsigned value. The trailing colon is then removed, so bytes 0x0A and
                // 0xFF give "0A:FF".
                macBuf.append(String.format("%02X:", ib));
            }
            if (macBuf.length() > 0) {
                macBuf.deleteCharAt(macBuf.length() - 1);
            }
        } catch (SocketException e) {
            e.printStackTrace();
            return "";
        }
        return macBuf.toString();
    }

    /**
     * 保存deviceID到设备文件中
     */
    public static void saveDeviceID(String deviceID, Context context) {
        // Overwrites any previous content. Failures are only printed, so a caller cannot tell
        // whether the id was saved.
        File deviceFile = getDevicesDir(context);
        try {
            FileOutputStream fos = new FileOutputStream(deviceFile);
            Writer osw = new OutputStreamWriter(fos, "UTF-8");
            osw.write(deviceID);
            osw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取MD5加密后的bytes并转换成大写或者小写字符串
     */
    public static String getMD5(String content, boolean bUpper) {
        String md5Str = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset. On any exception the empty string is
            // returned.
            byte[] byte_md5 = digest.digest(content.getBytes());
            md5Str = bytesToHex(byte_md5, bUpper);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return md5Str;
    }

    /**
     * 将一个byte数组转换16进制的字符串
     */
    public static String bytesToHex(byte[] bytes, boolean bUpper) {
        StringBuffer md5str = new StringBuffer();
        // 把数组每一字节换成16进制连成md5字符串
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            // Java bytes are signed, so adding 256 maps -1 to 255. Values below 16 get a leading
            // zero so each byte is exactly two digits: bytes 5 and -1 give "05ff".
            digital = bytes[i];
            if (digital < 0) {
                digital += 256;
            }
            if (digital < 16) {
                md5str.append("0");
            }
            md5str.append(Integer.toHexString(digital));
        }
        if (bUpper) {
            return md5str.toString().toUpperCase();
        } else {
            return md5str.toString().toLowerCase();
        }
    }

    /**
     * 返回设备保存deviceID的文件
     */
    private static File getDevicesDir(Context context) {
        File cacheDir;
        // Uses shared external storage when it is mounted, otherwise the app's internal files
        // directory. The directory is created as a side effect, and the returned File is the
        // .DEVICES file inside it, which may not exist yet.
        boolean ret = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (ret) {
            cacheDir = new File(Environment.getExternalStorageDirectory(), CACHE_IMAGE_DIR);
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            cacheDir = new File(cacheDir, DEVICES_FILE_NAME);
        } else {
            cacheDir = new File(context.getFilesDir(), CACHE_IMAGE_DIR);
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            cacheDir = new File(cacheDir, DEVICES_FILE_NAME);
        }
        return cacheDir;
    }
}
