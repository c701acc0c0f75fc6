/*
 * Sends each web-service call as an HTTP POST and returns the raw answer text. Every public method
 * only names the call and lists its fields as alternating name and value arguments. post encodes
 * them into one form body, opens a fresh connection to the base URL plus that name, writes the
 * body, reads the whole answer and disconnects. The only shared state is the static
 * AppConstants.BASE_URL, which is read on every call, so changing it redirects all later calls.
 */
package com.melbeRa.webService;

import com.melbeRa.util.AppConstants;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Posts each call form-encoded to AppConstants.BASE_URL plus the call's name. A null value is
 * sent as "". An answer other than 2xx throws from getInputStream.
 */
public class CommonPostMethodBarriapp implements PostMethodInterface {

	public String mainMenu(String appId, String userId) throws IOException {
		return post("mainMenu", "app_id", appId, "user_id", userId);
	}

	public String localNotification(String appId, String monthYear) throws IOException {
		return post("localNotification", "app_id", appId, "month", monthYear);
	}

	public String supportGroup(String appId, String menuId) throws IOException {
		return post("supportGroup", "app_id", appId, "menu_id", menuId);
	}

	public String DisCharge(String appId, String menuId, String userId) throws IOException {
		return post("DisCharge", "app_id", appId, "menu_id", menuId, "user_id", userId);
	}

	public String user_board_today(String appId, String userId) throws IOException {
		return post("user_board_today", "app_id", appId, "user_id", userId);
	}

	public String user_board_weekly(String appId, String userId) throws IOException {
		return post("user_board_weekly", "app_id", appId, "user_id", userId);
	}

	public String user_board_monthly(String appId, String userId) throws IOException {
		return post("user_board_monthly", "app_id", appId, "user_id", userId);
	}

	public String map(String appId) throws IOException {
		return post("map", "app_id", appId);
	}

	public String receips(String appId) throws IOException {
		return post("receips", "app_id", appId);
	}

	public String myJourney(String userId) throws IOException {
		return post("myJourney", "user_id", userId);
	}

	public String edit_profile(String appId, String userId, String name, String lastName,
			String email, String phone, String startWeight, String endWeight,
			String surgeryDate, String surgeryType, String level) throws IOException {
		// The wire names differ from the parameter names, for example phone goes as phone_no and
		// startWeight as start_weight.
		return post("edit_profile", "app_id", appId, "user_id", userId, "name", name,
				"last_name", lastName, "email", email, "phone_no", phone,
				"start_weight", startWeight, "end_weight", endWeight,
				"surgery_date", surgeryDate, "surgery_type", surgeryType, "level", level);
	}

	/** fields are name, value, name, value, ... */
	private String post(String method, String... fields) throws IOException {
		StringBuilder body = new StringBuilder();
		// The loop takes pairs, and an odd trailing name without a value is skipped. post("map",
		// "app_id", "49") gives the body app_id=49, and a value "a b&c" is sent as a+b%26c.
		for (int i = 0; i + 1 < fields.length; i += 2) {
			if (body.length() > 0)
				body.append('&');
			body.append(URLEncoder.encode(fields[i], "UTF-8")).append('=')
					.append(URLEncoder.encode(fields[i + 1] == null ? "" : fields[i + 1], "UTF-8"));
		}
		// Encoding first gives the exact length that setFixedLengthStreamingMode needs before the
		// output stream is opened.
		byte[] bytes = body.toString().getBytes("UTF-8");

		HttpURLConnection conn = (HttpURLConnection) new URL(AppConstants.BASE_URL + method)
				.openConnection();
		try {
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			// The limits are 15 s to connect and 30 s per read. Exceeding either throws a
			// SocketTimeoutException, which is an IOException and reaches the caller.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			conn.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded; charset=UTF-8");
			// This must be set before getOutputStream, and the body written must be exactly
			// bytes.length long.
			conn.setFixedLengthStreamingMode(bytes.length);
			OutputStream out = conn.getOutputStream();
			out.write(bytes);
			out.close();

			InputStream in = conn.getInputStream();
			ByteArrayOutputStream answer = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			// Reads in 4 KB chunks until end of stream, so the whole answer is held in memory. It
			// is then decoded as UTF-8 whatever charset the answer declares.
			for (int n; (n = in.read(buf)) != -1;)
				answer.write(buf, 0, n);
			in.close();
			return answer.toString("UTF-8");
		} finally {
			// Runs both on success and on any thrown exception, so each call releases its own
			// connection.
			conn.disconnect();
		}
	}
}
