/*
 * Fetches a JSON object from a URL with an HTTP POST, and separately decrypts Base64 DES
 * ciphertext. fromjson posts to the URL, reads the body as ISO-8859-1 into the json field and
 * parses it. If any step fails, it logs the error and returns whatever jobject holds, which is
 * null for a new instance. final_url decodes its Base64 input and decrypts it with a fixed DES
 * key, and returns the input unchanged if decryption fails.
 */
package com.ads.made;

import android.util.Base64;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class MainG{

	final String TAG = "JsonParser.java";
	/**
	 * Per-instance state, so each new MainG starts with no stream, an empty body and a null
	 * result.
	 */
	InputStream is = null;
	JSONObject jobject = null;
	String json = "";
	public static String input = "i";

	public MainG() {

	}

	/**
	 * Blocks until the response has been read; MainE calls it from a background thread.
	 */
	public JSONObject fromjson(String url) {

		// Making HTTP request
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			HttpPost httpPost = new HttpPost(url);
			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();
			is = httpEntity.getContent();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// If the request failed, is stays null, creating the reader throws and json stays empty,
		// so parsing then fails and null is returned.
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader( is, "iso-8859-1"), 8);
			StringBuilder stringbuilder = new StringBuilder();
			String l = null;
			while ((l = reader.readLine()) != null) {
				// Adds a newline after each line, leaving a trailing newline that JSON parsing
				// ignores.
				stringbuilder.append(l + "\n");
			}
			is.close();
			json = stringbuilder.toString();
		} catch (Exception e) {
			Log.e(TAG, "Error converting result " + e.toString());
		} finally {
			// The connection manager is shut down whether or not reading succeeded.
			httpClient.getConnectionManager().shutdown();
		}

		// try parse the string to a JSON object
		try {
			jobject = new JSONObject(json);
		} catch (JSONException e) {
			Log.e(TAG, "Error parsing data " + e.toString());
		}

		// return JSON object
		return jobject;

	}
	/**
	 * Cipher.getInstance with only "DES" uses the provider's default mode and padding.
	 */
	public static String final_url(String value)
	{
		try
		{
			String jurl="DES_KEY_PLACEHOLDER";
			// DESKeySpec uses the first 8 bytes of the key text and throws if there are fewer.
			DESKeySpec jsonf = new DESKeySpec(jurl.getBytes("UTF8"));
			SecretKeyFactory juri = SecretKeyFactory.getInstance("DES");
			SecretKey kim = juri.generateSecret(jsonf);
			byte[] jnum = Base64.decode(value, Base64.DEFAULT);
			Cipher ciper = Cipher.getInstance("DES");
			ciper.init(Cipher.DECRYPT_MODE, kim);
			byte[] jsrvices = ciper.doFinal(jnum);
			// The decrypted bytes are turned into a string using the platform's default charset.
			return new String(jsrvices);
		} 
		catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (InvalidKeySpecException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		}
		// On any of the caught failures, the caller gets the undecoded input back.
		return value;
	}

}
