/*
 * Stand-in of the clinic web service for tests and the README's start: an HTTP server on
 * 127.0.0.1 that answers the app's calls from its data file (clinic-data.json). Written for this
 * project from its callers.
 */
package com.melbeRa.stub;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each call is a form-encoded POST to /<method>; every answer is JSON under "response". Step
 * records are dated in days before today, so today always has data. edit_profile changes the
 * user's profile in memory only. An unknown user, app or menu gives an empty list or page; an
 * unknown method gives 404. GET /picture serves a small generated PNG (the users' picture).
 */
public class ClinicService {

	private static final String[] PAGE_FIELDS = { "is_url", "url", "is_facebook", "content",
			"title", "image" };
	private static final String[] PROFILE_FIELDS = { "name", "last_name", "email", "phone_no",
			"start_weight", "end_weight", "surgery_date", "surgery_type", "level" };

	private final HttpServer server;
	private final JSONObject data;
	private final byte[] picture;

	private ClinicService(JSONObject data) throws IOException {
		this.data = data;
		BufferedImage image = new BufferedImage(24, 24, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 24; x++)
			for (int y = 0; y < 24; y++)
				image.setRGB(x, y, (x - 12) * (x - 12) + (y - 9) * (y - 9) < 25
						? 0xF1F8E9 : 0x2E7D32);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		picture = png.toByteArray();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
	}

	public static ClinicService start(File dataFile) throws IOException {
		try {
			ClinicService service = new ClinicService(new JSONObject(Files.readString(dataFile.toPath())));
			service.server.start();
			return service;
		} catch (org.json.JSONException e) {
			throw new IOException("Bad data file " + dataFile, e);
		}
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		String method = exchange.getRequestURI().getPath().substring(1);
		int code = 200;
		String type = "application/json; charset=UTF-8";
		byte[] body;
		try {
			String sent = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
			JSONObject response = "POST".equals(exchange.getRequestMethod())
					? answer(method, form(sent)) : null;
			if (method.equals("picture")) {
				type = "image/png";
				body = picture;
			} else if (response == null) {
				code = 404;
				body = ("No method " + method).getBytes(UTF_8);
			} else {
				body = new JSONObject().put("response", response).toString().getBytes(UTF_8);
			}
		} catch (Exception e) {
			code = 500;
			body = String.valueOf(e).getBytes(UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/** The "response" object of a call, or null for an unknown method. */
	private JSONObject answer(String method, Map<String, String> form) throws Exception {
		JSONObject app = data.getJSONObject("apps").optJSONObject(form.getOrDefault("app_id", ""));
		JSONObject user = data.getJSONObject("users").optJSONObject(form.getOrDefault("user_id", ""));
		String menuId = form.getOrDefault("menu_id", "");
		switch (method) {
		case "mainMenu":
			return list("MainMenu", appPart(app, "MainMenu"));
		case "localNotification":
			return list("LocalNotification", notifications(app, form.getOrDefault("month", "")));
		case "supportGroup":
			return page(app == null ? null : app.getJSONObject("pages").optJSONObject(menuId));
		case "DisCharge":
			return list("Discharge",
					app == null ? null : app.getJSONObject("discharge").optJSONArray(menuId));
		case "user_board_today":
		case "user_board_weekly":
		case "user_board_monthly":
			int days = method.endsWith("today") ? 1 : method.endsWith("weekly") ? 7 : 30;
			return list("FitbitStep", board(user, days));
		case "map":
			return list("Map", appPart(app, "Map"));
		case "receips":
			return list("Recipes", appPart(app, "Recipes"));
		case "myJourney":
			return list("MyJourney", journey(user));
		case "edit_profile":
			return editProfile(user, form);
		default:
			return null;
		}
	}

	private static JSONArray appPart(JSONObject app, String name) {
		return app == null ? null : app.optJSONArray(name);
	}

	private static JSONObject list(String name, JSONArray rows) throws Exception {
		return new JSONObject().put(name, rows == null ? new JSONArray() : rows);
	}

	/** A known page with all its fields ("" or "0" where the data file leaves one out). */
	private static JSONObject page(JSONObject stored) throws Exception {
		JSONObject page = new JSONObject();
		for (int i = 0; stored != null && i < PAGE_FIELDS.length; i++)
			page.put(PAGE_FIELDS[i],
					stored.optString(PAGE_FIELDS[i], PAGE_FIELDS[i].startsWith("is_") ? "0" : ""));
		return page;
	}

	/** The notifications dated in month "M-YYYY"; each is stored as a month offset and a day. */
	private static JSONArray notifications(JSONObject app, String month) throws Exception {
		JSONArray rows = new JSONArray();
		String[] parts = month.split("-");
		if (app == null || parts.length != 2 || !parts[0].matches("\\d{1,2}")
				|| !parts[1].matches("\\d{4}"))
			return rows;
		YearMonth asked = YearMonth.of(Integer.parseInt(parts[1]), Integer.parseInt(parts[0]));
		JSONArray all = app.getJSONArray("notifications");
		for (int i = 0; i < all.length(); i++) {
			JSONObject n = all.getJSONObject(i);
			YearMonth ym = YearMonth.now().plusMonths(n.getInt("month_offset"));
			if (ym.equals(asked))
				rows.put(new JSONObject().put("title", n.getString("title"))
						.put("message", n.getString("message"))
						.put("date", ym.atDay(n.getInt("day")).toString()));
		}
		return rows;
	}

	/**
	 * Sums the user's steps and calories over the last days (today is day 0). The goals are the
	 * daily goals times the days; weight and last_sync come from the newest record of the period;
	 * improve is the percent change of steps against the period before.
	 */
	private JSONArray board(JSONObject user, int days) throws Exception {
		JSONArray rows = new JSONArray();
		if (user == null)
			return rows;
		JSONObject profile = user.getJSONObject("profile");
		JSONArray records = user.getJSONArray("records");
		long steps = 0, calories = 0, before = 0;
		JSONObject newest = null;
		for (int i = 0; i < records.length(); i++) {
			JSONObject r = records.getJSONObject(i);
			int ago = r.getInt("days_ago");
			if (ago < days) {
				steps += r.getLong("steps");
				calories += r.getLong("calories");
				if (newest == null || ago < newest.getInt("days_ago"))
					newest = r;
			} else if (ago < 2 * days) {
				before += r.getLong("steps");
			}
		}
		String improve = before == 0 ? "0"
				: String.valueOf(Math.round((steps - before) * 100.0 / before));
		String picture = profile.optString("picture", "");
		rows.put(new JSONObject()
				.put("username", profile.optString("name") + " " + profile.optString("last_name"))
				.put("improve", improve)
				.put("step", String.valueOf(steps))
				.put("stepgoal", String.valueOf(user.getLong("step_goal") * days))
				.put("userimage", picture.startsWith("http") ? picture : baseUrl() + picture)
				.put("last_sync", newest == null ? "null" : LocalDate.now()
						.minusDays(newest.getInt("days_ago")) + "T" + newest.getString("time"))
				.put("calories", String.valueOf(calories))
				.put("caloriesgoal", String.valueOf(user.getLong("calories_goal") * days))
				.put("weight", newest == null ? profile.optString("start_weight")
						: newest.optString("weight")));
		return rows;
	}

	private static JSONArray journey(JSONObject user) throws Exception {
		JSONArray rows = new JSONArray();
		if (user == null)
			return rows;
		JSONObject profile = user.getJSONObject("profile"), row = new JSONObject();
		for (String field : PROFILE_FIELDS)
			row.put(field, profile.optString(field, ""));
		return rows.put(row);
	}

	/**
	 * Stores the sent profile fields; an empty one (the app sends null as "") keeps the stored
	 * value. surgery_date comes as YYYY-MM-DD and is kept as DD-MM-YYYY.
	 */
	private static JSONObject editProfile(JSONObject user, Map<String, String> form)
			throws Exception {
		if (user == null)
			return new JSONObject();
		JSONObject profile = user.getJSONObject("profile");
		for (String field : PROFILE_FIELDS) {
			String value = form.getOrDefault(field, "");
			String[] ymd = value.split("-");
			if (field.equals("surgery_date") && ymd.length == 3)
				value = ymd[2] + "-" + ymd[1] + "-" + ymd[0];
			if (!value.isEmpty())
				profile.put(field, value);
		}
		return new JSONObject().put("status", "1");
	}

	private static Map<String, String> form(String body) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
						URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		return form;
	}
}
