/*
 * Runs HTTP POST requests on ThreadPool and delivers typed results on the main thread. A caller
 * subclasses MyHttpRequest with a concrete result type, then passes it to request. request calls
 * onRequestStart on the caller's thread, posts either a form body or a multipart body with the
 * host swapped by toServer, and parses the reply with JsonUtil into that type. On the main looper
 * it then calls onNetAndServerSuccess followed by handleResult, or onNetOrServerFailure followed
 * by a toast.
 */
package com.dalsatec.yiyue.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dalsatec.yiyue.bean.BaseResult;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 网络请求工具。请求在后台线程执行，回调都在主线程。
 */
public class ApiUtil {

	/** 服务器地址（如 http://127.0.0.1:8765/），由 App 从 setting.xml 读入 */
	public static String server;

	private static final Pattern HOST = Pattern.compile("^https?://[^/]*/?");

	/**
	 * 把地址中的 "http(s)://主机/" 部分换成服务器地址；server 未设置或不是 http 地址时原样返回
	 */
	public static String toServer(String url) {
		// A null or empty server disables rewriting, so URLs are used exactly as given.
		if (url == null || server == null || server.length() == 0) {
			return url;
		}
		Matcher matcher = HOST.matcher(url);
		if (!matcher.find()) {
			return url;
		}
		String base = server.endsWith("/") ? server : server + "/";
		return base + url.substring(matcher.end());
	}

	/**
	 * 一次请求。用匿名子类创建，结果类型取自泛型参数。
	 */
	public static abstract class MyHttpRequest<T extends BaseResult> {
		Context context;
		String url;
		HashMap<String, Object> params;

		public MyHttpRequest(Context context, String url, HashMap<String, Object> params) {
			this.context = context;
			this.url = url;
			this.params = params;
		}

		/** 请求开始（主线程） */
		protected abstract void onRequestStart();

		/** 网络和服务器都正常，在 handleResult 之前调用 */
		protected abstract void onNetAndServerSuccess();

		/** 网络或服务器异常 */
		protected abstract void onNetOrServerFailure();

		/** 处理结果，result 及 result.msg 不为 null */
		public abstract void handleResult(T result);

		/**
		 * This works for a direct anonymous subclass such as new MyHttpRequest<BaseResult>(...)
		 * {}, whose generic superclass carries BaseResult. A superclass without type arguments
		 * falls back to BaseResult.class.
		 */
		Type getResultType() {
			Type type = getClass().getGenericSuperclass();
			if (type instanceof ParameterizedType) {
				return ((ParameterizedType) type).getActualTypeArguments()[0];
			}
			return BaseResult.class;
		}
	}

	/**
	 * 普通请求（POST application/x-www-form-urlencoded）
	 */
	public static <T extends BaseResult> void request(MyHttpRequest<T> request) {
		request(request, null);
	}

	/**
	 * 带文件的请求（POST multipart/form-data），files 的键为表单字段名
	 */
	public static <T extends BaseResult> void request(final MyHttpRequest<T> request, final Map<String, File> files) {
		// Called before any network work, on whatever thread invoked request, so UI set up here is
		// in place before the callback can run.
		request.onRequestStart();
		ThreadPool.getInstance().addTask(new Runnable() {
			@Override
			public void run() {
				T result = null;
				try {
					// The presence of the files map alone picks multipart; an empty non-null map
					// still sends multipart with only the text parts.
					String json = files == null ? postForm(request.url, request.params)
							: postMultipart(request.url, request.params, files);
					result = JsonUtil.fromJson(json, request.getResultType());
				} catch (Exception e) {
					e.printStackTrace();
				}
				// result stays null if posting, reading or parsing throws anywhere above, which
				// routes to the failure branch below.
				final T finalResult = result;
				// Callbacks are posted to the main looper, so handleResult may touch views even
				// though the work ran on a pool thread.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						// A missing msg counts as failure too, so handleResult can rely on
						// result.msg being set.
						if (finalResult != null && finalResult.msg != null) {
							request.onNetAndServerSuccess();
							request.handleResult(finalResult);
						} else {
							request.onNetOrServerFailure();
							if (request.context != null) {
								ToastUtil.showToastShort(request.context.getApplicationContext(), "网络异常");
							}
						}
					}
				});
			}
		});
	}

	/**
	 * Every POST goes through toServer, so callers may pass full URLs with any host.
	 */
	private static HttpURLConnection openPost(String url, String contentType) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(toServer(url)).openConnection();
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setUseCaches(false);
		conn.setConnectTimeout(HttpUtil.CONNECT_TIMEOUT);
		conn.setReadTimeout(HttpUtil.READ_TIMEOUT);
		conn.setRequestProperty("Content-Type", contentType);
		return conn;
	}

	private static String postForm(String url, HashMap<String, Object> params) throws IOException {
		StringBuilder body = new StringBuilder();
		if (params != null) {
			for (Map.Entry<String, Object> entry : params.entrySet()) {
				// Entries with a null key or value are dropped, not sent as empty fields.
				if (entry.getKey() == null || entry.getValue() == null) {
					continue;
				}
				if (body.length() > 0) {
					body.append('&');
				}
				// Both the key and the value are URL-encoded as UTF-8, so {"a": "1 2"} becomes
				// "a=1+2". Non-string values are sent through String.valueOf.
				body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
			}
		}
		HttpURLConnection conn = openPost(url, "application/x-www-form-urlencoded; charset=UTF-8");
		OutputStream out = conn.getOutputStream();
		out.write(body.toString().getBytes("UTF-8"));
		out.close();
		return HttpUtil.returnResult(conn);
	}

	private static String postMultipart(String url, HashMap<String, Object> params, Map<String, File> files)
			throws IOException {
		// The boundary is built from the current time so it differs between requests.
		String boundary = "----yiyue" + System.currentTimeMillis();
		HttpURLConnection conn = openPost(url, "multipart/form-data; boundary=" + boundary);
		DataOutputStream out = new DataOutputStream(conn.getOutputStream());
		if (params != null) {
			for (Map.Entry<String, Object> entry : params.entrySet()) {
				if (entry.getKey() == null || entry.getValue() == null) {
					continue;
				}
				out.write(("--" + boundary + "\r\n"
						+ "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n"
						+ "Content-Type: text/plain; charset=UTF-8\r\n\r\n"
						+ entry.getValue() + "\r\n").getBytes("UTF-8"));
			}
		}
		// Text parts are written before file parts. Within each group the order follows HashMap
		// iteration, which is not defined.
		for (Map.Entry<String, File> entry : files.entrySet()) {
			File file = entry.getValue();
			if (entry.getKey() == null || file == null) {
				continue;
			}
			out.write(("--" + boundary + "\r\n"
					+ "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\"" + file.getName() + "\"\r\n"
					+ "Content-Type: " + contentTypeOf(file) + "\r\n\r\n").getBytes("UTF-8"));
			// The file is streamed in 8 KB chunks, so large images are never fully in memory; the
			// finally block closes the file even if a write fails.
			InputStream in = new FileInputStream(file);
			try {
				byte[] buffer = new byte[8192];
				int len;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}
			} finally {
				in.close();
			}
			// Each part's content must end with CRLF before the next boundary line.
			out.write("\r\n".getBytes("UTF-8"));
		}
		// The closing boundary has a trailing "--", which marks the end of the multipart body.
		out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
		out.close();
		return HttpUtil.returnResult(conn);
	}

	/**
	 * The name is lower-cased first, so "A.PNG" maps to image/png; any other extension falls back
	 * to application/octet-stream.
	 */
	private static String contentTypeOf(File file) {
		String name = file.getName().toLowerCase();
		if (name.endsWith(".png")) {
			return "image/png";
		}
		if (name.endsWith(".jpg") || name.endsWith(".jpeg")) {
			return "image/jpeg";
		}
		return "application/octet-stream";
	}
}
