/*
 * Loads settings into AppConfig from an XML asset written in Android string-resource form, either
 * as plain text or as Base64 AES ciphertext. init reads the asset as text. If the text contains
 * "resources" it is parsed as is; otherwise it is first decrypted with the key from uniqueStr. A
 * pull parser then walks the XML, storing each named string element as a config value and each
 * named string-array as a list of its item texts. Exceptions while reading or parsing are caught
 * and logged, so AppConfig can be left holding only the entries read before a failure.
 */
package com.albeza.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.xmlpull.v1.XmlPullParser;

public class InitConfig {

    public static void init(Context context) {
        init(context, getConfigFileName());
    }

    private static String getConfigFileName() {
        String packageName = InitConfig.class.getName();
        String fileName = "";
        // Both branches return the same name, so the class name never changes the result.
        if (packageName.contains("albeza")) {
            fileName = "albeza.xml";
        } else {
            fileName = "albeza.xml";
        }
        return fileName;
    }

    private static String readConfigFile(Context context, String fileName) {
        String file = "";
        try {
            AssetManager assetManager = context.getResources().getAssets();
            InputStream inputStream = assetManager.open(fileName);
            // The whole asset is read in one call sized by available(). On any exception the empty
            // string is returned, and init treats that as nothing to load.
            int length = inputStream.available();
            byte[] buffer = new byte[length];
            inputStream.read(buffer);
            file = new String(buffer, "UTF-8");
            inputStream.close();
        } catch (Exception e) {
            Log.e("data-debug", "read config file exception:" + e.getMessage());
        }
        return file;
    }

    /**
     * The Base64 text is decrypted with AES/ECB, using the raw bytes of key as the key.
     */
    private static String decrypt(String value, String key) {
        byte[] resultByte = null;
        try {
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            resultByte = cipher.doFinal(Base64.decode(value, Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
        }
        assert resultByte != null;
        return new String(resultByte);
    }

    /**
     * Builds the key string that init passes to decrypt. It is made from fixed substrings and
     * arithmetic.
     */
    public static String uniqueStr() {
        int a = Integer.parseInt("10");
        int b = Integer.parseInt("1");
        String c = "undefine";
        String res = "";
        String another = "device_id";
        // The key is appended in three steps from literals, substrings and products of b; changing
        // any literal or index changes the key, and assets encrypted with the old key will no
        // longer decrypt.
        res += String.valueOf(a - b) + c.substring(2, 3) + String.valueOf(b * 3) + String.valueOf(b * 2);
        res += c.substring(7, 8) + String.valueOf(b * 18) + c.substring(7, 8) + String.valueOf(b * 78) + another.substring(4, 5) + c.substring(4, 5);
        res += String.valueOf(b * 2) + c.substring(7, 8) + String.valueOf(b * 5);
        return res;
    }

    private static void init(Context context, String fileName) {
        String file = readConfigFile(context, fileName);
        // An empty result means the asset was missing or unreadable, so AppConfig is left
        // untouched.
        if (file.equals("")) return;
        StringReader stringReader = null;
        InputStream fIn = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            if (file.contains("resources")) {
                stringReader = new StringReader(file);
                parser.setInput(stringReader);
            } else {
                file = decrypt(file, uniqueStr());
                // The decrypted text is turned back into bytes with the platform default charset
                // and then read as UTF-8.
                fIn = new ByteArrayInputStream(file.getBytes());
                parser.setInput(fIn, "UTF-8");
            }
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    //判断当前事件是否是标签元素开始事件
                    case XmlPullParser.START_TAG:
                        // Only the first attribute is checked, so name must come first. nextText
                        // leaves the parser on the closing tag, so the outer next() moves past the
                        // element. For example, <string name="albeza_channel_name">demo</string>
                        // stores "demo" under albeza_channel_name.
                        if ("string".equalsIgnoreCase(parser.getName()) &&
                                "name".equalsIgnoreCase(parser.getAttributeName(0))) {
                            AppConfig.getInstance().addConfigValue(parser.getAttributeValue(0), parser.nextText());
                        }
                        if ("string-array".equalsIgnoreCase(parser.getName()) &&
                                "name".equalsIgnoreCase(parser.getAttributeName(0))) {
                            String nodeName = parser.getAttributeValue(0);
                            // An array with an empty name is not stored. Its item tags then pass
                            // through the outer loop and are ignored.
                            if (!TextUtils.isEmpty(nodeName)) {
                                ArrayList<String> list = new ArrayList<String>();
                                // nextTag skips whitespace and lands on the first item or, for an
                                // empty array, on its end tag, which stores an empty list.
                                parser.nextTag();
                                while (true) {
                                    int token = parser.getEventType();
                                    if (token == XmlPullParser.START_TAG) {
                                        if ("item".equalsIgnoreCase(parser.getName())) {
                                            String val = parser.nextText();
                                            list.add(val);
                                        }
                                        // After an item, nextText stops on that item's end tag, so
                                        // this moves to the next item or to the array's end tag.
                                        parser.nextTag();
                                    } else if (token == XmlPullParser.END_TAG) {
                                        // 数组结束，存入 AppConfig，由外层循环继续读取后续元素
                                        AppConfig.getInstance().addConfigArray(nodeName, list);
                                        break;
                                    }
                                }
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                //进入下一个元素并触发相应事件
                try {
                    // A failed advance is treated as the end of the document, so entries already
                    // stored are kept.
                    eventType = parser.next();
                } catch (Exception e) {
                    eventType = XmlPullParser.END_DOCUMENT;
                }
            }
        } catch (Exception e) {
            Log.e("data-debug", "parse config exception:" + e.getMessage());
        } finally {
            // Only the reader for the chosen branch was opened; the other is still null and is
            // skipped.
            try {
                if (stringReader != null) {
                    stringReader.close();
                }
                if (fIn != null) {
                    fIn.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
