/* Stand-in for the app's web API on 127.0.0.1, on in-memory data. */
package api;

import com.sun.net.httpserver.*;

import java.io.IOException;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;

import org.json.*;

public final class ApiServer {
	private final Map<String, String> passwords = Map.of("reader", "secret"), tokens = new HashMap<>();
	public final List<JSONObject> books = new ArrayList<>(), loans = new ArrayList<>();
	public final List<String> readStatuses = new ArrayList<>(), annotations = new ArrayList<>();
	private final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
	private final String images = "http://127.0.0.1:" + port() + "/img/";
	public final JSONObject news = json("id", "1", "title", "Open late", "tgl_tayang", "2026-12-01", "nama", "Staff", "news", "Open until <b>9 pm</b>", "pic_header", images + "news1.png");

	public ApiServer() throws IOException {
		for (int i = 1; i <= 31; i++) books.add(json("id_konten", "" + i, "judul", "Book " + i, "id_kategori", i < 26 ? "1" : i < 31 ? "2" : "3"));
		for (int i = 1; i <= 3; i++) loans.add(json("id_pinjam", "" + i, "username", "reader", "id_konten", "" + i, "judul", "Book " + i));
		server.createContext("/", this::handle);
		server.start();
	}

	public int port() { return server.getAddress().getPort(); }

	public void stop() { server.stop(0); }

	public synchronized String token(String username) {
		String token = UUID.randomUUID().toString();
		tokens.put(token, username);
		return token;
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath(), name = path.replace("/api/wl/", "");
		String user = tokens.get(String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")).replace("Bearer ", ""));
		Map<String, String> params = new HashMap<>();
		String query = exchange.getRequestURI().getRawQuery() + "&" + new String(exchange.getRequestBody().readAllBytes());
		for (String pair : query.split("&")) {
			String[] parts = pair.split("=", 2);
			if (parts.length == 2) params.put(parts[0], URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
		}
		JSONObject response = path.startsWith("/img/") ? null : user == null && !name.equals("login") ? json("msg", "Unknown token") : call(name, user, params);
		byte[] body = response == null ? Files.readAllBytes(Path.of("stubs/api/image.png")) : response.toString().getBytes();
		exchange.sendResponseHeaders(response == null ? 200 : response.has("code") ? 200 : 401, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	private JSONObject call(String name, String user, Map<String, String> params) {
		List<JSONObject> mine = select(loans, "username", user);
		switch (name) {
			case "login":
				String username = params.get("username");
				if (username == null || !params.getOrDefault("password", "").equals(passwords.get(username)))
					return json("code", 400, "msg", "Wrong username or password");
				return json("code", 200, "data", json("id_user", "1", "username", username, "nama", "Dewi", "level", "member",
						"tgl_berakhir", "2027-12-31", "url_foto", images + "user.png", "token", token(username)));
			case "profile":
				tokens.values().remove(user);
				return json("code", 200, "data", json("url_foto", images + "user.png", "profile_complete", "1", "token", token(user)));
			case "mitra":
				return json("code", 200, "data", json("id_mitra", "7", "nama_mitra", "City Library"));
			case "relatedBook":
				List<JSONObject> book = select(books, "id_konten", params.get("id_konten"));
				List<JSONObject> related = select(books, "id_kategori", book.isEmpty() ? null : book.get(0).optString("id_kategori"));
				related.removeAll(book);
				return page(related, params);
			case "category":
				return page(select(books, "id_kategori", params.get("id_kategori")), params);
			case "newsDetail":
				boolean found = news.optString("id").equals(params.get("id"));
				return found ? json("code", 200, "data", news) : json("code", 404, "msg", "News not found");
			case "bookshelf":
				return page(mine, params);
			case "returnPinjam":
			case "bookReturn":
				String key = name.equals("bookReturn") ? "id_konten" : "id_pinjam";
				List<JSONObject> loan = select(mine, key, params.get(key));
				if (loan.isEmpty()) return json("code", 404, "msg", "No such loan");
				loans.remove(loan.get(0));
				return json("code", 200, "msg", "Book returned");
			case "updateReadStatus":
				readStatuses.add(params.get("id_baca") + "=" + params.get("status"));
				return json("code", 200);
			case "annotation":
				if (params.getOrDefault("note", "").isBlank()) return json("code", 400, "msg", "The note is empty");
				annotations.add(params.get("id_konten") + "@" + params.get("page_index") + ": " + params.get("note"));
				return json("code", 200);
		}
		return json("code", 404, "msg", "No endpoint " + name);
	}

	private static List<JSONObject> select(List<JSONObject> rows, String field, String value) {
		List<JSONObject> selected = new ArrayList<>();
		for (JSONObject row : rows) if (row.optString(field).equals(value)) selected.add(row);
		return selected;
	}

	private static JSONObject page(List<JSONObject> rows, Map<String, String> params) {
		int from = Math.min(10 * Integer.parseInt(params.getOrDefault("page", "1")) - 10, rows.size());
		return json("code", 200, "total", rows.size(), "data", new JSONArray(rows.subList(from, Math.min(from + 10, rows.size()))));
	}

	private static JSONObject json(Object... keysAndValues) {
		Map<Object, Object> map = new HashMap<>();
		for (int i = 0; i < keysAndValues.length; i += 2) map.put(keysAndValues[i], keysAndValues[i + 1]);
		return new JSONObject(map);
	}
}
