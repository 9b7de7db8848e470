/*
 * Opens GET connections with the same timeouts used for ApiUtil's POSTs, and reads a response body
 * into a UTF-8 string, closing the connection afterwards.
 */
package com.dalsatec.yiyue.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HttpURLConnection 工具，地址都经过 ApiUtil.toServer
 */
public class HttpUtil {

	/**
	 * The timeouts are in milliseconds: 15 s to connect and 30 s between reads. ApiUtil.openPost
	 * uses them too.
	 */
	static final int CONNECT_TIMEOUT = 15000;
	static final int READ_TIMEOUT = 30000;

	/**
	 * 创建 GET 连接（url 已带查询参数）
	 */
	public static HttpURLConnection CreateGetHttpConnection(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(ApiUtil.toServer(url)).openConnection();
		conn.setRequestMethod("GET");
		conn.setUseCaches(false);
		conn.setConnectTimeout(CONNECT_TIMEOUT);
		conn.setReadTimeout(READ_TIMEOUT);
		return conn;
	}

	/**
	 * 读取响应内容（UTF-8）；状态码不是 200 时返回 null。读完后断开连接。
	 */
	public static String returnResult(HttpURLConnection conn) throws IOException {
		try {
			// For any status other than 200 the body is not read, and null is returned instead of
			// an exception.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int len;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}
				return out.toString("UTF-8");
			} finally {
				in.close();
			}
		} finally {
			// The outer finally disconnects on every path, including the non-200 return and read
			// errors.
			conn.disconnect();
		}
	}
}
