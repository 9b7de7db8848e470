/*
 * Wraps Gson. Both parse methods return null for null or empty input, and also for malformed JSON,
 * after printing the JsonSyntaxException. Serialisation always uses pretty printing.
 */
package com.dalsatec.yiyue.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

public class JsonUtil {
	
	public static <T> T fromJson(String json, Class<T> classOfT) {
		T result = null;
		if(TextUtils.isEmpty(json)) {
			return result;
		}
		try {
			Gson gson = new Gson();
			result = gson.fromJson(json, classOfT);
		}catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Takes a Type instead of a Class for targets whose type arguments a Class cannot express,
	 * such as generic lists.
	 */
	public static <T> T fromJson(String json, Type type) {
		T result = null;
		if(TextUtils.isEmpty(json)) {
			return result;
		}
		try {
			Gson gson = new Gson();
			result = gson.fromJson(json, type);
		}catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public static String toJson(Object obj) {
		// Pretty printing adds line breaks and indentation to the output.
		Gson gson = new GsonBuilder().setPrettyPrinting().create();
		return gson.toJson(obj);
	}
}
