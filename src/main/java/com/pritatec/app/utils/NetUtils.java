/*
 * Network helpers shared by the request code. decrypt turns Base64 DES text into plain text, and
 * the two factories build Retrofit API instances on a fresh OkHttpClient. The remaining methods
 * produce a per-request random key and a device description string. decrypt also resolves the
 * default base URLs when no system property overrides them.
 */
package com.pritatec.app.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetUtils {

    /**
     * Reads the bytes as UTF-8, Base64-decodes them and DES-decrypts the result with a key derived
     * from DESKey. Any failure in that chain returns the UTF-8 text unchanged, so callers get
     * either plain text or their input.
     */
    public static String decrypt(byte[] ebytes) {
        String encrypted = null;
        try {
            encrypted = new String(ebytes, "UTF-8");
        }catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String DESKey = "";
        try {
            DESKeySpec keySpec = new DESKeySpec(DESKey.getBytes("UTF8"));
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey key = keyFactory.generateSecret(keySpec);

            byte[] encryptedWithoutB64 = Base64.decode(encrypted, Base64.DEFAULT);
            // A bare DES transformation uses the provider's default mode and padding.
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] plainTextPwdBytes = (cipher.doFinal(encryptedWithoutB64));
            // Decoded with the platform default charset.
            return new String(plainTextPwdBytes);
        } catch (Exception e) {
            return encrypted;
        }
    }

    public static API createApi() {
        // The system property wins when set, but decrypt still runs first because the default
        // argument is evaluated eagerly. Retrofit requires the resulting base URL to end in a
        // slash, and a new Retrofit and client are built on every call.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base.url", NetUtils.decrypt(EncodedBlobs.encodedBlob1)))
                .addConverterFactory(GsonConverterFactory.create())
                .client(createHttpClient())
                .build();
        return retrofit.create(API.class);
    }

    /*
    Used for VIDEO requests, which go to a separate base URL
     */
    public static API createVideoApi() {
        // Same setup as createApi, but for the video base URL property.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("video.base.url", NetUtils.decrypt(EncodedBlobs.encodedBlob2)))
                .addConverterFactory(GsonConverterFactory.create())
                .client(createHttpClient())
                .build();
        return retrofit.create(API.class);
    }

    /**
     * Each of the connect, read and write timeouts is three minutes.
     */
    public static OkHttpClient createHttpClient() {
        // Uses the platform's default certificate and hostname verification
        return new OkHttpClient.Builder()
                .connectTimeout(3, TimeUnit.MINUTES)
                .readTimeout(3, TimeUnit.MINUTES)
                .writeTimeout(3, TimeUnit.MINUTES)
                .build();
    }

    /**
     * Builds a 16-character key from 36 lowercase letters and digits using SecureRandom, about
     * 5.17 bits per character. The empty string comes back only if generation throws.
     */
    public static String generateRandomKey() {
        try {
            char[] chars = "abcdefghijklmnopqrstuvwxyz0123456789".toCharArray();
            StringBuilder sb = new StringBuilder();
            SecureRandom random = new SecureRandom();
            for (int i = 0; i < 16; i++) {
                char c = chars[random.nextInt(chars.length)];
                sb.append(c);
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @SuppressLint("MissingPermission")
    public static String buildDeviceInfo(Context context) {
        String udid = "";
        // udid is always empty at this point, so ANDROID_ID is always read.
        if ("".equals(udid)) {
            udid = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }
        String name = Build.MANUFACTURER;
        String model = Build.MODEL;
        String imei = "";
        try {
            // Any exception, such as a missing phone permission, leaves imei empty.
            imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        }catch (Exception e) {
            e.getMessage();
        }
        String version = "";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (Exception e) {
            // Fallback used when the package info lookup throws.
            version = "2.4.4";
        }

        // Produces, for example, name=unknown||model=M1||imei=||version=2.4.4||udid=abc. Only
        // name, model and version get the unknown fallback, so a null imei or udid prints as null.
        return "name="+(name==null||name.equals("")?"unknown":name)
                +"||model="+(model==null||model.equals("")?"unknown":model)
                +"||imei="+(imei)
                +"||version="+(version==null||version.equals("")?"unknown":version)
                +"||udid="+(udid);
    }
}
